/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {

    boolean isCancelled();
}
