/*
 * Keeps a set of service tip ids in shared preferences as one JSON object under a single key, with
 * each id mapped to itself. Reads parse the whole map and addTipIp rewrites it in full, so every
 * change is a read-modify-write of the same stored string.
 */
package in.fenmevan.nearbymerchant.data.cache;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.cyrabex.essential.manager.SpManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

public class MchtServiceTipCache implements Cache<Map<String, String>> {

    private SpManager spManager;
    private Gson gson;

    @Inject
    @Singleton
    public MchtServiceTipCache(SpManager spManager) {
        this.spManager = spManager;
        gson = new Gson();
    }

    @Override
    public Map<String, String> get() {
        // Stays an empty map when nothing is stored or the stored text fails to parse as JSON.
        Map<String, String> result = new HashMap<>(0);
        try {
            String value = spManager.getString("string_service_tip_id", "");
            Timber.d("get(): tip ids from cached = %s", value);
            if (!value.equals("")) {
                result = gson.fromJson(value, new TypeToken<Map<String, String>>() {
                }.getType());
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void addTipIp(String tipId) {
        Map<String, String> data = get();
        // Key and value are both the id, so adding an id twice leaves a single entry.
        data.put(tipId, tipId);
        save(data);
    }

    @Override
    public void save(Map<String, String> data) {
        String cachedValue = gson.toJson(data);
        Timber.d("save(): tip ids cached to = %s", cachedValue);
        spManager.save("string_service_tip_id", cachedValue);
    }

    @Override
    public boolean isCached() {
        // True once anything has been saved, even an empty map.
        return spManager.hasValue("string_service_tip_id");
    }

    @Override
    public void clear() {
        spManager.remove("string_service_tip_id");
    }
}
