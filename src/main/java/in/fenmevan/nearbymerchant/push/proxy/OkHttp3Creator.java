/*
 * Builds the OkHttpClient that the push websocket uses and offers the standard host name check as
 * a static helper.
 */
package in.fenmevan.nearbymerchant.push.proxy;

import in.fenmevan.nearbymerchant.push.common.Constant;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import unnamed.OkHttpHostnameVerifier;

/**
 * Builds the OkHttp client of the push websocket.
 */
public class OkHttp3Creator {

    public static OkHttpClient create() {
        // In OkHttp a read timeout of 0 means no timeout, so an idle websocket is not dropped for
        // silence; only the connect phase is bounded, by DEFAULT_CONNECT_TIMEOUT milliseconds.
        // Each call builds a new client.
        return new OkHttpClient.Builder()
                .connectTimeout(Constant.DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .hostnameVerifier(OkHttpHostnameVerifier.getInstance())
                .build();
    }

    /**
     * The standard check that the certificate names the host.
     */
    public static boolean verify(String host, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(host, session);
    }
}
