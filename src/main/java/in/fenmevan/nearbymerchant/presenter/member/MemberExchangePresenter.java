/*
 * Pages through the exchange records of one activity and redeems member codes against it. The base
 * list presenter asks generateRequestObservable for each page. Results come back through
 * onRefreshLoad, which replaces the held list, or onLoadMore, which appends to it; both render the
 * same list object. clickExchangeButton sends a code for the current activityId and reports start,
 * end, success or error to the view. Two click handlers record statistics events, one also
 * building the scan screen's intent. Call setActivityId before loading or redeeming, since
 * activityId starts empty.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberExchangeListEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeListModel;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeListModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberExchangeScanActivity;
import in.fenmevan.nearbymerchant.view.member.MemberExchangeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MemberExchangePresenter extends BaseListPresenter<MemberExchangeView, MemberExchangeListModel> {

    private Context context;

    /**
     * Set only by field injection, while the repository is also assigned in the constructor;
     * mapListEntity depends on it.
     */
    @Inject
    public MemberExchangeListModelMapper mMapper;

    @Inject
    public MemberManagerDataRepo managerDataRepo;

    private MemberExchangeView view;

    private ExecutorTransformer transformer;

    /**
     * Single list that accumulates pages; its size is what provideListDataSize reports to the base
     * class.
     */
    private List<MemberExchangeModel> exchangeModels = new ArrayList<>();

    private String activityId = "";

    @Inject
    public MemberExchangePresenter(Context context, MemberManagerDataRepo managerDataRepo, ExecutorTransformer transformer) {
        super(context);
        this.context = context;
        this.managerDataRepo = managerDataRepo;
        this.transformer = transformer;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public MemberExchangeView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(MemberExchangeView view) {
        this.view = view;
    }

    /**
     * Replaces the list on refresh. A null model or null page list leaves the old rows shown.
     */
    @Override
    public void onRefreshLoad(MemberExchangeListModel listModel) {
        if (listModel != null) {
            List<MemberExchangeModel> newExchangeModels = listModel.getViewModels();
            if (newExchangeModels != null) {
                exchangeModels.clear();
                exchangeModels.addAll(newExchangeModels);
                view.renderList(exchangeModels);
            }
        }
    }

    /**
     * Appends the page: 20 rows held plus a page of 20 gives 40. Null input is ignored.
     */
    @Override
    public void onLoadMore(MemberExchangeListModel listModel) {
        if (listModel != null) {
            List<MemberExchangeModel> newExchangeModels = listModel.getViewModels();
            if (newExchangeModels != null) {
                exchangeModels.addAll(newExchangeModels);
                view.renderList(exchangeModels);
            }
        }
    }

    /**
     * Page number and size pass straight through; each response entity is mapped to the list model
     * before the base class receives it.
     */
    @Override
    public Observable<MemberExchangeListModel> generateRequestObservable(int pageNum, int pageSize) {

        return managerDataRepo.memberExchangeList(activityId, pageNum, pageSize)
                .map(this::mapListEntity);
    }

    public MemberExchangeListModel mapListEntity(MemberExchangeListEntity entity) {
        return mMapper.transfer(entity);
    }

    public void onListItemClick(int index) {
    }

    @Override
    public int provideListDataSize() {

        return exchangeModels.size();
    }

    /**
     * An empty code is rejected with an error and no request is sent. Otherwise onExchangeStart is
     * called, and the outcome decides between success and error.
     */
    public void clickExchangeButton(final String code) {

        if (TextUtils.isEmpty(code)) {
            view.onExchangeError(context.getString(R.string.member_code_error));
        } else {
            view.onExchangeStart();

            addSubscription(managerDataRepo
                    .memberExchangeGood(activityId, code)
                    .compose(transformer.transformer())
                    .subscribe(new DefaultSubscriber<Object>(context) {
                        // Success is reported on completion rather than in onNext, since the
                        // response value is not used.
                        @Override
                        public void onCompleted() {
                            super.onCompleted();

                            view.onExchangeEnd();
                            view.onExchangeSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.onExchangeEnd();

                            // Falls back to the generic code error message when no throwable is
                            // given.
                            if (e != null) {
                                view.onExchangeError(e.getMessage());
                            } else {
                                view.onExchangeError(MemberExchangePresenter.this.context.getString(R.string.member_code_error));
                            }
                        }

                    }));

        }
    }

    public void onExchangeInputClick() {
        NearStatistic.onSdkEvent(context, "MEMBERSHIP_REDEEM_INPUT");
    }

    /**
     * Records the scan event and returns the intent; the caller must start it.
     */
    public Intent onScanExchangeClick(String memberId) {
        NearStatistic.onSdkEvent(context, "MEMBERSHIP_REDEEM_SCAN");
        return MemberExchangeScanActivity.getCallingIntent(context, memberId);
    }

}
