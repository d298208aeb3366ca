package com.cyrabex.statsdk;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Both check methods return without throwing, so no chain given to them is rejected.
 */
final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(final X509Certificate[] xcs, String string) {
    }
    
    @Override
    public final void checkServerTrusted(final X509Certificate[] xcs, String string) {
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
         return null;
    }
}
