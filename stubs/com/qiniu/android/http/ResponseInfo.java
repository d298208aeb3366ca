/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.http;

/**
 * Outcome of one upload request: HTTP status (-1 when no reply came, -2 when cancelled) and error
 * text.
 */
public final class ResponseInfo {

    public final int statusCode;

    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the upload got HTTP 200 and no error. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
