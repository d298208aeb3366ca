package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.ui.activity.WebActivity;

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
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (!TextUtils.isEmpty(param)) {
                url = uri.buildUpon().appendQueryParameter("param", param).build().toString();
            }
            return WebActivity.getIntent(context, url, title, isWebViewBackHistory);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(param)) {
            intent.putExtra("param", param);
        }
        return intent;
    }
}
