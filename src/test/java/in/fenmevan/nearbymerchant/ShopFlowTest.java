/*
 * Exercises the shop and account screens reached from the Me tab and checks both the UI and what
 * the back end returns afterwards. openFromMeTab launches the main screen, opens the Me tab,
 * presses the clickable row around a label and starts the screen that press requested. describe
 * saves a text input page. Child screens opened for a result are driven directly and their result
 * is returned to the parent; map place search is skipped by feeding a picked place back as the
 * map's result. Most tests log in with FULL_FORM so that card, review and QR data exist.
 */
package in.fenmevan.nearbymerchant;

import static in.fenmevan.nearbymerchant.MemberServiceFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import in.fenmevan.nearbymerchant.presenter.ShopEditPresenter;
import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;
import in.fenmevan.nearbymerchant.ui.activity.ContactUsActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.MerchantQrcodeScanActivity;
import in.fenmevan.nearbymerchant.ui.activity.ShopInfoUpdateActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.MyBankCardActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.ShopInfoEditActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SignInfoActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.RegionChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopTypeActivity;

/** The shop and account screens, reached from the Me tab as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest extends BackendTest {

    /** The fields of a merchant that signed up with the app's full form. */
    private static final String[] FULL_FORM = {"bankuser", "Li Hua", "idnumber", "11010119900307001X",
            "bankaccount", "6222600000001234", "headbankname", "Bank of Communications",
            "bankname", "Bank of Communications Beijing Central Branch", "bankmobile", "13900000002"};

    /** Taps the Me tab's row of this name and starts the screen it leads to. */
    private <T extends Activity> T openFromMeTab(Class<T> type, String name) throws Exception {
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        press(main.findViewById(R.id.fl_tab_me));
        View row = text(main, name);
        // The label itself may not be clickable, so the loop climbs to the first ancestor with a
        // click listener, which is the row that acts.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        press(row);
        return launchNext(type);
    }

    /** Types the text into the input page the app bar's right button saves. */
    private static void describe(Activity screen, String text) {
        fill(screen, R.id.et_description, text);
        press(screen.findViewById(R.id.essential_app_bar_right));
    }

    @Test
    public void shopLeftOutOfTheSignUpIsCompletedFromTheHomeScreen() throws Exception {
        // Logs in with an empty shop name, which makes the main screen send the user straight to
        // completing the shop.
        logIn("shopname", "");
        // Built by hand only as far as create and start, because the main screen finishes itself
        // while starting.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(app)).create().start();
        ShopInfoUpdateActivity update = launchNext(ShopInfoUpdateActivity.class);
        assertTrue(main.get().isFinishing());
        main.stop().destroy(); // the system resumes no screen that finished while starting
        press(update.findViewById(R.id.rl_shop_name));
        describe(update, "Noodle Bar");
        press(update.findViewById(R.id.rl_shop_detail_address));
        // Each text page is saved through the app bar's right button before the next row is
        // opened.
        describe(update, "12 Wangfujing Street");

        // Locating needs AMap's location servers, out of reach here: the page offers the cities.
        press(update.findViewById(R.id.rl_region_choose));
        // Waits until the group list exists and holds three groups before tapping, since the list
        // is filled after the screen starts.
        RegionChooseActivity regions = startedForResult(update, RegionChooseActivity.class);
        await(() -> regions.findViewById(R.id.lv_cascade_group) != null
                && ((ListView) regions.findViewById(R.id.lv_cascade_group)).getCount() == 3);
        tapItem(regions.findViewById(R.id.lv_cascade_group), 0);
        // Picking the first group and then its first child loads two regions. The second region is
        // then chosen and returned to the update page.
        tapItem(regions.findViewById(R.id.lv_cascade_child), 0);
        ListView regionList = regions.findViewById(R.id.lv_region_choose);
        waitUntil(() -> regionList.getCount() == 2);
        tapItem(regionList, 1);
        returnResult(update, regions);

        press(update.findViewById(R.id.rl_set_shop_type));
        ShopTypeActivity types = startedForResult(update, ShopTypeActivity.class);
        ListView typeList = types.findViewById(R.id.lv_shop_type_list);
        waitUntil(() -> typeList.getCount() == 3);
        tapItem(typeList, 0);
        tapItem(typeList, 0);
        returnResult(update, types);

        View photo = update.findViewById(R.id.uploadIv_shop_photo);
        pickPhoto(update, photo.findViewById(R.id.rl_upload_add), false);
        // Commit waits until the back end holds exactly one uploaded file and the photo's progress
        // bar is hidden.
        waitUntil(() -> backend.uploads.fileCount() == 1 && !photo.findViewById(R.id.progressbar_upload_progress).isShown());
        press(update.findViewById(R.id.tv_commit));
        waitUntil(update::isFinishing);
        launchNext(MainActivity.class);
        JsonObject shop = call("GET", "/mchnt/user/v1/info", null, null);
        assertEquals("Noodle Bar", shop.get("mchnt_name").getAsString());
        assertEquals("12 Wangfujing Street", shop.get("mchnt_addr").getAsString());
        // head_img is a URL whose last path segment names the stored upload, so that file must
        // exist among the uploads.
        assertNotNull(backend.uploads.file(Uri.parse(shop.get("head_img").getAsString()).getLastPathSegment()));
    }

    @Test
    public void shopEditOfPhoneLogoAndPlaceIsSeenInTheNextGetAndHandedBack() throws Exception {
        logIn(FULL_FORM);
        ShopInfoEditActivity edit = openFromMeTab(ShopInfoEditActivity.class, "Shop info");
        fill(edit, R.id.et_shop_mobile, "02088880000");
        View logo = edit.findViewById(R.id.shopedit_v_logo);
        pickPhoto(edit, logo.findViewById(R.id.upload_v_add), true);
        waitUntil(() -> backend.uploads.fileCount() == 1 && !logo.findViewById(R.id.upload_pb_progress).isShown());
        // The map's place search needs AMap's servers, out of reach here: the place comes as its pick.
        press(edit.findViewById(R.id.rl_shop_address));
        // The map screen is checked only by its class. Its result is fed straight back from
        // pickedPlace instead of running the screen.
        ShadowActivity.IntentForResult map = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AMapActivity.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(map.intent, Activity.RESULT_OK, pickedPlace());
        // Saving finishes the editor and returns the new values in its result intent.
        press(edit.findViewById(R.id.essential_app_bar_right));
        waitUntil(edit::isFinishing);

        Intent handedBack = shadowOf(edit).getResultIntent();
        assertEquals("02088880000", handedBack.getStringExtra(ShopEditPresenter.EXTRA_MOBILE));
        // Longitude and address come from the picked place, which shows the map's result is
        // carried through to the returned extras.
        assertEquals("116.411", handedBack.getStringExtra(ShopEditPresenter.EXTRA_LONGITUDE));
        assertEquals("8 Wangfujing Street", handedBack.getStringExtra(ShopEditPresenter.EXTRA_ADDRESS));
        JsonObject shop = call("GET", "/mchnt/user/v1/info", null, null);
        assertEquals("02088880000", shop.get("mchnt_tel").getAsString());
        String logoUrl = handedBack.getStringExtra(ShopEditPresenter.EXTRA_LOGO_URL);
        // The returned logo URL must equal what the next GET reports, and its last segment must
        // name a stored upload.
        assertEquals(logoUrl, shop.get("logo_url").getAsString());
        assertNotNull(backend.uploads.file(Uri.parse(logoUrl).getLastPathSegment()));
    }

    @Test
    public void bankCardOfTheSignUpShowsMaskedWithItsReview() throws Exception {
        logIn(FULL_FORM);
        MyBankCardActivity screen = openFromMeTab(MyBankCardActivity.class, "My bank card");
        waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_bankcard_cardnum)).length() > 0);
        // Of the full form's card number 6222600000001234 only the last four digits, 1234, are
        // shown. They follow three masked groups, each group followed by two spaces.
        assertEquals("****  ****  ****  1234", ((TextView) screen.findViewById(R.id.tv_bankcard_cardnum)).getText().toString());
        assertEquals("Bank of Communications", ((TextView) screen.findViewById(R.id.tv_bankcard_bankname)).getText().toString());
        // The review indicator must be visible alongside the card.
        assertTrue(screen.findViewById(R.id.shadow_bank_card).isShown());
    }

    @Test
    public void accountWithoutCardShowsTheEmptyPage() throws Exception {
        logIn();
        MyBankCardActivity screen = openFromMeTab(MyBankCardActivity.class, "My bank card");
        // Without a card from sign-up the common empty view must appear; the wait allows for the
        // card request finishing later.
        waitUntil(() -> screen.findViewById(R.id.common_v_empty).isShown());
    }

    @Test
    public void contactPageFromARefusedReviewCopiesTheWeChatIdAndDials() throws Exception {
        logIn(FULL_FORM);
        // Marks the shop's review as refused with a reason, which the sign info page must show
        // next to the rate.
        backend.shops.review(PHONE, false, "The ID card photo is blurred");
        SignInfoActivity sign = openFromMeTab(SignInfoActivity.class, "Sign info");
        text(sign, "0.38%");
        text(sign, "The ID card photo is blurred");
        press(text(sign, "Contact service"));
        // The contact screen is started through the application, so its intent is taken from there
        // and ContactUsActivity is launched with that same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        ContactUsActivity contact = launch(ContactUsActivity.class, next);
        TextView phone = (TextView) text(contact, "4006000600");

        press(contact.findViewById(R.id.tv_copy_wx_id));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put the WeChat id into the first item of the clipboard's clip.
        assertEquals("near_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Spanned text = (Spanned) phone.getText();
        // The phone number carries a clickable span. Clicking its first span opens a confirm
        // dialog, and only confirming starts the dial intent with a tel: URI.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(phone);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.essential_dialog_confirm));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006000600", dial.getDataString());
    }

    @Test
    public void signInfoRatesLeadToTheServiceProtocol() throws Exception {
        logIn();
        SignInfoActivity sign = openFromMeTab(SignInfoActivity.class, "Sign info");
        text(sign, "0.38%");
        press(sign.findViewById(R.id.tv_rate_and_tax));
        CommonSingleActivity protocol = launchNext(CommonSingleActivity.class);
        // Both texts must appear on the protocol page opened from the rates row.
        text(protocol, "Service protocol");
        text(protocol, "Privacy");
    }

    @Test
    public void collectionQrCodeIsComposedAndSavedToTheGallery() throws Exception {
        logIn(FULL_FORM);
        MerchantQrcodeScanActivity screen = openFromMeTab(MerchantQrcodeScanActivity.class, "Collection QR code");
        ImageView poster = screen.findViewById(R.id.iv_merchant_code);
        waitUntil(() -> poster.getDrawable() instanceof BitmapDrawable);
        // The composed poster must be a 600 px wide bitmap, and saving it must end in the success
        // toast.
        assertEquals(600, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());
        press(screen.findViewById(R.id.btn_save_to_gallery));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.save_success)));
    }
}
