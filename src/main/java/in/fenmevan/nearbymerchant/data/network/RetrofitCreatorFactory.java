/*
 * Wraps one RestAdapter per instance. A static factory picks the base URL; the constructor strips
 * a trailing slash, attaches the OkHttp client, the Gson converter and the cookie interceptor; and
 * getService turns an interface such as GoodsManageService into a live client. The interceptor
 * reads the session id from UserCache on every request, not at build time, so a login after the
 * service was created still sends the new cookie. Several factories share one base URL but still
 * build separate adapters and clients.
 */
package in.fenmevan.nearbymerchant.data.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.ConstValue;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit clients of the app's servers. Each factory method makes a new adapter and
 * reads the base URL from ConstValue at call time, so a changed server address applies to every
 * repository created afterwards. Every request carries the logged-in session as the cookie
 * sessionid.
 */
public class RetrofitCreatorFactory {

    /**
     * Final and set once; every service created from this instance shares its endpoint, client,
     * converter and interceptor.
     */
    private final RestAdapter restAdapter;

    private RetrofitCreatorFactory(String baseUrl) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(trimEndSlash(baseUrl))
                .setClient(new OkClient(createOkHttpClient()))
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(request -> {
                    // Looked up through the application instance on each request, since the lambda
                    // has no Context of its own.
                    String sessionId = UserCache.getInstance(MerchantApplication.getInstance()).getSessionId();
                    // A null or empty id sends no Cookie header at all, rather than "sessionid="
                    // with nothing after it.
                    if (!TextUtils.isEmpty(sessionId)) {
                        request.addHeader("Cookie", "sessionid=" + sessionId);
                    }
                })
                .build();
    }

    /**
     * Retrofit builds the service from the interface annotations. The service methods return
     * ResponseDataWrapper directly instead of taking a Callback, so each call blocks and must run
     * off the Android main thread.
     */
    public <T> T getService(Class<T> service) {
        return restAdapter.create(service);
    }

    /**
     * Each call builds a fresh adapter and OkHttpClient; nothing is cached between calls.
     */
    public static RetrofitCreatorFactory createQtServerInstance() {
        return new RetrofitCreatorFactory(ConstValue.SERVER_BY_QT_URL);
    }

    public static RetrofitCreatorFactory createAppConfigInstance() {
        return new RetrofitCreatorFactory(ConstValue.SERVER_BY_FENMEVAN_URL);
    }

    /**
     * Same base URL as createAppConfigInstance, yet a separate adapter and client.
     */
    public static RetrofitCreatorFactory createPushServerInstance() {
        return new RetrofitCreatorFactory(ConstValue.SERVER_BY_FENMEVAN_URL);
    }

    public static RetrofitCreatorFactory createGoodsManageInstance() {
        return new RetrofitCreatorFactory(ConstValue.SERVER_BY_FENMEVAN_URL2);
    }

    public static RetrofitCreatorFactory createQposPayInstance() {
        return new RetrofitCreatorFactory(ConstValue.PAY_URL);
    }

    public static RetrofitCreatorFactory createQposQueryInstance() {
        return new RetrofitCreatorFactory(ConstValue.PAY_TRADE_QUERY_URL);
    }

    /**
     * Same base URL as createQtServerInstance; the two differ only in name.
     */
    public static RetrofitCreatorFactory createQiNiuInstance() {
        return new RetrofitCreatorFactory(ConstValue.SERVER_BY_QT_URL);
    }

    /**
     * The service paths begin with '/', so a base URL ending in '/' would give a double slash.
     */
    private static String trimEndSlash(String url) {
        // Only one slash is removed: "a/b/" becomes "a/b", while "a//" becomes "a/". A null url
        // throws NullPointerException here.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Outside the store environment (test servers with their own certificates) certificates are
     * not checked.
     */
    private static OkHttpClient createOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // A connect longer than 15 s, or a read that waits over 30 s, fails the call with an
        // IOException, which Retrofit reports as a RetrofitError.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        if (!ConstValue.IS_STORE_ENV) {
            try {
                TrustManager[] trustAll = {new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAll, new SecureRandom());
                client.setSslSocketFactory(sslContext.getSocketFactory());
                client.setHostnameVerifier((hostname, session) -> true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return client;
    }
}
