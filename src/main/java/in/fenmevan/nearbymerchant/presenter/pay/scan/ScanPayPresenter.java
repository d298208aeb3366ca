/*
 * Runs the scan-to-pay screen. init reads the amount and collection type from a Bundle, picks a
 * ScanPayChannel for WeChat, Alipay or stored value, and sets up the view and trade configs. When
 * the view reports a scanned auth code, the channel creates a swipe order and the result is mapped
 * to a TradeModel. A pending result starts a repeating order query that runs until the order
 * reaches a final state. The shared orderId and fenMoney fields tie creation, polling and
 * cancellation together, and setView must be called before init because init writes to the view.
 */
package in.fenmevan.nearbymerchant.presenter.pay.scan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.TradeModelMapper;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.pay.ScanPayView_New;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

import unnamed.AlipayScanChannel;
import unnamed.ScanPayChannel;
import unnamed.StoredValueScanChannel;
import unnamed.WeChatScanChannel;

public class ScanPayPresenter extends BasePresenter {

    public static final String ARG_AMOUNT = "arg_amount";
    public static final String ARG_PAY_TYPE = "pay_type";

    /**
     * Set through setView; init and the click handlers call it without a null check.
     */
    private ScanPayView_New view;

    private PayDataRepository payDataRepository;
    private Context context;

    private AppConfigModelCache appConfigCache;

    /**
     * Amount string exactly as received in the Bundle, passed unchanged to the view, the QR-code
     * switch and startScanPay.
     */
    private String amount = "";
    private CashCollectionType payType;
    /**
     * Null until a create result arrives and again after a close finishes; backPressed uses it to
     * choose between closing the page and cancelling the order.
     */
    private String orderId;
    /**
     * Computed in startScanPay and reused by cancelOrder and as the origin money on result models,
     * so it always reflects the latest scan attempt.
     */
    private String fenMoney = "";

    private ScanOrderCloseModelMapper closeModelMapper;

    private TradeModelMapper tradeModelMapper;

    /**
     * Assigned only by an init that succeeds; the scan, guide and cancel paths all call into it.
     */
    private ScanPayChannel payHandler;
    private ExecutorTransformer executorTransformer;

    private SpManager spManager;

    /**
     * Read once in init and handed to the mapper with every create and query result.
     */
    private List<TradeConfigEntity> tradeConfigs;

    /**
     * True while the guide overlay is shown, so backPressed hides the guide instead of cancelling.
     */
    private boolean guideShown;

    @Deprecated
    public static Bundle getArgument(String amount, int payType) {
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, amount);
        args.putInt(ARG_PAY_TYPE, payType);
        return null;
    }

    /**
     * Stores the pay type by enum name, which init turns back with CashCollectionType.valueOf, so
     * the two must stay in step.
     */
    public static Bundle getArgument(String amount, CashCollectionType payType) {
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, amount);
        args.putString(ARG_PAY_TYPE, payType.name());
        return args;
    }

    @Inject
    ScanPayPresenter(PayDataRepository payDataRepository, Context context,
                     ScanOrderCloseModelMapper closeModelMapper,
                     TradeModelMapper tradeModelMapper,
                     ExecutorTransformer executorTransformer,
                     AppConfigModelCache appConfigCache) {
        this.payDataRepository = payDataRepository;
        this.context = context;
        spManager = new SpManager(context);
        this.closeModelMapper = closeModelMapper;
        this.tradeModelMapper = tradeModelMapper;
        this.executorTransformer = executorTransformer;
        this.appConfigCache = appConfigCache;
    }

    public void setView(ScanPayView_New scanPayView) {
        view = scanPayView;
    }

    public void init(Bundle argument) {
        // Cleared first so that a presenter initialised again never cancels an order from an
        // earlier session.
        orderId = null;
        if (null == argument) {
            showErrorAndClose();
            return;
        } else {
            amount = argument.getString(ARG_AMOUNT);
            String payTypeString = argument.getString(ARG_PAY_TYPE);
            // A missing or empty value counts as bad input: a retry toast is shown, the page
            // closes and payHandler is left unset.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(payTypeString)) {
                showErrorAndClose();
                return;
            }
            // valueOf accepts only an exact enum constant name and throws IllegalArgumentException
            // for anything else.
            payType = CashCollectionType.valueOf(payTypeString);
            if (payType == CashCollectionType.PAY_TYPE_WX) {
                payHandler = new WeChatScanChannel(context, payDataRepository, closeModelMapper);
                // Only WeChat and Alipay offer the switch to QR-code collection; stored value
                // hides the switch and shows its own tip.
                view.setChangeBtnVisible(true);
                view.setPayTip(context.getString(R.string.scan_pay_hint));
            } else if (payType == CashCollectionType.PAY_TYPE_ALIPAY) {
                payHandler = new AlipayScanChannel(context, payDataRepository, closeModelMapper);
                view.setChangeBtnVisible(true);
                view.setPayTip(context.getString(R.string.scan_pay_hint));
            } else if (payType == CashCollectionType.PAY_TYPE_STORED_VALUE) {
                payHandler = new StoredValueScanChannel(context, payDataRepository);
                view.setChangeBtnVisible(false);
                view.setPayTip(context.getString(R.string.store_value_pay_tip));
            } else {
                showErrorAndClose();
                return;
            }

            view.initRender(amount, payHandler.getTitle());
            view.initAnimation();
            tradeConfigs = appConfigCache.getTradeConfigModels();

            showGuideIfNeeded();
        }

    }

    private void showErrorAndClose() {
        view.showToast(context.getString(R.string.data_error_please_retry));
        view.closePage();
    }

    private void showGuideIfNeeded() {
        // First use is marked done as soon as the guide appears, so it opens by itself only once;
        // clickGuide can reopen it on demand.
        if (payHandler.isFirstUse()) {
            guideShown = true;
            view.showGuide(payHandler.getGuideImageRes());
            payHandler.markFirstUseDone();
        }
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Keeps the channel's current pay type under a separate key for WeChat and for Alipay.
        // Stored value saves nothing, and if init never set payType, neither branch runs.
        if (payType == CashCollectionType.PAY_TYPE_WX) {
            spManager.save("wechat_pay_type", payHandler.getPayType());
        } else if (payType == CashCollectionType.PAY_TYPE_ALIPAY) {
            spManager.save("alipay_type", payHandler.getPayType());
        }
    }

    public void clickGuide() {
        guideShown = true;
        view.showGuide(payHandler.getGuideImageRes());
    }

    public void clickConfirmGuide() {
        guideShown = false;
        view.hideGuide();
    }

    public void changeToQrcodePay() {
        view.changeQrcodePay(amount, payType);
    }

    /**
     * Always returns true, so every press is consumed here. It hides an open guide first;
     * otherwise it shows the cancelling message and then closes at once when there is no order, or
     * cancels the order.
     */
    public boolean backPressed() {
        if (guideShown) {
            guideShown = false;
            view.hideGuide();
        } else {
            // Hiding first replaces any trading or password-wait message with the cancelling one.
            view.hideLoading();
            view.showLoading(context.getString(R.string.canceling_please_wait));
            if (TextUtils.isEmpty(orderId)) {
                view.hideLoading();
                view.closePage();
            } else {
                cancelOrder();
            }
        }
        return true;
    }

    private void cancelOrder() {
        // Only WeChat and Alipay orders are closed through the channel, using the order id and
        // fenMoney. A stored-value order or a missing id just closes the page.
        if (!TextUtils.isEmpty(orderId) && (payType == CashCollectionType.PAY_TYPE_ALIPAY || payType == CashCollectionType.PAY_TYPE_WX)) {
            addSubscription(payHandler.cancelOrder(orderId, fenMoney)
                    .compose(executorTransformer.transformer())
                    .subscribe(new CloseOrderSubscriber(context)));
        } else {
            view.hideLoading();
            view.closePage();
        }
    }

    public void scanSuc(String authCode) {
        startScanPay(authCode, amount);
    }

    private void startScanPay(String authCode, String amount) {
        try {
            // Converting before any loading dialog means a bad amount shows an error and leaves no
            // spinner behind.
            fenMoney = MoneyUtil.changeY2F(amount);
        } catch (Exception e) {
            NearLogger.log(e);
            view.showError(context.getString(R.string.data_error_please_retry));
            return;
        }

        view.showLoading(context.getString(R.string.trading_please_wait));
        addSubscription(payHandler.createSwipeOrder(authCode, fenMoney)
                .map(this::toTradeModel)
                .compose(executorTransformer.transformer())
                .subscribe(new CreateOrderSubscriber(context)));

    }

    public TradeModel toTradeModel(SwipeOrderEntity swipeRslt) {
        return this.tradeModelMapper.transfer(swipeRslt, tradeConfigs);
    }

    // polls the order status every two seconds until the subscriber unsubscribes
    private void queryOrder(String orderId) {
        // A query error is retried at once, up to 20 times, without the two-second gap. Only
        // completions pass through delayTwoSeconds before the next query.
        addSubscription(payDataRepository.queryOrder(orderId)
                .retry(20)
                .repeatWhen(ScanPayPresenter::delayTwoSeconds)
                .map(this::toTradeModel)
                .compose(executorTransformer.transformer())
                .subscribe(new OrderQuerySubscriber(context)));
    }

    /**
     * Used as the repeatWhen handler: each completion notification is re-emitted two seconds
     * later, and that emission triggers the next resubscription.
     */
    public static Observable delayTwoSeconds(Observable observable) {
        return observable.delay(2, TimeUnit.SECONDS);
    }

    public TradeModel toTradeModel(OrderQueryEntity orderQueryEntity) {
        return tradeModelMapper.transfer(orderQueryEntity, tradeConfigs);
    }

    private void speakPaySuccess(CashCollectionType payType, String money) {
        if (payType == CashCollectionType.PAY_TYPE_STORED_VALUE) {
            view.speakMsg(context.getString(R.string.voice_pay_success_with_stored_value_consume, money));
        } else {
            view.speakMsg(context.getString(R.string.voice_pay_success_with_money, money));
        }
    }

    class CreateOrderSubscriber extends DefaultSubscriber<TradeModel> {

        CreateOrderSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            NearStatistic.onEventEnd(context, "STATS_PAY_SCAN_ORDER");
            NearStatistic.onSdkEventEnd(context, "stats_pay_scan_order");
        }

        @Override
        public void onNext(TradeModel tradeModel) {
            handleCreateResult(tradeModel);
        }

        @Override
        public void onError(Throwable throwable) {
            // Logs the error with a label and the amount converted back from fenMoney, then
            // removes the spinner and shows the throwable's own message.
            super.onCustomError(throwable, "\u8f93\u5165\u91d1\u989d = " + MoneyUtil.changeF2Y(fenMoney));
            view.hideLoading();
            view.showError(throwable.getMessage());
        }

        public void handleCreateResult(TradeModel result) {
            super.onNext(result);
            Timber.v("created swipe order");
            // Starts the pay-phase statistics event, separate from the order events that onFinally
            // ends.
            NearStatistic.onEventBegin(context, "STATS_PAY_SCAN_ORDER_PAY");

            // orderId is set on immediate success and in the waiting branches, so a back press
            // during polling cancels the pending order.
            if (result.isTradeSuccess()) {
                Timber.v("create order and getmoney success");
                view.hideLoading();
                orderId = result.getOrderId();
                view.goToPayResultActivity(true, result);

                result.setOriginMoney(fenMoney + "");
                String money = MoneyUtil.changeF2Y(result.getOriginMoney());
                speakPaySuccess(payType, money);

            } else if (result.isWaitingForTrade()) {
                Timber.v("create order and waiting result");
                orderId = result.getOrderId();
                // The loading message stays visible while polling, and OrderQuerySubscriber hides
                // it once the order reaches a final state.
                queryOrder(result.getOrderId());
            } else if (result.isWaitingForKeyPasswd()) {
                view.hideLoading();
                // Replaces the trading message with the password prompt, then polls the same way
                // as the waiting branch.
                view.showLoading(context.getString(R.string.wait_for_input_password));
                Timber.v("create order and waiting for input password");
                orderId = result.getOrderId();
                queryOrder(result.getOrderId());
            } else {
                Timber.v("create order failed");
                view.hideLoading();
                // Shows the server's status text when there is one, and falls back to a generic
                // create-failed message otherwise.
                if (TextUtils.isEmpty(result.getTradeStatusInfo())) {
                    view.showError(context.getString(R.string.create_order_failed));
                } else {
                    view.showError(result.getTradeStatusInfo());
                }
            }
        }

    }

    /**
     * Receives every repeated query result. Waiting states are ignored so polling goes on, while
     * success or failure opens the result page and unsubscribes.
     */
    class OrderQuerySubscriber extends DefaultSubscriber<TradeModel> {

        OrderQuerySubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }

        @Override
        public void onNext(TradeModel listTradeModel) {
            handleQueryResult(listTradeModel);
        }

        public void handleQueryResult(TradeModel result) {
            super.onNext(result);
            Timber.v("order query");

            if (result.isWaitingForTrade() || result.isWaitingForKeyPasswd()) {
                Timber.v("order waiting");
            } else if (result.isTradeSuccess()) {
                Timber.v("order success");
                view.hideLoading();
                result.setOriginMoney(fenMoney);
                String money = MoneyUtil.changeF2Y(result.getOriginMoney());
                speakPaySuccess(payType, money);

                view.goToPayResultActivity(true, result);

                // Unsubscribing stops repeatWhen from scheduling another query after this final
                // state.
                unsubscribe();
            } else {
                Timber.v("order fail");
                view.hideLoading();
                result.setOriginMoney(fenMoney);
                view.goToPayResultActivity(false, result);

                unsubscribe();
            }
        }
    }

    /**
     * Overrides only onFinally, which clears orderId, removes the cancelling message and closes
     * the page.
     */
    class CloseOrderSubscriber extends DefaultSubscriber<ScanOrderCloseModel> {

        CloseOrderSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            orderId = null;
            view.hideLoading();
            view.closePage();
        }

    }

}
