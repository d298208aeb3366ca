/*
 * Persists an AppConfigModel as a Gson JSON string in SpManager under one key, and derives the
 * trade configs and supported pay types from it, falling back to defaults. The trade configs are
 * also held in a static soft reference shared by every instance, so repeated calls skip JSON
 * parsing until the garbage collector clears the reference. save and clear do not reset that
 * reference.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.cache.Cache;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigListEntity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AppConfigModelCache implements Cache<AppConfigModel> {

    private static final String CACHE_KEY = "cacheAppConfig_3_6";

    private SpManager spManager;
    private Gson gson;

    private static SoftReference<List<TradeConfigEntity>> tradeConfigCache;

    @Inject
    public AppConfigModelCache(Context context) {
        spManager = SpManager.getInstance(context);
        gson = new Gson();
    }

    @Override
    public AppConfigModel get() {

        String string = spManager.getString(CACHE_KEY, "");
        Timber.v("get cache " + string);
        // Gson returns null for an empty string, so this yields null when nothing is stored;
        // malformed JSON is not caught here, unlike in AppInitModelCache.
        AppConfigModel appConfigModel = gson.fromJson(string, AppConfigModel.class);
        return appConfigModel;
    }

    @Override
    public void save(AppConfigModel img) {
        String appConfigModelJson = gson.toJson(img);
        Timber.v("save cache " + appConfigModelJson);
        spManager.save(CACHE_KEY, appConfigModelJson);
    }

    @Override
    public boolean isCached() {
        return !TextUtils.isEmpty(spManager.getString(CACHE_KEY, ""));
    }

    @Override
    public void clear() {
        Timber.v("clear cache ");
        spManager.remove(CACHE_KEY);
    }

    public List<TradeConfigEntity> getTradeConfigModels() {

        // Rebuilds when nothing is held yet, when the held list was collected, or when the held
        // list is empty.
        if (tradeConfigCache == null || tradeConfigCache.get() == null || tradeConfigCache.get().size() == 0) {
            List<TradeConfigEntity> tradeConfigEntities;
            // A stored config with a null or empty trade list falls back to the same defaults as
            // having no stored config at all.
            if (isCached()) {
                AppConfigModel appConfigModel = get();
                if (appConfigModel == null || appConfigModel.getTradeConfigs() == null ||
                        appConfigModel.getTradeConfigs().size() == 0) {
                    tradeConfigEntities = TradeConfigListEntity.getDefaultTradeConfigs();
                } else {
                    tradeConfigEntities = appConfigModel.getTradeConfigs();
                }
            } else {
                tradeConfigEntities = TradeConfigListEntity.getDefaultTradeConfigs();
            }
            tradeConfigCache = new SoftReference<>(tradeConfigEntities);

            return tradeConfigEntities;
        }

        return tradeConfigCache.get();
    }

    public List<String> getSupportPayType() {
        // Reads and parses the stored JSON on every call. A missing config, a null list or an
        // empty list each give the default list of wx and alipay.
        AppConfigModel appConfigModel = get();
        List<String> supportPayTypeList;
        if (appConfigModel == null) {
            supportPayTypeList = getDefaultSupportPayTypes();
        } else {
            supportPayTypeList = appConfigModel.getSupportPayType();
            if (supportPayTypeList == null || supportPayTypeList.size() == 0) {
                supportPayTypeList = getDefaultSupportPayTypes();
            }
        }
        return supportPayTypeList;
    }

    private List<String> getDefaultSupportPayTypes() {
        // Built fresh on each call, so callers may modify the returned list without affecting
        // later results.
        List<String> list = new ArrayList<>(2);
        list.add("wx");
        list.add("alipay");
        return list;
    }
}
