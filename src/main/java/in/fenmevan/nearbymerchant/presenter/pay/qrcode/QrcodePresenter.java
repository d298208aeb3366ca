/*
 * Runs a payment QR code screen. From a bundle holding an amount string and a collection type, it
 * picks an Alipay or WeChat channel, converts the amount to fen and creates an order. When the
 * order comes back, it draws the QR bitmap with the channel logo and polls the order by its serial
 * number until a final state or a two-minute timeout. Back presses and the timeout cancel the
 * order. The inner subscribers coordinate through sysSn, amountFen, qrcodeShown, tradeModel and
 * orderQuerySubscription. setView must come before init, because init and every callback write to
 * the view.
 */
package in.fenmevan.nearbymerchant.presenter.pay.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.zxing.WriterException;
import com.cyrabex.essential.exception.NearNetWorkException;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.TradeModelMapper;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.service.OrderAlertIntentService;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.utils.QrcodeUtil;
import in.fenmevan.nearbymerchant.view.pay.QrcodeView_New;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import unnamed.AlipayPayChannel;
import unnamed.PayChannel;
import unnamed.QrcodeObservableFunc;
import unnamed.WeChatPayChannel;

/**
 * qrcode presenter
 */
public class QrcodePresenter extends BasePresenter {
    protected Context context;
    protected PayDataRepository payDataRepository;
    private QrcodeView_New view;
    private ExecutorTransformer executorTransformer;
    private Handler handler;
    /**
     * Kept so that destroy can remove the pending timeout callback before it fires.
     */
    private Runnable timeoutTask;

    public static final String ARG_PAY_TYPE = "pay_type";

    public static final String ARG_MONEY_AMOUNT = "money_amount";

    /**
     * 120000 ms is two minutes, counted from the start of polling until the timeout task runs.
     */
    public static final int COUNT_DOWN_DELAY_MILLS = 120000;

    private AppConfigModelCache appConfigModelCache;
    private List<TradeConfigEntity> tradeConfigs;

    private String moneyAmount = "";
    private CashCollectionType payType;
    private PayChannel payStrategy;

    /**
     * guideShowing makes the next back press close the guide only. qrcodeShown decides whether a
     * back press cancels the order or just closes the page.
     */
    private boolean guideShowing;
    private boolean qrcodeShown;

    private Bitmap logoBitmap;
    /**
     * A soft reference lets the bitmap be reclaimed under memory pressure; showQrcodeBitmap
     * rebuilds it when it is cleared or recycled.
     */
    private SoftReference<Bitmap> qrcodeBitmapRef;
    /**
     * The amount in fen from changeY2F; the same value is sent again when the order is cancelled.
     */
    private String amountFen;

    private SpManager spManager;

    /**
     * Order serial number from the create-order response, required by both the query and the
     * cancel calls.
     */
    private String sysSn;
    private Subscription orderQuerySubscription;
    /**
     * Latest mapped poll result; the timeout path reads it to choose between a toast and the
     * result page.
     */
    private TradeModel tradeModel;
    private TradeModelMapper tradeModelMapper;

    @Inject
    QrcodePresenter(Context context,
                    PayDataRepository payDataRepository,
                    TradeModelMapper tradeModelMapper,
                    ExecutorTransformer executorTransformer,
                    AppConfigModelCache appConfigModelCache) {
        this.context = context;
        this.payDataRepository = payDataRepository;
        // Created with no argument, so it posts to the looper of the constructing thread, where
        // the timeout task later runs.
        handler = new Handler();
        this.tradeModelMapper = tradeModelMapper;
        this.executorTransformer = executorTransformer;
        spManager = new SpManager(context);
        this.appConfigModelCache = appConfigModelCache;
    }

    /**
     * Saves the channel's pay type under its key and stops a pending timeout so it cannot touch a
     * closed view. Reads payStrategy, so it relies on init having chosen a channel.
     */
    @Override
    public void destroy() {
        super.destroy();
        spManager.save(payStrategy.getPayTypeKey(), payStrategy.getPayType());
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (qrcodeBitmapRef != null) {
            qrcodeBitmapRef.clear();
        }
    }

    public void setView(QrcodeView_New view) {
        this.view = view;
    }

    public void clickChangePage() {
        view.changeToScanPayType(moneyAmount, payType);
    }

    public void initQrcodeLayoutParams(DisplayMetrics metrics) {
        // The (int) cast truncates density before multiplying. At density 2.75 each factor becomes
        // 2, so 460, 460 and 40 are passed.
        QrcodeUtil.initQrcode(230 * ((int) metrics.density), 230 * ((int) metrics.density), 20 * ((int) metrics.density));
    }

    @Deprecated
    public static Bundle getArgument(String amount, int type) {
        Bundle args = new Bundle();
        args.putString(QrcodePresenter.ARG_MONEY_AMOUNT, amount);
        args.putInt(QrcodePresenter.ARG_PAY_TYPE, type);
        return null;
    }

    /**
     * Stores the enum's name(), which init turns back with valueOf, so the two always match.
     */
    public static Bundle getArgument(String amount, CashCollectionType type) {
        Bundle args = new Bundle();
        args.putString(QrcodePresenter.ARG_MONEY_AMOUNT, amount);
        args.putString(QrcodePresenter.ARG_PAY_TYPE, type.name());
        return args;
    }

    /**
     * Fails closed: a null bundle or an empty amount or type shows a toast and closes the page
     * before any order is made.
     */
    public void init(Bundle args) {
        if (args == null) {
            showErrorAndClose();
            return;
        }
        moneyAmount = args.getString(ARG_MONEY_AMOUNT);
        String payTypeStr = args.getString(ARG_PAY_TYPE);
        if (TextUtils.isEmpty(moneyAmount) || TextUtils.isEmpty(payTypeStr)) {
            showErrorAndClose();
            return;
        }
        // valueOf throws for a string that is not a constant name; bundles built by the
        // CashCollectionType overload always hold a valid name.
        payType = CashCollectionType.valueOf(payTypeStr);
        NearStatistic.onEventBegin(context, "STATS_PAY_BY_QR");
        NearStatistic.onSdkEventBegin(context, "stats_pay_by_qr");
        // Only the Alipay and WeChat types get a channel; any other type closes the page.
        if (payType == CashCollectionType.PAY_TYPE_ALIPAY) {
            payStrategy = new AlipayPayChannel(payDataRepository);
        } else if (payType == CashCollectionType.PAY_TYPE_WX) {
            payStrategy = new WeChatPayChannel(payDataRepository);
        } else {
            view.showToast(context.getString(R.string.data_error_please_retry));
            view.closePage();
            return;
        }

        view.renderHeader(context.getString(payStrategy.getTitleRes()));
        view.initRender(payStrategy.getTipRes(), payStrategy.getGuideImageRes(), payStrategy.getMaskRes(), moneyAmount);

        showGuideIfFirstTime();

        createQrcode(moneyAmount);

        // Read here and passed to the mapper with each polled result. Results only arrive after
        // the asynchronous create-order call, so this runs before any mapping.
        tradeConfigs = appConfigModelCache.getTradeConfigModels();
    }

    private void showErrorAndClose() {
        view.showToast(context.getString(R.string.data_error_please_retry));
        view.closePage();
    }

    private void showGuideIfFirstTime() {
        // The flag defaults to true, so a missing key means first use. It is cleared at once, so
        // the guide appears automatically only once per channel key.
        boolean isFirst = spManager.getBoolean(payStrategy.getFirstUseKey(), true);
        if (isFirst) {
            guideShowing = true;
            spManager.save(payStrategy.getFirstUseKey(), false);
            view.showGuideLayout();
        }
    }

    /**
     * Shared by init and reloadQrcode. A failed or empty yuan-to-fen conversion closes the page
     * instead of creating an order.
     */
    private void createQrcode(String money) {
        NearStatistic.onEventBegin(context, "STATS_PAY_CREATE_QR");
        NearStatistic.onSdkEventBegin(context, "stats_pay_create_qr");
        view.showQrCodeLoading();
        try {
            amountFen = MoneyUtil.changeY2F(money);
        } catch (Exception e) {
            e.printStackTrace();
            amountFen = null;
        }
        if (TextUtils.isEmpty(amountFen)) {
            view.showError(context.getString(R.string.pay_err_please_try));
            view.closePage();
            return;
        }
        // Registered with the base presenter's subscriptions; the result goes to
        // CreateOrderSubscriber on the transformer's threads.
        addSubscription(
                        payStrategy.createOrder(amountFen)
                                        .compose(executorTransformer.transformer())
                                        .subscribe(new CreateOrderSubscriber(context)));

    }

    /**
     * An empty URL returns with the loading state still shown; CreateOrderSubscriber.onFinally
     * hides it afterwards.
     */
    private void showQrcodeBitmap(String qrcodeUrl) {
        view.hideQrCodeRetry();
        if (qrcodeUrl == null || "".equals(qrcodeUrl) || qrcodeUrl.length() < 1) {
            return;
        }
        try {
            qrcodeShown = true;
            view.hideQrCodeLoading();
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), payStrategy.getLogoRes());

            // A cached bitmap is reused while it is still reachable and not recycled, whatever URL
            // is passed in.
            if(qrcodeBitmapRef == null || qrcodeBitmapRef.get() == null || qrcodeBitmapRef.get().isRecycled()) {
                qrcodeBitmapRef = new SoftReference<Bitmap>(QrcodeUtil.createBitmap(context, qrcodeUrl, logoBitmap, 3));
            }
            view.showQrCodeWithBitmap(qrcodeBitmapRef.get());
            NearStatistic.onEventEnd(context, "STATS_PAY_CREATE_QR");
            NearStatistic.onSdkEventEnd(context, "stats_pay_create_qr");
        } catch (WriterException e) {
            view.hideQrCodeLoading();
            view.showQrCodeRetry();
            NearStatistic.onEventEnd(context, "STATS_PAY_CREATE_QR");
            NearStatistic.onSdkEventEnd(context, "stats_pay_create_qr");
        }
    }

    public void reloadQrcode() {
        createQrcode(moneyAmount);
    }

    /**
     * Always returns true, so the back event is consumed. In order, it closes an open guide,
     * closes the page if no code was shown, or cancels the shown order with a loading dialog.
     */
    public boolean clickBack() {
        if (guideShowing) {
            guideShowing = false;
            view.hideGuideLayout();
        } else {
            if (!qrcodeShown) {
                view.closePage();
            } else {
                view.showLoading(context.getString(R.string.canceling_order));
                addSubscription(cancelOrder(String.valueOf(amountFen)));
            }
        }
        // handle back event
        return true;
    }

    /**
     * polls the order state and cancels the order after a timeout
     */
    private void startOrderQuery() {
        // Needs the serial number set by handleCreateResult; without it, neither polling nor the
        // timeout starts.
        if(TextUtils.isEmpty(sysSn)) {
            return;
        }
        // retry() resubscribes after every error with no limit, and repeatWhen re-runs the query
        // after each completion on the schedule defined by QrcodeObservableFunc. Polling ends only
        // on an explicit unsubscribe.
        orderQuerySubscription = payDataRepository.queryOrder(sysSn)
                        .retry()
                        .repeatWhen(QrcodeObservableFunc.getInstance())
                        .compose(executorTransformer.transformer())
                        .subscribe(new OrderQuerySubscriber(context));
        if (orderQuerySubscription != null) {
            addSubscription(orderQuerySubscription);
        }
        if (handler != null) {
            // Acts only if polling is still live, meaning no final result and no back-press cancel
            // has happened yet. The inline cancel subscriber does not stop polling itself, so it
            // is unsubscribed here first.
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (orderQuerySubscription != null && !orderQuerySubscription.isUnsubscribed()) {
                        orderQuerySubscription.unsubscribe();
                        /**
                         * cancel order when time out
                         */
                        payStrategy.cancelOrder(amountFen, sysSn)
                                .compose(executorTransformer.transformer())
                                .subscribe(new DefaultSubscriber<CancelOrderModel>(QrcodePresenter.this.context) {
                                    @Override
                                    protected void onFinally() {
                                        super.onFinally();
                                        // With no poll result yet, it shows a timeout toast and
                                        // finishes after 500 ms. Otherwise the last result is
                                        // marked with the timeout text and opens the failure
                                        // result page.
                                        if (tradeModel == null) {
                                            view.showToast(QrcodePresenter.this.context.getString(R.string.qrcode_trade_timeout));
                                            view.finishActivityDelay(500);
                                        } else {
                                            tradeModel.setTradeStatusInfo(QrcodePresenter.this.context.getString(R.string.qrcode_trade_timeout));
                                            tradeModel.setPayStyle(1);
                                            view.goToPayResultActivity(false, tradeModel);
                                        }
                                    }
                                });
                    }
                }
            };
            handler.postDelayed(timeoutTask, COUNT_DOWN_DELAY_MILLS);
        }
    }


    class OrderQuerySubscriber extends DefaultSubscriber<OrderQueryEntity> {
        OrderQuerySubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(OrderQueryEntity response) {
            handleOrderQueryResult(response);
        }

        /**
         * Each polled response is mapped with tradeConfigs. Waiting states return and keep the
         * poll running; success and every other state unsubscribe and navigate.
         */
        public void handleOrderQueryResult(OrderQueryEntity response) {
            super.onNext(response);
            TradeModel tradeModel = tradeModelMapper.transfer(response, tradeConfigs);
            QrcodePresenter.this.tradeModel = tradeModel;
            QrcodePresenter.this.tradeModel.setPayStyle(1);
            if (tradeModel.isWaitingForTrade() || tradeModel.isWaitingForKeyPasswd()) {
                return;
            }

            if (tradeModel.isTradeSuccess()) {
                unsubscribe();
                /**
                 * include voice alert
                 */
                String money = MoneyUtil.changeF2Y(tradeModel.getOriginMoney());
                OrderAlertIntentService.startSpeak(QrcodePresenter.this.context, QrcodePresenter.this.context.getString(R.string.voice_pay_success_with_money, money));
                view.goToPayResultActivity(true, tradeModel);
                return;
            }

            // Any state that is neither waiting nor success counts as failure: it shows the
            // failure result and also closes this page.
            unsubscribe();
            view.goToPayResultActivity(false, tradeModel);
            view.closePage();
        }
    }

    class CreateOrderSubscriber extends DefaultSubscriber<CreateOrderModel> {

        CreateOrderSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(CreateOrderModel response) {
            handleCreateResult(response);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Network exceptions carry a message that is shown as is; any other error shows the
            // generic code-error text.
            if (e instanceof NearNetWorkException) {
                QrcodePresenter.this.showError(e.getMessage());
            } else {
                QrcodePresenter.this.showError(QrcodePresenter.this.context.getString(R.string.get_code_err));
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideQrCodeLoading();
        }

        public void handleCreateResult(CreateOrderModel response) {
            super.onNext(response);
            // Stored before startOrderQuery, which reads it.
            sysSn = response.getSyssn();
            showQrcodeBitmap(response.getQrcodeUrl());
            startOrderQuery();
        }
    }


    class CancelOrderSubscriber extends DefaultSubscriber<CancelOrderModel> {

        CancelOrderSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(CancelOrderModel response) {
            handleCancelResult(response);
        }

        /**
         * Stops polling before the cancel request is sent, so a late poll result cannot open a
         * result page over the cancel flow.
         */
        @Override
        public void onStart() {
            super.onStart();
            /**
             * 取消定时询问轮询的任务
             */
            if (orderQuerySubscription != null && !orderQuerySubscription.isUnsubscribed()) {
                orderQuerySubscription.unsubscribe();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed cancel still closes the page.
            super.onError(e);
            unsubscribe();
            view.hideLoading();
            view.closePage();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // Reset so that the next back press closes the page directly instead of cancelling
            // again.
            qrcodeShown = false;
        }

        public void handleCancelResult(CancelOrderModel response) {
            super.onNext(response);
            // The page closes on both branches; the response code only decides which of the two
            // equal paths runs.
            if ("0000".equals(response.getRespcd())) {
                unsubscribe();
                hideLoadingAndClose();
            } else {
                unsubscribe();
                view.hideLoading();
                view.closePage();
            }
        }
    }

    /**
     * Hides the full-screen loading dialog first, so an error is never left behind it.
     */
    protected void showError(String text) {
        view.hideLoading();
        view.showError(text);
    }

    private void hideLoadingAndClose() {
        view.hideLoading();
        view.closePage();
    }

    /**
     * Sets the flag so that a back press while the guide is open hides the guide instead of
     * cancelling.
     */
    public void clickShowGuide() {
        guideShowing = true;
        view.showGuideLayout();
    }

    public void clickConfirmGuide() {
        guideShowing = false;
        view.hideGuideLayout();
    }

    /**
     * money is the fen amount; the serial number comes from the stored create result.
     */
    private Subscription cancelOrder(String money) {
        return payStrategy.cancelOrder(money, sysSn)
                        .compose(executorTransformer.transformer())
                        .subscribe(new CancelOrderSubscriber(context));
    }

    /**
     * Shifts each emission of the given observable two seconds later with Rx delay; errors are not
     * delayed.
     */
    public static Observable delayTwoSeconds(Observable observable) {
        return applyDelay(observable);
    }

    private static Observable applyDelay(Observable observable) {
        return observable.delay(2, TimeUnit.SECONDS);
    }

}
