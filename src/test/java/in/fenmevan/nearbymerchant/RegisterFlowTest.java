/*
 * Walks a new merchant through the sign-up pages. Each page is opened from the request the page
 * before made, and its answer is carried back with returnResult. backend.register supplies SMS
 * codes and lists, and backend.uploads receives the photos. phoneVerifyFromLogin, requestSmsCode
 * and uploadPhoto wrap the steps that must wait, polling with waitUntil until the back end or the
 * page shows the step done. The other tests open a single page from its calling intent, give it
 * bad input, and check that the page marks the error and moves on nowhere.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cyrabex.essential.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.BankChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.IdCardImageUploadActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.PhoneVerifyActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.RegisterResultActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopImageUploadActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopInfoActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopTypeActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.UserInfoActivity;

/** Signing up as a new merchant, page by page as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends BackendTest {

    /**
     * This number must differ from PHONE, which the refused-phone test first registers with
     * signUp.
     */
    private static final String NEW_PHONE = "13900000009";

    /** The window shown last over the screen (a popup's). */
    private static View topWindow(Activity screen) {
        // Taking the last element relies on the list being in the order windows were added; with
        // no windows, get(-1) would throw.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /**
     * The sign-up's first page, opened by the login screen's register link: the link app init
     * handed out, which the app keeps from an earlier start.
     */
    private PhoneVerifyActivity phoneVerifyFromLogin() {
        // The register link is read from the SharedPreferences key signup_control, so it is saved
        // before the login screen opens.
        SpManager.getInstance(app).save("signup_control", backend.register.signupLink());
        LoginActivity login = launch(LoginActivity.class, null);
        press(login.findViewById(R.id.tv_login_register));
        return launchNext(PhoneVerifyActivity.class);
    }

    /** Asks for the SMS code and returns the code the back end sent. */
    private String requestSmsCode(PhoneVerifyActivity verify, String phone) throws InterruptedException {
        fill(verify, R.id.et_phone_num, phone);
        press(verify.findViewById(R.id.tv_count_down));
        // The code is read from the back end, not the screen. Polling until smsCodeSentTo is
        // non-null covers the request finishing after press returns.
        waitUntil(() -> backend.register.smsCodeSentTo(phone) != null);
        return backend.register.smsCodeSentTo(phone);
    }

    /** Picks a photo for the sign-up's upload slot and waits until it is uploaded. */
    private void uploadPhoto(Activity page, int slot) throws Exception {
        // The file count before picking is the baseline. The wait ends only when a new file has
        // reached backend.uploads and the slot's progress overlay is hidden; either condition
        // alone could move on mid-upload.
        int files = backend.uploads.fileCount();
        pickPhoto(page, page.findViewById(slot), false);
        View progress = page.findViewById(slot).findViewById(R.id.rl_register_upload_progress);
        waitUntil(() -> backend.uploads.fileCount() > files && !progress.isShown());
    }

    @Test
    public void fullSignUpFromTheLoginScreenEndsLoggedIn() throws Exception {
        PhoneVerifyActivity verify = phoneVerifyFromLogin();
        String code = requestSmsCode(verify, NEW_PHONE);
        fill(verify, R.id.et_verify_code, code);
        fill(verify, R.id.et_password, "tea2024");
        press(verify.findViewById(R.id.tv_phone_verify_next));

        // Every later page is taken from a request for result made by the page before it, so the
        // pages must be worked in this order.
        ShopInfoActivity shop = startedForResult(verify, ShopInfoActivity.class);
        fill(shop, R.id.et_shop_name, "Tea House");
        fill(shop, R.id.et_shop_detail_address, "Shop 3");
        press(shop.findViewById(R.id.rl_set_food_type));
        ShopTypeActivity types = startedForResult(shop, ShopTypeActivity.class);
        ListView typeList = types.findViewById(R.id.lv_shop_type_list);
        // The type list loads from the back end; all three items must be in before the first two
        // are tapped.
        waitUntil(() -> typeList.getCount() == 3);
        tapItem(typeList, 0);
        tapItem(typeList, 1);
        returnResult(shop, types);
        press(shop.findViewById(R.id.rl_address_choose));
        // The address picker's request is answered directly with pickedPlace as a RESULT_OK
        // result, so the picker itself never runs.
        shadowOf(shop).receiveResult(shadowOf(shop).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pickedPlace());
        press(shop.findViewById(R.id.rl_shop_img_upload));
        ShopImageUploadActivity shopPhotos = startedForResult(shop, ShopImageUploadActivity.class);
        uploadPhoto(shopPhotos, R.id.upload_img_shop_outside);
        uploadPhoto(shopPhotos, R.id.upload_img_shop_inside);
        press(shopPhotos.findViewById(R.id.tv_shop_img_upload_confirm));
        returnResult(shop, shopPhotos);
        press(shop.findViewById(R.id.tv_shopinfo_next_step));

        UserInfoActivity owner = startedForResult(shop, UserInfoActivity.class);
        fill(owner, R.id.et_shop_owner_name, "Li Hua");
        fill(owner, R.id.et_id_card_num, "11010119900307001x");
        fill(owner, R.id.et_bank_card_num, "6222 6000 0000 1234");
        fill(owner, R.id.et_bank_bind_phone, "13900000002");
        press(owner.findViewById(R.id.ll_id_card_img));
        IdCardImageUploadActivity idPhotos = startedForResult(owner, IdCardImageUploadActivity.class);
        uploadPhoto(idPhotos, R.id.upload_img_id_card_front);
        uploadPhoto(idPhotos, R.id.upload_img_id_card_back);
        uploadPhoto(idPhotos, R.id.upload_img_id_card_hand_hold);
        press(idPhotos.findViewById(R.id.tv_id_card_img_upload_confirm));
        returnResult(owner, idPhotos);
        press(owner.findViewById(R.id.ll_bank_area));
        // The bank area picker is a popup, not an activity, so its confirm button is looked up on
        // topWindow once it appears.
        waitUntil(() -> topWindow(owner).findViewById(R.id.tv_wheel_confirm) != null);
        press(topWindow(owner).findViewById(R.id.tv_wheel_confirm));
        press(owner.findViewById(R.id.ll_bank_name));
        BankChooseActivity banks = startedForResult(owner, BankChooseActivity.class);
        waitUntil(() -> banks.findViewById(R.id.ll_advice_bank_info).isShown());
        // The bank page first offers a suggested bank. Keeping it loads three branches, and the
        // first branch is taken.
        press(banks.findViewById(R.id.tv_keep_advice_bank));
        ListView branches = banks.findViewById(R.id.mListView);
        waitUntil(() -> branches.getCount() == 3);
        tapItem(branches, 0);
        returnResult(owner, banks);
        press(owner.findViewById(R.id.tv_user_info_commit));

        // Committing logs the user in and finishes the owner page with result code 13;
        // RegisterResultActivity is then the next screen.
        waitUntil(() -> UserCache.getInstance(app).hasLogin());
        waitUntil(owner::isFinishing);
        launchNext(RegisterResultActivity.class);
        assertEquals(13, shadowOf(owner).getResultCode());
        assertEquals(NEW_PHONE, UserCache.getInstance(app).getMobile());
        assertEquals("Tea House", UserCache.getInstance(app).getShopInfo().getShopname());
        // The shop photo the form sent is the one uploaded on the photo page.
        assertNotNull(backend.uploads.file(UserCache.getInstance(app).getShopInfo().getHead_img()));
    }

    @Test
    public void registeredPhoneIsRefusedBeforeAnyCodeIsSent() throws Exception {
        // signUp registers PHONE, so asking for a code for it shows the already-signed-up toast.
        // No code is sent, and the send button stays enabled.
        signUp();
        PhoneVerifyActivity verify = launch(PhoneVerifyActivity.class, PhoneVerifyActivity.getCallingIntent(app));
        fill(verify, R.id.et_phone_num, PHONE);
        press(verify.findViewById(R.id.tv_count_down));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.hint_regisger_phone_already_sigined)));
        assertNull(backend.register.smsCodeSentTo(PHONE));
        assertTrue(verify.findViewById(R.id.tv_count_down).isEnabled());
    }

    @Test
    public void wrongSmsCodeOrReferrerIsRefusedAndTheShopPageStaysClosed() throws Exception {
        PhoneVerifyActivity verify = launch(PhoneVerifyActivity.class, PhoneVerifyActivity.getCallingIntent(app));
        String code = requestSmsCode(verify, NEW_PHONE);
        // Sending a code disables the send button.
        assertFalse(verify.findViewById(R.id.tv_count_down).isEnabled());
        // Any six digits other than the sent code are wrong: 111111 if the code happens to be
        // 000000, otherwise 000000.
        fill(verify, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        fill(verify, R.id.et_password, "tea2024");
        press(verify.findViewById(R.id.tv_phone_verify_next));
        waitUntil(() -> ShadowToast.showedToast("the SMS code is wrong"));

        fill(verify, R.id.et_verify_code, code);
        fill(verify, R.id.et_sale_man_phone, "13900000005"); // not a salesman's
        press(verify.findViewById(R.id.tv_phone_verify_next));
        waitUntil(() -> ShadowToast.showedToast("the referrer is not a salesman"));
        // Neither refusal opens the shop page; no activity for result was requested.
        assertNull(shadowOf(verify).peekNextStartedActivityForResult());
    }

    @Test
    public void emptyShopNameIsMarkedAndTheOwnerPageStaysClosed() throws Exception {
        ShopInfoActivity shop = launch(ShopInfoActivity.class, ShopInfoActivity.getCallIntent(app));
        // Nothing is filled in, so the empty shop name is caught on the page: the hint toast, the
        // error icon, and no next page.
        press(shop.findViewById(R.id.tv_shopinfo_next_step));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.layout_hint_please_input_shop_name)));
        assertTrue(shop.findViewById(R.id.iv_shop_name_error_icon).isShown());
        assertNull(shadowOf(shop).peekNextStartedActivityForResult());
    }

    @Test
    public void idNumberOfWrongLengthIsMarkedAndNothingIsSent() throws Exception {
        UserInfoActivity owner = launch(UserInfoActivity.class, UserInfoActivity.getCallIntent(app));
        fill(owner, R.id.et_shop_owner_name, "Li Hua");
        // This ID number has 16 characters, two short of the 18 in the full sign-up's
        // 11010119900307001x. It is marked wrong, and no login follows.
        fill(owner, R.id.et_id_card_num, "1101011990030700");
        press(owner.findViewById(R.id.tv_user_info_commit));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.id_card_num_error)));
        assertTrue(owner.findViewById(R.id.iv_id_card_error_icon).isShown());
        assertFalse(UserCache.getInstance(app).hasLogin());
    }
}
