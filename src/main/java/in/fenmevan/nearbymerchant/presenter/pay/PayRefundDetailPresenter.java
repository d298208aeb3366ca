/*
 * Drives the refund detail screen for one trade. initData renders the trade from the "order" extra
 * and then fetches the server time. ServerTimeSubscriber compares that time with the end of the
 * trade's clearing day and renders one of three states: funds already cleared, already refunded,
 * or refundable. confirm passes the trade to the Activity registered through attach. print
 * connects a printer, prints the trade through an Observable and disconnects when it finishes.
 * setView, attach and initData must come first, because later calls read view, confirmListener and
 * tradeModel.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.print.PrintCallback;
import in.fenmevan.nearbymerchant.print.PrintHelper;
import in.fenmevan.nearbymerchant.print.PrintListener;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.view.PayRefundDetailView;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class PayRefundDetailPresenter extends BasePresenter implements PrintListener {
    /**
     * PayRefundConfirmPresenter uses this code when it starts the swipe-card cancel activity.
     */
    public static final int REQUEST_CODE_SWIPE_CARD_CANCEL = 1;
    private Context context;
    private PayRefundDetailView view;
    private EnvironmentDataRepo envRepository;
    private SpManager spManager;
    private PrintHelper printHelper;

    private OnConfirmRefundListener confirmListener;

    private TradeModel tradeModel;

    @Inject
    public PayRefundDetailPresenter(Context context, EnvironmentDataRepo envRepository, SpManager spManager) {
        this.context = context;
        this.envRepository = envRepository;
        this.spManager = spManager;
        printHelper = PrintHelper.create(context);
    }

    public void setView(PayRefundDetailView view) {
        this.view = view;
    }

    /**
     * The activity must implement OnConfirmRefundListener, or the cast throws ClassCastException.
     * With a null activity the listener stays unset, and confirm would fail on it.
     */
    public void attach(Activity activity) {

        if (activity != null) {
            confirmListener = (OnConfirmRefundListener) activity;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * A null bundle skips rendering but still requests the server time. A bundle without "order"
     * shows an error, finishes the activity and sends no time request.
     */
    public void initData(Bundle intentExtra) {
        if (intentExtra != null) {
            TradeModel tradeModel = intentExtra.getParcelable("order");
            if (tradeModel == null) {
                view.showToast(context.getString(R.string.common_param_error_please_retry));
                interaction.finishActivity();
                return;
            }
            view.renderOrderDetail(tradeModel);
            this.tradeModel = tradeModel;
        }

        addSubscription(envRepository.getCurrentServerTime()
                .map(PayRefundDetailPresenter::parseServerTime)
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new ServerTimeSubscriber(context)));
    }

    /**
     * Parses the server's sysdt string with the pattern "yyyy-MM-dd HH:mm:ss". The result feeds
     * ServerTimeSubscriber.
     */
    public static Date parseServerTime(TimeEntity data) {
        return DateUtil.strToDate(data.getSysdt(), "yyyy-MM-dd HH:mm:ss");
    }

    class ServerTimeSubscriber extends DefaultSubscriber {

        public ServerTimeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(Object data) {
            handleServerTime((Date) data);
        }

        public void handleServerTime(Date date) {
            super.onNext(date);

            // Appending " 23:59:59" to the clearing date makes the deadline the last second of
            // that day. The trade counts as cleared only once the server time passes that second.
            final String clearingTime = tradeModel.getClearingTime() + " 23:59:59";

            final Date clearingDate = DateUtil.strToDate(clearingTime, "yyyy-MM-dd HH:mm:ss");

            final String payTypeId = tradeModel.getPayTypeId();

            // True when the pay type id matches either of two codes, ignoring case. It chooses the
            // HTML hint in the cleared branch and is passed to renderCanRefund.
            final boolean IS_BACC = (payTypeId.equalsIgnoreCase("700000") || payTypeId.equalsIgnoreCase("700003"));

            // Canceled trades, and "0000"-prefixed trades on devices that are not A8pos, always
            // render as already refunded.
            if (!tradeModel.isTradeCanceled() && (!tradeModel.getPayTypeId().startsWith("0000") || DeviceUtil.isA8posDevice())) {
                // When the "show_balance" preference is true, the trade renders as already
                // refunded whatever its date.
                if (!spManager.getBoolean("show_balance", false)) {
                    if (date.after(clearingDate)) {
                        if (IS_BACC) {
                            // The BOOLEAN_IS_JOINT preference chooses between the joint and
                            // non-joint wording in every branch that shows text.
                            if (SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
                                view.renderAlreadyClearMoney(Html.fromHtml(context.getString(R.string.trade_prepay_detail_canrefund_joint)));
                            } else {
                                view.renderAlreadyClearMoney(Html.fromHtml(context.getString(R.string.trade_prepay_detail_canrefund)));
                            }

                        } else {
                            if (SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
                                view.renderAlreadyClearMoney(context.getString(R.string.trade_clear_hint_joint));
                            } else {
                                view.renderAlreadyClearMoney(context.getString(R.string.trade_clear_hint));
                            }
                        }

                    } else if (!tradeModel.isSupportRefund()) {
                        view.renderAlreadyRefund();
                    } else {
                        if (SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
                            view.renderCanRefund(IS_BACC, Html.fromHtml(context.getString(R.string.trade_prepay_detail_canrefund_joint)));
                        } else {
                            view.renderCanRefund(IS_BACC, Html.fromHtml(context.getString(R.string.trade_prepay_detail_canrefund)));
                        }
                    }
                } else {
                    view.renderAlreadyRefund();
                }
            } else {
                view.renderAlreadyRefund();
            }

            // The order detail is rendered again after the refund state, even though initData
            // already rendered it.
            view.renderOrderDetail(tradeModel);
        }
    }

    public void clickUser() {
        NearStatistic.onSdkEvent(context, "ORDERLIST_DETAILS_AVATAR");
        // Opens the member detail screen for the trade's customer id.
        interaction.startNearActivity(MemberDetailActivity.getCallingIntent(context, tradeModel.getCustomerId()));
    }

    /**
     * With no trade loaded this shows an error instead of calling the listener.
     */
    public void confirm() {
        if (tradeModel != null) {
            tradeModel.getPayTypeId();
            confirmListener.onConfirm(tradeModel);
        } else {
            view.showError(context.getString(R.string.order_info_err));
        }
    }

    public void print() {
        NearStatistic.onSdkEvent(context, "print_button");
        // The presenter is the PrintListener, so printing continues in onConnectPrinter once the
        // printer is connected.
        printHelper.connectPrinter(this);
    }

    @Override
    public void onConnectPrinter(IPrinter printer) {
        // The emitted value is 0 on success or the printer's error code. onFinally calls the base
        // handler and then disconnects the printer.
        addSubscription(createPrintObservable(printer)
                .compose(ReactiveExecutor.<Integer>asycTransformer())
                .subscribe(new DefaultSubscriber(context) {
                    @Override
                    public void onNext(Object data) {
                        handlePrintResult((Integer) data);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        printHelper.disConnectPrinter();
                    }

                    public void handlePrintResult(Integer data) {
                        super.onNext(data);
                        // 16: printer is out of paper
                        if (data == 16) {
                            view.showToast(context.getString(R.string.printer) + context.getString(R.string.printer_no_paper));
                        }
                    }

                }));
    }

    /**
     * Disconnect and connection-error callbacks have no effect on the screen.
     */
    @Override
    public void onDisconnectPrinter() {

    }

    @Override
    public void onConnectPrinterError() {

    }

    /**
     * Each subscription runs printTrade again, so every subscriber triggers its own print of the
     * trade.
     */
    private Observable<Integer> createPrintObservable(final IPrinter printer) {
        return Observable.unsafeCreate(subscriber -> printTrade(printer, subscriber));
    }

    /**
     * Success emits 0 and failure emits the error code. onCompleted is called as soon as
     * printTradeInfo returns.
     */
    public void printTrade(IPrinter printer, final Subscriber subscriber) {
        printer.printTradeInfo(new PrintCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(0);
            }

            @Override
            public void onFail(int errorCode) {
                subscriber.onNext(errorCode);
            }
        }, tradeModel);

        subscriber.onCompleted();
    }

    public interface OnConfirmRefundListener {
        void onConfirm(TradeModel tradeModel);
    }

}
