/*
 * Implements Cache over SpManager preferences with one fixed key, so each device holds a single
 * draft.
 */
package in.fenmevan.nearbymerchant.data.cache;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;

import javax.inject.Inject;

/**
 * The shop notice being written, kept on the device as JSON until it is published or dropped.
 */
public class ShopNoticeCreateCache implements Cache<String> {

    private SpManager spManager;

    @Inject
    public ShopNoticeCreateCache(Context context) {
        spManager = SpManager.getInstance(context);
    }

    @Override
    public String get() {
        // Returns an empty string when no draft is saved, so isCached is the way to tell a missing
        // draft from an empty one.
        return spManager.getString("string_shop_notice_draft", "");
    }

    @Override
    public void save(String data) {
        spManager.save("string_shop_notice_draft", data);
    }

    @Override
    public boolean isCached() {
        return spManager.hasValue("string_shop_notice_draft");
    }

    @Override
    public void clear() {
        // The same key string appears in all four methods, so all of them must change together.
        spManager.remove("string_shop_notice_draft");
    }
}
