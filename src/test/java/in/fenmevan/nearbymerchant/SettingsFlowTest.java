/*
 * Walks the settings screen as a logged-in user would and checks each effect outside the UI. It
 * covers the keep-screen-on flag on this window and on later windows, the update dialog and the
 * bytes of the installed package, and the log file that is uploaded to the back end and cleared
 * locally. It also checks that logging out ends the session on the server. row finds menu rows by
 * their text and keepsScreenOn reads the window flag; every test logs in before opening settings.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SettingActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.UpdateDialog;
import in.fenmevan.nearbymerchant.widget.MeTabView;
import timber.log.Timber;

/** Settings, update check, log upload and log out, driven from the Me tab as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest extends BackendTest {

    /** The row of a settings or Me menu with this name, once the menu has loaded. */
    private static MeTabView row(Activity screen, String name) throws InterruptedException {
        // Finds the text view, then climbs its parents to the MeTabView holding it, so the name
        // must sit inside such a row.
        View view = MemberServiceFlowTest.text(screen, name);
        while (!(view instanceof MeTabView)) {
            view = (View) view.getParent();
        }
        return (MeTabView) view;
    }

    private SettingActivity settings() throws Exception {
        return launch(SettingActivity.class, null);
    }

    private static boolean keepsScreenOn(Activity screen) {
        // Tests only the FLAG_KEEP_SCREEN_ON bit of the window's flags; other bits in the mask
        // play no part.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void meTabSettingsRowOpensSettingsWithTheServersMenu() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        tap(main.findViewById(R.id.fl_tab_me));
        tap(row(main, "Settings"));
        SettingActivity settings = launchNext(SettingActivity.class);
        assertTrue(row(settings, "Check for updates").isShown());
        // The test expects the keep-screen-on switch to be on before any change.
        assertTrue(row(settings, "Keep the screen on").isSWitchChecked());
    }

    @Test
    public void screenStaysLitUntilTheSwitchIsTurnedOffAndConfirmed() throws Exception {
        logIn();
        SettingActivity settings = settings();
        assertTrue(keepsScreenOn(settings));
        Switch lit = row(settings, "Keep the screen on").findViewById(R.id.switch_tab_right);

        // Turning the switch off asks for confirmation. Cancelling must put the switch back on and
        // keep a newly started MainActivity lit as well.
        lit.setChecked(false);
        tap(shownDialog(DoubleBtnConfirmDialog.class).findViewById(R.id.essential_dialog_cancel));
        assertTrue(lit.isChecked());
        assertTrue(keepsScreenOn(launch(MainActivity.class, MainActivity.getCallingIntent(app))));

        lit.setChecked(false);
        // Confirming clears the flag on this window at once and on a MainActivity started
        // afterwards, so the choice is stored and not only applied to this window.
        tap(shownDialog(DoubleBtnConfirmDialog.class).findViewById(R.id.essential_dialog_confirm));
        assertFalse(keepsScreenOn(settings));
        assertFalse(keepsScreenOn(launch(MainActivity.class, MainActivity.getCallingIntent(app))));

        // Turning the switch back on needs no dialog and lights both windows again.
        lit.setChecked(true);
        assertTrue(keepsScreenOn(settings));
        assertTrue(keepsScreenOn(launch(MainActivity.class, MainActivity.getCallingIntent(app))));
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsItsPackage() throws Exception {
        logIn();
        byte[] apk = "new app package".getBytes(StandardCharsets.UTF_8);
        // Publishes version 1.0.1 with its package bytes. The same-version test shows the app
        // counts 1.0.0 as current, so this version is newer and the dialog must appear.
        backend.settings.publish("1.0.1", "Faster start", apk);
        SettingActivity settings = settings();
        tap(row(settings, "Check for updates"));
        tap(shownDialog(UpdateDialog.class).findViewById(R.id.update_tv_confirm));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path points at the downloaded file, whose bytes must equal the
        // published package exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void updateCheckOnTheSameVersionSaysItIsTheNewest() throws Exception {
        logIn();
        backend.settings.publish("1.0.0", "Same", new byte[1]);
        SettingActivity settings = settings();
        tap(row(settings, "Check for updates"));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.update_already_newest)));
        // When the versions match, the latest dialog must not be an update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void theAppsLogLinesAreUploadedAndLeaveTheDevice() throws Exception {
        String userId = String.valueOf(logIn().getUserid());
        // The user id goes in as an extra parameter, and logsOf reads the uploads back by that
        // same id.
        CyrabexLogLibrary library = new CyrabexLogLibrary.Builder()
                .extraParams(Collections.singletonMap("user_id", userId)).build();
        library.init(app);
        try {
            Timber.i("printer connected");
            // Only the info line is expected in the file; the debug line must never reach it.
            Timber.d("not for the log file");
            File dir = new File(CachePathUtil.getLogDir());
            // Waits until exactly one non-empty log file exists, so the upload has content to
            // send.
            waitUntil(() -> dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);

            SettingActivity settings = settings();
            tap(settings.findViewById(R.id.rl_upload_log));
            // The success toast is matched by its exact text as the app shows it.
            waitUntil(() -> ShadowToast.showedToast("日志文件上传成功！"));
            List<String> uploaded = backend.settings.logsOf(userId);
            assertEquals(1, uploaded.size());
            assertTrue(uploaded.get(0).contains("printer connected"));
            assertFalse(uploaded.get(0).contains("not for the log file"));
            // After a successful upload the log directory must be empty.
            assertEquals(0, dir.listFiles().length);
        } finally {
            // Running releaseRes in finally undoes init even when an assertion fails, so the
            // library does not carry over into other tests.
            library.releaseRes(app);
        }
    }

    @Test
    public void logOutEndsTheSessionAndShowsLogin() throws Exception {
        UserLoginEntity user = logIn();
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.rl_logout));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(UserCache.getInstance(app).hasLogin());
        assertNull(UserCache.getInstance(app).getSessionId());

        // Calls the menu endpoint directly with the old session id. The back end must answer
        // respcd 2002, which shows the session ended on the server as well as in the local cache.
        URL menu = new URL(backend.getBaseUrl() + "/mchnt/user/v1/menu?mode=settings&sessionid=" + user.getSessionid());
        JsonObject reply = new Gson().fromJson(new InputStreamReader(menu.openStream(), StandardCharsets.UTF_8), JsonObject.class);
        assertEquals("2002", reply.get("respcd").getAsString());
    }
}
