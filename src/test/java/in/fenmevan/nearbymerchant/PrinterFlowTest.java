/*
 * Drives the printer screens end to end. Each test plugs in printers through the base class's
 * plugIn helpers, logs in and opens each screen by launching the intent the previous screen or a
 * notification started. It then taps views by id and polls with waitUntil until the UI, the back
 * end's printers record or a printer's captured output shows the result. shows and click look
 * views up by id on a screen already launched. printTestScreen and printEverySample chain the
 * secret configuration screen into the four sample jobs.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrabex.qfprinter.PrinterDriverService;
import com.landicorp.android.eptapi.device.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.push.WebSocketService;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterBluetoothActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSunmiActivity;
import in.fenmevan.nearbymerchant.ui.activity.secretconfig.PrintTestActivity;
import in.fenmevan.nearbymerchant.ui.activity.secretconfig.SecretConfigActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.widget.IPEditText;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** The printers: choosing and binding one, test pages, receipts on the device's own printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterFlowTest extends BackendTest {

    /**
     * View.isShown is true only when the view and all its ancestors are visible and it is attached
     * to a window. An id missing from the layout makes findViewById return null, so this call
     * throws NullPointerException.
     */
    private static boolean shows(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /**
     * The id must exist in this activity's layout. The found view goes to the base class's tap.
     */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The print test screen, as the secret configuration opens it. */
    private Activity printTestScreen() {
        // Opening the secret configuration and tapping its print-test row means the print test
        // screen is launched with the intent the app itself built, read back with
        // getNextStartedActivity.
        Activity config = launch(SecretConfigActivity.class, null);
        click(config, R.id.rl_print_test);
        return launch(PrintTestActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * The taps run in a fixed order: text, trade info, bar code, QR code. The paper assertions
     * depend on it; for example, the output ends with the bar code marker followed by the QR code
     * marker.
     */
    private static void printEverySample(Activity screen) {
        click(screen, R.id.test_print_text);
        click(screen, R.id.test_print_trade_info);
        click(screen, R.id.test_print_bar_code);
        click(screen, R.id.test_print_qr_code);
    }

    @Test
    public void sampleJobsPrintOnTheSunmiPrinter() throws Exception {
        // The printer is plugged in before the print test screen opens, so that screen has a
        // printer to connect to and shows the toast asserted below.
        WoyouPrinter printer = plugInSunmiPrinter();
        logIn();
        Activity screen = printTestScreen();
        assertEquals("连接打印机成功", ShadowToast.getTextOfLatestToast());

        printEverySample(screen);

        // The checks cover the title line and a bitmap marker at the start, the shop name, and the
        // trade number line. That line is the trade_num string, a space and the number, ending in
        // a newline.
        String paper = printer.getPrinted();
        assertTrue(paper, paper.startsWith("测试\n[bitmap "));
        assertTrue(paper, paper.contains("\nTea House\n"));
        assertTrue(paper, paper.contains(app.getString(R.string.trade_num) + " 20170612016100020000071931\n"));
        assertTrue(paper, paper.endsWith("[barcode 123456]\n[qrcode 123456]\n"));
        assertTrue(printer.getRawData().length > 0); // the gray separator lines
    }

    @Test
    public void onAnA8TheSampleJobsPrintOnTheLandiPrinter() throws Exception {
        // With the model set to A8, the sample jobs are expected in the Printer singleton's
        // output; this test plugs in no other printer.
        ShadowBuild.setModel("A8");
        // getPrinted may already hold text when this test starts, so its length is kept here and
        // substring(before) below checks only what this test added.
        int before = Printer.getInstance().getPrinted().length();
        logIn();
        Activity screen = printTestScreen();

        printEverySample(screen);

        String paper = Printer.getInstance().getPrinted().substring(before);
        assertTrue(paper, paper.startsWith("测试\nTea House\n"));
        // an order number over 18 characters goes on two lines
        assertTrue(paper, paper.contains("20170612016100020\n       000071931\n"));
        assertTrue(paper, paper.endsWith("[barcode 123456]\n[qrcode 123456]\n"));
    }

    @Test
    public void wifiPrinterIsConnectedByItsAddressTestedAndBound() throws Exception {
        // Constant.URL is a static field, so this value stays for the rest of the process; here it
        // points at port 1 on the loopback address.
        Constant.URL = "ws://127.0.0.1:1";
        // plugInNetworkPrinter returns the address typed into the IP field below. The driver from
        // plugInPrinterDriver is read through getPrinted to see what a printer received.
        String ip = plugInNetworkPrinter();
        PrinterDriverService driver = plugInPrinterDriver();
        plugInSunmiPrinter();
        UserLoginEntity user = logIn();
        // the start runs the order-print service, whose notification leads to the printer choice
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        runServices();
        // Notification id 1 is read after runServices has run the started services. Its content
        // intent is replayed with launch, so the choice screen opens as tapping the notice would
        // open it.
        Notification running = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Activity choose = launch(PrinterChooseActivity.class, shadowOf(running.contentIntent).getSavedIntent());
        click(choose, R.id.ll_other_printer);
        Activity setting = launch(PrinterSettingActivity.class, shadowOf(app).getNextStartedActivity());
        // the shop has printer templates, so the screen looks for printers, which needs Wi-Fi
        waitUntil(() -> app.getString(R.string.connect_wifi_please).equals(ShadowToast.getTextOfLatestToast()));

        click(setting, R.id.tv_search);
        ((IPEditText) setting.findViewById(R.id.ip_edit_text)).setIpText(ip);
        click(setting, R.id.tv_set_ip_search);
        // The address search runs through a started service, so runServices is needed here. The
        // wait ends only when the bind button shows and getPrinted(1) holds the text Printer test
        // page.
        runServices();
        waitUntil(() -> shows(setting, R.id.button_bind)
                && new String(driver.getPrinted(1), StandardCharsets.US_ASCII).contains("Printer test page"));

        click(setting, R.id.button_bind);
        // Binding goes through a confirmation dialog; only after its tv_ok is tapped does the
        // bound-printer layout appear.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitUntil(() -> shows(setting, R.id.layout_bind_printer_view));
        assertEquals("1", backend.printers.templateOf(user.getUserid()));
        assertEquals(ip, ((TextView) setting.findViewById(R.id.tv_printer_address)).getText().toString());
        assertEquals("Kitchen printer", ((TextView) setting.findViewById(R.id.tv_printer_name)).getText().toString());
        // The choice screen, still on the stack from the notification, is finished once a printer
        // is bound.
        assertTrue(choose.isFinishing());

        // the shop takes its templates down: setting the printer again finds none and unbinds it
        backend.printers.removeTemplates(user.getUserid());
        // With the templates removed, setting again leads to the not-added layout. The stored
        // device id becomes an empty string, and a DISCONNECT command is sent.
        click(setting, R.id.btn_set_again);
        waitUntil(() -> shows(setting, R.id.layout_printer_not_add));
        assertEquals("", SettingConfigUtils.getEthernetPrinterDeviceId(app));
        // reduce keeping the later element yields the last service started, so only the most
        // recent command is compared.
        assertEquals(Command.DISCONNECT, shadowOf(app).getAllStartedServices().stream()
                .reduce((first, last) -> last).get().getSerializableExtra("command"));
    }

    @Test
    public void aWrongAddressIsRefusedAndAPrinterThatDoesNotAnswerIsReported() throws Exception {
        plugInPrinterDriver();
        plugInSunmiPrinter();
        logIn();
        // Here the choice screen opens from getPrintPlanIntent with an empty string, not from the
        // service notification as in the Wi-Fi test.
        Activity choose = launch(PrinterChooseActivity.class, PrinterPlan.getPrintPlanIntent(app, ""));
        click(choose, R.id.ll_other_printer);
        Activity setting = launch(PrinterSettingActivity.class, shadowOf(app).getNextStartedActivity());
        runServices();
        click(setting, R.id.tv_search);

        // The IP field is still empty, so the search is refused with the ip_illegal toast.
        // peekNextStartedService returning null shows that no service was started.
        click(setting, R.id.tv_set_ip_search);
        assertEquals(app.getString(R.string.ip_illegal), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());

        ((IPEditText) setting.findViewById(R.id.ip_edit_text)).setIpText("127.0.0.1"); // nothing listens there
        click(setting, R.id.tv_set_ip_search);
        runServices();
        waitUntil(() -> shows(setting, R.id.layout_printer_connect_failed));
        // The offline text is the printer string followed by printer_off_line. Notification 10000
        // carries it, and its content intent leads back to PrinterSettingActivity.
        String offline = app.getString(R.string.printer) + app.getString(R.string.printer_off_line);
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10000);
        assertEquals(offline, shadowOf(notice).getContentText());
        assertEquals(PrinterSettingActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // A second runServices lets queued work run; spoken() is then expected to hold the offline
        // text exactly twice.
        runServices();
        assertEquals(Arrays.asList(offline, offline), spoken());
    }

    @Test
    public void bluetoothPrinterIsChosenFromThePairedDevicesBoundAndTested() throws Exception {
        Constant.URL = "ws://127.0.0.1:1";
        PrinterDriverService driver = plugInPrinterDriver();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled and given exactly one bonded device, with this address and name,
        // before the Bluetooth screen opens, so it is that screen's only paired row.
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(paired).setName("BT printer");
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(paired)));
        UserLoginEntity user = logIn();
        Activity choose = launch(PrinterChooseActivity.class, PrinterPlan.getPrintPlanIntent(app, ""));
        assertTrue(shows(choose, R.id.ll_bt_printer)); // no printer of its own: Bluetooth only
        click(choose, R.id.ll_bt_printer);
        Activity screen = launch(PrinterBluetoothActivity.class, shadowOf(app).getNextStartedActivity());

        // before binding: the device lists, and no bound printer's buttons
        assertTrue(shows(screen, R.id.switch_bluetooth));
        assertTrue(shows(screen, R.id.lv_paired_devices));
        assertFalse(shows(screen, R.id.btn_set_again) || shows(screen, R.id.switch_printer_push));
        // a device found by a scan joins the new devices
        click(screen, R.id.tv_bluetooth_scan);
        assertTrue(bluetooth.isDiscovering());
        // A scan result arrives as the ACTION_FOUND broadcast. Idling the main looper runs the
        // receiver, so the new devices list then counts one.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_new_devices)).getAdapter().getCount());

        // Tapping the first paired row's root view starts the binding; runServices lets the
        // connection run before the bound layout is awaited.
        tap(((ListView) screen.findViewById(R.id.lv_paired_devices)).getChildAt(0).findViewById(R.id.ll_root_view));
        runServices();
        waitUntil(() -> shows(screen, R.id.layout_bind_printer_view));
        assertTrue(shows(screen, R.id.tv_printer_name) && shows(screen, R.id.tv_push_status));
        assertFalse(shows(screen, R.id.switch_bluetooth) || shows(screen, R.id.lv_new_devices));
        // The back end keys a bound device by the user id followed by the device address, here the
        // id plus 00:11:22:33:44:55, and maps it to the shop name.
        assertEquals("Tea House", backend.printers.devicesOf(user.getUserid()).get(user.getUserid() + "00:11:22:33:44:55"));

        click(screen, R.id.btn_print_test);
        runServices();
        // The test page from the print-test button is read from getPrinted(2), not from index 1 as
        // for the network printer.
        waitUntil(() -> new String(driver.getPrinted(2), StandardCharsets.US_ASCII).contains("Printer test page"));
    }

    @Test
    public void sunmiPrinterIsBoundByTheDeviceSerialAndItsPushSwitched() throws Exception {
        Constant.URL = "ws://127.0.0.1:1";
        plugInSunmiPrinter();
        UserLoginEntity user = logIn();
        Activity choose = launch(PrinterChooseActivity.class, PrinterPlan.getPrintPlanIntent(app, ""));
        click(choose, R.id.ll_sunmi_printer);
        Activity screen = launch(PrinterSunmiActivity.class, shadowOf(app).getNextStartedActivity());
        // The wait needs both the bound layout and the saved push flag to be on.
        waitUntil(() -> shows(screen, R.id.layout_bind_sunmi_view) && SettingConfigUtils.isSunmiPrinterPushOpen(app));
        // The device is recorded under SN20170612, the serial this test expects plugInSunmiPrinter
        // to provide.
        assertEquals("Tea House", backend.printers.devicesOf(user.getUserid()).get("SN20170612"));
        // This checks that getPrintPlanIntent now opens PrinterSunmiActivity, the plan the choice
        // left saved.
        assertEquals(PrinterPlan.getPrintPlanIntent(app, "").getComponent().getClassName(), PrinterSunmiActivity.class.getName());

        // Switching the push off clears the saved flag, and WebSocketService is the next service
        // stopped.
        click(screen, R.id.ll_push_switch);
        assertFalse(SettingConfigUtils.isSunmiPrinterPushOpen(app));
        assertEquals(WebSocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withoutASerialNumberTheSunmiPrinterCannotBeBound() throws Exception {
        // Only the manufacturer is set and no printer is plugged in. The plan is saved by hand,
        // and the screen opens from getPrintPlanIntent.
        ShadowBuild.setManufacturer("SUNMI");
        UserLoginEntity user = logIn();
        SettingConfigUtils.savePrinterPlan(app, PrinterPlan.PRINTER_PLAN_SUNMI);
        Activity screen = launch(PrinterSunmiActivity.class, PrinterPlan.getPrintPlanIntent(app, ""));
        // No serial is available, so the screen shows its error view and the get_deviceid_error
        // toast, and the back end holds no device for the user.
        waitUntil(() -> shows(screen, R.id.common_v_error));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.get_deviceid_error)));
        assertTrue(backend.printers.devicesOf(user.getUserid()).isEmpty());
    }
}
