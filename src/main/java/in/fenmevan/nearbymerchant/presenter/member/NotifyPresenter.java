/*
 * Runs the member notification screen. It loads the member summary, the list of notification types
 * and the account pay state together, renders them, and decides whether to show the open-service
 * guide or an expiry tip. The three requests are combined with Observable.zip into one
 * SummaryBundle, so the screen renders only when all three succeed, and any failure goes to
 * NotifySubscriber.onError. renderContent stores the summary, type list and pay state in fields
 * that clickItem and clickBuyBtn read later, so those clicks depend on a completed load. The
 * nested ServiceExpireTipPresenter follows this presenter's lifecycle through create and destroy.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifySummary;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.notify.NotifyModelMapper;
import in.fenmevan.nearbymerchant.model.notify.NotifySummaryModel;
import in.fenmevan.nearbymerchant.model.notify.NotifyTypeModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponListActivity;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCreateGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleListActivity;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.member.NotifyView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class NotifyPresenter extends BasePresenter {

    private Context context;
    private MemberNotifyRepo repo;
    private NotifyModelMapper mapper;
    /**
     * Supplies the account observable and drives the expiry tip view; its lifecycle is driven from
     * create and destroy below.
     */
    private ServiceExpireTipPresenter expirePresenter;
    private NotifyView view;
    /**
     * Declared here and set only by setListener, so every navigation in this class needs
     * setListener to have been called first.
     */
    private Interaction interaction;

    private NotifySummaryModel summary;
    private List<NotifyTypeModel> typeList;
    private AccountPayStateModel payState;

    /**
     * Used both to open the guide in renderContent and to recognise its result in
     * onActivityResult.
     */
    private final int requestCode = 10;
    /**
     * Set by each initData call and read in onError, so it applies to the latest load.
     */
    private boolean silent = false;

    @Inject
    NotifyPresenter(Context context,
                    MemberNotifyRepo repo,
                    NotifyModelMapper mapper,
                    ServiceExpireTipPresenter expirePresenter) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.expirePresenter = expirePresenter;
    }

    @Override
    public void create() {
        super.create();
        expirePresenter.create();
    }

    @Override
    public void destroy() {
        super.destroy();
        expirePresenter.destroy();
        // Cleared after destroy, so none of the methods that use it may be called afterwards.
        expirePresenter = null;
    }

    public void setView(NotifyView view) {
        this.view = view;
    }

    public void setServiceExpireView(ServiceExpireTipView view) {
        expirePresenter.setView(view);
    }

    public void setListener(Interaction interaction) {
        this.interaction = interaction;
    }

    public void handleBack() {
        this.interaction.finishActivity();
    }

    public void initData(boolean silent) {
        this.silent = silent;
        view.showProgress();
        addSubscription(
                Observable.zip(loadSummary(),
                        loadTypeList(),
                        expirePresenter.getAccountObservable("member_manage"),
                        this::combine)
                        .compose(ReactiveExecutor.<SummaryBundle>asycTransformer())
                        .subscribe(new NotifySubscriber(context))
        );
    }

    class NotifySubscriber extends DefaultSubscriber {

        NotifySubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A silent load shows no error page
            if (!silent) {
                view.showError(e.getMessage());
                view.setErrorPageVisible(true, NotifyPresenter.this.context.getString(R.string.common_net_error_retry));
            }
        }

        @Override
        public void onNext(Object o) {
            handleData((SummaryBundle)o);
        }

        public void handleData(SummaryBundle bundle) {
            super.onNext(bundle);
            renderContent(bundle);
        }

    }

    public class SummaryBundle {
        AccountPayStateModel payState;
        List<NotifyTypeModel> typeList;
        NotifySummaryModel summary;

        SummaryBundle(AccountPayStateModel payState, List<NotifyTypeModel> typeList, NotifySummaryModel summary) {
            this.payState = payState;
            this.typeList = typeList;
            this.summary = summary;
        }
    }

    /**
     * Reorders zip's arguments into the constructor's order of pay state, type list and summary.
     */
    public SummaryBundle combine(NotifySummaryModel summary, List typeList, AccountPayStateModel payState) {
        return new SummaryBundle(payState, typeList, summary);
    }

    public void clickItem(int position) {
        // Ignores clicks before the first successful load, when typeList is null, and clicks on
        // positions beyond the end of the list.
        if (typeList != null && typeList.size() > position) {
            NotifyTypeModel model = typeList.get(position);
            // Ids 1, 2 and 3 map to coupon, shop notice and special sale. The event is sent before
            // the member count check, so a click is counted even when the dialog stops it.
            if (model.getId() == 1) {
                NearStatistic.onSdkEvent(context, "NOTIFY_COUPON_SEND_CLICK");
            } else if (model.getId() == 2) {
                NearStatistic.onSdkEvent(context, "NOTIFY_ACTIVITY_SEND_CLICK");
            } else if (model.getId() == 3) {
                NearStatistic.onSdkEvent(context, "NOTIFY_SALE_SEND_CLICK");
            }

            // With no members there is no one to notify, so a dialog replaces navigation: a total
            // of 0 shows notify_member_num0 and opens nothing.
            if (summary.getTotalCountL() == 0) {
                view.showDialog(context.getString(R.string.notify_member_num0));
                return;
            }

            if (model.getId() == 1) {
                // Only the coupon screen receives the member total.
                Intent intent = NotifyCouponListActivity.getCallingIntent(context, summary.getTotalCountL());
                interaction.startNearActivity(intent);
            } else if (model.getId() == 2) {
                Intent intent = ShopNoticeListActivity.getCallingIntent(context);
                interaction.startNearActivity(intent);
            } else if (model.getId() == 3) {
                Intent intent = SpecialSaleListActivity.getCallingIntent(context);
                interaction.startNearActivity(intent);
            }
        }
    }

    private Observable<NotifySummaryModel> loadSummary() {
        return repo.getSummary().map(this::toSummaryModel);
    }

    public NotifySummaryModel toSummaryModel(NotifySummary result) {
        return mapper.transfer(result);
    }

    private Observable<List<NotifyTypeModel>> loadTypeList() {
        return repo.getTypeList().<List<NotifyTypeModel>>map(this::toTypeModels);
    }

    public List toTypeModels(List result) {
        return mapper.transfer(result);
    }

    public void clickBuyBtn() {
        // Uses the pay state from the last render, with "notify" passed as the source.
        interaction.startNearActivity(expirePresenter.startToPay(payState, "notify"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the guide's request code closes this screen, whatever the resultCode.
        if (requestCode == this.requestCode) {
            interaction.finishActivity();
        }
    }

    private void renderContent(SummaryBundle bundle) {
        summary = bundle.summary;
        view.renderSummary(summary);
        typeList = bundle.typeList;
        view.renderTypeList(typeList);
        // Hiding the error page here clears it when a retry succeeds.
        view.setErrorPageVisible(false);

        payState = bundle.payState;
        // When the check passes, the guide opens for a result, given the free value from the pay
        // state. The expiry tip check runs either way.
        if (expirePresenter.checkIsShowOpenServicePage(payState, 0)) {
            interaction.startNearActivityForResult(NotifyCreateGuideActivity.getCallIntent(context, payState.getFree()), requestCode);
        }
        expirePresenter.checkIsShowAccountExpireTip(payState);
    }

}
