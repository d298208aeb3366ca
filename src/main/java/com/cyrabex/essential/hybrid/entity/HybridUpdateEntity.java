/*
 * Mutable holder filled by HybridUpdateEntityMapper from one page message. HybridOkHttpManager
 * reads url and jsonParams to run the request; the other fields describe native actions for code
 * that reads them.
 */
package com.cyrabex.essential.hybrid.entity;

import org.json.JSONObject;

/**
 * One message from an H5 page to native code: an offline API request to run natively, or a
 * native action (toast, alert, download, back, checkout, native-page, logout). The scheme keeps
 * its "://".
 */
public class HybridUpdateEntity {
    /**
     * Includes the trailing "://", unlike the NearScheme constants.
     */
    private String scheme;
    /**
     * Never null when built by the mapper, which substitutes an empty object. An empty object
     * makes HybridOkHttpManager send a GET.
     */
    private JSONObject jsonParams;
    private String path;
    private String action;
    private String title;
    private String content;
    /**
     * The target of HybridOkHttpManager. A missing url reads as "" from the mapper, which fails
     * parsing there with an IOException.
     */
    private String url;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
