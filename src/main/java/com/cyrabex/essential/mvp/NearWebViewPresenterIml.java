/*
 * Base presenter a web screen subclass completes with its view and host. Page JS calls pass
 * through handleJsCall to one OpenUriProcessor, and matching activity results come back through
 * onJsCallResult. It also stores the parameter object a page hands over and returns it as text,
 * opens URLs outside the app, and on destroy ends its subscriptions and cancels the injected
 * downloader.
 */
package com.cyrabex.essential.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrabex.essential.hybrid.JsCallData;
import com.cyrabex.essential.hybrid.WVJBWebViewClient;
import com.cyrabex.essential.hybrid.jscall.OpenUriProcessor;
import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.model.ListIconTextModel;

import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter of a web page screen. It relays the parameters one page call hands over to a
 * later call, keeps the subscriptions that destroy() ends, and leaves the screen on back.
 */
public abstract class NearWebViewPresenterIml {

    /**
     * Kept for cancellation: destroy detaches its listener and cancels its call.
     */
    protected final FileDownLoader downLoader;
    protected final Context context;
    /**
     * clear unsubscribes every added subscription yet keeps the composite usable for later
     * additions.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private JSONObject jsonParam;
    /**
     * At most one processor; setting another replaces it.
     */
    private OpenUriProcessor jsCallProcessor;

    public NearWebViewPresenterIml(FileDownLoader downLoader, Context context) {
        this.downLoader = downLoader;
        this.context = context;
    }

    public abstract NearWebLogicView onGetLogicView();

    public abstract NearWebLogicView.WebLogicListener onGetInteraction();

    /** Web history is walked by the view itself; what reaches here leaves the screen. */
    public void handleBack(boolean hasFocus, boolean hasLogin) {
        // A null host makes back do nothing.
        NearWebLogicView.WebLogicListener interaction = onGetInteraction();
        if (interaction != null) {
            interaction.finishActivity();
        }
    }

    /** The processor of the page's JS calls ({func, params}), e.g. "openUri". */
    public void setJsCallProcessor(OpenUriProcessor processor) {
        this.jsCallProcessor = processor;
    }

    /**
     * Hands one JS call of the page to the processor, which keeps the callback for an answer that
     * comes with a later activity result. Returns whether it took the call.
     */
    public boolean handleJsCall(JsCallData data, WVJBWebViewClient.WVJBResponseCallback callback) {
        if (jsCallProcessor == null) {
            return false;
        }
        // Handed over before the call is handled, so a processor that keeps the callback has it as
        // soon as handling starts. The base OpenUriProcessor does not keep it.
        jsCallProcessor.onResponse(callback);
        // False when the processor declines, such as any func other than openUri for the base.
        return jsCallProcessor.onHandleJsQuest(data);
    }

    /** An activity result for a screen that a JS call opened; false when it is none of theirs. */
    public boolean onJsCallResult(int requestCode, int resultCode, Intent data) {
        // Without a processor every request code returns false.
        return jsCallProcessor != null && jsCallProcessor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The object is stored as given, so later changes to it show in provideJsonParam.
     */
    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    /** The stored parameters as a JSON string, "{}" when none were set. */
    public String provideJsonParam() {
        return jsonParam == null ? "{}" : jsonParam.toString();
    }

    /** Opens url in the device's browser, outside the app. */
    protected void goToBrowser(String url) {
        NearWebLogicView.WebLogicListener interaction = onGetInteraction();
        if (interaction != null) {
            // Builds the same ACTION_VIEW intent as OpenUriProcessor; a null host drops the
            // request.
            interaction.startOutsideActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void destroy() {
        subscriptions.clear();
        // Detached before cancelling, so the cancellation is not reported to a screen being
        // destroyed.
        downLoader.setListener(null);
        downLoader.cancelDownload();
    }

    /**
     * Empty here; a subclass decides what a tapped menu row does, such as opening its click URI.
     */
    public void clickMoreMenuItem(ListIconTextModel item) {
    }

    /**
     * Empty here; a subclass decides how the title bar's right button handles its URI.
     */
    public void clickTitleRight(String uri) {
    }

    /** Returns whether the tap was handled; the base has nothing to retry. */
    public boolean clickErrorView() {
        return false;
    }
}
