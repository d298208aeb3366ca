package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import cyrabex.pushlibrary.DataManager;
import cyrabex.pushlibrary.QFPushService;
import cyrabex.pushlibrary.SendBroadCastUtil;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.receiver.PushReceiver;
import cyrabex.pushlibrary.PushConstant;
import cyrabex.pushlibrary.PushControlerIml;
import cyrabex.pushlibrary.WebSocketClientImpl;
import merchantbackend.PushServer;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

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
        if (WebSocketClientImpl.getInstance().getWebSocketClient() != null) {
            PushControlerIml.getInstance().uninit(); // closes the push library's socket for good
        }
        backend.push.stop();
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

    private Notification notificationTitled(String title) {
        for (Notification notice : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(String.valueOf(shadowOf(notice).getContentTitle()))) {
                return notice;
            }
        }
        return null;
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
        Object appType = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.get("DIANCAN_APP_TYPE");
        assertEquals(String.valueOf(appType), bind.get("apptype").getAsString()); // the manifest's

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
    public void onASunmiDeviceAPushedOrderPrintsOnItsOwnPrinter() throws Exception {
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setSerial("SN20170612"); // its printer service is not up yet
        int user = logIn().getUserid();
        SettingConfigUtils.savePrinterPlan(app, PrinterPlan.PRINTER_PLAN_SUNMI); // as the printer screens leave it
        SettingConfigUtils.setSunmiPrinterPushOpen(app, true);
        startApp();
        waitUntil(() -> orderPush.isBound("SN20170612"));

        orderPush.push(String.valueOf(user), order(Constant.SUN_MI_IDENTIFY + "Table 8\n1 x soup\n", "order-3001"));
        orderPush.push(String.valueOf(user), order(Constant.SUN_MI_IDENTIFY + "Table 9\n2 x tea\n", "order-3002"));
        waitUntil(() -> orderPush.received("07").size() == 2);
        killServices();
        MerchantEnvironment.getDaoSession(app).clear(); // the orders the dead process held in memory

        WoyouPrinter printer = plugInSunmiPrinter();
        startApp(); // the orders left unprinted print at the next start, each once
        waitUntil(() -> backend.printers.receiptsOf(user).contains("order-3002"));
        // back to back, while the printer is connected
        orderPush.push(String.valueOf(user), order(Constant.SUN_MI_IDENTIFY + "Table 10\n1 x rice\n", "order-3003"));
        orderPush.push(String.valueOf(user), order(Constant.SUN_MI_IDENTIFY + "Table 11\n3 x buns\n", "order-3004"));
        waitUntil(() -> backend.printers.receiptsOf(user).contains("order-3004"));
        assertEquals("Table 8\n1 x soup\nTable 9\n2 x tea\nTable 10\n1 x rice\nTable 11\n3 x buns\n",
                printer.getPrinted()); // without the printer mark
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

    @Test
    public void pushLibraryBindsAtTheStartDeliversAMessageAndUnbindsAtLogout() throws Exception {
        PushConstant.GET_SERVICE_URL = backend.getBaseUrl() + "/pushapi/v1/getservice";
        String userId = String.valueOf(logIn().getUserid());
        launch(MainActivity.class, MainActivity.getCallingIntent(app)); // the home screen binds the push
        runServices();
        PushServer server = backend.push.server;
        waitUntil(() -> server.isBound(userId));
        waitUntil(() -> !server.received("00").isEmpty()); // the heartbeat

        String msgId = server.push(userId, "{\"msgid\":\"m-1\",\"title\":\"Payment\",\"content\":\"12.00 received\","
                + "\"sound\":\"pay_success\",\"type\":3}");
        waitUntil(() -> !server.received("07").isEmpty());
        assertEquals(msgId, server.received("07").get(0).get("msg_id").getAsString());
        waitUntil(() -> notificationTitled("Payment") != null);

        tap(launch(SettingActivity.class, null).findViewById(R.id.rl_logout));
        waitUntil(() -> !server.received("08").isEmpty() && !server.isBound(userId));
        assertEquals(userId, server.received("08").get(0).get("userid").getAsString());
        runServices();
        // unbound: nothing to reconnect with, once the library has read the server's answer on its socket's thread
        waitUntil(() -> DataManager.getInstance().getUserid(app).isEmpty());
    }

    /** Hands the push receiver a message as the push library broadcasts it. */
    private void receive(String msg) {
        JsonObject packet = new JsonObject();
        packet.addProperty("pkg_type", "06");
        packet.addProperty("msg", msg);
        SendBroadCastUtil.sendPushBroadCast(app, packet.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushMessagesNotifySpeakByTheirSoundAndRepeatsAreDropped() throws Exception {
        logIn();
        List<String> local = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("in.fenmevan.action.new_trade");
        filter.addAction("in.fenmevan.action.new_message_num_change");
        LocalBroadcastManager.getInstance(app).registerReceiver(listener, filter);
        int dataReports = NewMessageManager.getInstance().getNewDataMsgCount();

        String paid = "{\"msgid\":\"m-1\",\"title\":\"Payment\",\"content\":\"12.00\",\"sound\":\"pay_success\",\"type\":3}";
        receive(paid);
        receive(paid); // the same message again
        receive("{\"msgid\":\"m-2\",\"title\":\"Report\",\"content\":\"Your week\",\"type\":10}");
        waitUntil(() -> notifications().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the voice follows the notice
        runServices();
        assertEquals(Collections.singletonList(app.getString(R.string.push_voice_pay_success)), spoken());
        assertEquals(new HashSet<>(Arrays.asList("in.fenmevan.action.new_trade", "in.fenmevan.action.new_message_num_change")),
                new HashSet<>(local));
        assertEquals(2, local.size());
        assertEquals(dataReports + 1, NewMessageManager.getInstance().getNewDataMsgCount());

        SpManager.getInstance(app).save("settingPushVoiceSwitch", false);
        receive("{\"msgid\":\"m-3\",\"title\":\"Order\",\"content\":\"Table 3\",\"notice\":\"Table 3 ordered\"}");
        waitUntil(() -> notifications().size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        runServices();
        assertEquals(1, spoken().size()); // the voice is off
    }

    @Test
    public void tappingAPushNoticeOpensItsLinkOrTheMessages() throws Exception {
        logIn();
        receive("{\"msgid\":\"m-4\",\"title\":\"Trades\",\"content\":\"See\",\"link\":\"nearmcht://view-trade-list\"}");
        receive("{\"msgid\":\"m-5\",\"title\":\"Notice\",\"content\":\"Hello\",\"type\":3}");
        waitUntil(() -> notifications().size() == 2);
        notificationTitled("Trades").contentIntent.send(); // the older notice
        runServices();
        // the app is not running: the messages open, and the link
        List<Intent> opened = startedActivities(2);
        assertTrue(opened.stream().anyMatch(i -> i.getIntExtra("tab", 0) == 4));
        assertTrue(opened.stream().anyMatch(i -> "nearmcht://view-trade-list".equals(i.getDataString())));

        notificationTitled("Notice").contentIntent.send();
        runServices();
        opened = startedActivities(2);
        assertTrue(opened.stream().anyMatch(i -> i.getIntExtra("type", 0) == 3));
        assertTrue(opened.stream().allMatch(i -> MainActivity.class.getName().equals(i.getComponent().getClassName())));
    }

    /** The next screens the app starts. */
    private List<Intent> startedActivities(int count) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        waitUntil(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(intent);
            }
            return started.size() >= count;
        });
        return started;
    }

    @Test
    public void bootRelaunchesAPrintingDeviceAndTheClientIdIsBound() throws Exception {
        plugInSunmiPrinter();
        logIn();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Bundle clientId = new Bundle();
        clientId.putInt("action", 10002);
        clientId.putString("clientid", "cid-77");
        app.sendBroadcast(new Intent("push.client_id").setClass(app, PushReceiver.class).putExtras(clientId));
        waitUntil(() -> SpManager.getInstance(app).getBoolean("binded_client_id", false));
        assertEquals("cid-77", SpManager.getInstance(app).getString("settingPushClientId", ""));

        // the push library lost the binding: the user is bound again
        SendBroadCastUtil.sendOtherBroadCast(app, "{\"respcd\":\"-1007\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals(QFPushService.class.getName(), bind.getComponent().getClassName());
        assertEquals(UserCache.getInstance(app).getUserId(), bind.getStringExtra("user_id"));
    }
}
