/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.storage;

/**
 * Region of the bucket; it names the upload host. The system property qiniu.up.host, where set,
 * points the uploads at another host.
 */
public final class Zone {

    public static final Zone zone0 = new Zone("https://upload.qiniup.com");

    private final String upHost;

    public Zone(String upHost) {
        this.upHost = upHost;
    }

    String upHost() {
        // The SDK reads no such property; this override is the stub's own.
        return System.getProperty("qiniu.up.host", upHost);
    }
}
