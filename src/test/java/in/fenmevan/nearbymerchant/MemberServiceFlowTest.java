/*
 * Buys and renews the paid member service by driving the real screens under Robolectric, against
 * the back end and the helpers that BackendTest supplies. Control moves from screen to screen
 * through three helpers. next consumes the intent a screen started and launches its target. back
 * waits for a screen opened for a result to finish and delivers that result to its opener. text
 * polls the window for a shown view with given text. orderBasicService logs in and walks from the
 * Me tab to the basic service's order page, and the tests build on the page it returns. Checkout
 * pays only in tests that call PaySdkActivity.payWith first; the others see the unpaid or failed
 * message.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCheapCodeActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayResultActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberServiceActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberTimeExtendActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.OldMemberPayActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.OldMemberPayResultActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.PurchaseHistoryActivity;

/** The paid member service, bought and renewed from the screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceFlowTest extends BackendTest {

    /** Waits until the screen shows a view with this text, and returns it. */
    static View text(Activity screen, String text) throws InterruptedException {
        // Android matches text case-insensitively and by containment, so "365" also finds a row
        // reading "365.00 yuan". Only the first match is returned, and it must be shown.
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        return found.get(0);
    }

    /** Launches the screen that `from` started last, as the system does. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it peeked at; peeking leaves the
        // intent queued until it is consumed below.
        waitUntil(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        // Consuming the intent here makes the next call to next see the following start, not this
        // one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolving through the package manager checks the screen the intent really reaches, so an
        // intent without a component name is checked too.
        assertEquals(type.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The pay SDK's screen is built, started and resumed with Robolectric's builder instead of
        // the shared launch helper.
        if (type == PaySdkActivity.class) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
        return launch(type, intent);
    }

    /** Waits until the screen opened for a result closes, time passing, and hands its result to its opener. */
    static void back(Activity opener, Activity opened) throws InterruptedException {
        await(opened::isFinishing);
        // Taking the opener's queued request keeps the original intent, so the result is matched
        // to the request that opened the screen.
        ShadowActivity.IntentForResult asked = shadowOf(opener).getNextStartedActivityForResult();
        shadowOf(opener).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // Idling the main looper runs whatever the opener's result handling posted, before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the row of the Me tab opens, tapped as a user does. */
    private <T extends Activity> T fromMeTab(String row, Class<T> type) throws Exception {
        // A new MainActivity is launched on every call, so each test starts from the home screen.
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        tap(main.findViewById(R.id.fl_tab_me));
        tap(text(main, row));
        return next(main, type);
    }

    /** From the Me tab's "My service" row of a fresh account to the order page of the basic service. */
    private MemberPayDetailActivity orderBasicService(MemberPayActivity[] page) throws Exception {
        // The account is fresh, so the page must offer the upgrade to basic and must not show the
        // renewal button.
        logIn();
        page[0] = fromMeTab("My service", MemberPayActivity.class);
        waitUntil(() -> page[0].findViewById(R.id.tv_level_up_to_basic).isShown());
        assertFalse(page[0].findViewById(R.id.tv_renew).isShown());
        press(page[0], R.id.tv_level_up_to_basic);
        MemberPayDetailActivity order = next(page[0], MemberPayDetailActivity.class);
        waitUntil(() -> order.findViewById(R.id.tv_member_pay_detail_confirm).isShown());
        return order;
    }

    /** Pays the order through the pay SDK's checkout and returns to the order page. */
    private static void checkOut(MemberPayDetailActivity order) throws InterruptedException {
        press(order, R.id.tv_member_pay_detail_confirm);
        back(order, next(order, PaySdkActivity.class));
    }

    /**
     * Moves the current time twelve calendar months ahead and formats it in the default locale.
     * The dotted pattern matches the pay result page and the dashed pattern matches the
     * time-extend page.
     */
    private static String inAYear(String pattern) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 12);
        return new SimpleDateFormat(pattern).format(end.getTime());
    }

    @Test
    public void unpaidCheckoutLeavesTheServiceUnboughtAndSaysSo() throws Exception {
        // The array lets orderBasicService hand back the pay page as well, so the purchase history
        // can be opened from it later.
        MemberPayActivity[] page = new MemberPayActivity[1];
        MemberPayDetailActivity order = orderBasicService(page);
        // With no discount code, the order shows the full price of 365.00 yuan.
        assertEquals("365.00 yuan", ((TextView) order.findViewById(R.id.tv_member_pay_detail_actual)).getText().toString());
        checkOut(order);
        // payWith was not called, so the pay SDK returns without payment and the order page says
        // the order is unpaid. The page stays open and starts nothing.
        waitUntil(() -> app.getString(R.string.member_pay_order_not_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(null, shadowOf(order).peekNextStartedActivity());

        // The unpaid order still appears in the purchase history, as the single row and marked not
        // paid.
        press(page[0], R.id.ll_service_purchaing_history);
        PurchaseHistoryActivity history = next(page[0], PurchaseHistoryActivity.class);
        text(history, "Basic service");
        assertTrue(text(history, app.getString(R.string.purchase_history_not_pay)).isShown());
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rv_base_list_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void paidCheckoutWithADiscountCodeExtendsTheServiceByAYear() throws Exception {
        MemberPayActivity[] page = new MemberPayActivity[1];
        MemberPayDetailActivity order = orderBasicService(page);
        press(order, R.id.tv_member_pay_detail_use_cheap);
        // The discount code screen is opened for a result; back hands the code back to the order
        // page, which then recomputes the price.
        MemberCheapCodeActivity code = next(order, MemberCheapCodeActivity.class);
        fill(code, R.id.et_member_cheap_code_input, "NEAR50");
        press(code, R.id.tv_member_cheap_code_confirm);
        back(order, code);
        // The code takes 50 off the price, from 365.00 to 315.00 yuan.
        waitUntil(() -> "315.00 yuan".equals(((TextView) order.findViewById(R.id.tv_member_pay_detail_actual)).getText().toString()));

        // Only from here does checkout pay, through the back end's address.
        PaySdkActivity.payWith(backend.getBaseUrl());
        checkOut(order);
        MemberPayResultActivity result = next(order, MemberPayResultActivity.class);
        assertTrue(text(result, app.getString(R.string.member_pay_success)).isShown());
        assertTrue(text(result, "315.00 yuan").isShown());
        assertTrue(text(result, inAYear("yyyy.MM.dd")).isShown());

        // The time-extend page is launched directly; it shows the new end date and hides its
        // expiry notice because the service now runs.
        MemberTimeExtendActivity timeLeft = launch(MemberTimeExtendActivity.class, MemberTimeExtendActivity.getCallIntent(app));
        assertTrue(text(timeLeft, inAYear("yyyy-MM-dd")).isShown());
        assertFalse(timeLeft.findViewById(R.id.tv_member_time_expire).isShown());
    }

    /**
     * The same price row is tapped twice. The first payment fails because payWith has not been
     * called yet, and the second succeeds after it.
     */
    @Test
    public void rechargeListSaysWhetherTheChosenPriceWasPaid() throws Exception {
        logIn();
        MemberServiceActivity list = fromMeTab("Recharge the service", MemberServiceActivity.class);
        tap(text(list, "365"));
        back(list, next(list, PaySdkActivity.class));
        waitUntil(() -> app.getString(R.string.member_pay_failed).equals(ShadowToast.getTextOfLatestToast()));

        PaySdkActivity.payWith(backend.getBaseUrl());
        tap(text(list, "365"));
        back(list, next(list, PaySdkActivity.class));
        waitUntil(() -> app.getString(R.string.member_pay_success).equals(ShadowToast.getTextOfLatestToast()));
        MemberTimeExtendActivity timeLeft = launch(MemberTimeExtendActivity.class, MemberTimeExtendActivity.getCallIntent(app));
        assertTrue(text(timeLeft, inAYear("yyyy-MM-dd")).isShown());
    }

    @Test
    public void oldPayPageBuysThePickedPrice() throws Exception {
        // The old price page starts checkout straight from the tapped price row, with no order
        // page in between.
        logIn();
        OldMemberPayActivity page = fromMeTab("Service prices", OldMemberPayActivity.class);
        PaySdkActivity.payWith(backend.getBaseUrl());
        tap(text(page, "680.00 yuan"));
        back(page, next(page, PaySdkActivity.class));
        OldMemberPayResultActivity result = next(page, OldMemberPayResultActivity.class);
        assertTrue(text(result, app.getString(R.string.member_pay_success)).isShown());
        assertTrue(text(result, "VIP service").isShown());
    }

    @Test
    public void wrongDiscountCodeIsRefusedAndKeepsThePrice() throws Exception {
        MemberPayDetailActivity order = orderBasicService(new MemberPayActivity[1]);
        press(order, R.id.tv_member_pay_detail_use_cheap);
        MemberCheapCodeActivity code = next(order, MemberCheapCodeActivity.class);
        fill(code, R.id.et_member_cheap_code_input, "FREE100");
        press(code, R.id.tv_member_cheap_code_confirm);
        // Unlike the right code, a refused code leaves the code screen open and shows the back
        // end's message as a toast.
        waitUntil(() -> "wrong discount code".equals(ShadowToast.getTextOfLatestToast()));
        // One second of main-looper time lets any delayed closing run, so the checks below would
        // catch a screen that closed late or a price that changed late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(code.isFinishing());
        assertEquals("365.00 yuan", ((TextView) order.findViewById(R.id.tv_member_pay_detail_actual)).getText().toString());
    }
}
