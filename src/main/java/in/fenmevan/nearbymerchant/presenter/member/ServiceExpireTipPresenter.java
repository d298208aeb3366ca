/*
 * Loads a merchant account's pay state and drives the expire-tip view from it.
 * requestAccountPayState fetches the entity from UserDataRepository, maps it to
 * AccountPayStateModel on the stream, runs it through ReactiveExecutor's async transformer and
 * hands the result to checkIsShowAccountExpireTip. setView must come before the request, since the
 * result is written straight to the view. The remaining methods work on a model the caller already
 * holds: they answer whether to pay or open the service page, and build the pay intent while
 * recording a click event.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.common.ServiceExpireMode;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.utils.IntentHelper;

import javax.inject.Inject;

import rx.Observable;

import unnamed.ServiceExpireTipFunc;

public class ServiceExpireTipPresenter extends BasePresenter {
    private Context context;
    private UserDataRepository userDataRepository;

    private AccountPayStateModelMapper accountPayStateMapper;

    private ServiceExpireTipView view;

    @Inject
    public ServiceExpireTipPresenter(Context ctx, UserDataRepository userDataRepository, AccountPayStateModelMapper accountPayStateMapper) {
        this.context = ctx;
        this.userDataRepository = userDataRepository;
        this.accountPayStateMapper = accountPayStateMapper;
    }

    public void setView(ServiceExpireTipView view) {
        this.view = view;
    }

    public void requestAccountPayState(String accountId) {
        // Only onNext is overridden, so a failed request changes nothing on the tip view beyond
        // what DefaultSubscriber itself does.
        addSubscription(getAccountObservable(accountId)
                .compose(ReactiveExecutor.<AccountPayStateModel>asycTransformer())
                .subscribe(new DefaultSubscriber<AccountPayStateModel>(context) {
                    @Override
                    public void onNext(AccountPayStateModel accountPayStateModel) {
                        super.onNext(accountPayStateModel);
                        checkIsShowAccountExpireTip(accountPayStateModel);
                    }
                }));
    }

    /**
     * Returns the repository stream with a map step built from ServiceExpireTipFunc and this
     * presenter; no thread switching is applied here, that is added in requestAccountPayState.
     */
    @NonNull
    public Observable<AccountPayStateModel> getAccountObservable(String merchantid) {
        return userDataRepository.getAccountPayState(merchantid)
                .map(ServiceExpireTipFunc.create(this));
    }

    /**
     * Static entry that forwards to the private toModel of the given presenter, letting code
     * outside the class run that presenter's AccountPayStateModelMapper.
     */
    public static AccountPayStateModel mapAccountPayState(ServiceExpireTipPresenter presenter, AccountPayStateEntity entity) {
        return presenter.toModel(entity);
    }

    private AccountPayStateModel toModel(AccountPayStateEntity entity) {
        return accountPayStateMapper.map(entity);
    }

    /**
     * When the model asks for the tip, both the tip text and the pay button text are set;
     * otherwise the tip is hidden and the button text is left as it was.
     */
    public void checkIsShowAccountExpireTip(AccountPayStateModel accountPayStateModel) {
        if (accountPayStateModel.isShowExpireTip()) {
            view.showAccountExpireTip(accountPayStateModel.getExpireTip());
            view.setPayBtnText(accountPayStateModel.getPayBtnText());
        } else {
            view.hideAccountExpireTip();
        }
    }

    /**
     * True only for state "1" with a count of 0: ("1", 0) gives true, while ("1", 2) or ("3", 0)
     * give false.
     */
    public boolean checkIsShowOpenServicePage(AccountPayStateModel accountPayState, int count) {
        return accountPayState.getAccountPayState().equals("1") && count == 0;
    }

    /**
     * A null model answers false; of the state values, "1", "3" and "5" answer true and any other
     * value answers false.
     */
    public boolean needPay(AccountPayStateModel accountPayState) {
        if (accountPayState != null) {
            String stateValue = accountPayState.getAccountPayState();
            if (stateValue.equals("1") || stateValue.equals("3") || stateValue.equals("5")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the click before returning the pay intent; starting the intent is left to the
     * caller.
     */
    public Intent startToPay(AccountPayStateModel accountPayState, @ServiceExpireMode.ServiceExpireModeDef String expireMode){
        trackExpireClick(accountPayState, expireMode);
        return IntentHelper.getInstance().getMemberPayIntent(context, false);
    }

    /**
     * Only states "2"/"3" and "4"/"5" send an event, picked by expireMode compared without case:
     * state "3" with "Coupon" sends COUPON_NEWPAY_REMIND_CLICK, state "5" with "member_card" sends
     * MEMBERSHIP_RENEW_REMIND_CLICK, and state "1" or an unknown mode sends nothing.
     */
    private void trackExpireClick(AccountPayStateModel accountPayState, @ServiceExpireMode.ServiceExpireModeDef String expireMode) {
        if (accountPayState == null || TextUtils.isEmpty(accountPayState.getAccountPayState()))
            return;
        String stateValue = accountPayState.getAccountPayState();
        if (stateValue.equals("2") || stateValue.equals("3")){
            if ("coupon".equalsIgnoreCase(expireMode)){
                NearStatistic.onSdkEvent(context, "COUPON_NEWPAY_REMIND_CLICK");
            } else if ("member_card".equalsIgnoreCase(expireMode)){
                NearStatistic.onSdkEvent(context, "MEMBERSHIP_NEWPAY_REMIND_CLICK");
            }
        } else if (stateValue.equals("4") || stateValue.equals("5")) {
            if ("coupon".equalsIgnoreCase(expireMode)){
                NearStatistic.onSdkEvent(context, "COUPON_RENEW_REMIND_CLICK");
            } else if ("member_card".equalsIgnoreCase(expireMode)){
                NearStatistic.onSdkEvent(context, "MEMBERSHIP_RENEW_REMIND_CLICK");
            }
        }
    }
}
