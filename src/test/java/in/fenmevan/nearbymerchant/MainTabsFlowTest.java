/*
 * Drives the main screen's five tabs against the back end. Each test logs in, launches
 * MainActivity, and waits for given text to appear anywhere under a view before tapping it.
 * Screens the app starts are not run: their intents are read with nextStarted and resolved with
 * the package manager to the class that would serve them. Some tests first change the back end
 * (another login, elapsed days, a review, a published page) or swap in a server that always
 * answers 503, then check what the app shows or stores.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrabex.essential.manager.SpManager;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyrabex.pushlibrary.SendBroadCastUtil;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponsManagerActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.ShopInfoEditActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberListActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.activity.pay.TradeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleListActivity;
import in.fenmevan.nearbymerchant.ui.fragment.message.DataMsgListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.message.MessageFragment;

/** What the main screen's tabs do, driven as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFlowTest extends BackendTest {

    /** A screen tall enough for every row of the home list to be laid out. */
    private static final String TALL = "w360dp-h1600dp";

    /**
     * The login from the last main() call, used where a test needs the user's id.
     */
    private UserLoginEntity user;

    /**
     * Logs in before launching, so MainActivity starts with a session; each call overwrites user.
     */
    private MainActivity main() throws Exception {
        user = logIn();
        return launch(MainActivity.class, MainActivity.getCallingIntent(app));
    }

    private static int[] onScreen(View v) {
        // Screen coordinates as [x, y], used to compare where the tabs and the container sit.
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy;
    }

    /** The shown view whose text is the given one, or null. */
    static TextView shown(View root, String text) {
        // Searches depth first in child order. A match must be a TextView with exactly this text
        // that is also shown, so hidden copies are skipped and the first shown one wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitFor(View root, String text) throws InterruptedException {
        // Polls until shown finds the text. The one-element array carries the match out of the
        // lambda, which cannot assign a local variable.
        TextView[] found = new TextView[1];
        await(() -> (found[0] = shown(root, text)) != null);
        return found[0];
    }

    private String servedBy(Intent intent) {
        // An explicit component names its class directly. An implicit intent is resolved as the
        // system would resolve it, and null means nothing handles it.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pull(View list) {
        // Every event shares one timestamp: a down at y=100, eight moves from 150 to 500 in steps
        // of 50, and an up at 500. That is a 400-pixel pull straight down at x=100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 500; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** Logs in from another phone. */
    private void logInElsewhere() throws Exception {
        // Posts the same phone and password to the login endpoint through customer; the tests
        // expect each such login to raise the shop's login count and data reports.
        customer("/mchnt/user/login", "username=" + PHONE + "&password=" + PASSWORD);
    }

    @Test
    public void containerShowsWholeAboveOneRowOfTabsWithTheSelectedOneMarked() throws Exception {
        MainActivity main = main();
        View container = main.findViewById(R.id.rl_main_container);
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_service, R.id.fl_tab_bus_king, R.id.fl_tab_msg, R.id.fl_tab_me};
        // The home tab's top edge is the row's line. Every tab must share it, the container must
        // end at or above it, and each tab must lie right of the previous one, with left starting
        // at -1 so the first tab passes.
        int rowTop = onScreen(main.findViewById(tabs[0]))[1];
        assertTrue(container.getHeight() > 0);
        assertTrue(onScreen(container)[1] + container.getHeight() <= rowTop);
        int left = -1;
        for (int id : tabs) {
            View tab = main.findViewById(id);
            assertTrue(tab.isShown());
            assertEquals(rowTop, onScreen(tab)[1]);
            assertTrue(onScreen(tab)[0] > left);
            left = onScreen(tab)[0];
        }
        TextView home = main.findViewById(R.id.tv_tab_home);
        TextView me = main.findViewById(R.id.tv_tab_me);
        assertEquals(app.getString(R.string.label_tv_tab_home), home.getText().toString());
        // At launch home is selected and me is not, so their text colours differ. Once the web tab
        // is chosen neither is selected, and the colours match.
        assertNotEquals(home.getCurrentTextColor(), me.getCurrentTextColor());

        // The web tab's new marker shows until the tab is tapped once, and a fresh MainActivity
        // must keep it gone, so the dismissal outlives the activity.
        assertTrue(main.findViewById(R.id.tv_bus_king_new).isShown());
        tap(main.findViewById(R.id.fl_tab_bus_king));
        assertTrue(main.findViewById(R.id.tv_tab_bus_king).isSelected());
        assertEquals(home.getCurrentTextColor(), me.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.tv_bus_king_new).getVisibility());
        MainActivity again = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        assertEquals(View.GONE, again.findViewById(R.id.tv_bus_king_new).getVisibility());
    }

    @Test
    @Config(qualifiers = TALL)
    public void homeShowsTheBackEndsFiguresAgainAfterAPullFetchesPagesAndVideoAndRebindsThePrinter() throws Exception {
        String guide = "<html><body>Members come back for coupons.</body></html>";
        // Publishes a guide page for the home refresh to download; the unpacked file is compared
        // with this content at the end.
        backend.home.publish("guide.html", guide);
        SpManager sp = SpManager.getInstance(app);
        // A saved Bluetooth plan and device address make the refresh register that printer with
        // the back end, which the assertion below reads back under the shop name.
        sp.save(Constant.SPKey.INTEGER_PRINTER_PLAN, PrinterPlan.PRINTER_PLAN_BLUETOOTH);
        sp.save(Constant.SPKey.STRING_BIND_BLUETOOTH_PRINTER_DEVICE_ID, "00:11:22:33:44:55");
        MainActivity main = main();
        View list = main.findViewById(R.id.home_recycle_view);
        waitFor(list, "Tea House");
        waitFor(list, "0times");

        // A login from elsewhere raises the count in the home list from 0times to 1times, which
        // only the pull's refresh picks up.
        logInElsewhere();
        pull(list);
        waitFor(list, "1times");
        assertEquals("Tea House", backend.printers.devicesOf(user.getUserid()).get("00:11:22:33:44:55"));

        // Waits until the stored bundle tag equals the published one, after which the guide page
        // must sit unpacked under files/hybrid/web.
        await(() -> backend.home.tag().equals(sp.getString("hybrid_update_zip_tag", "")));
        assertEquals(guide, new String(Files.readAllBytes(new File(app.getFilesDir(), "hybrid/web/guide.html").toPath()),
                StandardCharsets.UTF_8));
        // The video path is stored once the download ends, and the file there must hold exactly
        // the back end's bytes.
        await(() -> !sp.getString("coupon_guide_video_path", "").isEmpty());
        assertArrayEquals(backend.home.video(), Files.readAllBytes(new File(sp.getString("coupon_guide_video_path", "")).toPath()));
    }

    @Test
    public void allServicesTabOpensTheScreenOfATappedService() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.tv_tab_service));
        View services = main.findViewById(R.id.ll_service_container);
        waitFor(services, "Members");
        tap(waitFor(services, "Trade list"));
        Intent service = nextStarted();
        // The service row carries its code as an extra, and its intent must resolve to
        // TradeListActivity.
        assertEquals("HJ0022", service.getStringExtra("code"));
        assertEquals(TradeListActivity.class.getName(), servedBy(service));
    }

    @Test
    public void webTabLoadsItsPageUnderItsTitle() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.fl_tab_bus_king));
        WebView page = main.findViewById(R.id.wv_web_logic);
        assertTrue(page.isShown());
        // The web tab loads its fixed address and shows its title string.
        assertEquals("https://www.baidu.com", shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.home_tab_bus_king), ((TextView) main.findViewById(R.id.tv_web_title)).getText());
    }

    /** Scrolls the list to its last row as a finger's fling does, so the list asks for more. */
    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // Targets the last adapter position. Waiting for SCROLL_STATE_IDLE means the scroll has
        // finished and the list has reached its end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void messageListPagesToItsEndReloadsOnAPushAndLeavingItClearsItsBadge() throws Exception {
        logIn();
        for (int i = 0; i < 12; i++) {
            logInElsewhere(); // each login makes a data report; the sign-up made one system message
        }
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        TextView badge = main.findViewById(R.id.view_notify);
        // 12 login reports plus the one system message make 13 on the badge.
        await(() -> badge.isShown() && "13".contentEquals(badge.getText()));

        tap(main.findViewById(R.id.fl_tab_msg));
        View tabs = main.findViewById(R.id.tl_msg);
        // The data tab's title carries its count, 12.
        waitFor(tabs, app.getString(R.string.tab_title_msg_num, 12));
        ((TabLayout) tabs).getTabAt(1).select();
        // The messages tab is the fragment in the main container. Its pages are child fragments,
        // and the data list is found by class.
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.rl_main_container);
        RecyclerView list = null;
        for (android.support.v4.app.Fragment page : messages.getChildFragmentManager().getFragments()) {
            if (page instanceof DataMsgListFragment) {
                list = page.getView().findViewById(R.id.rv_base_list_fragment);
            }
        }
        RecyclerView reports = list;
        // The first page holds 10 rows. Scrolling to the end loads the last 2, making 12, and one
        // more scroll finds nothing and toasts no_more_data.
        await(() -> reports.getAdapter().getItemCount() == 10);
        waitFor(reports, "#Login report");
        scrollToEnd(reports);
        await(() -> reports.getAdapter().getItemCount() == 12);
        scrollToEnd(reports);
        await(() -> ShadowToast.showedToast(app.getString(R.string.no_more_data)));

        logInElsewhere(); // a 13th report, which the push library then tells of
        JsonObject push = new JsonObject();
        push.addProperty("pkg_type", "06");
        push.addProperty("msg", "{\"msgid\":\"report-13\",\"title\":\"Login report\",\"content\":\"New login\",\"type\":10}");
        SendBroadCastUtil.sendPushBroadCast(app, push.toString());
        // The push makes the list reload from its first page, so the count falls back from 12 to
        // 10.
        await(() -> reports.getAdapter().getItemCount() == 10); // reloaded from its first page
        reports.scrollToPosition(0);
        // After scrolling to position 0, the 13th report is shown at the top.
        waitFor(reports, "Login number 13 to your shop.");

        tap(main.findViewById(R.id.tv_tab_home)); // both lists were seen, the reports last
        // Leaving after both lists were seen clears the badge, and the data tab's count title no
        // longer shows when the tab is opened again.
        await(() -> !badge.isShown());
        tap(main.findViewById(R.id.fl_tab_msg));
        await(() -> shown(tabs, app.getString(R.string.tab_title_msg_num, 12)) == null);
    }

    @Test
    public void meTabShowsTheShopSharesTheAppAndOpensMyServiceAndTheShopEditor() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.fl_tab_me));
        View me = main.findViewById(R.id.rl_main_container);
        // The me tab shows the shop name and the masked phone after the username label.
        waitFor(me, "Tea House");
        waitFor(me, app.getString(R.string.username) + "139****0001");

        await(() -> !SpManager.getInstance(app).getString("app_share_info", "").isEmpty()); // from the app config
        tap(waitFor(me, "Share the app"));
        // Sharing to a WeChat friend toasts essential_share_failed. Copy link then puts the guide
        // page address on the clipboard.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.essential_share_wx_friend));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.essential_share_failed))); // WeChat stand-in: not shared
        tap(shown(me, "Share the app"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.essential_share_copy_link));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.copy_success)));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.getBaseUrl() + "/h5/guide.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(shown(me, "My service"));
        assertEquals(MemberPayActivity.class.getName(), nextStarted().getComponent().getClassName()); // never bought

        // The shop header opens the shop editor.
        tap(main.findViewById(R.id.shop_fl_content));
        assertEquals(ShopInfoEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void appLinksOfTheTabsResolveInThisAppToTheirScreensAndOthersOpenNothing() throws Exception {
        MainActivity main = main();
        // Each app link paired with the class it must resolve to; startNearActivityWithUri must
        // address the app's own package.
        String[][] links = {
                {"view-collection-service", AcquiringActivityOld.class.getName()},
                {"view-trade-list", TradeListActivity.class.getName()},
                {"view-coupon-activity", CouponsManagerActivity.class.getName()},
                {"view-member-card", MemberCardActivity.class.getName()},
                {"view-member-activity", MemberListActivity.class.getName()},
                {"view-member-notify", NotifyActivity.class.getName()},
                {"view-special-sale", SpecialSaleListActivity.class.getName()},
                {"view-edit-shop-info", ShopInfoEditActivity.class.getName()},
                {"view-settings", SettingActivity.class.getName()},
        };
        for (String[] link : links) {
            main.startNearActivityWithUri(Uri.parse("nearmcht://" + link[0]));
            Intent intent = nextStarted();
            assertEquals(app.getPackageName(), intent.getPackage());
            // The link is the assertion message, so a failure names the link that broke.
            assertEquals(link[0], link[1], servedBy(intent));
        }
        // A link with another scheme must start nothing. The looper is idled first so that any
        // posted start would already have been recorded.
        main.startNearActivityWithUri(Uri.parse("weixin://dl/business"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = TALL)
    public void overdueServiceAsksOnceToRenewAndRenewingOpensTheServicePage() throws Exception {
        // A bought service made overdue by 400 days on the back end's clock makes the next launch
        // show the renew dialog.
        buyService(logIn());
        backend.passDays(400);
        launch(MainActivity.class, MainActivity.getCallingIntent(app));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog renew = ShadowDialog.getLatestDialog();
        assertTrue(shown(renew.getWindow().getDecorView(), app.getString(R.string.home_dialog_gotopay)) != null);
        tap(shown(renew.getWindow().getDecorView(), app.getString(R.string.home_dialog_gotopay)));
        assertEquals(MemberPayActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Resetting ShadowDialog forgets earlier dialogs, so a null latest dialog after the second
        // launch means none was shown. Waiting for Tea House first makes sure home data has loaded
        // before that check.
        ShadowDialog.reset();
        MainActivity again = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        waitFor(again.findViewById(R.id.home_recycle_view), "Tea House");
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    @Config(qualifiers = TALL)
    public void reviewedDocumentsPopUpOnceAndLeadToTheSignInfo() throws Exception {
        user = logIn();
        // Sets a review result on the shop before launch, which the app shows in a dialog on its
        // first launch only.
        backend.shops.review(PHONE, true, "");
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming opens CommonSingleActivity and switches the main screen to the me tab.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        Intent signInfo = nextStarted();
        assertEquals(CommonSingleActivity.class.getName(), signInfo.getComponent().getClassName());
        assertTrue(main.findViewById(R.id.tv_tab_me).isSelected());

        ShadowDialog.reset();
        MainActivity again = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        waitFor(again.findViewById(R.id.home_recycle_view), "Tea House");
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void failedRefreshShowsTheRetryPageAndSaysWhy() throws Exception {
        // A local server on a free port answers every path with 503 and no body (-1). It is
        // stopped in finally even when an assertion fails.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> exchange.sendResponseHeaders(503, -1));
        down.start();
        try {
            logIn();
            // Login runs against the working back end first; only then are the app's servers
            // pointed at the failing one.
            pointServersAt("http://127.0.0.1:" + down.getAddress().getPort());
            MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
            View list = main.findViewById(R.id.home_recycle_view);
            waitFor(main.findViewById(R.id.rl_main_container), app.getString(R.string.common_net_error_retry));
            // The status line reaches the user as a toast, and the home list shows no shop data.
            assertTrue(ShadowToast.showedToast("503 Service Unavailable"));
            assertTrue(shown(list, "Tea House") == null);
        } finally {
            down.stop(0);
        }
    }

    @Test
    @Config(qualifiers = TALL)
    public void eachHomeTapReachesItsScreenOrPage() throws Exception {
        MainActivity main = main();
        View list = main.findViewById(R.id.home_recycle_view);
        waitFor(list, "Tea House");
        String base = backend.getBaseUrl();

        tap(waitFor(list, app.getString(R.string.home_accquire)));
        Intent collect = nextStarted();
        // The collect entry goes through an app link addressed to this package, not through a
        // class name.
        assertEquals(Uri.parse("nearmcht://view-collection-service"), collect.getData());
        assertEquals(app.getPackageName(), collect.getPackage());
        tap(shown(list, app.getString(R.string.home_account_record)));
        // Account record opens the web screen on a page ending in arrival-record.html.
        assertTrue(nextStarted().getStringExtra(WebActivity.ARG_WEB_URL).endsWith("arrival-record.html"));

        tap(waitFor(list, "Trade list"));
        Intent service = nextStarted();
        assertEquals("HJ0022", service.getStringExtra("code"));
        assertEquals(TradeListActivity.class.getName(), servedBy(service));

        tap(waitFor(list, "Tell us what you think of the app>>"));
        assertEquals(base + "/h5/feedback.html", nextStarted().getStringExtra(WebActivity.ARG_WEB_URL));
        ViewGroup banner = main.findViewById(R.id.home_vp_banner);
        await(() -> banner.getChildCount() > 0);
        // The banner's first page links to the guide page.
        tap(banner.getChildAt(0));
        assertEquals(base + "/h5/guide.html", nextStarted().getStringExtra(WebActivity.ARG_WEB_URL));

        tap(waitFor(list, "All services"));
        // All services switches to the services tab; home is tapped again so the list is back for
        // the next taps.
        assertTrue(main.findViewById(R.id.tv_tab_service).isSelected());
        tap(main.findViewById(R.id.tv_tab_home));

        String advice = "Add a phone number";
        // Edit shop opens the shop editor. The advice row and the next-tip button then lead to a
        // Read link that opens the guide page.
        tap(waitFor(list, "Edit shop"));
        assertEquals("in.fenmevan.nearbymerchant.ui.activity.me.ShopInfoEditActivity", servedBy(nextStarted()));
        waitFor(list, advice);
        tap(shown(list, app.getString(R.string.label_tv_next_tip)));
        tap(waitFor(list, "Read"));
        assertEquals(base + "/h5/guide.html", nextStarted().getStringExtra(WebActivity.ARG_WEB_URL));
    }
}
