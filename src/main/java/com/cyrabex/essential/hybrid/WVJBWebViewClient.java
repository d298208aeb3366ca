/*
 * Injects a small JavaScript bridge into every finished page and relays messages between it and
 * one native WVJBHandler. The page's send serializes {callbackId, data} and calls the exposed
 * native object. NativeBridge posts that text to the main thread, where dispatch parses it and
 * calls the handler. The handler's callback then builds a script calling the page's
 * _handleResponse with the same id, so each answer reaches the function registered for it.
 */
package com.cyrabex.essential.hybrid;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrabex.essential.exception.NearLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WebViewClient that gives each loaded page a JavaScript bridge. The page calls
 * {@code WebViewJavascriptBridge.send(data, function (response) {...})}; the native handler gets
 * the data (a JSONObject for a JS object) on the main thread, with a callback whose answer reaches
 * the page's function as a string: a String as it is, any other object as its JSON.
 */
public class WVJBWebViewClient extends WebViewClient {

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    private static final String NATIVE_NAME = "WVJBNative";
    /**
     * The script returns early when the bridge exists, so re-injection keeps pending callbacks.
     * Callback ids count up per page: the first send with a callback gets cb_1, the next cb_2. A
     * send without a callback passes a null id. The ready event tells the page when it may send.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "send:function(data,callback){var id=null;if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + NATIVE_NAME + ".send(JSON.stringify({callbackId:id,data:data}));},"
            + "_handleResponse:function(id,response){var f=callbacks[id];delete callbacks[id];if(f){f(response);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);})();";

    protected final WebView webView;
    private final WVJBHandler handler;
    /**
     * JavascriptInterface methods are called on a WebView background thread, while the WebView
     * must be used on the main thread, so both directions are posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler handler) {
        this.webView = webView;
        this.handler = handler;
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposed under NATIVE_NAME, the exact name the injected script calls.
        webView.addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Re-injected after every load, because a navigation discards the previous window together
        // with its bridge and callbacks.
        view.loadUrl("javascript:" + BRIDGE_JS);
    }

    /** Runs on the main thread for one message the page sent. */
    void dispatch(String message) {
        // Final so the anonymous callback below can capture it.
        final String callbackId;
        Object data;
        try {
            JSONObject json = new JSONObject(message);
            // A null or missing id means the page wants no answer, and the callback then returns
            // without running a script.
            callbackId = json.isNull("callbackId") ? null : json.getString("callbackId");
            data = json.opt("data");
        } catch (JSONException e) {
            // An unparseable message is logged and dropped, so the page's callback, if it
            // registered one, never fires.
            NearLogger.log(e);
            return;
        }
        // JSON null data reaches the handler as Java null. An object arrives as JSONObject, an
        // array as JSONArray, and strings, numbers and booleans as their boxed types.
        handler.request(data == JSONObject.NULL ? null : data, new WVJBResponseCallback() {
            @Override
            public void callback(Object response) {
                if (callbackId == null) {
                    return;
                }
                // A String goes to the page unchanged. Anything else, null included, is serialized
                // by Gson, so a Map {a=1} becomes {"a":1} and null becomes the text null.
                String text = response instanceof String ? (String) response : gson.toJson(response);
                // JSONObject.quote makes both values quoted, escaped JavaScript string literals,
                // so quotes or newlines in the answer cannot break the script.
                final String script = "javascript:WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(text) + ");";
                // The handler may answer from any thread, but loadUrl must run on the main thread,
                // so the script is posted.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }
        });
    }

    private class NativeBridge {
        @JavascriptInterface
        public void send(final String message) {
            // The message is moved to the main thread before parsing, so dispatch and the handler
            // always run there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }
}
