/*
 * Drives the app's start as a user would: the launcher with its delay, the one-time guide, login
 * with wrong and right passwords, the main screen's tabs, an ended session and the forgot-password
 * link. Robolectric builds the activities, and the main looper's clock is advanced by hand so
 * delayed steps run. receiveStats starts a loopback receiver for the stats uploads and points the
 * app at it through a system property, and stopStats undoes both after every test. enter fills and
 * submits the login form and is shared with SecretConfigTest.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cyrabex.statsdk.SdkConfig;
import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.NewVersionGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.ui.fragment.HomeFragmentNew;
import in.fenmevan.nearbymerchant.ui.fragment.HomeServiceFragment;
import in.fenmevan.nearbymerchant.ui.fragment.MeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.fragment.message.MessageFragment;

/** The start: launcher, login and the main screen, driven as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends BackendTest {

    /**
     * Each upload body is decoded and stored here; the receiver's thread adds while the test
     * thread reads, hence the concurrent list.
     */
    private final List<String> stats = new CopyOnWriteArrayList<>();
    /**
     * Set only when receiveStats runs, so it stays null in most tests.
     */
    private HttpServer statsReceiver;

    /** Launches the launcher, lets the start page's delay pass and returns the page it goes on to. */
    private Intent startFromLauncher() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Advancing the paused main looper three seconds runs the start page's delayed step;
        // without it, no next activity would be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns the next started intent from the application's queue, or null if the launcher
        // started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Points the app's stats at a receiver on loopback, by the setting that names their address. */
    private void receiveStats() throws Exception {
        statsReceiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        statsReceiver.createContext("/clientlog/v1", exchange -> {
            // Bodies sent with Content-Encoding gzip are unzipped first, so the stored text is
            // always plain.
            boolean gzipped = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            stats.add(new String((gzipped ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody())
                    .readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "{\"respcd\":\"0000\"}".getBytes(StandardCharsets.UTF_8);
            // The reply length is sent ahead of the body, and close then ends the exchange.
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        statsReceiver.start();
        // The property has to be set before pointServersAt, which applies the addresses again and
        // with them this stats address.
        System.setProperty("stat.upload.url", "http://127.0.0.1:" + statsReceiver.getAddress().getPort() + "/clientlog/v1");
        pointServersAt(backend.getBaseUrl()); // the app applies its addresses, the stats' too
    }

    @After
    public void stopStats() {
        // Clearing the property keeps a later test in the same JVM from uploading to a receiver
        // that is already stopped.
        System.clearProperty("stat.upload.url");
        if (statsReceiver != null) {
            statsReceiver.stop(0);
        }
    }

    private Activity loginScreen() {
        return launch(LoginActivity.class, null);
    }

    /**
     * Sets the checkbox directly rather than tapping it, so remember ends up exactly as asked
     * whatever its start state was.
     */
    static void enter(Activity login, String phone, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.et_phoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_remember_passwd)).setChecked(remember);
        tap(login.findViewById(R.id.button));
    }

    @Test
    public void launcherShowsTheGuideOnceWhoseUseNowLeadsToLogin() throws Exception {
        Intent guide = startFromLauncher();
        assertEquals(NewVersionGuideActivity.class.getName(), guide.getComponent().getClassName());
        NewVersionGuideActivity pages = launch(NewVersionGuideActivity.class, guide);
        ((ViewPager) pages.findViewById(R.id.vp_guide)).setCurrentItem(4, false); // swiped to the last page
        tap(pages.findViewById(R.id.tv_use_now));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pages.isFinishing());
        // A second launch goes straight to login, so the guide was shown only once.
        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void launcherWithStoredUserLeadsToMain() throws Exception {
        logIn();
        // The result is ignored: this first launch only uses up the one-time guide, so the second
        // one shows where a stored user goes.
        startFromLauncher(); // the guide, the first time
        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneNumberIsRefusedWithoutARequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Any request at all is counted here, so a count of zero shows the empty phone number
            // never left the app.
            exchange.sendResponseHeaders(500, -1);
        });
        probe.start();
        try {
            pointServersAt("http://127.0.0.1:" + probe.getAddress().getPort());
            Activity login = loginScreen();
            enter(login, "", PASSWORD, false);
            // One second of looper time lets any queued request step run before the count is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(app.getString(R.string.username_error),
                    String.valueOf(((EditText) login.findViewById(R.id.et_phoneNum)).getError()));
            assertEquals(0, requests.get());
        } finally {
            probe.stop(0);
        }
    }

    @Test
    public void wrongPasswordShowsTheErrorAndLogsNobodyIn() throws Exception {
        signUp();
        Activity login = loginScreen();
        enter(login, PHONE, "not-the-password", true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(UserCache.getInstance(app).hasLogin());
        // The button is enabled again after the failed attempt, so the user can retry.
        assertTrue(login.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void rightPasswordOpensMainAndIsRememberedForTheNextLogin() throws Exception {
        signUp();
        Activity login = loginScreen();
        enter(login, PHONE, PASSWORD, true);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UserCache.getInstance(app).hasLogin());
        assertEquals(PHONE, UserCache.getInstance(app).getMobile());

        // Logging out clears the session only; the next login screen must still show both saved
        // values because remember was ticked.
        UserCache.getInstance(app).logout();
        Activity next = loginScreen();
        assertEquals(PHONE, ((EditText) next.findViewById(R.id.et_phoneNum)).getText().toString());
        assertEquals(PASSWORD, ((EditText) next.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void eachTabShowsWhenTappedAndTheTapsReachTheStats() throws Exception {
        receiveStats();
        logIn();
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, MainActivity.getCallingIntent(app)).setup();
        MainActivity main = running.get();
        // Tabs and screens are matched by index, so the two arrays must keep the same order and
        // length.
        int[] tabs = {R.id.tv_tab_service, R.id.fl_tab_bus_king, R.id.fl_tab_msg, R.id.fl_tab_me, R.id.tv_tab_home};
        Class<?>[] screens = {HomeServiceFragment.class, WebLogicFragment.class, MessageFragment.class,
                MeFragment.class, HomeFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments added to the main container and not hidden count; a second match
                // fails the one-tab assertion, and no match makes shown null at the next check.
                if (f.isAdded() && !f.isHidden() && f.getId() == R.id.rl_main_container) {
                    assertEquals("one tab at a time", null, shown);
                    shown = f;
                }
            }
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
        running.pause(); // the user leaves the app, and comes back after the session's time
        // The value is changed between pause and resume so that resume counts as coming back after
        // the session's time, which is when the stored events are sent.
        SdkConfig.sessionMillis = -1;
        running.resume(); // the new session sends the stored events
        // All upload bodies are joined before searching, because the two tab events may arrive in
        // separate uploads.
        waitUntil(() -> String.join("\n", stats).contains("&TAB_ALL&") && String.join("\n", stats).contains("&TAB_MESSAGE&"));
    }

    @Test
    public void sessionTheServerNoLongerKnowsLeadsBackToLogin() throws Exception {
        // The sign-up reply is read as the logged-in user; only its session id is changed, so the
        // rest of the cached user stays valid.
        UserLoginEntity user = new Gson().fromJson(signUp(), UserLoginEntity.class);
        user.setSessionid("ended-session");
        UserCache.getInstance(app).cacheUser(user);
        Robolectric.buildActivity(MainActivity.class, MainActivity.getCallingIntent(app)).setup();
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent off the queue, so any other start is skipped
        // until a login start shows up; the one-element array lets the lambda keep the intent.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertFalse(UserCache.getInstance(app).hasLogin());
        assertEquals(app.getString(R.string.please_login_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordOpensItsPage() {
        Activity login = loginScreen();
        tap(login.findViewById(R.id.tv_forget_pwd));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getExtras());
        // The extras are matched by their text, so the check passes whichever key holds the page
        // name.
        assertTrue(page.getExtras().toString().contains("pwd-reset.html"));
    }
}
