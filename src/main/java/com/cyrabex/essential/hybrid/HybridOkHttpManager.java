/*
 * Sends one page request through OkHttp on the calling thread and returns the body text. The url
 * comes from the entity. A non-empty params object turns the request into a form POST, one field
 * per key. Every failure surfaces as an IOException: an unparseable url, a transport error or a
 * non-2xx status.
 */
package com.cyrabex.essential.hybrid;

import android.content.Context;

import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a page's offline API call natively: the entity's url, with its params posted as a form
 * (a GET when there are none). Blocks; call it off the main thread.
 */
public final class HybridOkHttpManager {

    /**
     * One client is shared by every call, so connections and threads are reused across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HybridOkHttpManager() {
    }

    /** Returns the response body; a bad URL or a non-2xx answer is an IOException. */
    public static String doRequest(Context context, HybridUpdateEntity entity) throws IOException {
        // A null url and one that HttpUrl cannot parse both end as IOException. An empty url from
        // the mapper also fails here, since it does not parse.
        HttpUrl url = entity.getUrl() == null ? null : HttpUrl.parse(entity.getUrl());
        if (url == null) {
            throw new IOException("bad url: " + entity.getUrl());
        }
        Request.Builder request = new Request.Builder().url(url);
        JSONObject params = entity.getJsonParams();
        // Each key becomes a form field with its optString value, so a nested object or array is
        // sent as its JSON text. A null or empty params object leaves the builder's default GET.
        if (params != null && params.length() > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.add(key, params.optString(key));
            }
            request.post(form.build());
        }
        // Try-with-resources closes the response and frees its connection, whether the body is
        // returned or an exception is thrown.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
