package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleScanRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticePreActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleListActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/** Member notices driven from their screens against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class NotifyFlowTest extends BackendTest {

    /** The screen the app started last, launched as the system would. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return launch(type, started[0]);
    }

    /** Taps the view, then lets the time pass in which the app takes a second tap for a double one. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(com.cyrabex.essential.R.id.essential_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the day "days" after today in the date picker the view opens. */
    private static void pickDate(Activity screen, int id, int days) {
        click(screen, id);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits as waitUntil does, with the app's clock running, for what the app posts for later. */
    private static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The views of the windows on screen, popups and dialogs included, the newest last. */
    private static List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(NotifyFlowTest.class.getClassLoader(),
                "android.view.WindowManagerGlobal", "getInstance");
        return ReflectionHelpers.callInstanceMethod(global, "getWindowViews");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_base_list_fragment);
    }

    private ShopNoticeCreateActivity noticeForm() throws Exception {
        ShopNoticeCreateActivity form = launch(ShopNoticeCreateActivity.class, ShopNoticeCreateActivity.getCallingIntent(app));
        waitUntil(() -> !text(form, R.id.create_tv_start_time).equals(app.getString(R.string.label_create_tv_start_time)));
        return form;
    }

    @Test
    public void shopNoticeIsPublishedAndListedAndItsDraftKept() throws Exception {
        logIn();
        ShopNoticeListActivity notices = launch(ShopNoticeListActivity.class, ShopNoticeListActivity.getCallingIntent(app));
        // an empty list opens the form by itself
        ShopNoticeCreateActivity form = next(ShopNoticeCreateActivity.class);
        waitUntil(() -> !text(form, R.id.create_tv_start_time).equals(app.getString(R.string.label_create_tv_start_time)));
        ((EditText) form.findViewById(R.id.create_et_content)).setText("Green tea half price");
        form.onBackPressed();
        confirmDialog();
        waitUntil(form::isFinishing);

        ShopNoticeCreateActivity again = noticeForm();
        waitUntil(() -> text(again, R.id.create_et_content).equals("Green tea half price"));
        pickDate(again, R.id.create_tv_end_time, 5);
        click(again, R.id.create_tv_preview);
        ShopNoticePreActivity preview = next(ShopNoticePreActivity.class);
        waitUntil(() -> text(preview, R.id.pre_tv_content).equals("Green tea half price"));
        click(preview, R.id.button_bottom);
        waitWithClock(() -> list(notices).getAdapter().getItemCount() == 1);
        assertTrue(preview.isFinishing() && again.isFinishing());
        list(notices).measure(0, 0);
        list(notices).layout(0, 0, 1000, 2000);
        assertEquals("Green tea half price", text(notices, R.id.market_tv_notify_content));
        // published, so the next form starts empty
        assertEquals("", text(noticeForm(), R.id.create_et_content));
    }

    /** A sale put on sale through the back end, as the create pages send it; returns its id. */
    private String saleOnSale(String sessionId) throws Exception {
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        return customer("/mchnt/member/notify/sale/create", "sessionid=" + sessionId
                + "&goods_title=Oolong+tin&act_desc=A+tin+of+our+own+oolong+at+a+lower+price&goods_image=http://img/1.png"
                + "&origin_price=5000&discount_price=3000&quantity=5&redeem_start_date=" + tomorrow
                + "&redeem_end_date=" + tomorrow + "&redeem_start_time=05:00&redeem_end_time=22:30&shop_phone=123")
                .get("id").getAsString();
    }

    @Test
    public void specialSaleOrderIsRedeemedOnceByCodeAndByScan() throws Exception {
        String saleId = saleOnSale(logIn().getSessionid());
        String typed = customer("/customer/sale/buy", "id=" + saleId + "&tel=13800000002").get("redeem_code").getAsString();
        String scanned = customer("/customer/sale/buy", "id=" + saleId + "&tel=13800000003").get("redeem_code").getAsString();
        backend.passDays(1);
        SpecialSaleListActivity sales = launch(SpecialSaleListActivity.class, SpecialSaleListActivity.getCallingIntent(app));
        waitUntil(() -> list(sales).getAdapter().getItemCount() == 1);
        click(sales, R.id.special_tv_redeem);
        SpecialSaleRedeemActivity redeem = next(SpecialSaleRedeemActivity.class);
        // the explanation shows the first time only
        ShadowDialog.getLatestDialog().findViewById(R.id.explain_tv_known).performClick();

        ((EditText) redeem.findViewById(R.id.et_exchange)).setText(typed);
        click(redeem, R.id.btn_redeem);
        waitWithClock(() -> list(redeem).getAdapter().getItemCount() == 1);
        click(redeem, R.id.btn_redeem);
        waitUntil(() -> "this code was redeemed already".equals(ShadowToast.getTextOfLatestToast()));

        click(redeem, R.id.btn_scan_qr_code);
        ShadowActivity.IntentForResult scan = shadowOf(redeem).getNextStartedActivityForResult();
        SpecialSaleScanRedeemActivity scanner = launch(SpecialSaleScanRedeemActivity.class, scan.intent);
        createSurfaces(scanner.getWindow().getDecorView());
        waitWithClock(() -> CameraManager.getInstance(app).isOpen());
        showToCamera(scanned);
        waitWithClock(scanner::isFinishing);
        shadowOf(redeem).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), null);
        waitWithClock(() -> list(redeem).getAdapter().getItemCount() == 2);
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch(SpecialSaleRedeemActivity.class, SpecialSaleRedeemActivity.getCallingIntent(app));
        assertEquals("no explanation the second time", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void specialSaleIsListedAndStopped() throws Exception {
        saleOnSale(logIn().getSessionid());
        SpecialSaleListActivity sales = launch(SpecialSaleListActivity.class, SpecialSaleListActivity.getCallingIntent(app));
        waitUntil(() -> list(sales).getAdapter().getItemCount() == 1);
        list(sales).measure(0, 0);
        list(sales).layout(0, 0, 1000, 2000);
        assertEquals("Oolong tin", text(sales, R.id.special_tv_goods_name));
        click(sales, R.id.special_tv_detail);
        SpecialSalePreOrDetailActivity detail = next(SpecialSalePreOrDetailActivity.class);
        waitUntil(() -> detail.getAppBar().getRightNavigationBtn().isShown());
        detail.getAppBar().getRightNavigationBtn().performClick();
        ListView actions = null;
        for (View window : windows()) {
            ListView found = window.findViewById(com.cyrabex.essential.R.id.essential_pop_list);
            actions = found == null ? actions : found;
        }
        actions.performItemClick(actions, 2, 2);
        confirmDialog();
        waitWithClock(detail::isFinishing);
        waitWithClock(() -> {
            list(sales).layout(0, 0, 1000, 2000);
            return shadowOf(((ImageView) sales.findViewById(R.id.special_tv_goods_status)).getDrawable()).getCreatedFromResId()
                    == R.drawable.ic_member_notify_stop;
        });
    }

    @Test
    public void shopNoticeWithoutTextOrEndingBeforeItStartsIsRefused() throws Exception {
        logIn();
        ShopNoticeCreateActivity form = noticeForm();
        pickDate(form, R.id.create_tv_end_time, 5);
        click(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.outreach_act_content_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.create_et_content)).setText("Tea tasting");
        pickDate(form, R.id.create_tv_end_time, 1);
        pickDate(form, R.id.create_tv_start_time, 3);
        click(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.outreach_act_time_exception), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
