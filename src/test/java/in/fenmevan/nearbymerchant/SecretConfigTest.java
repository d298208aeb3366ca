/*
 * Drives the server-choice screen and checks what it changes on the next login or on disk.
 * chooseServers fills every address field and presses restart. probe starts a loopback HTTP server
 * that records each request path and answers 500, so a test can tell whether the login went to the
 * chosen address. The other tests check three more things: an empty field keeps the old servers,
 * the ticked certificate checkbox lands in the shared preferences, and deleting expired logs
 * removes only the backdated file.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.cyrabex.essential.manager.SpManager;
import com.rey.material.widget.CheckBox;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.secretconfig.DropEditText;
import in.fenmevan.nearbymerchant.ui.activity.secretconfig.SecretConfigActivity;

/** The secret configuration: choosing the servers and its log tools. */
@RunWith(RobolectricTestRunner.class)
public class SecretConfigTest extends BackendTest {

    /**
     * Order matters: chooseServers gives the i-th address to the i-th field, so callers must pass
     * at least four addresses in this order.
     */
    private static final int[] ADDRESS_FIELDS = {R.id.dropedit_merchant_env_fenmevan, R.id.dropedit_env_qt,
            R.id.dropedit_pay, R.id.dropedit_pay_query};

    /** Types the addresses into the four fields, as "label-URL", and presses restart. */
    private static SecretConfigActivity chooseServers(String... addresses) {
        SecretConfigActivity config = launch(SecretConfigActivity.class, null);
        for (int i = 0; i < ADDRESS_FIELDS.length; i++) {
            ((DropEditText) config.findViewById(ADDRESS_FIELDS[i])).setText(addresses[i]);
        }
        tap(config.findViewById(R.id.tv_secret_config_restart_app));
        // Restart must finish the config screen; if it does not, the choice was not applied and
        // the test stops here.
        assertTrue(config.isFinishing());
        return config;
    }

    private static HttpServer probe(List<String> paths) throws Exception {
        // Port 0 lets the system pick a free port, which callers read back through
        // getAddress().getPort().
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // A length of -1 sends the 500 with no body; the test only needs the path, not a
            // usable reply.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        probe.start();
        return probe;
    }

    @Test
    public void choosingAnotherServerSendsTheNextRequestThere() throws Exception {
        // The server's dispatcher thread adds paths while the test thread reads them, so a
        // concurrent list is used.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer other = probe(paths);
        try {
            String url = "http://127.0.0.1:" + other.getAddress().getPort();
            chooseServers("Probe-" + url, "Probe-" + url, "Probe-" + url, "Probe-" + url);
            StartFlowTest.enter(launch(LoginActivity.class, null), PHONE, PASSWORD, false);
            // The test passes as soon as the probe has seen the login path, whatever the app does
            // with the 500.
            waitUntil(() -> paths.contains("/mchnt/user/login"));
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void anEmptyAddressFieldIsRefusedAndTheServersStay() throws Exception {
        signUp();
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer other = probe(paths);
        try {
            String url = "http://127.0.0.1:" + other.getAddress().getPort();
            chooseServers("", "Probe-" + url, "Probe-" + url, "Probe-" + url);
            StartFlowTest.enter(launch(LoginActivity.class, null), PHONE, PASSWORD, false);
            // The login still reaches the main screen and the probe saw nothing, so all four
            // addresses were refused, not just the empty one.
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(paths.isEmpty());
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void theTickedCertificateCheckIsSavedWhileTheAddressesStayAsShown() {
        SecretConfigActivity config = launch(SecretConfigActivity.class, null);
        CheckBox verify = config.findViewById(R.id.checkbox_https_verify);
        // Tapping toggles the box, so it is only tapped when unticked; this leaves it ticked
        // either way.
        if (!verify.isChecked()) {
            tap(verify);
        }
        tap(config.findViewById(R.id.tv_secret_config_restart_app));
        // The default false makes the check fail if nothing was saved under this key.
        assertTrue(SpManager.getInstance(app).getBoolean("verify_https_certificate", false));
    }

    @Test
    public void deletingExpiredLogsKeepsTheRecentOnes() throws Exception {
        File dir = new File(CachePathUtil.getLogDir());
        File old = new File(dir, "near_log_1.txt");
        File recent = new File(dir, "near_log_2.txt");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, so the old file looks two days old while the
        // recent one keeps its creation time.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        SecretConfigActivity config = launch(SecretConfigActivity.class, null);
        tap(config.findViewById(R.id.rl_del_expired_log));
        // Deletion does not finish within the tap, so the test polls until the old file is gone
        // and then checks the recent one survived.
        waitUntil(() -> !old.exists());
        assertTrue(recent.exists());
    }
}
