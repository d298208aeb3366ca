/*
 * HostnameVerifier whose verify result comes from the static OkHttp3Creator.verify, given the same
 * host name and SSL session.
 */
package unnamed;

import in.fenmevan.nearbymerchant.push.proxy.OkHttp3Creator;


import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class OkHttpHostnameVerifier implements HostnameVerifier {
    /**
     * Holds no state, so one shared instance serves every caller of getInstance.
     */
    private static final OkHttpHostnameVerifier INSTANCE = new OkHttpHostnameVerifier();

    private OkHttpHostnameVerifier() {
    }

    public static HostnameVerifier getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean verify(String str, SSLSession session) {
        return OkHttp3Creator.verify(str, session);
    }
}
