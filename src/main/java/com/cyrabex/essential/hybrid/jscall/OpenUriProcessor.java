/*
 * Recognizes the openUri page call, reads the uri field from its JSON params and asks the host to
 * open it in another app through an ACTION_VIEW intent. Returning false means the call was not
 * taken, so another handler may try it. onResponse and onActivityResult are hooks a subclass can
 * override to keep the callback and answer the page after an activity result.
 */
package com.cyrabex.essential.hybrid.jscall;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrabex.essential.hybrid.JsCallData;
import com.cyrabex.essential.hybrid.NativeComponentProvider;
import com.cyrabex.essential.hybrid.WVJBWebViewClient;
import com.cyrabex.essential.mvp.NearWebLogicView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the page call "openUri" with params {"uri": ...}: the URI is opened as a view intent by
 * whatever app handles it. Other calls and unreadable params are left to other processors.
 */
public class OpenUriProcessor {

    private static final String FUNC_OPEN_URI = "openUri";

    protected NativeComponentProvider componentProvider;

    public OpenUriProcessor(NativeComponentProvider provider) {
        this.componentProvider = provider;
    }

    public boolean onHandleJsQuest(JsCallData data) {
        // Other function names are rejected before any JSON parsing, and null params cannot hold a
        // uri.
        if (!FUNC_OPEN_URI.equals(data.getFunc()) || data.getParams() == null) {
            return false;
        }
        String uri;
        try {
            // optString yields "" when uri is missing, so {"other":1} reaches the emptiness check
            // below and is declined.
            uri = new JSONObject(data.getParams()).optString("uri");
        } catch (JSONException e) {
            return false;
        }
        // A null host declines the call instead of throwing.
        NearWebLogicView.WebLogicListener interaction = componentProvider.provideWebInteraction();
        if (TextUtils.isEmpty(uri) || interaction == null) {
            return false;
        }
        // Uri.parse does not validate. Whether any app can open the URI is left to
        // startOutsideActivity.
        interaction.startOutsideActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return true;
    }

    /** The base opens URIs without waiting for a result, so it keeps no callback. */
    public boolean onResponse(WVJBWebViewClient.WVJBResponseCallback callback) {
        return false;
    }

    /** No request code belongs to the base. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
