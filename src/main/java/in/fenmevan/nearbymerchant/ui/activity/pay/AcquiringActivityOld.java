/*
 * A cashier screen that builds the amount as a string from keypad taps, with at most six integer
 * digits and two decimals. After each change it redraws the amount and asks the presenter whether
 * the value is valid, then lights up or dims the pay buttons to match. A pay button stores its
 * channel and posts a task that hands the two-decimal amount and the channel to the presenter. The
 * presenter then calls back to show the scan page, the QR page, the more list, or the result page.
 * All deferred work runs on one main-thread Handler, which onDestroy clears.
 */
package in.fenmevan.nearbymerchant.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.AcquiringPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.AcquiringView;
import in.fenmevan.nearbymerchant.widget.QrcodePayView;
import in.fenmevan.nearbymerchant.widget.ScanPayView;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import unnamed.AcquiringActivityOldClickListener;
import unnamed.AcquiringActivityOldRunnableE;
import unnamed.AcquiringActivityOldRunnableF;
import unnamed.AcquiringActivityOldRunnableG;
import unnamed.AcquiringActivityOldTextClickListener;
import unnamed.AcquiringActivityOldTouchListener;

/**
 * The cashier: the amount is typed on the keypad, then a pay button opens the scan page, the QR
 * page or the card cashier, as the presenter decides for the channel.
 */
public class AcquiringActivityOld extends BaseActivity implements AcquiringView {

    /** Digits before the point and after it. */
    private static final int MAX_INTEGER_DIGITS = 6;
    /**
     * Together with MAX_INTEGER_DIGITS, this makes 999999.99 the largest amount that can be typed.
     * getMoney's setScale with no rounding depends on this limit.
     */
    private static final int MAX_DECIMAL_DIGITS = 2;
    /** Holding the delete key repeats it after this delay, then at the repeat interval. */
    private static final int DELETE_REPEAT_DELAY = 500;
    /**
     * Holding the key for one second deletes about seven characters: one on press, then one at
     * 500, 600, 700, 800, 900 and 1000 ms.
     */
    private static final int DELETE_REPEAT_INTERVAL = 100;
    /**
     * Key ids in digit order: the id at index i types the digit i, so reordering this array remaps
     * the keypad.
     */
    private static final int[] NUMBER_KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /**
     * Injected in onCreate. It must be set before refreshAmount runs, because refreshAmount asks
     * it to validate the amount.
     */
    @Inject
    AcquiringPresenter presenter;

    private TextView tvAmount;
    private LinearLayout llPayButtons;
    private LinearLayout llMorePayTypes;
    private QrcodePayView qrcodePayView;
    private ScanPayView scanPayView;

    private final Handler handler = new Handler();
    /**
     * Runnables built once per activity. Each one is posted to handler, and onDestroy removes them
     * all.
     */
    private final Runnable refreshAmountTask = AcquiringActivityOldRunnableF.create(this);
    private final Runnable deleteRepeatTask = AcquiringActivityOldRunnableG.create(this);
    private final Runnable submitPayTask = AcquiringActivityOldRunnableE.create(this);

    /** The typed amount in yuan, as typed ("12.5"); empty before the first key. */
    private String input = "";
    /**
     * Set by clickPayType just before submitPayTask is posted. submitPay then reads whatever value
     * it holds at that moment.
     */
    private CashCollectionType selectedPayType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the presenter is used later in this method.
        DaggerPayComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .payModule(new PayModule())
                .build()
                .inject(this);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_acquiring_old);
        appBar.setTitle(R.string.acquire_title);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> finish());
        appBar.setShowRight(false);

        tvAmount = (TextView) findViewById(R.id.tv_acquire_amount);
        llPayButtons = (LinearLayout) findViewById(R.id.ll_pay_buttons);
        llMorePayTypes = (LinearLayout) findViewById(R.id.ll_more_pay_types);
        qrcodePayView = (QrcodePayView) findViewById(R.id.qrcode_pay_view);
        scanPayView = (ScanPayView) findViewById(R.id.scan_pay_view);
        for (int i = 0; i < NUMBER_KEYS.length; i++) {
            // Each digit key gets a listener bound to its own digit string.
            findViewById(NUMBER_KEYS[i]).setOnClickListener(AcquiringActivityOldTextClickListener.create(this, String.valueOf(i)));
        }
        findViewById(R.id.key_point).setOnClickListener(AcquiringActivityOldClickListener.create(this));
        // Delete uses a touch listener, not a click listener, so that holding it can repeat.
        findViewById(R.id.key_delete).setOnTouchListener(AcquiringActivityOldTouchListener.create(this));

        // The presenter gets its view and interaction before initParams. The first refreshAmount
        // then draws "0.00" and the buttons' valid state.
        presenter.setView(this);
        presenter.setInteraction(this);
        presenter.initParams();
        refreshAmount();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No fragment is used, because this activity inflates its own layout in onCreate.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Pending amount refreshes, delete repeats and pay submits are dropped, so none of them
        // runs after the presenter is destroyed.
        handler.removeCallbacksAndMessages(null);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the QR page, then to the scan page, then closes the more list. Only
        // after that does it leave the activity. Each page may take the back press itself.
        if (qrcodePayView.getVisibility() == View.VISIBLE && qrcodePayView.onBackKeyPress()) {
            return;
        }
        if (scanPayView.getVisibility() == View.VISIBLE && scanPayView.onBackKeyPress()) {
            return;
        }
        if (llMorePayTypes.getVisibility() == View.VISIBLE) {
            hideMorePayTypeList();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The amount as the pay pages take it, with two decimals ("12.50"); empty when nothing was
     * typed.
     */
    private String getMoney() {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // A trailing point is completed before parsing. For example, "12." becomes "12.0" and then
        // "12.00", and "12.5" becomes "12.50". Input never has more than two decimals, so setScale
        // never needs to round.
        return new BigDecimal(input.endsWith(".") ? input + "0" : input).setScale(MAX_DECIMAL_DIGITS).toPlainString();
    }

    private void numberClick(String number) {
        // Examples: "0" then 5 gives "5", not "05". "123456" then 7 is refused. "1.25" then 3 is
        // refused.
        int point = input.indexOf('.');
        if (point >= 0) {
            if (input.length() - point - 1 >= MAX_DECIMAL_DIGITS) {
                return;
            }
        } else if ("0".equals(input)) {
            input = "";
        } else if (input.length() >= MAX_INTEGER_DIGITS) {
            return;
        }
        input += number;
        // The redraw is posted to run on a later loop of the main thread, not inside the click.
        handler.post(refreshAmountTask);
    }

    private void pointClick() {
        if (input.indexOf('.') < 0) {
            // A point typed first gives "0.". A second point is ignored.
            input = input.isEmpty() ? "0." : input + ".";
            handler.post(refreshAmountTask);
        }
    }

    /**
     * Returns false when there is nothing to delete. deleteRepeat uses that to stop repeating.
     */
    private boolean deleteOne() {
        if (input.isEmpty()) {
            return false;
        }
        // Deleting can leave a trailing point, such as "12." from "12.5". getMoney handles that
        // case.
        input = input.substring(0, input.length() - 1);
        refreshAmount();
        return true;
    }

    /**
     * Every event is consumed, so the view never sees a click. This is why the pressed state is
     * set by hand here.
     */
    private boolean delTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                deleteOne();
                // The first repeat comes after DELETE_REPEAT_DELAY. Lifting or cancelling the
                // touch removes it.
                handler.postDelayed(deleteRepeatTask, DELETE_REPEAT_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                handler.removeCallbacks(deleteRepeatTask);
                return true;
            default:
                return true;
        }
    }

    private void deleteRepeat() {
        if (deleteOne()) {
            // The repeat keeps rescheduling itself at the shorter interval until the input is
            // empty or the touch ends.
            handler.postDelayed(deleteRepeatTask, DELETE_REPEAT_INTERVAL);
        }
    }

    private void refreshAmount() {
        // An empty input shows "0.00". Any other input is shown as typed, including a trailing
        // point.
        tvAmount.setText(input.isEmpty() ? "0.00" : input);
        // Both the pay buttons and the rows of the more list are activated or dimmed by the same
        // validity check.
        boolean valid = presenter.isInputMoneyValide(getMoney());
        setActivated(llPayButtons, valid);
        setActivated(llMorePayTypes, valid);
    }

    private static void setActivated(LinearLayout group, boolean activated) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setActivated(activated);
        }
    }

    private void submitPay() {
        // The channel used is the one set by the last clickPayType.
        presenter.startPay(getMoney(), selectedPayType);
    }

    /** A pay button or a row of the more list: the view's id names its channel. */
    private void clickPayType(View view) {
        int id = view.getId();
        if (id == R.id.main_pay_type_more) {
            // The more button asks the presenter with the current amount and sets no channel.
            presenter.clickMoreBtn(getMoney());
            return;
        }
        if (id == R.id.main_pay_type_wx) {
            selectedPayType = CashCollectionType.PAY_TYPE_WX;
        } else if (id == R.id.main_pay_type_alipay) {
            selectedPayType = CashCollectionType.PAY_TYPE_ALIPAY;
        } else if (id == R.id.main_pay_type_stored_value) {
            selectedPayType = CashCollectionType.PAY_TYPE_STORED_VALUE;
        } else if (id == R.id.main_pay_type_swiping_card) {
            selectedPayType = CashCollectionType.PAY_TYPE_SWIPING_CARD;
        } else {
            // Ids that name no channel are ignored, and nothing is submitted.
            return;
        }
        handler.post(submitPayTask);
    }

    @Override
    public void shakeMoneyInputView() {
        // A 20-pixel horizontal shift, repeated as four back-and-forth cycles within 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        tvAmount.startAnimation(shake);
    }

    @Override
    public void renderPayBtn(List<View> views) {
        llPayButtons.removeAllViews();
        // A null list leaves the button row empty.
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(this::clickPayType);
            llPayButtons.addView(view);
        }
        // New buttons take the activated state of the current amount.
        refreshAmount();
    }

    @Override
    public void renderMorePayTypeList(List<View> views) {
        llMorePayTypes.removeAllViews();
        for (View view : views) {
            view.setOnClickListener(this::clickPayType);
            llMorePayTypes.addView(view);
        }
        // Views added here get no activated state until the next refreshAmount.
        llMorePayTypes.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMorePayTypeList() {
        llMorePayTypes.setVisibility(View.GONE);
    }

    @Override
    public void showScanPayView(String money, CashCollectionType cashCollectionType) {
        scanPayView.show(money, cashCollectionType);
    }

    @Override
    public void showQrcodePayView(String money, CashCollectionType cashCollectionType) {
        qrcodePayView.show(money, cashCollectionType);
    }

    @Override
    public void showNetErrorDialog() {
        showNoNetWorkDialog();
    }

    /** From the scan page: the customer pays by QR code instead. */
    public void changeQrcodePay(String money, CashCollectionType cashCollectionType) {
        scanPayView.hide();
        qrcodePayView.show(money, cashCollectionType);
    }

    /** From the QR page: the customer's code is scanned instead. */
    public void changeToScanPayType(String money, CashCollectionType cashCollectionType) {
        qrcodePayView.hide();
        scanPayView.show(money, cashCollectionType);
    }

    /** The pay page ends on the result page; the next collection starts from an empty amount. */
    public void goToPayResultActivity(boolean isSuccess, TradeModel tradeModel) {
        startNearActivity(PayResultActivity.getIntent(this, isSuccess, tradeModel));
        // The typed amount is cleared and redrawn, so the buttons are dimmed again.
        input = "";
        refreshAmount();
    }

    /**
     * These static methods forward to the private handlers, so that code outside this class can
     * call them with the activity as a parameter.
     */
    public static boolean forwardDelTouch(AcquiringActivityOld activity, View view, MotionEvent event) {
        return activity.delTouch(view, event);
    }

    public static void forwardPointClick(AcquiringActivityOld activity, View view) {
        activity.pointClick();
    }

    public static void forwardNumberClick(AcquiringActivityOld activity, String number, View view) {
        activity.numberClick(number);
    }

    public static void forwardDeleteRepeat(AcquiringActivityOld activity) {
        activity.deleteRepeat();
    }

    public static void forwardSubmitPay(AcquiringActivityOld activity) {
        activity.submitPay();
    }

    public static void forwardRefreshAmount(AcquiringActivityOld activity) {
        activity.refreshAmount();
    }
}
