/*
 * Each call clones one shared OkHttpClient, so that per-call timeouts stay local, then builds the
 * request with a sessionid cookie and enqueues it. Every outcome is posted to the main thread, so
 * a ResultCallback gets exactly one call: a bad URL, a transport failure, a non-2xx status, an
 * unparseable or empty body, or a parsed reply. mJsonObject belongs to the instance and is never
 * cleared, so keys put for an earlier doTask stay in the next body.
 */
package com.telnora.lib.trade.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.utils.T;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Base of the library's HTTP calls: subclasses fill mJsonObject, then doTask sends it with the
 * session cookie and hands the parsed reply to a ResultCallback on the main thread.
 */
public abstract class AbsHttpTask {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    protected Context mContext;
    protected JSONObject mJsonObject = new JSONObject();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AbsHttpTask(Context context) {
        mContext = context;
    }

    /**
     * @param method 1 posts mJsonObject as JSON, any other value sends a GET
     * @param timeout seconds for connecting and for reading
     */
    protected <R> void doTask(String tag, int timeout, String url, final ResultCallback<R> callback, int method) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).tag(tag)
                    .header("Cookie", "sessionid=" + BaseData.COOKIE);
            // Any other method value leaves the builder's default GET, and mJsonObject is then
            // logged but not sent.
            if (method == 1) {
                builder.post(RequestBody.create(JSON, mJsonObject.toString()));
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A host that sdkConfig did not give makes no URL.
            postError(callback, null, e);
            return;
        }
        T.d(tag, url + " " + mJsonObject);
        // The clone shares the client's configuration, and the two timeouts below change only this
        // copy.
        OkHttpClient client = CLIENT.clone();
        client.setConnectTimeout(timeout, TimeUnit.SECONDS);
        client.setReadTimeout(timeout, TimeUnit.SECONDS);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                postError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check, so it is consumed and closed in every
                // case.
                String body = response.body().string();
                // Non-2xx statuses become an IOException carrying the code, so callers see them
                // the same way as network errors.
                if (!response.isSuccessful()) {
                    postError(callback, request, new IOException("HTTP " + response.code()));
                    return;
                }
                final R result;
                try {
                    // Gson builds the type that ResultCallback captured from its type argument.
                    // Malformed JSON throws a RuntimeException subtype, which is caught below.
                    result = GSON.fromJson(body, callback.mType);
                } catch (RuntimeException e) {
                    postError(callback, request, e);
                    return;
                }
                // Gson returns null for an empty body. That case is reported as an error, so
                // onResponse never receives null.
                if (result == null) {
                    postError(callback, request, new IOException("empty reply"));
                    return;
                }
                // OkHttp runs this on a background thread; posting moves the callback onto the
                // main looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Always posts, even when called on the main thread from the URL catch above, so errors also
     * arrive asynchronously, after doTask has returned.
     */
    private void postError(final ResultCallback<?> callback, final Request request, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
