/*
 * Builds the intent for a hybrid page link. http and https links go to WebActivity, with param
 * appended as a query parameter. Any other scheme becomes a VIEW intent limited to this app's
 * package, with param as an extra. getIntentByKey first looks the page up in the JSON map saved in
 * SpManager.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Intents for links of the hybrid pages: web pages open in WebActivity, app links (nearmcht://)
 * open the screen of this app that declares them.
 */
public class HybridUtil {

    public static Intent getIntent(Context context, String url, String title, boolean isWebViewBackHistory) {
        return getIntent(context, url, title, isWebViewBackHistory, null);
    }

    /**
     * @param param data for the opened page, added to a web link as the query parameter "param" and
     *              to an app link as the extra "param"
     */
    public static Intent getIntent(Context context, String url, String title, boolean isWebViewBackHistory,
                                   String param) {
        // A null url is parsed as empty; having no scheme, it takes the app-link branch below.
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme();
        // The scheme match ignores case, so "HTTPS" links also open in WebActivity.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (!TextUtils.isEmpty(param)) {
                // appendQueryParameter encodes param and keeps any existing query, adding
                // "&param=..." after it; with no param the url string passes through as given.
                url = uri.buildUpon().appendQueryParameter("param", param).build().toString();
            }
            return WebActivity.getIntent(context, url, title, isWebViewBackHistory);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to this package means only this app's activities can resolve the
        // link.
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(param)) {
            intent.putExtra("param", param);
        }
        return intent;
    }

    /**
     * The page that the app config's hybrid pages map names by key: a link as it is, a path inside
     * the unpacked offline pages. Null when the map has no such page.
     */
    public static Intent getIntentByKey(Context context, String key, String title, boolean isWebViewBackHistory) {
        String page;
        try {
            // A missing map falls back to "{}", and optString returns "" for a missing key, so
            // both end in the null below.
            page = new JSONObject(SpManager.getInstance(context)
                    .getString(SpKey.STRING_HYBRID_UPDATE_MAP_JSONSTRING, "{}")).optString(key);
        } catch (JSONException e) {
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        // No scheme means a relative path: "coupon/index.html" becomes a file URI for
        // filesDir/hybrid/web/coupon/index.html.
        if (Uri.parse(page).getScheme() == null) {
            page = Uri.fromFile(new File(context.getFilesDir(), "hybrid/web/" + page)).toString();
        }
        return WebActivity.getIntent(context, page, title, isWebViewBackHistory);
    }
}
