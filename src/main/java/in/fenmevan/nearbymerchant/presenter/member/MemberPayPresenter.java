/*
 * Drives the member service purchase screen. init reads whether the screen should stay open after
 * a purchase, sets the default title and loads the merchant's current service info from the
 * repository. ServiceSubscriber receives that info as a MemberServiceModel, stores it and renders
 * the layout for its status. The stored model and the title are shared state: click handlers read
 * the status, pick a title, log a statistic event and open the pay detail screen for result with a
 * goods code. handleActivityResult then either closes this screen or reloads it. setView and
 * setInteractionListener must be called before init, because the handlers and the subscriber call
 * the view and the listener directly.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberServiceMapper;
import in.fenmevan.nearbymerchant.model.member.MemberServiceModel;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayDetailPcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.PurchaseHistoryActivity;
import in.fenmevan.nearbymerchant.view.member.MemberPayView;

import javax.inject.Inject;

import rx.Subscription;
import unnamed.PayServiceFunc;

public class MemberPayPresenter extends BasePresenter {

    /**
     * Request code that startPayDetail uses when it opens the pay detail screen.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Bundle key read by init; when it is true, a successful purchase reloads this screen instead
     * of finishing it.
     */
    public static final String ARG_IS_MAINTAIN_ACTIVITY = "is_maintain_activity";

    private Context context;
    private MemberPayView view;
    private MemberManagerDataRepo repo;
    private MemberServiceMapper mapper;
    private ExecutorTransformer transformer;
    private MemberPayView.InteractionListener interactionListener;

    /**
     * Last model rendered by ServiceSubscriber. clickRenew and clickLevelUpToVip read its status,
     * so both need a load to have succeeded first.
     */
    private MemberServiceModel serviceModel;
    /**
     * Title handed to the pay detail screen. init resets it to the buy-service string, and each
     * click handler overwrites it before calling startPayDetail.
     */
    private String title;
    private boolean maintainActivity = false;

    @Inject
    MemberPayPresenter(final Context context,
                       final MemberManagerDataRepo repo,
                       final MemberServiceMapper mapper,
                       final ExecutorTransformer transformer) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.transformer = transformer;
    }

    public void setView(final MemberPayView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberPayView.InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void handleBack() {
        interactionListener.finishActivity();
    }

    /**
     * A null bundle leaves maintainActivity unchanged, which is how the reloads from
     * handleActivityResult and clickErrorView keep the flag.
     */
    public void init(Bundle args) {
        if(args != null) {
            maintainActivity = args.getBoolean(ARG_IS_MAINTAIN_ACTIVITY);
        }
        title = context.getString(R.string.buy_service);
        loadServiceInfo();
    }

    void loadServiceInfo() {
        view.showLoading();
        // The entity is mapped to a MemberServiceModel before the executor transformer is applied,
        // and ServiceSubscriber receives the result. The subscription is tracked through
        // addSubscription.
        final Subscription subscription = repo.memberServiceInfo()
                .map(PayServiceFunc.create(this))
                .compose(transformer.<MemberServiceModel>transformer())
                .subscribe(new ServiceSubscriber(context));
        addSubscription(subscription);
    }

    private MemberServiceModel toServiceModel(MemberServiceEntity entity) {
        return mapper.transfer(entity);
    }

    public void clickPurchaseHistory() {
        final Intent intent = PurchaseHistoryActivity.getCallIntent();
        interactionListener.startNearActivity(intent, PurchaseHistoryActivity.class);
    }


    public void clickRenew() {
        // The goods code sent on is the current status itself, so a "v1" merchant renews "v1". Any
        // other status, including "card", takes the else branch and gets the vip title.
        if(serviceModel.getCurrentStatus().equals("v1")) {
            title = context.getString(R.string.extend_basic_service);
            NearStatistic.onSdkEvent(context, "BASESERVICE_RENEW");
        }
        else {
            NearStatistic.onSdkEvent(context, "ADVANCEDSERVICE_RENEW");
            title = context.getString(R.string.extend_vip_service);
        }

        startPayDetail(serviceModel.getCurrentStatus());
    }

    public void clickLevelUpToBasic() {
        NearStatistic.onSdkEvent(context, "MYSERVICE_UPGRADE_BASE");
        title = context.getString(R.string.open_basic_service);
        startPayDetail("v1");
    }

    public void clickLevelUpToVip() {
        // From "v1" the view first shows an alert, and the pay screen opens only once
        // confirmLevelUpToVip is called. From any other status it opens at once with goods code
        // "v2".
        if(serviceModel.getCurrentStatus().equals("v1")) {
            NearStatistic.onSdkEvent(context, "BASESERVICE_UPGRADE_ADVANCED");
            title = context.getString(R.string.level_up_vip);
            view.showLevelUpToVipAlert();
        }
        else {
            NearStatistic.onSdkEvent(context, "MYSERVICE_UPGRADE_ADVANCED");
            title = context.getString(R.string.open_vip_service);
            confirmLevelUpToVip();
        }
    }

    public void confirmLevelUpToVip() {
        startPayDetail("v2");
    }

    private void startPayDetail(String type) {
        final MemberPayDetailPcl pcl = new MemberPayDetailPcl();
        pcl.setGoodsCode(type);
        pcl.setTitle(title);
        final Intent intent = MemberPayDetailActivity.getCallIntent(pcl);
        interactionListener.startNearActivityForResult(intent, REQUEST_CODE, MemberPayDetailActivity.class);
    }

    /**
     * RESULT_OK is passed on to the host. Without maintainActivity the screen then finishes;
     * otherwise init(null) reloads the service info so that the new status is rendered. Any other
     * result code is passed on as RESULT_CANCELED.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            interactionListener.setActivityResult(Activity.RESULT_OK, data);
            if(!maintainActivity) {
                interactionListener.finishActivity();
            }
            else {
                init(null);
            }
        }
        else {
            interactionListener.setActivityResult(Activity.RESULT_CANCELED, data);
        }
    }

    /**
     * A retry from the error view reloads through init(null), which keeps maintainActivity and
     * resets the title.
     */
    @Override
    public boolean clickErrorView() {
        super.clickErrorView();
        init(null);
        return true;
    }

    /**
     * Static bridge that lets code outside this class reach the private mapper call, with the
     * presenter passed in explicitly.
     */
    public static MemberServiceModel mapServiceEntity(final MemberPayPresenter ctx,
                                                      final MemberServiceEntity entity) {
        return ctx.toServiceModel(entity);
    }

    /**
     * Renders the loaded service model and handles its errors. onFinally hides the loading
     * indicator.
     */
    class ServiceSubscriber extends DefaultSubscriber {

        public ServiceSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            // On failure the message is shown both as an error and on the error page, and the
            // level-up buttons are hidden.
            super.onError(e);
            view.showError(e.getMessage());
            view.setErrorPageVisible(true, e.getMessage());
            view.hideLevelUpBtn();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override public void onNext(Object o) {
            MemberServiceModel model = (MemberServiceModel)o;
            renderModel(model);
        }

        public void renderModel(MemberServiceModel serviceModel) {
            super.onNext(serviceModel);

            view.setErrorPageVisible(false);
            // The model is stored before rendering so that later clicks read this status. "card"
            // hides renew and shows two level-up buttons. "v1" shows renew with the valid time and
            // one button. "v2" shows renew and no button. An unknown status skips all three
            // branches but still renders the header and the services.
            MemberPayPresenter.this.serviceModel = serviceModel;
            String status = serviceModel.getCurrentStatus();
            if("card".equals(status)) {
                view.hideRenewLayout();
                view.renderFreeLayoutColor();
                view.showDoubleLevelUpBtn();
            }
            else if("v1".equals(status)) {
                view.renderBasicLayoutColor();
                view.showRenewLayout(serviceModel.getValidTime());
                view.showSingleLevelUpBtn();
            }
            else if("v2".equals(status)) {
                view.renderVipLayoutColor();
                view.showRenewLayout(serviceModel.getValidTime());
                view.hideLevelUpBtn();
            }

            view.renderCurrentStatusInfo(serviceModel.getCurrentServiceIconUrl(),
                    serviceModel.getCurrentServiceTitle(),
                    serviceModel.getShopName());

            view.renderServices(serviceModel.getServices());
        }

    }


}
