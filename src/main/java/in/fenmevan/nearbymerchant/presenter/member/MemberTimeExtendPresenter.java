/*
 * Shows the state of the merchant's membership and lets the merchant extend it. init and refresh
 * both load the account pay state, map it to MemberTimeExtendModel and let ExtendSubscriber choose
 * what to show. A pay status of "1" sends the merchant straight to the pay screen and closes this
 * one; any other status renders the page with the matching layouts. The pay screen is opened with
 * request code 11, and a RESULT_OK returned with that code reloads the state. setView and
 * setListener must both be called before init, because the subscriber uses both.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModel;
import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.PurchaseHistoryActivity;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.member.MemberTimeExtendView;

import javax.inject.Inject;

public class MemberTimeExtendPresenter extends BasePresenter {

    private MemberTimeExtendView view;
    /**
     * Receives the navigation calls: finishing, and starting activities with or without a result.
     */
    private MemberTimeExtendView.InteractionListener listener;
    private UserDataRepository userRepo;
    private ExecutorTransformer executor;
    private MemberTimeExtendModelMapper mapper;
    private Context context;

    public void setView(MemberTimeExtendView view) {
        this.view = view;
    }

    public void setListener(MemberTimeExtendView.InteractionListener listener) {
        this.listener = listener;
    }

    @Inject
    MemberTimeExtendPresenter(Context context,
                              UserDataRepository userRepo,
                              ExecutorTransformer executor,
                              MemberTimeExtendModelMapper mapper) {
        this.context = context;
        this.userRepo = userRepo;
        this.executor = executor;
        this.mapper = mapper;
    }

    public void init() {
        view.showLoading();
        loadPayState();
    }

    private void loadPayState() {
        addSubscription(
                userRepo.getAccountPayState("")
                        .map(this::toModel)
                        .compose(executor.transformer())
                        .subscribe(new ExtendSubscriber(context))
        );
    }

    public MemberTimeExtendModel toModel(AccountPayStateEntity entity) {
        return mapper.transfer(entity);
    }

    class ExtendSubscriber extends DefaultSubscriber {
        public ExtendSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(Object o) {
            renderPayState((MemberTimeExtendModel) o);
        }

        public void renderPayState(MemberTimeExtendModel model) {
            super.onNext(model);
            if ("1".equals(model.getPayStatus())) {
                startPayActivity();
                listener.finishActivity();
            } else {
                // Both layouts are hidden first so that a reload which changes status does not
                // leave the previous layout visible. For example, a change from "2" to "3" hides
                // the free trial layout and shows the expire layout.
                view.hideExpireLayout();
                view.hideFreeTrailLayout();
                if ("3".equals(model.getPayStatus()) || "5".equals(model.getPayStatus())) {
                    view.showExpireLayout();
                }
                if ("2".equals(model.getPayStatus())) {
                    view.showFreeTrailLayout();
                }
                view.initRender(model);
            }
        }
    }

    public void refresh() {
        // Unlike init, this does not show the loading indicator, but onFinally still hides it.
        loadPayState();
    }

    public void handleBack() {
        listener.finishActivity();
    }

    public void clickConfirm() {
        NearStatistic.onEvent(context, "MEMBERSHIP_MYSERVICE_CLICK");
        startPayActivity();
    }

    private void startPayActivity() {
        Intent intent = IntentHelper.getInstance().getMemberPayIntent(context, false);
        // Request code 11 must match the check in handleActivityResult; otherwise a completed
        // payment would not reload the page.
        listener.startNearActivityForResult(intent, 11);

    }

    public void clickAppBarRight() {
        Intent intent = PurchaseHistoryActivity.getCallIntent();
        listener.startNearActivity(intent, PurchaseHistoryActivity.class);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves the page as it is.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            view.showLoading();
            loadPayState();
        }
    }
}
