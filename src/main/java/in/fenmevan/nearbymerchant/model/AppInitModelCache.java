/*
 * Stores one AppInitModel as Gson JSON in SpManager under a single key, with get, save, isCached
 * and clear following the same pattern as AppConfigModelCache.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.cache.Cache;

import javax.inject.Inject;

import timber.log.Timber;

public class AppInitModelCache implements Cache<AppInitModel> {

    private static final String CACHE_KEY = "cache_app_init_notify_change";

    private SpManager spManager;
    private Gson gson;

    @Inject
    public AppInitModelCache(Context context) {
        spManager = SpManager.getInstance(context);
        gson = new Gson();
    }

    @Override
    public AppInitModel get() {
        Timber.v("get cache");
        AppInitModel appInitModel = null;
        try {
            String string = spManager.getString(CACHE_KEY, "");
            // An empty stored string gives null from Gson, and malformed JSON is caught below, so
            // callers must handle a null result in both cases.
            appInitModel = gson.fromJson(string, AppInitModel.class);
        } catch (JsonSyntaxException e) {
            // malformed cache content yields null
        }
        return appInitModel;
    }

    @Override
    public void save(AppInitModel img) {
        Timber.v("save cache");
        String appInitModelJson = gson.toJson(img);
        spManager.save(CACHE_KEY, appInitModelJson);
    }

    @Override
    public boolean isCached() {
        // Only checks that some string is stored, not that it parses, so get can still return null
        // after this returns true.
        return !TextUtils.isEmpty(spManager.getString(CACHE_KEY, ""));
    }

    @Override
    public void clear() {
        Timber.v("clear cache ");
        spManager.remove(CACHE_KEY);
    }
}
