package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.activity.pay.PayResultActivity;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/** Collecting money: the cashier's keypad and pay pages, the customer on the stand-in's side, the result page. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest extends BackendTest {

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The cashier as the home screen's collect button opens it: by its link. */
    private AcquiringActivityOld cashier() {
        Intent link = new Intent().setData(Uri.parse("nearmcht://view-collection-service")).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        return launch(AcquiringActivityOld.class, link.setClassName(app, target.activityInfo.name));
    }

    private static void type(Activity cashier, String amount) {
        for (char key : amount.toCharArray()) {
            int id = key == '.' ? R.id.key_point
                    : cashier.getResources().getIdentifier("key_" + key, "id", cashier.getPackageName());
            cashier.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a pay button and lets the pay page slide in. */
    private static void pay(Activity cashier, int button) {
        cashier.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private PayResultActivity resultPage() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && PayResultActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return launch(PayResultActivity.class, started[0]);
    }

    /** What a phone's camera reads from the QR code on screen. */
    private static String readQrcode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void amountPaidByQrcodeLeadsToTheResultPage() throws Exception {
        logIn();
        String customerId = customer("/customer/paycode", "channel=wx&nickname=Ann").get("customer_id").getAsString();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "12.5");
        assertEquals("12.5", ((TextView) cashier.findViewById(R.id.tv_acquire_amount)).getText().toString());
        pay(cashier, R.id.main_pay_type_wx);
        // WeChat opens the scan page first; the customer would rather scan the shop's code.
        cashier.findViewById(R.id.ll_scan_change_to_qrcode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ImageView qrcode = cashier.findViewById(R.id.iv_qr_code);
        waitUntil(() -> qrcode.getVisibility() == View.VISIBLE && qrcode.getDrawable() != null);

        customer(readQrcode(qrcode), "customer_id=" + customerId);

        PayResultActivity result = resultPage();
        waitUntil(() -> ((TextView) result.findViewById(R.id.tv_customer_pay_info)).getText().toString().contains("12.50"));
        assertEquals(app.getString(R.string.pay_result_success), ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("￥12.50", ((TextView) result.findViewById(R.id.tv_pay_actual_money)).getText().toString());
        assertEquals("Ann", ((TextView) result.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    @Test
    public void zeroAmountOpensNoPayPage() throws Exception {
        logIn();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "0.0");
        cashier.findViewById(R.id.main_pay_type_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cashier.findViewById(R.id.scan_pay_view).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.qrcode_pay_view).getVisibility());
        assertFalse("the amount shakes", shadowOf((View) cashier.findViewById(R.id.tv_acquire_amount)).getAnimations().isEmpty());
    }

    @Test
    public void scannedPayCodeIsPaid() throws Exception {
        logIn();
        String code = customer("/customer/paycode", "channel=alipay&nickname=Bo").get("code").getAsString();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "8");
        pay(cashier, R.id.main_pay_type_alipay);
        waitUntil(() -> CameraManager.getInstance(app).isOpen());
        showToCamera(code);

        PayResultActivity result = resultPage();
        assertEquals("￥8.00", ((TextView) result.findViewById(R.id.tv_pay_actual_money)).getText().toString());
        waitUntil(() -> "Bo".equals(((TextView) result.findViewById(R.id.tv_customer_name)).getText().toString()));
    }

    @Test
    public void unknownPayCodeIsRefused() throws Exception {
        logIn();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "8");
        pay(cashier, R.id.main_pay_type_alipay);
        waitUntil(() -> CameraManager.getInstance(app).isOpen());
        showToCamera("280000000000000099");

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "this pay code is not valid") != null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(cashier.isFinishing());
    }
}
