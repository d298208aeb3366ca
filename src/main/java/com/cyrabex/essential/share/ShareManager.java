/*
 * A singleton that builds share requests from a ShareDataEntity. WeChat gets a webpage message
 * sent through a new IWXAPI, while QQ and QZone get a Bundle passed to a Tencent instance, with
 * this object as the IUiListener. Every path uses the context bound by the latest getInstance
 * call, which onDestroy clears. A share that runs with no context does nothing, and a callback
 * that arrives with no context skips its toast. QQ shares need that context to be an Activity.
 */
package com.cyrabex.essential.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.R;
import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a web page (title, description, image, link) to a WeChat chat or Moments, or to QQ or
 * QZone. The app ids come from the manifest meta-data WX_APP_ID and QQ_APP_ID. It is also the
 * listener of QQ's answer, which the hosting activity hands back through Tencent.
 */
public class ShareManager implements IUiListener {

    /**
     * Meta-data key names read through ApkUtil.getMetaValue; a missing key gives an empty app id.
     */
    private static final String WX_APP_ID = "WX_APP_ID";
    private static final String QQ_APP_ID = "QQ_APP_ID";
    private static ShareManager instance;

    private Context context;

    private ShareManager() {
    }

    /** The one manager, now bound to this context (an activity, for QQ). */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager();
        }
        // Rebinds on every call, so the last caller's context is used for later shares and for
        // QQ's callbacks.
        instance.context = context;
        return instance;
    }

    public void share2WxFriend(ShareDataEntity data) {
        share2Wx(data, SendMessageToWX.Req.WXSceneSession);
    }

    public void share2WxMoments(ShareDataEntity data) {
        share2Wx(data, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void share2QQFriend(ShareDataEntity data) {
        Activity activity = activity();
        if (activity != null) {
            qq(activity).shareToQQ(activity, qqParams(data), this);
        }
    }

    public void share2QQZone(ShareDataEntity data) {
        Activity activity = activity();
        if (activity != null) {
            qq(activity).shareToQzone(activity, qqParams(data), this);
        }
    }

    /** Lets go of the context. */
    public void onDestroy() {
        context = null;
    }

    private void share2Wx(ShareDataEntity data, int scene) {
        if (context == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = data.getLink();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = data.getTitle();
        message.description = data.getDesc();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds, so requests sent at different times carry
        // different transaction ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq returns false when the request is not handed to WeChat; only that case shows the
        // failure toast here.
        if (!WXAPIFactory.createWXAPI(context, ApkUtil.getMetaValue(context, WX_APP_ID)).sendReq(req)) {
            ToastUtil.showShort(context, context.getString(R.string.essential_share_failed));
        }
    }

    /**
     * Returns the bound context as an Activity. A non-activity context gets the failure toast and
     * null; a null context gets only null.
     */
    private Activity activity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context != null) {
            ToastUtil.showShort(context, context.getString(R.string.essential_share_failed));
        }
        return null;
    }

    private Tencent qq(Context ctx) {
        // A new Tencent handle for each share, keyed by the QQ_APP_ID meta-data and given the
        // application context.
        return Tencent.createInstance(ApkUtil.getMetaValue(ctx, QQ_APP_ID), ctx.getApplicationContext());
    }

    /**
     * Uses the QQ SDK's share keys; unlike the WeChat path, this one also passes the image URL.
     */
    private static Bundle qqParams(ShareDataEntity data) {
        Bundle params = new Bundle();
        params.putString("title", data.getTitle());
        params.putString("summary", data.getDesc());
        params.putString("targetUrl", data.getLink());
        params.putString("imageUrl", data.getImgUrl());
        return params;
    }

    @Override
    public void onComplete(Object response) {
        if (context != null) {
            ToastUtil.showShort(context, context.getString(R.string.essential_share_success));
        }
    }

    @Override
    public void onError(UiError error) {
        // The error code and message are logged before the toast, even when no context is bound.
        NearLogger.w("ShareManager", error.errorCode + " " + error.errorMessage);
        if (context != null) {
            ToastUtil.showShort(context, context.getString(R.string.essential_share_failed));
        }
    }

    @Override
    public void onCancel() {
    }
}
