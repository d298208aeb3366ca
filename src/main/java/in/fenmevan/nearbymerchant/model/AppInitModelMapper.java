/*
 * Converts the app init response into an AppInitModel. It records the server timestamp through
 * NearStatistic.setTimeDiff, copies update info via UpdateInfoModel.clone, parses the start page
 * from a JSON string in extra, and saves the signup link through AppConfigModelMapper. Each
 * parsing step sits in its own try block that logs and continues, so a failure in one still leaves
 * the others applied.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearLogger;

import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.manager.NearStatistic;

import javax.inject.Inject;

import org.json.JSONObject;

public class AppInitModelMapper {

    private Context context;
    private AppConfigModelMapper appConfigModelMapper;

    @Inject
    public AppInitModelMapper(Context context, AppConfigModelMapper appConfigModelMapper) {
        this.context = context;
        this.appConfigModelMapper = appConfigModelMapper;
    }

    public AppInitModel transfer(AppInitEntity entity) {
        AppInitModel model = new AppInitModel();

        try {
            // A null entity or base throws here and is only logged; the null check below then
            // skips the extra block.
            long time = entity.getBase().getTimestamp();
            NearStatistic.setTimeDiff(context, time);
        } catch (Exception e) {
            NearLogger.log(e);
        }
        try {
            AppInitEntity.AndroidUpdate updateInfo = entity.getUpdate_info();
            if (updateInfo != null) {
                UpdateInfoModel updateInfoModel = UpdateInfoModel.clone(updateInfo);
                model.setUpdateInfo(updateInfoModel);
            }
        } catch (Exception e) {
            NearLogger.log(e);
        }

        if (entity != null && entity.getExtra() != null) {
            AppInitEntity.ExtraEntity extraEntity = entity.getExtra();
            try {
                String startPageStr = extraEntity.getStart_page();
                if (!TextUtils.isEmpty(startPageStr)) {
                    // optString returns an empty string for missing keys, so an absent time leaves
                    // the delay at zero.
                    JSONObject startPageJson = new JSONObject(startPageStr);
                    appConfigModelMapper.setStartPage(model,
                            startPageJson.optString("img_url"),
                            startPageJson.optString("time"),
                            startPageJson.optString("click_url")
                    );
                }
            } catch (Exception e) {
                NearLogger.log(e);
            }
            // Saved even when start-page parsing failed; a null link is stored as an empty string.
            String link = extraEntity.getSignup_link();
            appConfigModelMapper.saveSignupControl(link);
        }

        return model;
    }

}
