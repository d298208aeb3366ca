/*
 * Drives the merchant app through Robolectric against the backend from BackendTest. A cashier
 * enters an amount on the keypad and picks a pay type, then either shows a QR code that the
 * customer's side reads or scans a customer's pay code, and ends on the result page. Other tests
 * post trades straight to the backend with trade(), open the trade list through its link, and
 * check its day header sums, filters, date ranges, refunds and printed receipts. Helpers are
 * static where other test classes reuse them. Most steps poll with waitUntil or idle the main
 * looper so loading and animations settle before the next tap.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeListPopModel;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.activity.pay.ChooseTimeActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.PayRefundActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.PayResultActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.TradeListActivity;
import in.fenmevan.nearbymerchant.ui.adapter.StickyHeaderAdapter;
import com.landicorp.android.eptapi.device.Printer;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/** Collecting money: the cashier's keypad and pay pages, the customer on the stand-in's side, the result page. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest extends BackendTest {

    /** A trade the shop took by scanning a new customer's code (as the cashier sends it). */
    private String trade(String session, String channel, String nickname, long fen) throws Exception {
        // The customer gets a balance equal to the amount, so the payment below never exceeds what
        // the code can pay; its code is sent as accsn.
        String code = customer("/customer/paycode", "channel=" + channel + "&nickname=" + nickname + "&balance=" + fen).get("code").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + "/v1/trade/payment").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", "sessionid=" + session);
        // Each channel maps to the busicd sent with the payment: wx gives 800208, prepaid gives
        // 700003, and any other channel, such as alipay, gives 800108.
        String busicd = channel.equals("wx") ? "800208" : channel.equals("prepaid") ? "700003" : "800108";
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is built by hand, and transamt is the amount in fen as a string, so 1000
            // fen is a trade of 10.00.
            out.write(("{\"busicd\":\"" + busicd + "\",\"accsn\":\"" + code + "\",\"transamt\":\"" + fen + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        // Any other response code fails the test here, rather than later as a wrong row count or
        // sum.
        assertEquals("0000", reply.get("respcd").getAsString());
        return reply.get("syssn").getAsString();
    }

    /** Starts the app's main screen, which fetches the app config: the pay types and the trade list's. */
    private void startApp() throws InterruptedException {
        launch(MainActivity.class, MainActivity.getCallingIntent(app));
        // Returning before the config is cached would let later screens start without it.
        waitUntil(() -> new AppConfigModelCache(app).isCached());
    }

    /** The trade list as the home screen's trade list button opens it, once its first page shows. */
    static RecyclerView tradeList(int rows) throws InterruptedException {
        Activity list = openLink("nearmcht://view-trade-list", TradeListActivity.class);
        RecyclerView rows_ = list.findViewById(R.id.rv_base_list_fragment);
        // The count must equal rows exactly, so a list still showing an older or partial page
        // keeps the wait going.
        waitUntil(() -> rows_.getAdapter() != null && rows_.getAdapter().getItemCount() == rows);
        // findViewHolderForAdapterPosition answers null for rows that are not laid out, and
        // callers read row 0 through it.
        shadowOf(Looper.getMainLooper()).idle(); // the rows are laid out
        return rows_;
    }

    /**
     * Makes the window that holds view visible or hidden by calling the view root's non-public
     * dispatchAppVisibility through reflection. It then runs the queued main-thread work, so
     * drawing that depends on visibility happens before it returns. The caller pairs true with
     * false in a finally block.
     */
    private static void windowShows(View view, boolean shows) {
        ReflectionHelpers.callInstanceMethod(view.getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, shows));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day header above the list's first row. */
    private static String header(RecyclerView rows) {
        // The cast is unchecked because getAdapter() is typed as a plain adapter; a list whose
        // adapter is not a StickyHeaderAdapter fails here with a ClassCastException.
        @SuppressWarnings("unchecked")
        StickyHeaderAdapter<RecyclerView.ViewHolder> adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // A fresh header holder is bound to position 0 rather than read off the screen. Example:
        // trades of 10.00, 2.50, 3.00 and 5.00 give the count text with 4, one space, then 20.50.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(rows);
        adapter.onBindHeaderViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.today_deal_count)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.today_deal_money)).getText();
    }

    /** Opens the trade detail of the list's first row. */
    static PayRefundActivity detailOfFirstRow(Application app, RecyclerView rows) {
        // The tap may start other activities too, so the loop drops started intents until it
        // reaches the one for PayRefundActivity.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_v_content));
        Intent detail = shadowOf(app).getNextStartedActivity();
        while (!PayRefundActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(app).getNextStartedActivity();
        }
        // getNextStartedActivity only records the intent, so launch builds the detail activity
        // from it.
        return launch(PayRefundActivity.class, detail);
    }

    /**
     * Runs the refund of an open trade detail. It waits for the confirm button to become visible,
     * taps it, types password and confirms. It does not wait for the outcome; callers poll for the
     * result view or a toast.
     */
    static void refund(Activity detail, String password) throws InterruptedException {
        waitUntil(() -> detail.findViewById(R.id.tv_refund_confirm) != null
                && detail.findViewById(R.id.tv_refund_confirm).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tv_refund_confirm));
        fill(detail, R.id.et_refund_password, password);
        tap(detail.findViewById(R.id.tv_refund_password_confirm));
    }

    /** The cashier as the home screen's collect button opens it: by its link. */
    private AcquiringActivityOld cashier() throws InterruptedException {
        AcquiringActivityOld cashier = openLink("nearmcht://view-collection-service", AcquiringActivityOld.class);
        // The wait ends once ll_pay_buttons has a child, so no test taps a pay button before one
        // exists.
        waitUntil(() -> ((ViewGroup) cashier.findViewById(R.id.ll_pay_buttons)).getChildCount() > 0);
        return cashier;
    }

    /**
     * Taps one keypad key for each character of amount. "." maps to key_point, and any other
     * character c maps to the view id named key_c, looked up by name. For "12.5" that is key_1,
     * key_2, key_point, key_5. The looper is idled once at the end so the amount field shows the
     * whole input.
     */
    static void type(Activity cashier, String amount) {
        for (char key : amount.toCharArray()) {
            int id = key == '.' ? R.id.key_point
                    : cashier.getResources().getIdentifier("key_" + key, "id", cashier.getPackageName());
            tap(cashier.findViewById(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a pay button and lets the pay page slide in. */
    private static void pay(Activity cashier, int button) {
        tap(cashier.findViewById(button));
        // Advancing the main looper's clock by one second lets the pay page's slide-in finish
        // before the test reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Polls the started activities until one is PayResultActivity and launches it from that
     * intent. Every other started intent polled on the way is discarded.
     */
    private PayResultActivity resultPage() throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a lambda may capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && PayResultActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return launch(PayResultActivity.class, started[0]);
    }

    /**
     * What the QR code on screen reads, taken from its bitmap as the pure code it is: without that
     * hint, zxing's finder-pattern search picks wrong finder patterns in some codes drawn at this
     * size (most with mask pattern 4, which the address's port number can give).
     */
    private static String readQrcode(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable, or the cast throws.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // There is one int per pixel, row by row; getPixels below uses the width as stride, so
        // rows pack without gaps.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into luminance and HybridBinarizer turns that
        // into black and white. decode throws if no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Holds the customer's code in front of the camera: the next preview frame shows it as a QR code. */
    @Test
    public void amountPaidByQrcodeLeadsToTheResultPage() throws Exception {
        logIn();
        // Only customer_id is kept, because this customer pays by reading the shop's code, not by
        // showing one.
        String customerId = customer("/customer/paycode", "channel=wx&nickname=Ann").get("customer_id").getAsString();
        AcquiringActivityOld cashier = cashier();
        // The field shows the input as typed, 12.5; the result page shows it with two decimals as
        // 12.50.
        type(cashier, "12.5");
        assertEquals("12.5", ((TextView) cashier.findViewById(R.id.tv_acquire_amount)).getText().toString());
        pay(cashier, R.id.main_pay_type_wx);
        // WeChat opens the scan page first; the customer would rather scan the shop's code.
        tap(cashier.findViewById(R.id.ll_scan_change_to_qrcode));
        // Idles one second so the switch to the QR code view finishes before the image is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ImageView qrcode = cashier.findViewById(R.id.iv_qr_code);
        waitUntil(() -> qrcode.getVisibility() == View.VISIBLE && qrcode.getDrawable() != null);

        // The decoded text is passed to customer as its path, together with this customer's id;
        // the result page below only appears after that call.
        customer(readQrcode(qrcode), "customer_id=" + customerId);

        PayResultActivity result = resultPage();
        // The customer's pay info fills in after the page opens, so the test waits for the amount
        // before it checks the other fields.
        waitUntil(() -> ((TextView) result.findViewById(R.id.tv_customer_pay_info)).getText().toString().contains("12.50"));
        assertEquals(app.getString(R.string.pay_result_success), ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("￥12.50", ((TextView) result.findViewById(R.id.tv_pay_actual_money)).getText().toString());
        assertEquals("Ann", ((TextView) result.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    @Test
    public void zeroAmountOpensNoPayPage() throws Exception {
        logIn();
        AcquiringActivityOld cashier = cashier();
        // 0.0 has the value zero. The button is tapped without pay()'s idle, and the test then
        // checks that neither the scan page nor the QR page became visible.
        type(cashier, "0.0");
        tap(cashier.findViewById(R.id.main_pay_type_alipay));
        assertEquals(View.GONE, cashier.findViewById(R.id.scan_pay_view).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.qrcode_pay_view).getVisibility());
        // A non-empty animation list on the amount field is what the test takes as the shake.
        assertFalse("the amount shakes", shadowOf((View) cashier.findViewById(R.id.tv_acquire_amount)).getAnimations().isEmpty());
    }

    @Test
    public void scannedPayCodeIsPaid() throws Exception {
        logIn();
        String code = customer("/customer/paycode", "channel=alipay&nickname=Bo").get("code").getAsString();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "8");
        pay(cashier, R.id.main_pay_type_alipay);
        // Waits for the pay page to open the camera before any frame is shown to it.
        waitUntil(() -> CameraManager.getInstance(app).isOpen());
        showToCamera(code);

        PayResultActivity result = resultPage();
        assertEquals("￥8.00", ((TextView) result.findViewById(R.id.tv_pay_actual_money)).getText().toString());
        // The name arrives after the amount, so only the name is polled.
        waitUntil(() -> "Bo".equals(((TextView) result.findViewById(R.id.tv_customer_name)).getText().toString()));

        // The next pay page, left with back before any code is shown, keeps the paid trade.
        type(cashier, "5");
        // A second payment of 5 starts on the same cashier.
        pay(cashier, R.id.main_pay_type_alipay);
        while (cashier.findViewById(R.id.scan_pay_view).getVisibility() == View.VISIBLE) {
            cashier.onBackPressed(); // the first press closes the guide
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // The header counts 1 trade of 8.00, because the payment of 5 never got a code and so made
        // no trade.
        assertEquals(app.getString(R.string.total) + "1" + app.getString(R.string.common_bi) + " 8.00", header(tradeList(1)));
    }

    @Test
    public void unknownPayCodeIsRefused() throws Exception {
        logIn();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "8");
        pay(cashier, R.id.main_pay_type_alipay);
        waitUntil(() -> CameraManager.getInstance(app).isOpen());
        // This is a pay code the backend never issued.
        showToCamera("280000000000000099");

        // The refusal shows as a dialog whose window holds the message; the test waits until such
        // a dialog is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MainTabsFlowTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "this pay code is not valid") != null);
        // No page was started and the cashier stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void tradeListSumsTheDaysTrades() throws Exception {
        String session = logIn().getSessionid();
        startApp();
        // The four trades total 1000 + 250 + 300 + 500 = 2050 fen, the 20.50 the header shows
        // below.
        trade(session, "wx", "Ann", 1000);
        trade(session, "alipay", "Bo", 250);
        trade(session, "prepaid", "Di", 300); // stored value, which the cashier takes too
        trade(session, "wx", "Cy", 500);

        RecyclerView rows = tradeList(4);
        assertEquals(app.getString(R.string.total) + "4" + app.getString(R.string.common_bi) + " 20.50", header(rows));
        // The list puts the newest trade first, so row 0 is Cy's 500 fen, shown as 5.00.
        TextView newest = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_amount);
        assertEquals("5.00", newest.getText().toString());
        // each row draws its pay type's icon, stored value's too, once the window shows: Robolectric
        // leaves it hidden, and hides it again after, so that it draws into no later test
        windowShows(rows, true);
        try {
            for (int i = 0; i < rows.getChildCount(); i++) {
                SimpleDraweeView icon = rows.getChildAt(i).findViewById(R.id.trade_sdv_icon);
                // Polls each laid-out row until its icon has an image, the prepaid row included.
                waitUntil(() -> icon.getHierarchy().hasImage());
            }
        } finally {
            windowShows(rows, false);
        }
    }

    @Test
    public void refundedTradeShowsCancelledInTheList() throws Exception {
        String session = logIn().getSessionid();
        trade(session, "wx", "Ann", 1000);
        trade(session, "alipay", "Bo", 250);
        // Bo's 250 trade is newer, so it is the first row and the one refunded.
        PayRefundActivity detail = detailOfFirstRow(app, tradeList(2));

        refund(detail, PASSWORD);
        waitUntil(() -> detail.findViewById(R.id.tv_refund_result_name) != null);
        assertEquals(app.getString(R.string.cancel_trade_success),
                ((TextView) detail.findViewById(R.id.tv_refund_result_name)).getText().toString());
        tap(detail.findViewById(R.id.tv_refund_result_confirm));
        // Confirming the result finishes the detail with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The list is opened again so it loads anew from the backend.
        RecyclerView rows = tradeList(2);
        View refunded = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, refunded.getVisibility());
        // The refunded trade drops out of the sums, leaving one trade of 10.00.
        assertEquals(app.getString(R.string.total) + "1" + app.getString(R.string.common_bi) + " 10.00", header(rows));
    }

    @Test
    public void wrongPasswordRefundsNothing() throws Exception {
        String session = logIn().getSessionid();
        trade(session, "wx", "Ann", 1000);
        PayRefundActivity detail = detailOfFirstRow(app, tradeList(1));

        refund(detail, "not-the-password");
        // A toast is the sign the test waits for; after it, no refund result view may exist.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(detail.findViewById(R.id.tv_refund_result_name));
        // The reopened list still counts the trade of 10.00.
        assertEquals(app.getString(R.string.total) + "1" + app.getString(R.string.common_bi) + " 10.00", header(tradeList(1)));
    }

    @Test
    public void receiptsPrintFromTheResultPageAndTheTradeDetail() throws Exception {
        // The device model is set before logging in, so every screen started afterwards reads it.
        ShadowBuild.setModel("A8");
        logIn();
        startApp();
        // A prepaid customer with a balance of 1000 fen can pay the 8.
        String code = customer("/customer/paycode", "channel=prepaid&nickname=Ann&balance=1000").get("code").getAsString();
        AcquiringActivityOld cashier = cashier();
        type(cashier, "8");
        tap(cashier.findViewById(R.id.main_pay_type_more)); // stored value is among the more pay types
        pay(cashier, R.id.main_pay_type_stored_value);
        waitUntil(() -> CameraManager.getInstance(app).isOpen());
        showToCamera(code);
        // The result page's intent carries the TradeModel under resultViewModel, and its order id
        // is the trade number on the receipt.
        String syssn = ((TradeModel) resultPage().getIntent().getParcelableExtra("resultViewModel")).getOrderId();
        String receipt = app.getString(R.string.trade_num) + syssn + "\n";
        // Printing follows the result page without a tap; the wait ends once the trade number line
        // is printed.
        waitUntil(() -> Printer.getInstance().getPrinted().contains(receipt));
        assertTrue(Printer.getInstance().getPrinted().contains(app.getString(R.string.money_sign) + "8.00\n"));
        assertTrue(Printer.getInstance().getPrinted().contains(app.getString(R.string.trade_type) + "储值消费\n"));

        // The later check skips everything printed so far, so the second receipt must come from
        // the detail page and cannot match the first.
        int printed = Printer.getInstance().getPrinted().length();
        PayRefundActivity detail = detailOfFirstRow(app, tradeList(1));
        // the page settles once it says whether the trade can be refunded
        waitUntil(() -> detail.findViewById(R.id.tv_refund_confirm) != null && (detail.findViewById(R.id.tv_refund_confirm).isShown()
                || detail.findViewById(R.id.tv_refund_cannot_do).isShown()));
        tap(detail.findViewById(R.id.ll_print_button));
        waitUntil(() -> Printer.getInstance().getPrinted().substring(printed).contains(receipt));
    }

    /**
     * Android's BitmapFactory answers null for a resource that is no image file (the filter's
     * background is a color); Robolectric's throws instead.
     */
    @Implements(BitmapFactory.class)
    public static class AndroidBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
            try {
                // Delegates to Robolectric's own decodeResource. Only a missing resource becomes
                // null; other exceptions still propagate.
                return ShadowBitmapFactory.decodeResource(res, id, options);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /**
     * AndroidBitmapFactory lets the filter's color background decode to null instead of throwing.
     */
    @Test
    @Config(shadows = AndroidBitmapFactory.class)
    public void tradeListShowsOnlyTheChosenPayType() throws Exception {
        String session = logIn().getSessionid();
        trade(session, "wx", "Ann", 1000);
        trade(session, "alipay", "Bo", 250);
        trade(session, "wx", "Cy", 500);
        RecyclerView rows = tradeList(3);

        tap(((Activity) rows.getContext()).findViewById(R.id.iv_filter));
        // The filter button opens a PopupWindow, taken as the latest one the application has
        // shown.
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        ListView choices = filter.getContentView().findViewById(R.id.lv_content);
        for (int i = 0; i < choices.getCount(); i++) {
            TradeListPopModel choice = (TradeListPopModel) choices.getItemAtPosition(i);
            // The only choice tapped is the one whose pay type list holds 800208, the busicd that
            // trade() sends for wx.
            if (choice.getPayType().equals("800201,800207,800208")) {
                tapItem(choices, i);
            }
        }
        // The two wx trades remain, 1000 + 500 fen, which is 15.00 in the header.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(app.getString(R.string.total) + "2" + app.getString(R.string.common_bi) + " 15.00", header(rows));
    }

    /**
     * Picks a day in the date dialog, this year's newest month being chosen, and then OK: row 0 is
     * "All", the whole month. The title names the choice.
     */
    private static void chooseDay(Activity list, int row) throws InterruptedException {
        // Row 0 of the year and month lists is the one the title is built from.
        tap(list.findViewById(R.id.rl_title_date_content));
        Dialog dates = ShadowDialog.getLatestDialog();
        ListView days = dates.findViewById(R.id.date_lv_day);
        tap(days.getChildAt(row).findViewById(R.id.holder_tv_date));
        // The empty string makes the two list items join as text: the year item, then the month
        // item, with the day item appended when row is above 0.
        String month = ((ListView) dates.findViewById(R.id.date_lv_year)).getItemAtPosition(0) + ""
                + ((ListView) dates.findViewById(R.id.date_lv_month)).getItemAtPosition(0);
        String chosen = row > 0 ? month + days.getItemAtPosition(row) : month;
        tap(dates.findViewById(R.id.date_btn_ok));
        // The title must show exactly the text built above before the list is used.
        waitUntil(() -> ((TextView) list.findViewById(R.id.tv_date)).getText().toString().equals(chosen));
    }

    @Test
    public void dayMonthAndCustomRangeAreChosenAndListed() throws Exception {
        String session = logIn().getSessionid();
        trade(session, "wx", "Ann", 1000);
        Thread.sleep(1000); // the range runs from the shop's joining to the server's time, a second apart at least
        // At first the list shows only Ann's trade.
        RecyclerView rows = tradeList(1);
        Activity list = (Activity) rows.getContext();

        // Bo's trade is made after the list has loaded, so seeing 2 rows shows that picking today
        // reloads the list.
        trade(session, "alipay", "Bo", 250);
        chooseDay(list, 1); // today, the newest day
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // In the same way, Cy's trade shows only after the month is chosen.
        trade(session, "wx", "Cy", 500);
        chooseDay(list, 0); // this month
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        tap(list.findViewById(R.id.rl_title_date_content));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.date_btn_custom_query));
        // The custom query starts ChooseTimeActivity for a result, and its intent is taken from
        // the list's record to launch it.
        Intent choose = shadowOf(list).getNextStartedActivityForResult().intent;
        ChooseTimeActivity chooser = launch(ChooseTimeActivity.class, choose);
        // Confirms the chooser's default range.
        tap(chooser.findViewById(R.id.tv_choose_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The chooser's result intent is handed back to the list with the same request intent, so
        // the list can match it to its request.
        shadowOf(list).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // The title shows a range once it holds a line break followed by a dash, and the range
        // still covers all three trades.
        waitUntil(() -> ((TextView) list.findViewById(R.id.tv_date)).getText().toString().contains("\n-"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }
}
