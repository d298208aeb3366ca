package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.landicorp.android.eptapi.device.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import in.fenmevan.nearbymerchant.ui.activity.secretconfig.PrintTestActivity;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** The printers: choosing and binding one, test pages, receipts on the device's own printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterFlowTest extends BackendTest {

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printEverySample(Activity screen) {
        click(screen, R.id.test_print_text);
        click(screen, R.id.test_print_trade_info);
        click(screen, R.id.test_print_bar_code);
        click(screen, R.id.test_print_qr_code);
    }

    @Test
    public void sampleJobsPrintOnTheSunmiPrinter() throws Exception {
        WoyouPrinter printer = plugInSunmiPrinter();
        logIn();
        Activity screen = launch(PrintTestActivity.class, PrintTestActivity.getCallingIntent(app));
        assertEquals("连接打印机成功", ShadowToast.getTextOfLatestToast());

        printEverySample(screen);

        String paper = printer.getPrinted();
        assertTrue(paper, paper.startsWith("测试\n[bitmap "));
        assertTrue(paper, paper.contains("\nTea House\n"));
        assertTrue(paper, paper.contains(app.getString(R.string.trade_num) + " 20170612016100020000071931\n"));
        assertTrue(paper, paper.endsWith("[barcode 123456]\n[qrcode 123456]\n"));
        assertTrue(printer.getRawData().length > 0); // the gray separator lines
    }

    @Test
    public void onAnA8TheSampleJobsPrintOnTheLandiPrinter() throws Exception {
        ShadowBuild.setModel("A8");
        int before = Printer.getInstance().getPrinted().length();
        logIn();
        Activity screen = launch(PrintTestActivity.class, PrintTestActivity.getCallingIntent(app));

        printEverySample(screen);

        String paper = Printer.getInstance().getPrinted().substring(before);
        assertTrue(paper, paper.startsWith("测试\nTea House\n"));
        // an order number over 18 characters goes on two lines
        assertTrue(paper, paper.contains("20170612016100020\n       000071931\n"));
        assertTrue(paper, paper.endsWith("[barcode 123456]\n[qrcode 123456]\n"));
    }
}
