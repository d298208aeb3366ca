/*
 * Drives the merchant app's member-notice screens (coupons, shop notices, special sales) from
 * their views, the way a user would, against the test back end that BackendTest provides.
 * Robolectric only records the activities a screen starts, so each test launches the next screen
 * from the recorded intent itself. Where a screen was started for a result, the test hands the
 * result code back with receiveResult, in the order the system would. Waits poll the screens until
 * data loaded off the main thread shows. The main looper is advanced by hand, through click and
 * explicit idle calls, so that posted UI work runs before the next check.
 */
package in.fenmevan.nearbymerchant;

import android.support.v4.app.Fragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import com.cyrabex.essential.manager.SpManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleScanRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponListActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponPreviewActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCreateGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticePreActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleListActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.NotifySsCreateSuccessDialog;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/** Member notices driven from their screens against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class NotifyFlowTest extends BackendTest {

    /** The screen the app started last, launched as the system would. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // The class name is checked first, so a wrong screen fails here with both names shown, not
        // later in a cast or a missing view.
        Intent started = nextStarted();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return launch(type, started);
    }

    /** Taps the view, then lets the time pass in which the app takes a second tap for a double one. */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        // Advancing the main looper clock also runs any work the tap posted, so the caller sees
        // its effect at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void confirmDialog() {
        // The confirm button id comes from the shared dialog layout of the essential library, not
        // from the app's own resources.
        tap(ShadowDialog.getLatestDialog().findViewById(com.cyrabex.essential.R.id.essential_dialog_confirm));
    }

    /** Picks the day "days" after today in the date picker the view opens. */
    private static void pickDate(Activity screen, int id, int days) {
        click(screen, id);
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over into the next month and year, e.g. 5 days after January 29
        // gives February 3.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is also what updateDate expects, so it is passed on
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The views of the windows on screen, popups and dialogs included, the newest last. */
    private static List<View> windows() {
        // Popup windows are not dialogs, so ShadowDialog cannot reach them. The window list is
        // read through reflection on the framework's WindowManagerGlobal singleton, whose
        // getWindowViews method is not public API.
        Object global = ReflectionHelpers.callStaticMethod(NotifyFlowTest.class.getClassLoader(),
                "android.view.WindowManagerGlobal", "getInstance");
        return ReflectionHelpers.callInstanceMethod(global, "getWindowViews");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity screen) {
        // Each list screen here uses the same RecyclerView id from a shared list layout, so one
        // helper serves them all.
        return screen.findViewById(R.id.rv_base_list_fragment);
    }

    private ShopNoticeCreateActivity noticeForm() throws Exception {
        ShopNoticeCreateActivity form = launch(ShopNoticeCreateActivity.class, ShopNoticeCreateActivity.getCallingIntent(app));
        // The start-time label is replaced once the form has loaded its defaults, so a label that
        // differs from the resource string means the form is ready to fill.
        waitUntil(() -> !text(form, R.id.create_tv_start_time).equals(app.getString(R.string.label_create_tv_start_time)));
        return form;
    }

    /** The member notices as the home services' link opens them, once their kinds show. */
    private NotifyActivity hub() throws InterruptedException {
        // Opened through the app's deep link scheme rather than by class, so the same route the
        // home services use is tested.
        NotifyActivity hub = openLink("nearmcht://view-member-notify", NotifyActivity.class);
        RecyclerView kinds = hub.findViewById(R.id.notify_rv_types);
        // Three rows, matching the three kinds that tapKind indexes.
        waitUntil(() -> kinds.getAdapter().getItemCount() == 3);
        return hub;
    }

    /** Taps the row of a kind of notice: 0 coupons, 1 shop notices, 2 special sales. */
    private static void tapKind(NotifyActivity hub, int row) {
        RecyclerView kinds = hub.findViewById(R.id.notify_rv_types);
        // Scrolling alone does not lay the row out; the idle below runs the posted layout, so that
        // a ViewHolder exists for the position before it is looked up.
        kinds.scrollToPosition(row); // a finger scrolls the list to the row
        shadowOf(Looper.getMainLooper()).idle();
        tap(kinds.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.notify_v_item));
    }

    /** Opens the member service's free trial from the guide the notices open while it is closed. */
    private void tryFree(NotifyActivity hub) throws InterruptedException {
        // While the member service is closed, the hub starts the guide for a result instead of
        // showing the kinds.
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        NotifyCreateGuideActivity guide = launch(NotifyCreateGuideActivity.class, asked.intent);
        click(guide, R.id.guide_tv_free_try);
        // The free trial answers with a dialog, and tv_i_known dismisses it, after which the guide
        // finishes with its result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_known));
        await(guide::isFinishing);
        // Passes the guide's result code back to the hub as the system would; the hub finishing
        // afterwards is what the test checks.
        shadowOf(hub).receiveResult(asked.intent, shadowOf(guide).getResultCode(), null);
    }

    @Test
    public void hubOpensEachKindOfNoticeOnceTheServiceRunsAndMembersAreThere() throws Exception {
        logIn();
        NotifyActivity closed = hub();
        tryFree(closed);
        assertTrue("the notices close after the guide", closed.isFinishing());
        // Clears the intents the first hub started, so they are not mistaken for ones started by
        // the hub opened next.
        shadowOf(closed).clearNextStartedActivities();

        NotifyActivity hub = hub();
        assertNull("no guide once the service runs", shadowOf(hub).getNextStartedActivityForResult());
        // With no members yet, tapping coupons shows a message dialog and starts no screen, as the
        // two checks below assert.
        tapKind(hub, 0);
        assertEquals(app.getString(R.string.notify_member_num0), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.cyrabex.essential.R.id.essential_dialog_msg)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A single member is enough for all three kinds to open their lists.
        backend.members.addMember(PHONE, "c1", "Ann", "13800000009");
        hub = hub();
        Class<?>[] kinds = {NotifyCouponListActivity.class, ShopNoticeListActivity.class, SpecialSaleListActivity.class};
        // Each tap starts one screen, and getNextStartedActivity takes one recorded intent per
        // row, in tap order.
        for (int row = 0; row < kinds.length; row++) {
            tapKind(hub, row);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(kinds[row].getName(), opened.getComponent().getClassName());
        }
    }

    /** Types a coupon's amount and least payment into the create page and asks for its preview. */
    private static ShadowActivity.IntentForResult previewCoupon(NotifyCouponCreateActivity form, String money,
                                                               String least) throws InterruptedException {
        // The valid-days text appears once the page has loaded its rules, so the fields are filled
        // only on a loaded page.
        waitUntil(() -> !text(form, R.id.tv_coupon_valid_days).isEmpty());
        fill(form, R.id.et_coupon_money, money);
        fill(form, R.id.et_coupon_use_condition, least);
        click(form, R.id.btn_preview);
        // Returns null when the page refuses the values and starts no preview, which is what the
        // refusal test checks.
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /**
     * Fills the create page that the coupon list asked for, sends the coupon to the list's two
     * members from its preview and hands the list the result.
     */
    private static void sendCoupon(NotifyCouponListActivity coupons, ShadowActivity.IntentForResult create,
                                   String money, String least) throws InterruptedException {
        NotifyCouponCreateActivity form = launch(NotifyCouponCreateActivity.class, create.intent);
        ShadowActivity.IntentForResult toPreview = previewCoupon(form, money, least);
        NotifyCouponPreviewActivity preview = launch(NotifyCouponPreviewActivity.class, toPreview.intent);
        // The preview shows the amount with two decimals, so "5" waits for "5.00".
        waitUntil(() -> (money + ".00").equals(text(preview, R.id.tv_coupon_money)));
        // The preview must count two members who will get the coupon.
        assertEquals("2", text(preview, R.id.tv_notify_member_count));
        click(preview, R.id.btn_confirm_create);
        await(preview::isFinishing);
        // Results go back inner screen first: the preview's result to the form, which then
        // finishes, and then the form's result to the list.
        shadowOf(form).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), null);
        assertTrue(form.isFinishing());
        shadowOf(coupons).receiveResult(create.intent, shadowOf(form).getResultCode(), null);
    }

    @Test
    public void couponIsSentToMembersAndTakenBackBeforeItGoesOut() throws Exception {
        // Opens the member service's free trial as a customer call under the merchant's session,
        // so the service already runs when the list opens.
        customer("/mchnt/member/free_trial", "sessionid=" + logIn().getSessionid());
        backend.members.addMember(PHONE, "c1", "Ann", "13800000009");
        backend.members.addMember(PHONE, "c2", "Bo", "13800000008");
        NotifyCouponListActivity coupons = launch(NotifyCouponListActivity.class,
                NotifyCouponListActivity.getCallingIntent(app, 2));
        // no coupon yet: the create page opens by itself
        ShadowActivity.IntentForResult[] create = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        await(() -> (create[0] = shadowOf(coupons).getNextStartedActivityForResult()) != null);
        sendCoupon(coupons, create[0], "5", "30");
        await(() -> list(coupons).getAdapter().getItemCount() == 1);

        click(coupons, R.id.tv_check_coupon_detail);
        ShadowActivity.IntentForResult asked = shadowOf(coupons).getNextStartedActivityForResult();
        NotifyCouponDetailActivity detail = launch(NotifyCouponDetailActivity.class, asked.intent);
        waitUntil(() -> "30.00".equals(text(detail, R.id.tv_use_condition)));
        // The detail page's right app-bar button opens a list dialog, whose first item leads to a
        // confirm dialog that takes the coupon back.
        tap(detail.getAppBar().getRightNavigationBtn());
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        confirmDialog();
        await(detail::isFinishing);
        shadowOf(coupons).receiveResult(asked.intent, shadowOf(detail).getResultCode(), null);
        // The list is empty again once the withdrawn coupon's result has come back.
        await(() -> list(coupons).getAdapter().getItemCount() == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone that shows the three coupons at once
    public void theNewCouponGoesOnTopAndEachRowOpensItsOwnCoupon() throws Exception {
        customer("/mchnt/member/free_trial", "sessionid=" + logIn().getSessionid());
        backend.members.addMember(PHONE, "c1", "Ann", "13800000009");
        String[] leastPayments = {"30", "40", "50"};
        NotifyCouponListActivity coupons = null;
        for (int sent = 0; sent < leastPayments.length; sent++) {
            if (sent > 0) {
                backend.passDays(10); // the coupon sent before has gone out and has ended
            }
            NotifyCouponListActivity list = launch(NotifyCouponListActivity.class,
                    NotifyCouponListActivity.getCallingIntent(app, 2));
            // Copied into an effectively final local so the lambdas below can read the number of
            // coupons sent so far.
            int shown = sent;
            if (sent > 0) { // the first list opens the create page by itself
                await(() -> list(list).getAdapter().getItemCount() == shown);
                click(list, R.id.tv_create_new_act);
            }
            ShadowActivity.IntentForResult[] create = new ShadowActivity.IntentForResult[1];
            await(() -> (create[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
            sendCoupon(list, create[0], "5", leastPayments[sent]);
            await(() -> list(list).getAdapter().getItemCount() == shown + 1);
            coupons = list;
        }
        // New coupons go on top, so row 2 of three holds the first coupon sent, whose least
        // payment of 30 the detail page must show.
        tap(list(coupons).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_check_coupon_detail));
        NotifyCouponDetailActivity detail = launch(NotifyCouponDetailActivity.class,
                shadowOf(coupons).getNextStartedActivityForResult().intent);
        waitUntil(() -> "30.00".equals(text(detail, R.id.tv_use_condition)));
    }

    @Test
    public void couponWaitsForTheMemberServiceAndForAFairAmount() throws Exception {
        logIn();
        backend.members.addMember(PHONE, "c1", "Ann", "13800000009");
        NotifyCouponListActivity coupons = launch(NotifyCouponListActivity.class,
                NotifyCouponListActivity.getCallingIntent(app, 1));
        // The create button turning visible shows that the list has loaded; only then does the
        // missing create page mean anything.
        await(() -> coupons.findViewById(R.id.tv_create_new_act).getVisibility() == View.VISIBLE);
        assertNull("the service is not open: no create page", shadowOf(coupons).getNextStartedActivityForResult());
        click(coupons, R.id.tv_create_new_act);
        assertTrue("open the service first", ShadowDialog.getLatestDialog() instanceof OpenServiceDialog);
        assertNull(shadowOf(coupons).getNextStartedActivityForResult());

        NotifyCouponCreateActivity form = launch(NotifyCouponCreateActivity.class,
                NotifyCouponCreateActivity.getCallingIntent(app, 1));
        // An amount of 50 against a least payment of 30 is refused with a toast, and no preview
        // starts.
        assertNull("more than the payment it takes", previewCoupon(form, "50", "30"));
        assertEquals(app.getString(R.string.coupon_use_condition_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopNoticeIsPublishedAndListedAndItsDraftKept() throws Exception {
        logIn();
        ShopNoticeListActivity notices = launch(ShopNoticeListActivity.class, ShopNoticeListActivity.getCallingIntent(app));
        // an empty list opens the form by itself
        ShopNoticeCreateActivity form = next(ShopNoticeCreateActivity.class);
        waitUntil(() -> !text(form, R.id.create_tv_start_time).equals(app.getString(R.string.label_create_tv_start_time)));
        fill(form, R.id.create_et_content, "Green tea half price");
        // Going back asks whether to keep the draft. Confirming keeps it, as the next form shows
        // by loading the same text.
        form.onBackPressed();
        confirmDialog();
        waitUntil(form::isFinishing);

        ShopNoticeCreateActivity again = noticeForm();
        waitUntil(() -> text(again, R.id.create_et_content).equals("Green tea half price"));
        // Only the end date is picked, 5 days ahead; the start keeps the default the form loaded.
        pickDate(again, R.id.create_tv_end_time, 5);
        click(again, R.id.create_tv_preview);
        ShopNoticePreActivity preview = next(ShopNoticePreActivity.class);
        waitUntil(() -> text(preview, R.id.pre_tv_content).equals("Green tea half price"));
        // where members will see it, once loaded
        waitUntil(() -> ((ViewGroup) preview.findViewById(R.id.pre_show_customer)).getChildCount() > 0);
        click(preview, R.id.button_bottom);
        // Publishing finishes both the preview and the form, and the list, which was open all
        // along, shows the one notice.
        await(() -> list(notices).getAdapter().getItemCount() == 1);
        assertTrue(preview.isFinishing() && again.isFinishing());
        assertEquals("Green tea half price", text(notices, R.id.market_tv_notify_content));
        // published, so the next form starts empty
        assertEquals("", text(noticeForm(), R.id.create_et_content));
    }

    /**
     * Fills the sale's first step once its limits have loaded: the goods' name, a description, 50
     * yuan for 30, five pieces, and a photo, uploaded before the page goes on.
     */
    private void fillSale(SpecialSaleCreateActivity create, String title) throws Exception {
        // The goods-count rule text appears once the sale's limits have loaded, so filling waits
        // for it.
        waitUntil(() -> !text(create, R.id.tv_goods_count_rule).isEmpty());
        fill(create, R.id.et_goods_title, title);
        fill(create, R.id.et_goods_desc, "A tin of our own oolong at a lower price");
        fill(create, R.id.et_origin_price, "50");
        fill(create, R.id.et_discount_price, "30");
        fill(create, R.id.et_goods_count, "5");
        // The count of stored files is taken first, so the wait below sees this photo's upload
        // finished: the count has grown and the progress bar is hidden.
        int files = backend.uploads.fileCount();
        pickPhoto(create, create.findViewById(R.id.rl_upload_add), false);
        View progress = create.findViewById(R.id.progressbar_upload_progress);
        await(() -> backend.uploads.fileCount() > files && !progress.isShown());
    }

    /** The day's count of redeemed orders in the header that the list draws over its first row. */
    private static String dayCount(RecyclerView rows) {
        // The header is drawn by the list's first item decoration, not held by the adapter. Its
        // header(RecyclerView, int) method is called through reflection to get the view holder for
        // position 0.
        RecyclerView.ViewHolder header = ReflectionHelpers.callInstanceMethod(rows.getItemDecorationAt(0), "header",
                ReflectionHelpers.ClassParameter.from(RecyclerView.class, rows),
                ReflectionHelpers.ClassParameter.from(int.class, 0));
        return ((TextView) header.itemView.findViewById(R.id.ss_group_tv_count)).getText().toString();
    }

    /** Chooses in the first step's list how many days the sale's orders are redeemed in. */
    private static void chooseRedeemDays(Activity screen, int days) {
        click(screen, R.id.tv_redeem_days);
        ListView list = ShadowDialog.getLatestDialog().findViewById(com.cyrabex.essential.R.id.essential_dialog_list);
        // The dialog list is zero-based, so a choice of 3 days taps item 2.
        tapItem(list, days - 1);
    }

    /** What the list shows of a sale redeemed from tomorrow for "days" days, 9:00 to 21:30. */
    private String redeemPeriod(int days) {
        // LocalDate prints as year-month-day. For 3 days the period runs from tomorrow at 09:00 to
        // three days from today at 21:30, which is three calendar days in all.
        return app.getString(R.string.special_sale_exchange_time, LocalDate.now().plusDays(1) + " 09:00",
                LocalDate.now().plusDays(days) + " 21:30");
    }

    /**
     * Puts a sale on sale from the list's first-use guide through the two create steps and the
     * preview, and returns the list, which shows it.
     */
    private SpecialSaleListActivity saleCreatedOnScreens() throws Exception {
        SpecialSaleListActivity sales = launch(SpecialSaleListActivity.class, SpecialSaleListActivity.getCallingIntent(app));
        // The guide's create button exists only while the list is empty, which is why the end of
        // saleCreatedOnScreens waits for it to go.
        waitUntil(() -> sales.findViewById(R.id.guide_tv_create) != null);
        click(sales, R.id.guide_tv_create);
        SpecialSaleCreateActivity create = next(SpecialSaleCreateActivity.class);
        fillSale(create, "Oolong tin");
        chooseRedeemDays(create, 3);
        click(create, R.id.tv_redeem_time);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((NumberPicker) hours.findViewById(R.id.number_start_hour)).setValue(9);
        ((NumberPicker) hours.findViewById(R.id.number_end_hour)).setValue(21);
        ((NumberPicker) hours.findViewById(R.id.number_end_minute)).setValue(30);
        tap(hours.findViewById(R.id.mytimedialog_bt_ok));
        // The preview button belongs to the second step, which exists only after next succeeds;
        // the wait below covers its loading.
        click(create, R.id.btn_next);
        waitUntil(() -> create.findViewById(R.id.btn_preview) != null);
        click(create, R.id.btn_preview);
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        SpecialSalePreOrDetailActivity preview = launch(SpecialSalePreOrDetailActivity.class, asked.intent);
        click(preview, R.id.btn_confirm_create);
        await(() -> ShadowDialog.getLatestDialog() instanceof NotifySsCreateSuccessDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ss_success_tv_confirm));
        await(preview::isFinishing);
        // The create page finishes on the preview's result, just as the coupon form does.
        shadowOf(create).receiveResult(asked.intent, shadowOf(preview).getResultCode(), null);
        assertTrue(create.isFinishing());
        // back on the list, whose guide gives way to the new sale
        Instrumentation system = ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation");
        system.callActivityOnPause(sales);
        system.callActivityOnResume(sales);
        await(() -> list(sales).getAdapter().getItemCount() == 1 && sales.findViewById(R.id.guide_tv_create) == null);
        return sales;
    }

    /** Opens the first sale's detail page from the list and chooses an action of its more menu. */
    private SpecialSalePreOrDetailActivity saleAction(SpecialSaleListActivity sales, int action) throws Exception {
        click(sales, R.id.special_tv_detail);
        SpecialSalePreOrDetailActivity detail = next(SpecialSalePreOrDetailActivity.class);
        // The more button shows only after the detail page has loaded the sale.
        waitUntil(() -> detail.getAppBar().getRightNavigationBtn().isShown());
        tap(detail.getAppBar().getRightNavigationBtn());
        ListView actions = null;
        // Windows come newest last, so the last list found belongs to the popup that has just
        // opened.
        for (View window : windows()) {
            ListView found = window.findViewById(com.cyrabex.essential.R.id.essential_pop_list);
            actions = found == null ? actions : found;
        }
        // As the tests use them, index 0 shares the sale, 1 edits it and 2 stops it.
        tapItem(actions, action);
        return detail;
    }

    /** The link the detail page's share copies, which customers open the sale with. */
    private String sharedLink(SpecialSaleListActivity sales) throws Exception {
        SpecialSalePreOrDetailActivity detail = saleAction(sales, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(com.cyrabex.essential.R.id.essential_share_copy_link));
        detail.finish();
        // The share dialog's copy button puts the link on the clipboard, where it is read back as
        // text.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void specialSaleWithoutNameOrWithTooSmallADiscountIsRefused() throws Exception {
        logIn();
        SpecialSaleCreateActivity create = launch(SpecialSaleCreateActivity.class, SpecialSaleCreateActivity.getCallingIntent(app));
        fillSale(create, "");
        click(create, R.id.btn_next);
        // An empty name is refused with a toast before the second step is built.
        assertEquals(app.getString(R.string.special_sale_please_input_goods_name), ShadowToast.getTextOfLatestToast());

        fill(create, R.id.et_goods_title, "Oolong tin");
        // A discounted price of 40 against 50 is refused, and the toast carries "7" as its format
        // argument.
        fill(create, R.id.et_discount_price, "40");
        click(create, R.id.btn_next);
        assertEquals(app.getString(R.string.special_sale_discount_least_discount, "7"), ShadowToast.getTextOfLatestToast());
        assertNull("no second step", create.findViewById(R.id.btn_preview));
    }

    @Test
    public void salePhotoThatTheStorageNeverGotShowsItsError() throws Exception {
        logIn();
        SpecialSaleCreateActivity create = launch(SpecialSaleCreateActivity.class, SpecialSaleCreateActivity.getCallingIntent(app));
        System.setProperty("qiniu.up.host", "http://127.0.0.1:1/"); // nothing listens there
        pickPhoto(create, create.findViewById(R.id.rl_upload_add), false);
        View error = create.findViewById(R.id.iv_error_upload);
        // The error icon shows once the failed upload is reported back to the page.
        await(error::isShown);
    }

    @Test
    public void specialSaleOrderIsRedeemedOnceByCodeAndByScan() throws Exception {
        logIn();
        // The sale id is read from the activity_id query parameter of the link the share copies.
        String saleId = Uri.parse(sharedLink(saleCreatedOnScreens())).getQueryParameter("activity_id");
        // Two customers buy the sale, each getting a redeem code: one is typed in below and one is
        // scanned.
        String typed = customer("/customer/sale/buy", "id=" + saleId + "&tel=13800000002").get("redeem_code").getAsString();
        String scanned = customer("/customer/sale/buy", "id=" + saleId + "&tel=13800000003").get("redeem_code").getAsString();
        // Redeeming starts tomorrow, so a day is passed before the list offers it.
        backend.passDays(1);
        SpecialSaleListActivity sales = launch(SpecialSaleListActivity.class, SpecialSaleListActivity.getCallingIntent(app));
        waitUntil(() -> list(sales).getAdapter().getItemCount() == 1);
        click(sales, R.id.special_tv_redeem);
        SpecialSaleRedeemActivity redeem = next(SpecialSaleRedeemActivity.class);
        // the explanation shows the first time only
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.explain_tv_known));
        waitUntil(() -> redeem.findViewById(R.id.v_base_list_empty).isShown()); // nothing redeemed yet

        fill(redeem, R.id.et_exchange, typed);
        click(redeem, R.id.btn_redeem);
        await(() -> list(redeem).getAdapter().getItemCount() == 1);
        // Redeeming the same code a second time is refused with the back end's message.
        click(redeem, R.id.btn_redeem);
        waitUntil(() -> "this code was redeemed already".equals(ShadowToast.getTextOfLatestToast()));

        click(redeem, R.id.btn_scan_qr_code);
        ShadowActivity.IntentForResult scan = shadowOf(redeem).getNextStartedActivityForResult();
        SpecialSaleScanRedeemActivity scanner = launch(SpecialSaleScanRedeemActivity.class, scan.intent);
        // Gives the scanner's views their surfaces, after which the test waits for the camera to
        // open before it shows the code.
        createSurfaces(scanner.getWindow().getDecorView());
        await(() -> CameraManager.getInstance(app).isOpen());
        showToCamera(scanned);
        await(scanner::isFinishing);
        shadowOf(redeem).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), null);
        await(() -> list(redeem).getAdapter().getItemCount() == 2);
        // The header's day count covers both redeemed orders, typed and scanned.
        assertEquals(app.getString(R.string.special_sale_redeem_day_count, 2), dayCount(list(redeem)));
        // Counts the dialogs shown so far; an unchanged count after the relaunch means no
        // explanation appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch(SpecialSaleRedeemActivity.class, SpecialSaleRedeemActivity.getCallingIntent(app));
        assertEquals("no explanation the second time", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void specialSaleIsCreatedListedSharedAndStopped() throws Exception {
        logIn();
        // the home screen loads the app config, whose pages map names the preview's web page
        launch(MainActivity.class, MainActivity.getCallingIntent(app));
        // Waits until the stored map names the preview page, which the preview's web fragment is
        // checked against later.
        await(() -> SpManager.getInstance(app)
                .getString(SpKey.STRING_HYBRID_UPDATE_MAP_JSONSTRING, "").contains("notify_special_sale_preview"));
        SpecialSaleListActivity sales = saleCreatedOnScreens();
        assertEquals("Oolong tin", text(sales, R.id.special_tv_goods_name));
        assertEquals(redeemPeriod(3), text(sales, R.id.special_tv_exchange_time));
        assertTrue(sharedLink(sales).startsWith("http://m.sale-share.example/sale.html?activity_id="));

        SpecialSalePreOrDetailActivity edited = saleAction(sales, 1);
        SpecialSaleCreateActivity edit = next(SpecialSaleCreateActivity.class);
        // The edit page loads the sale's current name before it is changed.
        waitUntil(() -> text(edit, R.id.et_goods_title).equals("Oolong tin"));
        fill(edit, R.id.et_goods_title, "Oolong tin, large");
        // the sale's hours stay, its days change
        chooseRedeemDays(edit, 5);
        click(edit, R.id.btn_next);
        waitUntil(() -> edit.findViewById(R.id.btn_preview) != null);
        click(edit, R.id.btn_preview);
        SpecialSalePreOrDetailActivity preview = launch(SpecialSalePreOrDetailActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent);
        // The web fragment sits one level down, as a child of one of the preview's fragments; the
        // last match found is kept.
        WebLogicFragment page = null;
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                page = child instanceof WebLogicFragment ? (WebLogicFragment) child : page;
            }
        }
        // The fragment's arguments must name the preview page that the config's pages map gives.
        assertTrue(page.getArguments().toString().contains("hybrid/web/notify_special_sale_preview.html"));
        click(preview, R.id.btn_confirm_create);
        await(() -> ShadowDialog.getLatestDialog() instanceof NotifySsCreateSuccessDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ss_success_tv_confirm));
        // Closing the detail page returns to the list, whose row then shows the edited name and
        // the new five-day period.
        edited.finish();
        await(() -> "Oolong tin, large".equals(text(sales, R.id.special_tv_goods_name)));
        assertEquals(redeemPeriod(5), text(sales, R.id.special_tv_exchange_time));

        SpecialSalePreOrDetailActivity detail = saleAction(sales, 2);
        // The stop action asks for confirmation, and the detail page finishes once it is given.
        confirmDialog();
        await(detail::isFinishing);
        // Robolectric's ShadowDrawable records the resource a drawable came from, which shows the
        // stopped-status image replaced the old one.
        await(() -> shadowOf(((ImageView) sales.findViewById(R.id.special_tv_goods_status)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_member_notify_stop);
    }

    @Test
    public void shopNoticeWithoutTextOrEndingBeforeItStartsIsRefused() throws Exception {
        logIn();
        ShopNoticeCreateActivity form = noticeForm();
        pickDate(form, R.id.create_tv_end_time, 5);
        // With an end date but no text, the preview is refused with the empty-content toast.
        click(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.outreach_act_content_empty), ShadowToast.getTextOfLatestToast());

        fill(form, R.id.create_et_content, "Tea tasting");
        // The end date falls 1 day ahead and the start date 3 days ahead, so the notice would end
        // before it starts; the preview is refused and no screen starts.
        pickDate(form, R.id.create_tv_end_time, 1);
        pickDate(form, R.id.create_tv_start_time, 3);
        click(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.outreach_act_time_exception), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
