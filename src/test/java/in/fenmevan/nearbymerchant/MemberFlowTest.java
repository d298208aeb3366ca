/*
 * Drives the merchant app's member screens through Robolectric as a user would, against the back
 * end that BackendTest provides. Each test logs in, opens a screen by deep link or intent, and
 * taps, types or scans through the screens. It then checks both the views shown and what the back
 * end recorded. The helpers share one timing rule: a second tap on a guarded button needs about
 * half a second of main-looper time first, so pause() sits between taps. Screens are started by
 * hand with launchNext once the app has queued their intent.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberActHistoryActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardPreviewActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardStopActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberExchangeActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberExchangeScanActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberListActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightPreActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.KnowItDialog;
import in.fenmevan.nearbymerchant.ui.custom.diaog.MemberServiceIntroDialog;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberSearchFragment;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/** The member screens, driven from the services as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class MemberFlowTest extends BackendTest {

    /** Launches the screen that the app starts next, once it does. */
    private <T extends Activity> T waitNext(Class<T> type) throws InterruptedException {
        // Polls until the app has queued an intent. This suits screens that start only after a
        // dialog or a request, where launchNext alone would run too early.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return launchNext(type);
    }

    /** Lets the half second pass that the double-tap guard of a button waits for. */
    private static void pause() {
        // 600 ms is a little over the half-second guard, so the next tap on the same kind of
        // button is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the view and lets ButterKnife take taps again, as it does once the tap is handled. */
    private static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    private static void tap(View parent, int id) {
        BackendTest.tap(parent.findViewById(id));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // The cast also serves EditText, which extends TextView. A missing id or a non-text view
        // throws here instead of returning empty text.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types the right's text on its form and confirms its preview; returns the detail shown then. */
    private MemberRightDetailActivity saveRight(Activity form, String content) throws Exception {
        // The rule rows appear only once the form has loaded. Typing before then could be
        // overwritten or ignored, so the helper waits for at least one row.
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.create_ll_rule)).getChildCount() > 0);
        fill(form, R.id.create_et_content, content);
        // Lets the guard elapse after the earlier tap, so the preview tap counts.
        pause();
        tap(form, R.id.create_tv_preview);
        Activity preview = launchNext(MemberRightPreActivity.class);
        // A second pause is needed because the preview's create button follows the preview tap
        // within the same guard window.
        pause();
        tap(preview, R.id.pre_btn_create);
        // The preview must finish before the detail screen is queued; launching earlier would pick
        // up the wrong intent.
        waitUntil(preview::isFinishing);
        MemberRightDetailActivity detail = launchNext(MemberRightDetailActivity.class);
        // The modify button shows only once the saved right is loaded, so callers get a filled
        // detail screen.
        waitUntil(() -> detail.findViewById(R.id.detail_btn_modify).isShown());
        return detail;
    }


    /** Fills the points activity's form: yuan for a point, the gift and its value. */
    private static void fillCardForm(Activity form, String yuan, String gift, String giftYuan) {
        fill(form, R.id.card_create_et_condition, yuan);
        fill(form, R.id.card_create_et_present_name, gift);
        fill(form, R.id.card_create_et_present_money, giftYuan);
    }

    /**
     * Opens the points card of a new shop, takes the free try from the guide and creates an
     * activity (a point for every 30 yuan, a free coffee for 5 points); returns the card page
     * showing it.
     */
    private MemberCardActivity cardWithActivity() throws Exception {
        logIn();
        // The deep link opens the card page, which for a new shop starts the guide by itself.
        MemberCardActivity card = openLink("nearmcht://view-member-card", MemberCardActivity.class);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The guide's intent is kept so that it can be answered later as if the guide returned a
        // result.
        Intent guideIntent = shadowOf(app).peekNextStartedActivity();
        Activity guide = launchNext(MemberCardCreateGuideActivity.class);
        // Checks that the free-try text is built with "30" as its argument.
        assertEquals(app.getString(R.string.member_card_guide_free_try, "30"),
                text(guide, R.id.tv_member_card_create_guide_free_try));
        tap(guide, R.id.btn_free_try_confirm);
        // The intro dialog appears after the free try is accepted, and the form opens only once it
        // is dismissed. That is why waitNext is used next.
        tap(shownDialog(MemberServiceIntroDialog.class).findViewById(R.id.tv_i_known));

        Activity form = waitNext(MemberCardCreateActivity.class);
        // Only the yuan per point, the gift name and its value are typed; the points needed for
        // the gift are not set here.
        fillCardForm(form, "30", "Free coffee", "12");
        tap(form, R.id.card_create_tv_preview);
        Activity preview = launchNext(MemberCardPreviewActivity.class);
        tap(preview, R.id.card_preview_confirm);
        // Each poll advances the looper by a pause, so the confirm request and the guard timers
        // can run until the preview finishes.
        waitUntil(() -> {
            pause();
            return preview.isFinishing();
        });
        // Replays RESULT_OK for the guide's intent. The card page then reloads and shows its root
        // view with the new activity.
        shadowOf(card).receiveResult(guideIntent, Activity.RESULT_OK, null);
        waitUntil(() -> card.findViewById(R.id.member_card_v_root).isShown());
        return card;
    }

    @Test
    public void aPointsActivityIsCreatedFromTheGuideAndShown() throws Exception {
        MemberCardActivity card = cardWithActivity();
        assertEquals(app.getString(R.string.member_card_condition, "30"), text(card, R.id.member_card_tv_condition));
        // The "5" (points for the gift) was never typed in the form, so this checks a value
        // supplied elsewhere, next to "Free coffee" and "12" from the form.
        assertEquals(app.getString(R.string.member_card_gift, "Free coffee", "5", "12"), text(card, R.id.member_card_tv_gift));
        assertTrue(card.findViewById(R.id.member_card_tv_exchange).isShown());
        // Reads the status field the back end stored for the shop's latest activity; the test
        // expects 1 after creation.
        assertEquals(1, backend.members.latestActOf(PHONE).get("status"));
    }

    @Test
    public void aPointsActivityIsChangedAfterItsTip() throws Exception {
        MemberCardActivity card = cardWithActivity();
        tap(card, R.id.member_card_tv_modify);
        Activity form = launchNext(MemberCardCreateActivity.class);
        // The form for a change opens filled with the saved activity, shown here by the yuan per
        // point.
        assertEquals("30", text(form, R.id.card_create_et_condition));
        fill(form, R.id.card_create_et_present_name, "Free cake");
        tap(form, R.id.card_create_tv_preview);
        // Changing an existing activity first shows a KnowItDialog. The preview starts only after
        // it is dismissed, hence waitNext below.
        tap(shownDialog(KnowItDialog.class).findViewById(R.id.tv_i_known));
        Activity preview = waitNext(MemberCardPreviewActivity.class);
        tap(preview, R.id.card_preview_confirm);
        // The change is checked only in the back end, by polling until the stored gift name
        // becomes "Free cake".
        waitUntil(() -> "Free cake".equals(backend.members.latestActOf(PHONE).get("goods_name")));
    }

    @Test
    public void aPointsActivityIsStoppedOnADayWithANoteAndShownSoInTheHistory() throws Exception {
        MemberCardActivity card = cardWithActivity();
        tap(card, R.id.member_card_tv_stop);
        // The stop screen's intent is kept so its result can be handed back to the card page
        // below.
        Intent stopIntent = shadowOf(app).peekNextStartedActivity();
        Activity stop = launchNext(MemberCardStopActivity.class);
        tap(stop, R.id.tv_member_card_stop_time);
        // Accepts the date picker with its preset date.
        tap(shownDialog(DatePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        fill(stop, R.id.et_member_card_stop_notification, "We are moving house");
        tap(stop, R.id.tv_member_card_stop_confirm);
        // Stopping asks for confirmation in a two-button dialog; only its confirm button sends the
        // request.
        tap(shownDialog(DoubleBtnConfirmDialog.class).findViewById(R.id.essential_dialog_confirm));
        waitUntil(stop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(stop).getResultCode());
        // After the stop the stored status reads 3.
        assertEquals(3, backend.members.latestActOf(PHONE).get("status"));

        // Without this result the card page would not refresh to show the stop setting.
        shadowOf(card).receiveResult(stopIntent, Activity.RESULT_OK, null);
        waitUntil(() -> card.findViewById(R.id.member_card_tv_stop_set).isShown());

        tap(card, R.id.member_card_tv_history);
        Activity history = launchNext(MemberActHistoryActivity.class);
        RecyclerView acts = history.findViewById(R.id.rv_base_list_fragment);
        // The history list holds exactly one entry, the activity created in cardWithActivity.
        waitUntil(() -> acts.getChildCount() == 1);
        assertEquals("Stopping", text(acts.getChildAt(0), R.id.act_history_tv_status));
    }

    /** Five payments of 30 yuan by Lily: the code of the gift their points make up. */
    private String giftCodeOfLily() {
        // Each pay call returns the gift codes that the payment produced.
        List<String> codes = new ArrayList<>();
        // With one point per 30 yuan and a gift at 5 points, five payments of 3000 reach the gift
        // once. So exactly one code comes back in total, which the assertion below checks.
        for (int i = 0; i < 5; i++) {
            codes.addAll(backend.members.pay(PHONE, "c1", "Lily", 3000));
        }
        assertEquals(1, codes.size());
        return codes.get(0);
    }

    @Test
    public void aGiftCodeIsExchangedOnceAndRefusedTheSecondTime() throws Exception {
        MemberCardActivity card = cardWithActivity();
        String code = giftCodeOfLily();
        tap(card, R.id.member_card_tv_exchange);
        Activity exchange = launchNext(MemberExchangeActivity.class);
        // The empty view shows before any exchange, which also tells that the first load has
        // completed.
        waitUntil(() -> exchange.findViewById(R.id.v_base_list_empty).isShown()); // no exchanges yet
        fill(exchange, R.id.et_exchange, code);
        tap(exchange, R.id.tv_exchange);
        // Success shows only as a toast, so the test polls for its text.
        waitUntil(() -> app.getString(R.string.member_code_success).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView records = exchange.findViewById(R.id.rv_base_list_fragment);
        waitUntil(() -> records.getChildCount() == 1 && code.equals(text(records.getChildAt(0), R.id.tv_redeem_code)));

        // Typing the same code again exercises the back end's refusal of a used code.
        fill(exchange, R.id.et_exchange, code);
        // Lets the guard on the exchange button pass after the first tap.
        pause();
        tap(exchange, R.id.tv_exchange);
        // The refusal text comes from the back end, so only its start is matched.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("this code was exchanged"));

        // The card activity is still alive behind the exchange screen and can be tapped directly.
        tap(card, R.id.member_card_tv_redeem);
        Activity redeem = launchNext(MemberRedeemActivity.class);
        RecyclerView members = redeem.findViewById(R.id.rv_base_list_fragment);
        waitUntil(() -> members.getChildCount() == 1);
        assertEquals("Lily", text(members.getChildAt(0), R.id.tv_nickname));
        // The count string uses String.format rather than getString with arguments. It expects one
        // exchange for the paying customer.
        assertEquals(String.format(app.getString(R.string.member_exchange_num), "1"), text(members.getChildAt(0), R.id.tv_exchange_num));
    }

    @Test
    public void aScannedGiftCodeIsExchanged() throws Exception {
        MemberCardActivity card = cardWithActivity();
        String code = giftCodeOfLily();
        tap(card, R.id.member_card_tv_exchange);
        Activity exchange = launchNext(MemberExchangeActivity.class);
        tap(exchange, R.id.iv_scan_exchange);
        Activity scan = launchNext(MemberExchangeScanActivity.class);
        // The scanner needs its SurfaceView surfaces created before it can open the camera, and
        // the pause lets that opening run.
        createSurfaces(scan.getWindow().getDecorView());
        pause();
        assertTrue(CameraManager.getInstance(app).isOpen());
        // Feeds the code to the open camera as if it were scanned; the screen exchanges it and
        // finishes with RESULT_OK.
        showToCamera(code);
        waitUntil(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The back end counts one exchange on the latest activity.
        assertEquals(1, backend.members.latestActOf(PHONE).get("exchange_num"));
    }

    @Test
    public void aPayingCustomersDetailShowsTheirVisitsAndPoints() throws Exception {
        cardWithActivity();
        // One payment of 3000 gives one point toward the gift of 5, so the detail shows "1 / 5
        // points" and one visit.
        backend.members.pay(PHONE, "c1", "Lily", 3000);
        // The detail screen is started directly with the customer id, with no list or scan in
        // between.
        Activity detail = launch(MemberDetailActivity.class, MemberDetailActivity.getCallingIntent(app, "c1"));
        waitUntil(() -> "Lily".equals(text(detail, R.id.detail_tv_name)));
        assertEquals(app.getString(R.string.member_detail_count, "1"),
                text(detail.findViewById(R.id.detail_tabv_count), R.id.metab_tv_right));
        ViewGroup rights = detail.findViewById(R.id.detail_ll_rights);
        // The first row of the rights list holds the points progress.
        assertEquals("1 / 5 points", text(rights.getChildAt(0), R.id.metab_tv_right));
    }

    /** The members' list of a shop with Lily and Bo, once it shows them. */
    private MemberListActivity memberList() throws Exception {
        logIn();
        backend.members.addMember(PHONE, "c1", "Lily", "13800000001");
        backend.members.addMember(PHONE, "c2", "Bo", "13800000002");
        // The deep link opens the member list; both added members must appear before the total is
        // checked.
        MemberListActivity list = openLink("nearmcht://view-member-activity", MemberListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_base_list_fragment);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("2", text(list, R.id.tv_total));
        return list;
    }

    @Test
    public void theSearchFindsOneMemberByPhoneAndNotAnother() throws Exception {
        MemberListActivity list = memberList();
        tap(list, R.id.ll_search_member);
        // The search fragment is found under a tag equal to its class name, and its view is used
        // once it is added by the tap.
        View search = list.getSupportFragmentManager().findFragmentByTag(MemberSearchFragment.class.getName()).getView();
        EditText phone = search.findViewById(R.id.et_member_search);
        RecyclerView found = search.findViewById(R.id.rv_base_list_fragment);
        phone.setText("13800000002");
        // The search runs on the keyboard's search action, as the phone field has no separate
        // button tapped here.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> found.getChildCount() == 1);
        assertEquals("Bo", text(found.getChildAt(0), R.id.tv_member_nickname));

        phone.setText("13800000009");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A number with no member shows the empty view and leaves the result list with no rows.
        waitUntil(() -> search.findViewById(R.id.v_base_list_empty).isShown());
        assertEquals(0, found.getChildCount());
    }

    @Test
    public void theFilterOfCardHoldersLeavesOnlyThem() throws Exception {
        MemberListActivity list = memberList();
        // Tapping the filter view's root opens a popup window, which Robolectric records as the
        // latest one.
        tap(list.findViewById(R.id.view_filter), R.id.ll_root);
        PopupWindow filters = shadowOf(app).getLatestPopupWindow();
        RecyclerView names = filters.getContentView().findViewById(R.id.rl_list);
        // The third filter row is chosen, and the title then reads "Card holders".
        tap(names.getChildAt(2).findViewById(R.id.rl_root));
        RecyclerView rows = list.findViewById(R.id.rv_base_list_fragment);
        // Neither added member passes this filter, so the adapter is empty and the empty view
        // shows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 0 && list.findViewById(R.id.v_base_list_empty).isShown());
        assertEquals("Card holders", text(list, R.id.tv_total_member));
    }

    @Test
    public void aScannedMemberCodeOpensTheMembersDetail() throws Exception {
        MemberListActivity list = memberList();
        tap(list, R.id.ic_qrscan);
        // The list page scans member codes in place, so its own surfaces are created before the
        // camera opens.
        createSurfaces(list.getWindow().getDecorView());
        pause();
        // A scanned customer id opens that member's detail.
        showToCamera("c1");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity detail = launchNext(MemberDetailActivity.class);
        waitUntil(() -> "Lily".equals(text(detail, R.id.detail_tv_name)));
    }

    @Test
    public void theFormRefusesAGiftWithoutNameOrValue() throws Exception {
        logIn();
        // The form is started directly with arguments from getCallIntent, and setClass points the
        // intent at the form so it can be launched.
        Intent intent = MemberCardCreateActivity.getCallIntent(System.currentTimeMillis(), 30, 365)
                .setClass(app, MemberCardCreateActivity.class);
        Activity form = launch(MemberCardCreateActivity.class, intent);
        fillCardForm(form, "30", "", "12");
        // An empty gift name stops the preview with a toast.
        tap(form, R.id.card_create_tv_preview);
        assertEquals(app.getString(R.string.member_card_create_present_name_empty), ShadowToast.getTextOfLatestToast());
        fillCardForm(form, "30", "Free coffee", "");
        // Lets the guard pass before the second preview tap.
        pause();
        tap(form, R.id.card_create_tv_preview);
        assertEquals(app.getString(R.string.member_card_create_present_money_empty), ShadowToast.getTextOfLatestToast());
        // Neither refused tap queued a preview screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anExpiredServiceKeepsTheShopFromANewActivity() throws Exception {
        cardWithActivity();
        // Moves the back end's clock forward 400 days, after the service taken from the guide.
        backend.passDays(400);
        MemberCardActivity card = openLink("nearmcht://view-member-card", MemberCardActivity.class);
        // The card page shows its create button instead of the running activity.
        waitUntil(() -> card.findViewById(R.id.member_card_tv_create).isShown());
        tap(card, R.id.member_card_tv_create);
        SingleBtnConfirmDialog alert = shownDialog(SingleBtnConfirmDialog.class);
        assertEquals(app.getString(R.string.member_not_open_service_tip),
                ((TextView) alert.findViewById(R.id.essential_dialog_msg)).getText().toString());
        // The create tap only shows the alert and starts no form.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRightIsCreatedFromTheGuideThenChangedAndSwitchedOff() throws Exception {
        logIn();
        // The rights deep link opens the detail activity, which shows its guide content while the
        // shop has no right.
        Activity guide = openLink("nearmcht://view-member-right", MemberRightDetailActivity.class);
        waitUntil(() -> guide.findViewById(R.id.guide_sv_content).isShown());
        tap(guide, R.id.guide_tv_create);

        // After saving, both the screen and the back end hold the typed text.
        MemberRightDetailActivity detail = saveRight(launchNext(MemberRightCreateActivity.class), "Tea for free on your birthday");
        assertEquals("Tea for free on your birthday", text(detail, R.id.detail_tv_content));
        assertEquals("Tea for free on your birthday", backend.members.rightOf(PHONE).get("content"));

        tap(detail, R.id.detail_btn_modify);
        Activity form = launchNext(MemberRightCreateActivity.class);
        // The change form opens with the saved text already in it.
        assertEquals("Tea for free on your birthday", text(form, R.id.create_et_content));
        MemberRightDetailActivity changed = saveRight(form, "A second cup for free");
        assertEquals("A second cup for free", text(changed, R.id.detail_tv_content));
        assertEquals("A second cup for free", backend.members.rightOf(PHONE).get("content"));

        tap(changed, R.id.detail_btn_status);
        // Switching off needs the dialog's confirm button. The status button's label then changes
        // and the stored status becomes 3.
        tap(shownDialog(DoubleBtnConfirmDialog.class).findViewById(R.id.essential_dialog_confirm));
        waitUntil(() -> app.getString(R.string.member_right_status_up).equals(text(changed, R.id.detail_btn_status)));
        assertEquals(3, backend.members.rightOf(PHONE).get("status"));
    }

    @Test
    public void aRightWithoutTextIsRefusedBeforeThePreview() throws Exception {
        logIn();
        Activity form = launch(MemberRightCreateActivity.class, MemberRightCreateActivity.getCallIntent(app));
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.create_ll_rule)).getChildCount() > 0);
        // Text of spaces only is refused the same as no text.
        fill(form, R.id.create_et_content, "   ");
        tap(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.member_right_empty), ShadowToast.getTextOfLatestToast());
        // No preview screen was queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theRightsPromotionImageIsSavedToTheGallery() throws Exception {
        logIn();
        Activity guide = openLink("nearmcht://view-member-right", MemberRightDetailActivity.class);
        waitUntil(() -> guide.findViewById(R.id.guide_sv_content).isShown());
        tap(guide, R.id.guide_tv_create);
        MemberRightDetailActivity detail = saveRight(launchNext(MemberRightCreateActivity.class), "Tea for free on your birthday");

        tap(detail, R.id.detail_btn_download);
        String saved = app.getString(R.string.coupon_manager_save_success_check_in_gallery);
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The image is saved through the ContentResolver, and the first insert targets the
        // external images collection of MediaStore.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri().toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }
}
