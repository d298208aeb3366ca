/*
 * Drives card payments through the app and the trade library against the back end's card paths,
 * with a bank card opened fresh before each test. Trades go either through the POS's slot, where
 * PBOCFactory holds the inserted card, or through a Bluetooth reader held by LandiMPos. Every
 * library callback reports into the results queue, and next() takes one entry at a time in arrival
 * order. Successful trades also land in the trades queue, so a test polls it after next() returns
 * the success code. Each test logs in on an A8 first, so the main screen loads a config that
 * supports card pay.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cyrabex.easeui.bean.ResultData;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.mpos.reader.LandiMPos;
import com.landicorp.pbocengine.PBOCFactory;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.bean.BluetoothDeviceInfo;
import com.telnora.lib.trade.bean.QFBlueReversalInfo;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.bean.RefundInfo;
import com.telnora.lib.trade.init.callback.QueryTradeResultCallback;
import com.telnora.lib.trade.offline.listener.GetBalanceListener;
import com.telnora.lib.trade.offline.listener.OffineSearchDevListener;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.activity.pay.PayRefundActivity;
import in.fenmevan.nearbymerchant.utils.IntentHelper;

/**
 * Card payments: the A8 POS's cashier, played here as that app does it with the trade library and
 * the card in the POS's slot, and the trade library over a Bluetooth reader; all against the trade
 * back end's card paths.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayFlowTest extends BackendTest {

    /**
     * Track and PIN of the card opened in setUp; card() puts them into every inserted or swiped
     * card, and passing a different PIN is how a refused trade is made.
     */
    private static final String TRACK = "6222020000000001=2512";
    private static final String PIN = "4321";

    /**
     * One string per callback, in arrival order: a response code, "fail " plus a message or code,
     * "balance " plus the balance, or "found " plus an amount.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Filled only by onResponse, so failures and balance checks add nothing here.
     */
    private final BlockingQueue<QFQposTradeResultInfo> trades = new LinkedBlockingQueue<>();

    private final OfflineTradeCallback tradeCallback = new OfflineTradeCallback() {
        @Override
        public void onFailure(String code, String msg, QFQposTradeResultInfo result) {
            // A trade failure records its message, while the balance listener below records the
            // code instead.
            results.add("fail " + msg);
        }

        @Override
        public void onResponse(QFQposTradeResultInfo result) {
            results.add(result.getRespcd());
            trades.add(result);
        }

        @Override
        public void reversalSuccess(QFBlueReversalInfo result) {
        }

        @Override
        public void reversalFailure(String code, String msg) {
        }
    };

    private final GetBalanceListener balanceListener = new GetBalanceListener() {
        @Override
        public void onSuccess(String balance) {
            results.add("balance " + balance);
        }

        @Override
        public void onFailure(String code, String msg) {
            results.add("fail " + code);
        }
    };

    @Before
    public void openTheBankCard() throws Exception {
        // Opens the card on the back end with a balance of 5000, the figure the balance checks
        // expect back after a refused or cancelled trade.
        customer("/customer/card", "track=" + TRACK + "&pin=" + PIN + "&balance=5000");
    }

    private String next() throws InterruptedException {
        // Waits until some callback has reported, then poll takes the oldest entry, so each call
        // consumes exactly one result.
        waitUntil(() -> !results.isEmpty());
        return results.poll();
    }

    /**
     * Builds the card handed to the slot or the reader: the fixed track with the chosen PIN;
     * callers may add extras such as a balance.
     */
    private static Bundle card(String pin) {
        Bundle card = new Bundle();
        card.putInt("cardType", 2);
        card.putString("track", TRACK);
        card.putString("pin", pin);
        return card;
    }

    /** Logs in on the login screen of an A8 POS, which sets up its card terminal, and opens the main screen. */
    private void logInOnTheA8() throws Exception {
        // The model is set before signing up and logging in, since the A8 path is what sets up the
        // card terminal on login.
        ShadowBuild.setModel("A8");
        signUp();
        StartFlowTest.enter(launch(LoginActivity.class, null), PHONE, PASSWORD, false);
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        launch(MainActivity.class, started);
        // Waiting for "card" among the cached pay types ensures the cashier will offer card pay
        // before any test uses it.
        waitUntil(() -> new AppConfigModelCache(app).getSupportPayType().contains("card"));
    }

    /** The POS's cashier takes the card in its slot for the amount and pays with the trade library. */
    private QFQposTradeResultInfo payWithTheCardInTheSlot(String fen, String pin) throws InterruptedException {
        // A fresh card goes in the slot before the library call, the amount in fen is paid without
        // a device, and anything other than "0000" fails the test.
        PBOCFactory.getDefault().insertCard(card(pin));
        CyrabexManager.getInstance().offlinePay(app, fen, tradeCallback);
        assertEquals("0000", next());
        return trades.poll();
    }

    /** The screen's start of the cashier for a result, among the app's other starts. */
    private static Intent cashierIntent(Activity screen, String action) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Drains every start-for-result the screen has made and keeps the last one with the wanted
        // action, skipping the app's other starts; the one-element array lets the lambda set it.
        waitUntil(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                if (action.equals(next.intent.getAction())) {
                    started[0] = next.intent;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void cardPaymentOnTheA8IsSpokenAndPrinted() throws Exception {
        logInOnTheA8();
        AcquiringActivityOld cashier = launch(AcquiringActivityOld.class, new Intent(app, AcquiringActivityOld.class));
        // Typing 20 yuan makes the cashier's intent carry txamt "2000" in fen, the amount checked
        // on the trade below.
        PayFlowTest.type(cashier, "20");
        waitUntil(() -> cashier.findViewById(R.id.main_pay_type_more) != null); // the pay buttons the config lists
        tap(cashier.findViewById(R.id.main_pay_type_more));
        tap(cashier.findViewById(R.id.main_pay_type_swiping_card));
        Intent pay = cashierIntent(cashier, IntentHelper.ACTION_SWIPE_CARD_PAY);

        QFQposTradeResultInfo paid = payWithTheCardInTheSlot(pay.getStringExtra("txamt"), PIN);
        // Hands the trade back to the cashier as the payment result broadcast, built from the paid
        // amount, serial and time.
        app.sendBroadcast(new Intent("com.telnora.sdk.android.action.qfsh_swipecard_result").putExtra("pay_result_data",
                new ResultData(5100, paid.getTxamt(), paid.getSyssn(), paid.getTxdtm())));
        // Runs the receiver on the main looper and then the started services, so speaking and
        // printing happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        runServices();

        assertEquals("2000", paid.getTxamt());
        assertTrue(spoken().toString(), spoken().contains(app.getString(R.string.voice_pay_success_with_money, "20")));
        // The receipt must carry the trade number label followed by this trade's serial and a line
        // break.
        waitUntil(() -> Printer.getInstance().getPrinted().contains(app.getString(R.string.trade_num) + paid.getSyssn() + "\n"));
    }

    @Test
    public void cardTradeIsCancelledByTheCashierFromTheTradeDetail() throws Exception {
        logInOnTheA8();
        QFQposTradeResultInfo paid = payWithTheCardInTheSlot("1500", PIN);
        // Opens the first trade in the list, the 1500 card payment, and asks to refund it with the
        // login password.
        PayRefundActivity detail = PayFlowTest.detailOfFirstRow(app, PayFlowTest.tradeList(1));
        PayFlowTest.refund(detail, PASSWORD);
        // For this card trade the detail screen starts the cashier's cancel action for a result.
        Intent cancel = cashierIntent(detail, IntentHelper.ACTION_SWIPE_CARD_CANCEL);

        // Copies the original trade's amount, business code, client serial, serial and time from
        // the cancel intent into the library's refund request.
        RefundInfo refund = new RefundInfo();
        refund.setTxamt(cancel.getStringExtra("txamt"));
        refund.setOriginBusicd(cancel.getStringExtra("busicd"));
        refund.setOriginClisn(cancel.getStringExtra("clisn"));
        refund.setSyssn(cancel.getStringExtra("syssn"));
        refund.setOrignTxdtm(cancel.getStringExtra("txdtm"));
        PBOCFactory.getDefault().insertCard(card(PIN));
        CyrabexManager.getInstance().offlineRefund(app, refund, tradeCallback);
        assertEquals("0000", next());
        // Feeding the cashier's OK back to the detail screen makes it finish.
        shadowOf(detail).receiveResult(cancel, Activity.RESULT_OK, null);

        assertTrue(detail.isFinishing());
        PBOCFactory.getDefault().insertCard(card(PIN));
        // The balance back at 5000 shows the 1500 was returned.
        CyrabexManager.getInstance().offlineQueryBalance(app, balanceListener);
        assertEquals("balance 5000", next());
        // The first row's status view is visible once the trade has been cancelled.
        assertEquals(android.view.View.VISIBLE, PayFlowTest.tradeList(1).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void bluetoothReaderPaysAndReadsTheCardsBalanceAndTheTradeIsQueried() throws Exception {
        logInOnTheA8();
        // From here the device is no longer an A8, and the trade library works through the reader
        // placed at this MAC.
        ShadowBuild.setModel("phone");
        LandiMPos.getInstance(app).placeReader("M35-0001", "00:11:22:33:44:55");
        BluetoothDeviceInfo[] found = new BluetoothDeviceInfo[1];
        // Searches with an empty list and a 1000 ms limit; found[0] stays null unless a device was
        // reported before the assertion reads it.
        CyrabexManager.getInstance().searchBluetoothDevice(app, new java.util.ArrayList<String>(), 1000, new OffineSearchDevListener() {
            @Override
            public void onDeviceFound(BluetoothDeviceInfo deviceInfo) {
                found[0] = deviceInfo;
            }

            @Override
            public void onSearchFinish() {
            }
        });
        assertEquals("00:11:22:33:44:55", found[0].getMac());

        LandiMPos.getInstance(app).swipeCard(card(PIN));
        // Pays 1200 fen on the found reader with the card just swiped.
        CyrabexManager.getInstance().offlinePay(app, "1200", found[0], tradeCallback);
        assertEquals("0000", next());
        QFQposTradeResultInfo paid = trades.poll();

        // Looks the trade up by its time and serial; the back end must return the same 1200
        // amount.
        CyrabexManager.getInstance().queryTradeResult(app, paid.getTxdtm(), paid.getSyssn(), new QueryTradeResultCallback() {
            @Override
            public void onSuccess(QFQposTradeResultInfo result) {
                results.add("found " + result.getTxamt());
            }

            @Override
            public void onFailure(String code, String msg) {
                results.add("fail " + code);
            }
        });
        assertEquals("found 1200", next());
        Bundle chip = card(PIN);
        // The reader's card carries its own balance, 3800, which is 5000 less the 1200 just paid.
        chip.putString("balance", "3800");
        LandiMPos.getInstance(app).swipeCard(chip);
        CyrabexManager.getInstance().offlineQueryBalance(app, found[0], balanceListener);
        assertEquals("balance 3800", next());
    }

    @Test
    public void wrongPinIsRefusedAndTakesNothing() throws Exception {
        logInOnTheA8();
        // With PIN 0000 the trade is answered with code 1155, and the balance check after it
        // proves the 5000 was left untouched.
        PBOCFactory.getDefault().insertCard(card("0000"));
        CyrabexManager.getInstance().offlinePay(app, "1000", tradeCallback);
        assertEquals("1155", next());
        PBOCFactory.getDefault().insertCard(card(PIN));
        CyrabexManager.getInstance().offlineQueryBalance(app, balanceListener);
        assertEquals("balance 5000", next());
    }
}
