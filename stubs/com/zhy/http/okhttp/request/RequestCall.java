/*
 * Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp; not served by Maven Central): runs one
 * built request asynchronously on okhttp3 and reports to a Callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final Request request;
    private Call call;
    private boolean canceled;

    public RequestCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Starts the request. onBefore runs first; then exactly one of onResponse (a 2xx reply, parsed
     * off the main thread) or onError follows. A request body reports upload progress.
     */
    public <T> void execute(final Callback<T> callback) {
        // A null callback throws here; okhttputils runs a default callback in its place.
        callback.onBefore(request);
        Request sent = request.body() == null ? request
                : request.newBuilder().method(request.method(), new ProgressBody(request.body(), callback)).build();
        synchronized (this) {
            call = client.newCall(sent);
            // A cancel() before execute() is remembered and cancels the new call at once, so the
            // callback gets onError; in okhttputils cancel() before execute() has no call to act
            // on and does nothing.
            if (canceled) {
                call.cancel();
            }
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                MAIN.post(() -> callback.onError(c, e));
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    MAIN.post(() -> callback.onError(c, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    public synchronized void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /** Passes the body through and reports the share written so far (0..1) to the callback. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;

        ProgressBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final float progress = written * 1f / total;
                        MAIN.post(() -> callback.inProgress(progress));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
