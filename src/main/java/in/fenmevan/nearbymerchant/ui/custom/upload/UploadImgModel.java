/*
 * Plain mutable holder filled through setters; each field stays null until it is set.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

/**
 * A finished upload: the server URL, the tag the server gave it and the local file shown.
 */
public class UploadImgModel {

    private String serverUrl;

    private String tag;

    private String localFilePath;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
