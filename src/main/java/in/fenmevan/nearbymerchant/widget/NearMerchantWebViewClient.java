/*
 * Connects a WebView's page to a WebLogicPresenter. The bridge handler given to the superclass
 * sends each page message to invokeHandler, which sorts it into a JS call or H5 data and passes it
 * to the presenter with the response callback. URL overrides and page start, finish and error
 * events go straight through to the presenter.
 */
package in.fenmevan.nearbymerchant.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.hybrid.JsCallData;
import com.cyrabex.essential.hybrid.WVJBWebViewClient;

import in.fenmevan.nearbymerchant.presenter.WebLogicPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NearMerchantWebViewHandler;

/**
 * The app's web view client: the page's bridge messages and its link, load and error events all go
 * to the WebLogicPresenter.
 */
public class NearMerchantWebViewClient extends WVJBWebViewClient {

    private final WebLogicPresenter presenter;

    public NearMerchantWebViewClient(WebView webView, WebLogicPresenter presenter) {
        super(webView, NearMerchantWebViewHandler.create(presenter));
        this.presenter = presenter;
    }

    /**
     * One bridge message from the page: a JSON object (or its text) is a JS call when it names a
     * "func" (with its "params" as JSON text), else an H5 call for the presenter; anything else is
     * dropped.
     */
    public static void invokeHandler(WebLogicPresenter presenter, Object data,
                                     WVJBWebViewClient.WVJBResponseCallback callback) {
        // Any other data type leaves json null, so the message is dropped and the callback is
        // never called.
        JSONObject json = null;
        if (data instanceof JSONObject) {
            json = (JSONObject) data;
        } else if (data instanceof String) {
            try {
                json = new JSONObject((String) data);
            } catch (JSONException e) {
                // Text that doesn't parse is logged and then dropped like any other non-JSON
                // message.
                NearLogger.log(e);
            }
        }
        if (json != null && json.has("func")) {
            // params defaults to null when absent, and an object under params arrives as its JSON
            // text.
            presenter.handleJsCall(new JsCallData(json.optString("func"), json.optString("params", null)), callback);
        } else if (json != null) {
            presenter.handleH5Data(json, callback);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The presenter's answer decides whether the web view loads the URL itself.
        return presenter.overrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        presenter.handlePageStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        presenter.handlePageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Unlike the page start and finish events, this one doesn't call the superclass first.
        presenter.handlePageError(errorCode, description, failingUrl);
    }
}
