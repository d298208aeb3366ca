package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.qfprinter.PrinterDriverService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import merchantbackend.PushServer;

/** The pushes: orders pushed to the shop's printer, and the push library's messages. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest extends BackendTest {

    private static final Charset GBK = Charset.forName("GBK");

    private final PushServer orderPush = new PushServer();
    private PrinterDriverService driver;

    @Before
    public void startOrderPush() throws Exception {
        Constant.URL = orderPush.open();
        driver = plugInPrinterDriver();
    }

    @After
    public void stopOrderPush() throws Exception {
        orderPush.stop();
    }

    /** The user with a network printer at this address bound, as the printer screen leaves it. */
    private String withNetworkPrinterBound(String ip) throws Exception {
        UserLoginEntity user = logIn();
        String userId = String.valueOf(user.getUserid());
        SettingConfigUtils.savePrinterPlan(app, PrinterPlan.PRINTER_PLAN_SUNMI_THAN);
        SpManager sp = SpManager.getInstance(app);
        sp.save("printer_device_id" + userId, "1");
        sp.save("printer_ip" + userId, ip);
        sp.save("printer_is_bind" + userId, true);
        SettingConfigUtils.setPrinterPushOpen(app, true);
        return userId;
    }

    /** Starts the app as its launcher does, which starts the order-print service. */
    private void startApp() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        runServices();
    }

    private static String order(String text, String orderData) {
        JsonObject msg = new JsonObject();
        msg.addProperty("body", Base64.encodeToString(text.getBytes(GBK), Base64.NO_WRAP));
        msg.addProperty("order_data", orderData);
        return msg.toString();
    }

    private String notificationText(int id) {
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        return notice == null ? null : String.valueOf(shadowOf(notice).getContentText());
    }

    private String paper() {
        return new String(driver.getPrinted(1), GBK);
    }

    @Test
    public void aPushedOrderIsAcknowledgedPrintedOnceAndReported() throws Exception {
        String userId = withNetworkPrinterBound(plugInNetworkPrinter());
        startApp();
        waitUntil(() -> orderPush.isBound(userId));
        JsonObject bind = orderPush.received("04").get(0);
        assertEquals("1", bind.get("deviceid").getAsString());

        String first = orderPush.push(userId, order("Table 5\n1 x noodles\n", "order-1001"));
        orderPush.push(userId, first, order("Table 5\n1 x noodles\n", "order-1001")); // sent again
        orderPush.push(userId, order("Table 6\n2 x tea\n", "order-1002"));
        waitUntil(() -> paper().contains("Table 6")
                && backend.printers.receiptsOf(Integer.parseInt(userId)).containsAll(Arrays.asList("order-1001", "order-1002")));

        assertEquals(first, orderPush.received("07").get(0).get("msgid").getAsString());
        assertEquals(3, orderPush.received("07").size());
        String paper = paper();
        assertEquals(paper, paper.indexOf("Table 5"), paper.lastIndexOf("Table 5"));
        assertTrue(paper, paper.indexOf("Table 5") < paper.indexOf("Table 6"));
        assertTrue(paper, paper.contains("\n\n\u001dVB\u0000")); // feed and cut after each order
    }

    @Test
    public void anOrderLeftUnprintedOrUnreportedIsDoneAtTheNextStarts() throws Exception {
        String ip = "127.0.0." + ThreadLocalRandom.current().nextInt(2, 255);
        String userId = withNetworkPrinterBound(ip);
        int user = Integer.parseInt(userId);
        backend.stop(); // the back end is away for a while

        startApp(); // the printer is off
        waitUntil(() -> orderPush.isBound(userId));
        orderPush.push(userId, order("Table 7\n1 x rice\n", "order-2001"));
        waitUntil(() -> orderPush.received("07").size() == 1);
        String offline = app.getString(R.string.printer) + app.getString(R.string.printer_off_line);
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.printer_test_failed))
                || notificationText(10000) != null);
        assertEquals(offline, notificationText(10000));
        killServices();

        plugInNetworkPrinter(ip);
        startApp(); // printed, but the print cannot be reported
        waitUntil(() -> paper().contains("Table 7"));
        killServices();

        backend.start();
        pointServersAt(backend.getBaseUrl());
        startApp(); // reported now, and not printed again
        waitUntil(() -> !backend.printers.receiptsOf(user).isEmpty());
        assertEquals(Collections.singletonList("order-2001"), backend.printers.receiptsOf(user));
        assertEquals(paper().indexOf("Table 7"), paper().lastIndexOf("Table 7"));
    }
}
