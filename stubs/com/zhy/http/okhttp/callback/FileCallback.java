/*
 * Stand-in for okhttputils' FileCallback (com.zhy.http.okhttp; not served by Maven Central): saves
 * the response body as destDir/destName and hands on that File (typed Object, as the app's
 * subclass overrides onResponse(Object)).
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<Object> {

    private final String destDir;
    private final String destName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File file = new File(dir, destName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Progress is posted only when the body reports a length above zero, so a download
                // of unknown length gets no inProgress calls in this stub; okhttputils' own
                // FileCallback posts progress after every read.
                if (total > 0) {
                    final float progress = done * 1f / total;
                    main.post(() -> inProgress(progress));
                }
            }
        }
        return file;
    }
}
