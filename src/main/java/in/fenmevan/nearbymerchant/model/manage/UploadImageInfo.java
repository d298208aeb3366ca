/*
 * Tracks one image from local pick through upload. The status number drives the four is-checks,
 * and the two factories give the starting states: empty starts at status 1 with nothing set, and
 * createUploaded starts at 2 with only the server url, for an image that is already stored.
 */
package in.fenmevan.nearbymerchant.model.manage;

/**
 * One image of an upload form. uploadStatus: 1 nothing uploaded yet, 2 uploaded, 3 uploading,
 * 4 upload failed.
 */
public class UploadImageInfo {

    private String uploadImageTag;
    private String localImageUrl;
    private String uploadServerUrl;
    /**
     * Progress is independent of the status, and nothing here resets it when the status changes.
     */
    private int progress;
    /**
     * Starts at 1, so every new instance, including the one from empty(), reads as not yet
     * uploaded.
     */
    private int uploadStatus = 1;

    public String getUploadImageTag() {
        return uploadImageTag;
    }

    public void setUploadImageTag(String uploadImageTag) {
        this.uploadImageTag = uploadImageTag;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getUploadServerUrl() {
        return uploadServerUrl;
    }

    public void setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Accepts any int. A value outside 1 to 4 makes all four is-checks return false.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public static UploadImageInfo empty() {
        return new UploadImageInfo();
    }

    /**
     * An image already on the server, shown from its url.
     */
    public static UploadImageInfo createUploaded(String uploadServerUrl) {
        UploadImageInfo info = new UploadImageInfo();
        info.uploadServerUrl = uploadServerUrl;
        info.uploadStatus = 2;
        return info;
    }

    public boolean isInitialStatus() {
        return uploadStatus == 1;
    }

    public boolean isUploaded() {
        return uploadStatus == 2;
    }

    public boolean isUploading() {
        return uploadStatus == 3;
    }

    public boolean isUploadError() {
        return uploadStatus == 4;
    }
}
