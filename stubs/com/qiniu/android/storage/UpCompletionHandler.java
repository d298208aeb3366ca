/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /**
     * @param response the server's JSON reply, null when there is none
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
