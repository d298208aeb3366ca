/*
 * Plain holder for one menu row; NearWebViewPresenterIml.clickMoreMenuItem takes it as its
 * argument. The click URI is kept as an unparsed string.
 */
package com.cyrabex.essential.model;

import android.net.Uri;

/**
 * One row of a popup menu: icon, text and the URI opened on click.
 */
public class ListIconTextModel {
    private Uri iconUri;
    private String text;
    private String clickUri;

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getClickUri() {
        return clickUri;
    }

    public void setClickUri(String clickUri) {
        this.clickUri = clickUri;
    }
}
