package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import in.fenmevan.nearbymerchant.ui.activity.ContactUsActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.MerchantQrcodeScanActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.MyBankCardActivity;
import in.fenmevan.nearbymerchant.ui.activity.me.SignInfoActivity;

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
        View row = shownView(main, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        press(row);
        return launchNext(type);
    }

    /** The view showing this text, once it shows. */
    private static View shownView(Activity screen, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void bankCardOfTheSignUpShowsMaskedWithItsReview() throws Exception {
        logIn(FULL_FORM);
        MyBankCardActivity screen = openFromMeTab(MyBankCardActivity.class, "My bank card");
        waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_bankcard_cardnum)).length() > 0);
        assertEquals("****  ****  ****  1234", ((TextView) screen.findViewById(R.id.tv_bankcard_cardnum)).getText().toString());
        assertEquals("Bank of Communications", ((TextView) screen.findViewById(R.id.tv_bankcard_bankname)).getText().toString());
        assertTrue(screen.findViewById(R.id.shadow_bank_card).isShown());
    }

    @Test
    public void accountWithoutCardShowsTheEmptyPage() throws Exception {
        logIn();
        MyBankCardActivity screen = openFromMeTab(MyBankCardActivity.class, "My bank card");
        waitUntil(() -> screen.findViewById(R.id.common_v_empty).isShown());
    }

    @Test
    public void contactPageFromARefusedReviewCopiesTheWeChatIdAndDials() throws Exception {
        logIn(FULL_FORM);
        backend.shops.review(PHONE, false, "The ID card photo is blurred");
        SignInfoActivity sign = openFromMeTab(SignInfoActivity.class, "Sign info");
        shownView(sign, "0.38%");
        shownView(sign, "The ID card photo is blurred");
        press(shownView(sign, "Contact service"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        ContactUsActivity contact = launch(ContactUsActivity.class, next);
        TextView phone = (TextView) shownView(contact, "4006000600");

        press(contact.findViewById(R.id.tv_copy_wx_id));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("near_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Spanned text = (Spanned) phone.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(phone);
        ((DoubleBtnConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.essential_dialog_confirm).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006000600", dial.getDataString());
    }

    @Test
    public void collectionQrCodeIsComposedAndSavedToTheGallery() throws Exception {
        logIn(FULL_FORM);
        MerchantQrcodeScanActivity screen = openFromMeTab(MerchantQrcodeScanActivity.class, "Collection QR code");
        ImageView poster = screen.findViewById(R.id.iv_merchant_code);
        waitUntil(() -> poster.getDrawable() instanceof BitmapDrawable);
        assertEquals(600, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());
        press(screen.findViewById(R.id.btn_save_to_gallery));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.save_success)));
    }
}
