/*
 * Holds one fee rate row for display: its name, its rate text, and an optional icon.
 */
package in.fenmevan.nearbymerchant.model;

import android.net.Uri;

/**
 * One fee rate row.
 */
public class SignInfoModel {

    private String name;
    private String rate;
    /**
     * Null when the server sent no icon.
     */
    private Uri uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
