/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a file to the zone's upload host as a multipart form (token, key, x: fields, file) and
 * reports the reply. put blocks the calling thread until the handler has been called.
 */
public final class UploadManager {

    private static final String BOUNDARY = "----QiniuFormBoundary7d4a6d158c9";

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Runs the whole upload on the calling thread and calls the handler there before returning,
     * whereas the SDK's put returns at once and delivers the result later on the main thread. A
     * failed request is reported as it is, without the SDK's retries.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(config.zone.upHost()).openConnection();
            conn.setConnectTimeout(config.connectTimeout * 1000);
            conn.setReadTimeout(config.responseTimeout * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.setFixedLengthStreamingMode(file.length() + formLength(file, key, token, options));
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(formHead(file, key, token, options));
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        handler.complete(key, new ResponseInfo(-2, "cancelled by user"), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (options.progressHandler != null) {
                        options.progressHandler.progress(key, file.length() == 0 ? 1 : (double) sent / file.length());
                    }
                }
            }
            out.write(formTail());
            out.flush();
            int status = conn.getResponseCode();
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = body == null ? "" : readAll(body);
            JSONObject json = text.isEmpty() ? null : new JSONObject(text);
            String error = status == 200 ? null : (json != null ? json.optString("error", text) : text);
            handler.complete(key, new ResponseInfo(status, error), status == 200 ? json : null);
        } catch (Exception e) {
            handler.complete(key, new ResponseInfo(-1, e.toString()), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private long formLength(File file, String key, String token, UploadOptions options) throws IOException {
        return formHead(file, key, token, options).length + formTail().length;
    }

    private byte[] formHead(File file, String key, String token, UploadOptions options) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        field(head, "token", token);
        if (key != null) {
            field(head, "key", key);
        }
        for (Map.Entry<String, String> entry : options.params.entrySet()) {
            field(head, entry.getKey(), entry.getValue());
        }
        head.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: " + options.mimeType + "\r\n\r\n").getBytes("UTF-8"));
        return head.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, String name, String value) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
    }

    private static byte[] formTail() throws IOException {
        return ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
