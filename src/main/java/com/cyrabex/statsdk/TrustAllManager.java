/*
 * An X509TrustManager that does no checking of its own and builds a fresh platform trust manager
 * for every check call.
 */
package com.cyrabex.statsdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Both check methods hand the chain to the platform's default trust manager, which rejects a chain
 * that the system's trusted certificates don't vouch for.
 */
final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(final X509Certificate[] xcs, String string) throws CertificateException {
        platformTrustManager().checkClientTrusted(xcs, string);
    }
    
    @Override
    public final void checkServerTrusted(final X509Certificate[] xcs, String string) throws CertificateException {
        platformTrustManager().checkServerTrusted(xcs, string);
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
         return null;
    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates, and the first manager is cast to X509TrustManager. Security errors are
     * rewrapped as CertificateException so they fit the check methods' throws clause and still
     * reject the chain.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }
}
