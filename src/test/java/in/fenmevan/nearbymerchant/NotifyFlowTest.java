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
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticePreActivity;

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
