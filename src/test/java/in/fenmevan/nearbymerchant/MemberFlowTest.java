package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightPreActivity;

/** The member screens, driven from the services as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class MemberFlowTest extends BackendTest {

    /** Opens a home service's link as the services list does. */
    private <T extends Activity> T openService(String link, Class<T> type) {
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return launchNext(type);
    }

    /** Lets the half second pass that the double-tap guard of a button waits for. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the view and lets ButterKnife take taps again, as it does once the tap is handled. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the right's text on its form and confirms its preview; returns the detail shown then. */
    private MemberRightDetailActivity saveRight(Activity form, String content) throws Exception {
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.create_ll_rule)).getChildCount() > 0);
        ((EditText) form.findViewById(R.id.create_et_content)).setText(content);
        pause();
        tap(form, R.id.create_tv_preview);
        Activity preview = launchNext(MemberRightPreActivity.class);
        pause();
        tap(preview, R.id.pre_btn_create);
        waitUntil(preview::isFinishing);
        MemberRightDetailActivity detail = launchNext(MemberRightDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.detail_btn_modify).isShown());
        return detail;
    }

    @Test
    public void aRightIsCreatedFromTheGuideThenChangedAndSwitchedOff() throws Exception {
        logIn();
        Activity guide = openService("nearmcht://view-member-right", MemberRightDetailActivity.class);
        waitUntil(() -> guide.findViewById(R.id.guide_sv_content).isShown());
        tap(guide, R.id.guide_tv_create);

        MemberRightDetailActivity detail = saveRight(launchNext(MemberRightCreateActivity.class), "Tea for free on your birthday");
        assertEquals("Tea for free on your birthday", text(detail, R.id.detail_tv_content));
        assertEquals("Tea for free on your birthday", backend.members.rightOf(PHONE).get("content"));

        tap(detail, R.id.detail_btn_modify);
        Activity form = launchNext(MemberRightCreateActivity.class);
        assertEquals("Tea for free on your birthday", text(form, R.id.create_et_content));
        MemberRightDetailActivity changed = saveRight(form, "A second cup for free");
        assertEquals("A second cup for free", text(changed, R.id.detail_tv_content));
        assertEquals("A second cup for free", backend.members.rightOf(PHONE).get("content"));

        tap(changed, R.id.detail_btn_status);
        shownDialog(DoubleBtnConfirmDialog.class).findViewById(R.id.essential_dialog_confirm).performClick();
        waitUntil(() -> app.getString(R.string.member_right_status_up).equals(text(changed, R.id.detail_btn_status)));
        assertEquals(3, backend.members.rightOf(PHONE).get("status"));
    }

    @Test
    public void aRightWithoutTextIsRefusedBeforeThePreview() throws Exception {
        logIn();
        Activity form = launch(MemberRightCreateActivity.class, MemberRightCreateActivity.getCallIntent(app));
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.create_ll_rule)).getChildCount() > 0);
        ((EditText) form.findViewById(R.id.create_et_content)).setText("   ");
        tap(form, R.id.create_tv_preview);
        assertEquals(app.getString(R.string.member_right_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theRightsPromotionImageIsSavedToTheGallery() throws Exception {
        logIn();
        Activity guide = openService("nearmcht://view-member-right", MemberRightDetailActivity.class);
        waitUntil(() -> guide.findViewById(R.id.guide_sv_content).isShown());
        tap(guide, R.id.guide_tv_create);
        MemberRightDetailActivity detail = saveRight(launchNext(MemberRightCreateActivity.class), "Tea for free on your birthday");

        tap(detail, R.id.detail_btn_download);
        String saved = app.getString(R.string.coupon_manager_save_success_check_in_gallery);
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri().toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }
}
