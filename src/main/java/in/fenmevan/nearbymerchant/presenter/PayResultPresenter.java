/*
 * Drives the payment result screen. init reads the pay flag and the trade from the Bundle, renders
 * success or failure, and fires the closing statistics events. On success it may start an
 * automatic print and load customer details. Customer lookups and printing both run as Rx streams
 * whose subscriptions are added with addSubscription. Printing starts only when PrintHelper calls
 * back onConnectPrinter on this presenter as its listener. The printer is disconnected when that
 * print stream finishes or when destroy runs. setView and setInteractionListener must be called
 * before init, handleBack or the click handlers, because those use view and interaction without
 * null checks.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.PayCustomerInfoEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.exceptions.trade.CustomerInfoCanNotZeroException;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.pay.PayCustomerModel;
import in.fenmevan.nearbymerchant.model.pay.PayCustomerModelMapper;
import in.fenmevan.nearbymerchant.model.pay.PayResultModel;
import in.fenmevan.nearbymerchant.model.pay.PayResultModelMapper;
import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.print.PrintCallback;
import in.fenmevan.nearbymerchant.print.PrintHelper;
import in.fenmevan.nearbymerchant.print.PrintListener;
import in.fenmevan.nearbymerchant.ui.activity.pay.TradeListActivity;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.PayResultView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

import unnamed.PayResultCustomerMapper;
import unnamed.PayResultPrintSubscribeAction;

/**
 * Also serves as the PrintListener handed to PrintHelper, so printer connection events come back
 * to this object.
 */
public class PayResultPresenter extends BasePresenter implements PrintListener {

    @Inject
    PayResultModelMapper resultMapper;
    @Inject
    PayCustomerModelMapper customerMapper;

    private Context context;
    private PayResultView view;
    private Interaction interaction;
    private PayDataRepository repository;
    /**
     * Trade taken from the Bundle in init; toCustomerModel and printTrade both read it, so they
     * depend on init having set it.
     */
    private TradeModel trade;
    /**
     * Outcome read in init and persisted by handleBack; it stays false when init got no bundle.
     */
    private boolean paySuccess;

    private PrintHelper printHelper;

    @Inject
    public PayResultPresenter(Context context, PayDataRepository repository) {
        this.context = context;
        this.repository = repository;
        // One PrintHelper per presenter: auto print and clickPrint both connect through it, and
        // destroy disconnects it.
        printHelper = PrintHelper.create(context);
    }

    public void setView(PayResultView view) {
        this.view = view;
    }

    public void setInteractionListener(Interaction interaction) {
        this.interaction = interaction;
    }

    public void handleBack() {
        // Saves the outcome under isPaySuccess before the activity is finished.
        SpManager.getInstance(context).save("isPaySuccess", paySuccess);
        interaction.finishActivity();
    }

    public void init(Bundle bundle) {
        // A null bundle leaves the screen unrendered and trade unset.
        if (bundle != null) {
            paySuccess = bundle.getBoolean("pay_result");
            trade = (TradeModel) bundle.getParcelable("trade_model");
            // Without a trade nothing can be mapped, so it shows a toast and stops before any
            // rendering or statistics.
            if (trade == null) {
                view.showToast(context.getString(R.string.data_error_please_retry));
                return;
            }


            PayResultModel model = resultMapper.transfer(trade, paySuccess);
            Timber.v(model.toString());
            String shopName = UserCache.getInstance(context).getShopName();
            view.renderHeaderTitle(shopName);
            if (paySuccess) {
                view.renderPaySuccess(model);
                // Auto print needs both printer support and the auto-print switch; connectPrinter
                // later reaches onConnectPrinter on this listener.
                if (model.isSupportPrint() && model.isAutoPrintOpen()) {
                    NearStatistic.onSdkEvent(context, "auto_print");
                    printHelper.connectPrinter(this);
                }

                String customerId = model.getCustomerId();
                String openId = trade.getOpenId();
                // Looks up the customer only when at least one id is present; queryCustomerInfo
                // prefers customerId over openId.
                if (!TextUtils.isEmpty(customerId) || !TextUtils.isEmpty(openId)) {
                    getCustomerInfo(trade.getPayTypeId(), customerId, openId);
                } else {
                    view.hideCustomerInfoLayout();
                }
            } else {
                view.hideCustomerInfoLayout();
                // Failure hides the customer area and shows the original amount together with the
                // trade's status text.
                view.renderPayFail(model.getOriginPayMoney(), trade.getTradeStatusInfo());
            }

            //统计类
            if (trade.getPayStyle() != 0) {
                // Only payStyle 1 ends the QR statistics events and only payStyle 2 ends the scan
                // ones; any other nonzero value matches no case.
                switch (trade.getPayStyle()) {
                    case 1:
                        NearStatistic.onEventEnd(context, "STATS_PAY_BY_QR");
                        NearStatistic.onSdkEventEnd(context, "stats_pay_by_qr");
                        break;
                    case 2:
                        NearStatistic.onEventEnd(context, "STATS_PAY_SCAN_ORDER_PAY");
                        NearStatistic.onEventEnd(context, "STATS_PAY_BY_SCAN");
                        NearStatistic.onSdkEventEnd(context, "stats_pay_by_scan");
                        break;
                }
            }

        }
    }

    /**
     * Renders the mapper's empty model first so the area has content while the lookup runs, then
     * maps the entity through the mapper built from this presenter, applies ReactiveExecutor's
     * async transformer and hands the result to CustomerInfoSubscriber.
     */
    public void getCustomerInfo(String payTypeId, String customerId, String openId) {

        // 设置默认用户信息
        PayCustomerModel defaultCustomer = customerMapper.empty();
        view.renderCustomerView(defaultCustomer);

        Subscription subscription = queryCustomerInfo(payTypeId, customerId, openId)
                .map(PayResultCustomerMapper.create(this))
                .compose(ReactiveExecutor.<PayCustomerModel>asycTransformer())
                .subscribe(new CustomerInfoSubscriber(context));
        addSubscription(subscription);
    }

    /**
     * Combines the entity with the current trade, so it assumes init has already set trade.
     */
    private PayCustomerModel toCustomerModel(PayCustomerInfoEntity customer) {
        return customerMapper.transfer(customer, trade);
    }

    private Observable<PayCustomerInfoEntity> queryCustomerInfo(String payTypeId, String customerId, String openId) {
        // Example: customerId empty and openId o1 queries by openId; customerId c1 queries by
        // customer id whatever openId holds.
        return !TextUtils.isEmpty(customerId)
                ? repository.getPayCustomerInfo(payTypeId, customerId)
                : repository.getPayCustomerInfoByOpenId(payTypeId, openId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown so a printer connection opened by auto print or clickPrint
        // is closed on exit.
        printHelper.disConnectPrinter();
    }

    @Override
    public void onConnectPrinter(IPrinter printer) {
        // Runs the print stream through the async transformer and reports each emitted code;
        // onFinally disconnects the printer.
        Observable<Integer> observable = createPrintObservable(printer);
        Subscription subscription = observable.compose(ReactiveExecutor.<Integer>asycTransformer())
                .subscribe(new DefaultSubscriber(context) {

                    @Override
                    public void onNext(Object o) {
                        handlePrintResult((Integer) o);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        printHelper.disConnectPrinter();
                    }

                    public void handlePrintResult(Integer type) {
                        // Passes the code to the base subscriber first; 0 and every code other
                        // than 16 produce no message here.
                        super.onNext(type);
                        // 16: printer reports no paper
                        if (type.intValue() == 16)
                            view.showToast(context.getString(R.string.printer) + context.getString(R.string.printer_no_paper));
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Connection loss and connection errors are ignored, so the user sees no message for them.
     */
    @Override
    public void onDisconnectPrinter() {

    }

    @Override
    public void onConnectPrinterError() {

    }

    private Observable<Integer> createPrintObservable(IPrinter printer) {
        // unsafeCreate runs the given action on each subscribe without Rx's safe subscriber
        // wrapping; the action is built from this presenter and the printer.
        return Observable
                .unsafeCreate(PayResultPrintSubscribeAction.create(this, printer));
    }

    /**
     * Sends the trade to the printer and turns the callback into a code: 0 on success, the
     * printer's failure type otherwise; onCompleted is called as soon as printTradeInfo returns.
     */
    private void printTrade(IPrinter printer,  final Subscriber subscriber) {
        printer.printTradeInfo(new PrintCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(0);
            }

            @Override
            public void onFail( int type) {
                subscriber.onNext(type);
            }
        }, trade);
        subscriber.onCompleted();
    }

    /**
     * Manual print uses the same connect path as auto print, so onConnectPrinter handles both.
     */
    public void clickPrint() {
        NearStatistic.onSdkEvent(context, "print_button");
        printHelper.connectPrinter(this);
    }

    public void clickGoToTradeList() {
        interaction.startNearActivity(TradeListActivity.getIntent(context));
        interaction.finishActivity();
    }

    /**
     * Static bridges let code outside this class reach the private toCustomerModel and printTrade.
     */
    public static PayCustomerModel transferCustomer(PayResultPresenter presenter, PayCustomerInfoEntity entity) {
        return presenter.toCustomerModel(entity);
    }

    public static void startPrint(PayResultPresenter presenter, IPrinter printer, Subscriber subscriber) {
        presenter.printTrade(printer, subscriber);
    }

    /**
     * Fills the customer area from the lookup result. A CustomerInfoCanNotZeroException hides the
     * area, while any other error replaces the placeholder with the mapper's error model.
     */
    class CustomerInfoSubscriber extends DefaultSubscriber {

        CustomerInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(Object o) {
            showCustomerModel((PayCustomerModel) o);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof CustomerInfoCanNotZeroException) {
                view.hideCustomerInfoLayout();
            } else {
                PayCustomerModel customerModel = customerMapper.error();
                view.renderCustomerView(customerModel);
            }
        }

        public void showCustomerModel(PayCustomerModel customerModel) {
            // Lets the base subscriber see the value before it is rendered.
            super.onNext(customerModel);
            view.renderCustomerView(customerModel);
        }

    }
}
