/*
 * Exercises WebActivity's handling of its page's messages without running any JavaScript: links go
 * straight into the installed web view client's shouldOverrideUrlLoading, and bridge messages into
 * the send method of the object registered as WVJBNative. Each message gets a fresh callback id,
 * and the page's reply is recovered from the last javascript: URL the web view loaded, so answer
 * only ever sees a reply to the latest message. Screens the page opens are read from Robolectric's
 * started-activity queues, and results are fed back with receiveResult to check what the page is
 * told or whether it closes.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.hybrid.CustomOpenUriProcessor;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.ShopInfoEditActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;
import in.fenmevan.nearbymerchant.ui.activity.secretconfig.ScanActivity;

/**
 * A web page's messages to the app, handed in where the web view gives them over (its client's
 * link check and the bridge's JavaScript interface), as the page's script would send them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends BackendTest {

    /**
     * The activity under test and its web view, both set by open, which every test calls before
     * any other helper.
     */
    private WebActivity page;
    private WebView web;
    /**
     * How many bridge messages were sent; the current count names the callback id that answer
     * looks for.
     */
    private int calls;

    private void open(String path) throws Exception {
        logIn();
        page = launch(WebActivity.class, WebActivity.getIntent(app, backend.getBaseUrl() + path, "", true));
        web = page.findViewById(R.id.wv_web_logic);
    }

    /** The page follows a link; true when the app took it instead of the page. */
    private boolean follow(String url) {
        // Calls the installed client directly, as WebView would on a link; true means the app
        // handled the URL and the web view will not load it.
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // Work the client posted to the main thread, such as a dialog or a started activity, runs
        // here before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** The page's WebViewJavascriptBridge.send(data, callback). */
    private void send(String data) throws Exception {
        // The bridge is found by the name it was registered under, and reflection reaches its send
        // method without the test naming the bridge's class.
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBNative");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The envelope mirrors the script side: the first message gets cb_1, the next cb_2, and
        // data is inserted as raw JSON, not as a quoted string.
        send.invoke(bridge, "{\"callbackId\":\"cb_" + ++calls + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page's callback of the last message got, or null while none came. */
    private String answer() throws Exception {
        // A reply is loaded as javascript:WebViewJavascriptBridge._handleResponse("cb_N","...")
        // followed by ");", whose second argument is a JavaScript string literal.
        String prefix = "javascript:WebViewJavascriptBridge._handleResponse(\"cb_" + calls + "\",";
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        // Dropping the last two characters removes the closing ");" and wrapping the rest in
        // brackets lets JSONArray unescape the literal: a remainder of "{\"a\":1}" with its quotes
        // yields {"a":1}.
        return new JSONArray("[" + url.substring(prefix.length(), url.length() - 2) + "]").getString(0);
    }

    private String awaitAnswer() throws Exception {
        String[] got = new String[1];
        // The condition wraps checked exceptions in an AssertionError, so a malformed reply fails
        // the test.
        await(() -> {
            try {
                // The assignment inside the check keeps the reply that ended the wait.
                return (got[0] = answer()) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return got[0];
    }

    /** The screen this page opened for a result, with its request code. */
    private ShadowActivity.IntentForResult forResult() throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next for-result start off this activity's queue, so later calls get
        // later starts.
        await(() -> (next[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private static void confirm(Dialog dialog) {
        tap(dialog.findViewById(R.id.essential_dialog_confirm));
    }

    private static String h5(String scheme, String rest) {
        return "{\"scheme\":\"" + scheme + "\"" + rest + "}";
    }

    @Test
    public void pageLinksCallAfterConfirmingAndLeaveUnknownAppLinksAlone() throws Exception {
        open("/h5/guide.html");
        // A tel link is taken by the app, which asks in a dialog first; nothing is dialed until
        // confirm.
        assertTrue(follow("tel:4000000000"));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(MainTabsFlowTest.shown(call.getWindow().getDecorView(), "Call 4000000000?") != null);
        confirm(call);
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        // An app-scheme link with no known page is still taken, so the web view does not try to
        // load it, yet nothing is started.
        assertTrue(follow("near-merchant://no-such-page"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(follow(backend.getBaseUrl() + "/h5/feedback.html")); // the page loads it itself
        assertFalse(page.isFinishing());
    }

    @Test
    public void forgotPasswordPageClosesWhenItSaysItIsDone() throws Exception {
        open("/h5/guide.html");
        // A message: link carries JSON after the scheme; module forget_pwd with callback
        // finish_current_page closes the page.
        assertTrue(follow("message:{\"sm\":{\"module\":\"forget_pwd\",\"callback\":\"finish_current_page\"}}"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginLinkOfAnEndedSessionLogsOutAndStartsTheAppAgain() throws Exception {
        open("/h5/guide.html");
        // The login link is read as an ended session: the cache is cleared and the app restarts
        // from the welcome screen, not from login.
        assertTrue(follow("near-merchant://login"));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.session_err_try_login)));
        assertFalse(UserCache.getInstance(app).hasLogin());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineApiCallReachesTheBackEndAndAnswersThePage() throws Exception {
        open("/h5/feedback.html");
        // The URL is on the local back end, so the call makes a real HTTP request.
        String url = backend.getBaseUrl() + "/mchnt/h5/v1/feedback";
        // params go to the URL, and the back end's JSON answer is handed to the page's callback.
        send(h5("near-merchant-offlineAPIJS://", ",\"url\":\"" + url + "\",\"params\":{\"content\":\"More colours\"}"));
        JSONObject reply = new JSONObject(awaitAnswer());
        assertEquals("0000", reply.getString("respcd"));
        assertEquals(1, reply.getJSONObject("data").getInt("id"));
        // The back end recorded the posted content, so the request went out with the page's
        // params.
        assertEquals("More colours", backend.home.feedback().get(0).get("content"));

        // A URL the back end doesn't serve gets an error toast and no callback; answer stays null
        // because the current id is now cb_2, so the earlier cb_1 reply no longer matches.
        send(h5("near-merchant-offlineAPIJS://", ",\"url\":\"" + url + "/none\""));
        await(() -> ShadowToast.showedToast(app.getString(R.string.h5_get_data_err)));
        assertNull(answer());
    }

    @Test
    public void h5CallOpensAScreenWithParamsThatThePageReadsBack() throws Exception {
        open("/h5/guide.html");
        // The path is an app URI, and params are passed on to the screen as the extra named param,
        // as a JSON string.
        send(h5("near-merchant-h5://", ",\"path\":\"nearmcht://view-settings\",\"params\":{\"from\":\"guide\"}"));
        Intent settings = nextStarted();
        assertEquals("{\"from\":\"guide\"}", settings.getStringExtra("param"));
        // The intent is implicit, so the screen is found by resolving it through the package
        // manager.
        assertEquals(SettingActivity.class.getName(), app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
        // A later offlineParamsJS message answers with the same params, so they are kept on the
        // app side after the screen opened.
        send(h5("near-merchant-offlineParamsJS://", ""));
        assertEquals("{\"from\":\"guide\"}", awaitAnswer());

        send(h5("near-merchant-h5://", ",\"path\":\"hjsh://ppay/guide\""));
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("http://www.payment.example", nextStarted().getStringExtra(WebActivity.ARG_WEB_URL));
    }

    @Test
    public void nativeActionsToastAlertSaveOpenPayAndLogOut() throws Exception {
        open("/h5/guide.html");
        String n = "near-merchant-native://";
        send(h5(n, ",\"action\":\"toast\",\"content\":\"Saved\""));
        assertTrue(ShadowToast.showedToast("Saved"));
        send(h5(n, ",\"action\":\"alert\",\"title\":\"Heads up\",\"content\":\"Shop closes at 9\""));
        assertTrue(MainTabsFlowTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Shop closes at 9") != null);

        // A download of an image saves it to the gallery and says so in a toast once the fetch
        // ends; a page URL is opened in a browser with ACTION_VIEW instead.
        send(h5(n, ",\"action\":\"download\",\"url\":\"" + backend.getBaseUrl() + "/h5/banner.png\""));
        await(() -> ShadowToast.showedToast(app.getString(R.string.save_pic_to_gallary)));
        send(h5(n, ",\"action\":\"download\",\"url\":\"" + backend.getBaseUrl() + "/h5/guide.html\""));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(backend.getBaseUrl() + "/h5/guide.html"), browser.getData());

        // native-page starts an intent whose data is the given app URI.
        send(h5(n, ",\"action\":\"native-page\",\"path\":\"nearmcht://view-settings\""));
        assertEquals(Uri.parse("nearmcht://view-settings"), nextStarted().getData());

        // checkout opens PaySdkActivity for a result, and the extras of that result come back to
        // the page's callback as a JSON object.
        send(h5(n, ",\"action\":\"checkout\",\"params\":{\"txamt\":100}"));
        Intent checkout = nextStarted();
        assertEquals(PaySdkActivity.class.getName(), checkout.getComponent().getClassName());
        // receiveResult hands the result to the page as if PaySdkActivity had finished with it.
        shadowOf(page).receiveResult(checkout, Activity.RESULT_OK,
                new Intent().putExtra("respcd", "0000").putExtra("syssn", "20170612000001"));
        assertEquals("{\"respcd\":\"0000\",\"syssn\":\"20170612000001\"}", awaitAnswer());

        // logout clears the stored user and goes straight to login.
        send(h5(n, ",\"action\":\"logout\""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserCache.getInstance(app).hasLogin());
    }

    @Test
    public void backActionClosesThePage() throws Exception {
        open("/h5/guide.html");
        send(h5("near-merchant-native://", ",\"action\":\"back\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void openUriScreensAnswerThePageAndAClosingChainClosesThisPageToo() throws Exception {
        open("/h5/guide.html");
        // openUri's params are a JSON string inside the message, not an object, hence the doubled
        // escaping.
        send("{\"func\":\"openUri\",\"params\":\"{\\\"uri\\\":\\\"nearmcht://view-edit-shop-info\\\"}\"}");
        ShadowActivity.IntentForResult edit = forResult();
        // Shop editing is opened with request code 3 and member pay below with 2, so the results
        // are told apart by code.
        assertEquals(3, edit.requestCode);
        assertEquals(ShopInfoEditActivity.class.getName(), app.getPackageManager().resolveActivity(edit.intent, 0).activityInfo.name);
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("shopAddress", "1 Tea Street").putExtra("mobile", "13900000001"));
        // A successful edit gives the page ret ok and status 1, with the new address taken from
        // the result extras.
        JSONObject shop = new JSONObject(awaitAnswer());
        assertEquals("ok", shop.getString("ret"));
        assertEquals("1", shop.getJSONObject("data").getString("status"));
        assertEquals("1 Tea Street", shop.getJSONObject("data").getString("address"));

        send("{\"func\":\"openUri\",\"params\":\"{\\\"uri\\\":\\\"hjsh://member/pay\\\"}\"}");
        ShadowActivity.IntentForResult pay = forResult();
        assertEquals(2, pay.requestCode);
        assertEquals(MemberPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra(CustomOpenUriProcessor.ARG_MEMBER_PAY_STATUS, "2"));
        assertEquals("{\"ret\":\"ok\",\"data\":{\"status\":\"2\"}}", awaitAnswer());

        // Called directly rather than from a message, to check that the scan screen is reached
        // through its request as well.
        page.gotoScanQrcodeActivityForResult(4); // a page's scan
        assertEquals(ScanActivity.class.getName(), app.getPackageManager().resolveActivity(forResult().intent, 0).activityInfo.name);

        // A web URL opens another WebActivity for a result rather than loading in this page.
        send("{\"func\":\"openUri\",\"params\":\"{\\\"uri\\\":\\\"" + backend.getBaseUrl() + "/h5/feedback.html\\\"}\"}");
        ShadowActivity.IntentForResult feedback = forResult();
        assertEquals(WebActivity.REQUEST_CODE_NEW_WEB_ACTIVITY, feedback.requestCode);
        assertEquals(backend.getBaseUrl() + "/h5/feedback.html", feedback.intent.getStringExtra(WebActivity.ARG_WEB_URL));
        // A child result with the finish flag closes this page and hands the same flag on to its
        // own caller, so a chain of pages closes back to the first.
        shadowOf(page).receiveResult(feedback.intent, Activity.RESULT_OK,
                new Intent().putExtra(WebActivity.ARG_FLAG_FINISH_ACTIVITY, true));
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(WebActivity.ARG_FLAG_FINISH_ACTIVITY, false));
    }
}
