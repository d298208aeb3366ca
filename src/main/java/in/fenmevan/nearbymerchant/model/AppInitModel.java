/*
 * Holds start-page settings and optional update info for app launch; the delay is in milliseconds
 * as set by setStartPage. Every setter except setClickUrl is package-private, so only code in this
 * package can set most fields, and AppInitModelCache stores the model through Gson.
 */
package in.fenmevan.nearbymerchant.model;

public class AppInitModel {

    private String startPageUrl;
    private long startPageDelayTime;
    private UpdateInfoModel updateInfo;
    private String clickUrl;

    public String getStartPageUrl() {
        return startPageUrl;
    }

    public long getStartPageDelayTime() {
        return startPageDelayTime;
    }

    public UpdateInfoModel getUpdateInfo() {
        return updateInfo;
    }

    void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    void setStartPageDelayTime(long startPageDelayTime) {
        this.startPageDelayTime = startPageDelayTime;
    }

    void setUpdateInfo(UpdateInfoModel updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
