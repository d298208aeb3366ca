/*
 * Copies the server's update offer for Android out of AppInitEntity.AndroidUpdate into a holder
 * whose getters keep the entity's snake_case names.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;

/**
 * A new app version offered by the server.
 */
public class UpdateInfoModel {

    private String lastVersion;
    private String updateDesc;
    private String packageUrl;
    private int updateStatus;

    /**
     * Has no setters, so this factory is the only way values get in; it copies the four values one
     * by one, and a null update throws NullPointerException at the first getter call.
     */
    public static UpdateInfoModel clone(AppInitEntity.AndroidUpdate update) {
        UpdateInfoModel model = new UpdateInfoModel();
        model.lastVersion = update.getLast_version();
        model.updateDesc = update.getUpdate_desc();
        model.packageUrl = update.getPackage_url();
        model.updateStatus = update.getUpdate_status();
        return model;
    }

    public String getLast_version() {
        return lastVersion;
    }

    public String getUpdate_desc() {
        return updateDesc;
    }

    public String getPackage_url() {
        return packageUrl;
    }

    public int getUpdate_status() {
        return updateStatus;
    }
}
