/*
 * Runs the password check and refund request for one trade on the refund confirmation screen. init
 * reads the TradeModel stored under the "order" extra. nextConfirm checks the entered password by
 * logging in again with the cached user name. On success it either opens a card-swipe cancellation
 * activity or calls a refund endpoint chosen from the trade's refund channel id. The refund result
 * is mapped to a RefundResultModel and passed to the listener set by setInteractionListener.
 * setView, setInteractionListener and init must run before nextConfirm, because the callbacks use
 * view, tradeModel and confirmListener without null checks.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduRefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.RefundEntity;
import in.fenmevan.nearbymerchant.data.exception.PasswordErrorException;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.pay.RefundResultModel;
import in.fenmevan.nearbymerchant.model.pay.RefundResultModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.PayRefundConfirmView;

import javax.inject.Inject;

import rx.Observable;

public class PayRefundConfirmPresenter extends BasePresenter {
    private Context context;
    private PayRefundConfirmView view;
    private PayDataRepository payRepository;
    private UserDataRepository userRepository;

    /**
     * Receives the mapped refund result from RefundSubscriber.handleResult. It stays null until
     * setInteractionListener is called.
     */
    private OnRefundPasswordConfirmListener confirmListener;
    /**
     * Stays null until init finds an "order" extra. isA8posPayment, startSwipeCardCancel and
     * refundTrade all read it directly.
     */
    private TradeModel tradeModel;

    @Inject
    PayRefundConfirmPresenter(PayDataRepository repository,
                              UserDataRepository userRepository,
                              Context context) {
        this.payRepository = repository;
        this.userRepository = userRepository;
        this.context = context;
    }

    public void setView(PayRefundConfirmView view) {
        this.view = view;
    }

    /**
     * The keyboard is shown even when the bundle is null, and in that case tradeModel keeps its
     * previous value.
     */
    public void init(Bundle intentExtra) {
        view.showSoftKeyBoard();

        if (intentExtra != null) {
            tradeModel = intentExtra.getParcelable("order");
        }
    }

    public void setInteractionListener(OnRefundPasswordConfirmListener confirmListener) {
        this.confirmListener = confirmListener;

    }

    /**
     * The password is checked with a full login request for the cached user name; there is no
     * separate verification call. The loading indicator shown here is hidden in handleLogin on
     * success or in onError on failure.
     */
    public void nextConfirm(String password) {
        view.hideSoftKeyBoard();
        view.showLoading(context.getString(R.string.refund_check_please_wait));
        String username = UserCache.getInstance(context).getUserName();

        addSubscription(userRepository.login(username, password)
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new DefaultSubscriber(context) {

                    @Override
                    public void onNext(Object data) {
                        // DefaultSubscriber delivers Object, so the login payload is cast back to
                        // UserLoginEntity before it is handled.
                        handleLogin((UserLoginEntity) data);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        // A failed login, including a wrong password, only shows the exception
                        // message as a toast, and the refund is never attempted.
                        view.showToast(e.getMessage());
                    }

                    public void handleLogin(UserLoginEntity data) {
                        super.onNext(data);
                        view.hideLoading();
                        // The branch happens only after a successful login, so a refund or
                        // swipe-card cancel always follows password verification.
                        if (isA8posPayment()) {
                            startSwipeCardCancel();
                        } else {
                            refundTrade();
                        }
                    }
                }));
    }

    /**
     * Both checks must hold: a pay type id starting with "0000" on a device that reports as A8pos.
     * A "0000…" trade on any other device returns false and goes through refundTrade instead.
     */
    private boolean isA8posPayment() {
        return tradeModel.getPayTypeId().startsWith("0000") && DeviceUtil.isA8posDevice();
    }

    private void startSwipeCardCancel() {
        UserCache cache = UserCache.getInstance(context);
        String payTypeId = tradeModel.getPayTypeId();
        String tradeAmount = tradeModel.getActualMoney();
        String orderId = tradeModel.getOrderId();
        String clisn = tradeModel.getClisn();
        String txdtm = tradeModel.getTxdtm();
        String shopName = cache.getShopName();
        // The intent carries the trade's serial fields, date-time, order id, actual amount and the
        // cached shop name. A null intent shows a parameter error and nothing is started.
        Intent intent = IntentHelper.getInstance()
                .getSwipeCardCancelIntent(context, payTypeId, clisn, txdtm, orderId, tradeAmount, shopName);
        if (intent == null) {
            view.showError(context.getString(R.string.common_param_error_please_retry));
            return;
        }

        // The activity result comes back under PayRefundDetailPresenter's request code 1, so the
        // caller that receives it must check for that code.
        interaction.startNearActivityForResult(intent, PayRefundDetailPresenter.REQUEST_CODE_SWIPE_CARD_CANCEL);
    }

    private void refundTrade() {
        view.showLoading(context.getString(R.string.canceling_trade));

        String orderId = tradeModel.getOrderId();
        String moneyAmount = tradeModel.getActualMoney();
        String channelId = tradeModel.getPayTypeRefund();
        Observable<RefundResultModel> observable;
        final String baiduPayId = "800403";

        // The "800403" channel is tested first, so the empty-channel check below applies only to
        // other channels. For example, a channel id of "800403" calls refundBaidu with just the
        // order id and amount. An empty or null id shows a parse error and sends no request. Any
        // other id goes to refundPay together with its channel name.
        if (baiduPayId.equals(channelId)) {
            observable = requestBaiduRefund(orderId, moneyAmount);
        } else if (TextUtils.isEmpty(tradeModel.getPayTypeRefund())) {
            view.showError(context.getString(R.string.data_parse_er_please_try));
            return;
        } else {
            String channelName = tradeModel.getPayTypeRefundName();
            observable = requestPayRefund(orderId, moneyAmount, channelId, channelName);
        }

        observable.compose(ReactiveExecutor.asycTransformer())
                .subscribe(new RefundSubscriber(context));
    }

    private Observable<RefundResultModel> requestPayRefund(String orderId, String moneyAmount, String channelId, String channelName) {
        return payRepository.refundPay(orderId, moneyAmount, channelId, channelName)
                .map(this::toRefundResult);
    }

    /**
     * Both mapping methods pass the context into RefundResultModelMapper.transfer, so the two
     * endpoint entity types produce the same RefundResultModel.
     */
    public RefundResultModel toRefundResult(RefundEntity data) {
        return RefundResultModelMapper.transfer(data, context);
    }

    private Observable<RefundResultModel> requestBaiduRefund(String orderId, String moneyAmount) {
        return payRepository.refundBaidu(orderId, moneyAmount)
                .map(this::toBaiduRefundResult);
    }

    public RefundResultModel toBaiduRefundResult(BaiduRefundEntity data) {
        return RefundResultModelMapper.transfer(data, context);
    }

    public interface OnRefundPasswordConfirmListener {
        void onConfirmPassword(RefundResultModel resultModel);
    }

    /**
     * Handles the outcome of either refund request. A PasswordErrorException switches the screen
     * to the forgot-password layout and clears the entered password. Any other error shows its
     * message.
     */
    class RefundSubscriber extends DefaultSubscriber {

        public RefundSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            if (e instanceof PasswordErrorException) {
                view.showForgetPassLayout();
                view.clearErrorPassword();
            } else {
                view.showError(e.getMessage());
            }
        }

        @Override
        public void onNext(Object data) {
            handleResult((RefundResultModel) data);
        }

        public void handleResult(RefundResultModel resultModel) {
            super.onNext(resultModel);
            // The listener gets the result before the loading indicator is hidden.
            confirmListener.onConfirmPassword(resultModel);
            view.hideLoading();
        }
    }
}
