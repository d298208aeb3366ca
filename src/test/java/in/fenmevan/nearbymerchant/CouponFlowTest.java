/*
 * Walks the coupon activity screens as a user does, reaching them through the home services' link,
 * and checks what the back end's member service state does to them. Tests set that state up front
 * through logIn, buyService, the free trial endpoint, or backend.passDays to age the account. They
 * then follow each screen to the next started activity with next() and back with back(). The
 * expiry checks depend on the back end's clock moving forward, so passDays comes before any screen
 * is opened.
 */
package in.fenmevan.nearbymerchant;

import static in.fenmevan.nearbymerchant.MemberServiceFlowTest.back;
import static in.fenmevan.nearbymerchant.MemberServiceFlowTest.next;
import static in.fenmevan.nearbymerchant.MemberServiceFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateFormModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponTemplateModel;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponCreateFormActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponsManagerActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponSucGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayResultActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;

/** Coupon activities and the expiry tip, from the screens as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class CouponFlowTest extends BackendTest {

    /** The home services' link to the coupon activities. */
    private CouponsManagerActivity coupons() {
        // Opening the deep link returns the started manager screen, so every test enters the
        // coupon area the same way.
        return openLink("nearmcht://view-coupon-activity", CouponsManagerActivity.class);
    }


    @Test
    public void couponCreatedThroughTheFormShowsInTheOngoingList() throws Exception {
        // The free trial starts the service without buying it, and with it the manager offers the
        // create tip.
        customer("/mchnt/member/free_trial", "sessionid=" + logIn().getSessionid()); // the service's free trial
        CouponsManagerActivity manager = coupons();
        // Pressing create only once the tip shows keeps the test in step with the manager's load.
        waitUntil(() -> manager.findViewById(R.id.view_create_coupon_activity_tip).isShown());
        press(manager, R.id.ll_create_new_coupon_activity);
        CreateCouponGuideActivity guide = next(manager, CreateCouponGuideActivity.class);
        press(guide, R.id.btn_create_pay_reward_coupon);
        CouponCreateActivity create = next(guide, CouponCreateActivity.class);
        fill(create, R.id.et_coupon_activity_name, "Come back for tea");
        press(create, R.id.tv_coupon_create_next);
        CouponCreateFormActivity form = next(create, CouponCreateFormActivity.class);
        // The form opens with the template's amount of 5 already filled in.
        assertEquals("5", ((EditText) form.findViewById(R.id.et_coupon_money)).getText().toString());
        // Preview and then confirm create the activity; the test then backs out through form,
        // create and guide to the manager.
        press(form, R.id.tv_confirm_coupon_create_preview);
        press(form, R.id.tv_coupon_preview_confirm);
        back(create, form);
        back(guide, create);
        back(manager, guide);

        text(manager, "Come back for tea");
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.rv_base_list_fragment);
        // Exactly one ongoing activity, and on the trial the expiry tip stays hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(manager.findViewById(R.id.view_service_expire_tip).isShown());
        // The success guide is expected only after the looper is advanced a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(manager, CreateCouponSucGuideActivity.class);
    }

    @Test
    public void activityDetailShowsItsFiguresAndNewCustomersAndCanEndIt() throws Exception {
        UserLoginEntity user = logIn();
        buyService(user);
        // Creates the activity directly on the back end, starting today and ending far ahead;
        // amt_min and amt_max of 500 are in fen, which the detail shows as 5.00 yuan.
        customer("/mchnt/activity/create", "type=21&title=Share+and+save&start_time=" + new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date()) + "&expire_time=2999-01-01&amt_min=500&amt_max=500&total_amt=50000&num=100"
                + "&obtain_limit_amt=0&use_limit_amt=2000&coupon_lifetime=7&coupon_offset=0&sessionid=" + user.getSessionid());
        CouponsManagerActivity manager = coupons();
        text(manager, "Share and save");
        tap(manager.findViewById(R.id.btn_coupon_data_detail));
        CouponDetailActivity detail = next(manager, CouponDetailActivity.class);
        text(detail, "Share and save");
        assertTrue(text(detail, "5.00 " + app.getString(R.string.common_yuan)).isShown());
        // The new customers list is empty since nobody has taken part yet; back then returns to
        // the detail itself.
        press(detail, R.id.tv_coupon_detail_customers);
        waitUntil(() -> detail.findViewById(R.id.rv_new_customers) != null);
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_new_customers)).getAdapter().getItemCount());
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Ending the activity goes through the app bar's right button and a confirm dialog.
        tap(detail.findViewById(R.id.essential_app_bar_right));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        text(detail, app.getString(R.string.coupon_detail_tv_activity_finished));
        // Once ended the activity leaves this list, yet its title is still found on the manager
        // screen.
        waitUntil(() -> ((RecyclerView) manager.findViewById(R.id.rv_base_list_fragment)).getAdapter().getItemCount() == 0);
        assertTrue(text(manager, "Share and save").isShown());
    }

    @Test
    public void emptyCouponAmountIsRefused() throws Exception {
        logIn();
        // Builds the form's model by hand instead of walking the guide, with a template amount of
        // 5 that the empty fill then clears.
        CouponCreateModel chosen = new CouponCreateModel();
        chosen.setCouponType("20");
        CouponTemplateModel template = new CouponTemplateModel();
        template.setMinMoney("5");
        template.setCouponCount("100");
        template.setUseCondition("20");
        CouponCreateFormModel model = new CouponCreateFormModel();
        model.setCouponCreateModel(chosen);
        model.setReleaseType("1");
        model.setTemplate(template);
        CouponCreateFormActivity form = launch(CouponCreateFormActivity.class, CouponCreateFormActivity.getCallIntent(app, model));
        fill(form, R.id.et_coupon_money, "");
        press(form, R.id.tv_confirm_coupon_create_preview);
        // An empty amount only raises the toast; the preview's confirm button never appears.
        assertEquals(app.getString(R.string.please_input_correct_coupon_money), ShadowToast.getTextOfLatestToast());
        assertEquals(null, form.findViewById(R.id.tv_coupon_preview_confirm));
    }

    @Test
    public void expiredAccountIsStoppedByTheTipAndTheDialogs() throws Exception {
        buyService(logIn());
        // 400 days on by the back end's clock, the bought service has ended.
        backend.passDays(400);

        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the home page's refresh waits a second
        // The overdue dialog comes from the home page's own refresh, and its confirm button leads
        // to the member pay page.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog overdue = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) overdue.findViewById(R.id.essential_dialog_msg)).getText().toString().contains("ended"));
        tap(overdue.findViewById(R.id.essential_dialog_confirm));
        next(main, MemberPayActivity.class);

        CouponsManagerActivity manager = coupons();
        // An expired account shows the expiry tip here, and pressing create opens an
        // OpenServiceDialog with the expired title instead of the guide.
        assertTrue(text(manager, app.getString(R.string.member_card_account_expire_tip)).isShown());
        waitUntil(() -> manager.findViewById(R.id.view_create_coupon_activity_tip).isShown());
        press(manager, R.id.ll_create_new_coupon_activity);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop instanceof OpenServiceDialog && stop.isShowing());
        assertEquals(app.getString(R.string.coupon_service_expired_title),
                ((TextView) stop.findViewById(R.id.tv_alert_title)).getText().toString());
        tap(stop.findViewById(R.id.dialog_tv_confirm));
        next(manager, MemberPayActivity.class);
        // The dialog's confirm started the pay page and nothing else.
        assertEquals(null, shadowOf(manager).getNextStartedActivity());
    }

    @Test
    public void tipBarShowsTheDaysLeftAndItsButtonRenewsTheService() throws Exception {
        buyService(logIn());
        // 361 days on, the tip bar with the days left shows on the coupons screen.
        backend.passDays(361);
        CouponsManagerActivity manager = coupons();
        text(manager, app.getString(R.string.member_service));
        assertTrue(manager.findViewById(R.id.view_service_expire_tip).isShown());

        press(manager, R.id.tv_service_expire_pay);
        MemberPayActivity page = next(manager, MemberPayActivity.class);
        waitUntil(() -> page.findViewById(R.id.tv_renew).isShown());
        press(page, R.id.tv_renew);
        MemberPayDetailActivity order = next(page, MemberPayDetailActivity.class);
        waitUntil(() -> order.findViewById(R.id.tv_member_pay_detail_confirm).isShown());
        // The pay SDK screen is pointed at the test back end before confirming, so the renewal is
        // paid there.
        PaySdkActivity.payWith(backend.getBaseUrl());
        press(order, R.id.tv_member_pay_detail_confirm);
        // Backing out of the SDK screen returns to the order, which then starts the result page.
        back(order, next(order, PaySdkActivity.class));
        next(order, MemberPayResultActivity.class);
        // The manager screen, still open, drops the tip once the renewal has gone through.
        waitUntil(() -> !manager.findViewById(R.id.view_service_expire_tip).isShown());
    }
}
