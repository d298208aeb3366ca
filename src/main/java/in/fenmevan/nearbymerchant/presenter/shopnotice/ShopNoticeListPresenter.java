/*
 * Presents the paged list of shop notices together with a summary. Each refresh zips a page from
 * MemberNotifyRepo.notifyMarketList with notifyMarketSummary, both mapped through
 * ShopNoticeModelMapper, and applies the two together, so one failed request fails the whole
 * refresh. A refresh mode chosen by the caller controls how the page is drawn and whether an empty
 * first load goes straight to the create screen; the mode falls back to the default when each
 * request ends. Deleting asks for confirmation, calls notifyMarketChange with "del", then reloads
 * and notifies StateChangeListenerManager.
 */
package in.fenmevan.nearbymerchant.presenter.shopnotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeList;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeSummary;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeItemModel;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeListModel;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeModelMapper;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeSummaryModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticeCreateActivity;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticeListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ShopNoticeListPresenter
        extends BaseListPresenter<ShopNoticeListView, ShopNoticeListModel> {

    private Context                         context;

    private ShopNoticeListView              view;
    private MemberNotifyRepo                repo;

    private final int                       requestCodeCreate = 10;

    /**
     * The presenter's own copy of the loaded rows. Positions passed to deleteNotifyMarket index
     * into it, and provideListDataSize reports its size.
     */
    private ArrayList<ShopNoticeItemModel> items        = new ArrayList<>();

    private Interaction                     listener;

    private ShopNoticeModelMapper mapper;

    /**
     * Set from the last successful refresh. It is false until then, so createNotifyMarket shows
     * the tip dialog before any load has finished.
     */
    private boolean allowCreate = false;

    /**
     * Modes for reloadListData. REFRESH_INIT lets an empty result open the create screen,
     * REFRESH_CREATE draws the first row separately, and any other mode, including the default 3,
     * draws the list as is.
     */
    public final int                        REFRESH_INIT = 0;

    public final int                        REFRESH_CREATE = 1;

    public final int                        REFRESH_DELETE = 2;

    private final int defaultRefreshMode =3;

    private int                             refreshMode  = defaultRefreshMode;

    private StateChangeListenerManager stateListeners;

    @Inject
    ShopNoticeListPresenter(Context context, MemberNotifyRepo repo, ShopNoticeModelMapper mapper,
            StateChangeListenerManager listenerManager) {
        super(context);

        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.stateListeners = listenerManager;
    }

    @Override
    public ShopNoticeListView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(ShopNoticeListView view) {
        this.view = view;
    }

    @NonNull
    private Observable<ShopNoticeSummaryModel> finishRefresh() {
        return repo.notifyMarketSummary()
                .map(this::toSummaryModel);
    }

    public ShopNoticeSummaryModel toSummaryModel(ShopNoticeSummary entity) {
        return mapper.transfer(entity);
    }

    @Override
    public void onRefreshLoad(ShopNoticeListModel o) {
        // 刷新数据
        items.clear();
        // items is refilled by copying, so removing row 0 from the model's list in create mode
        // leaves items whole. The remaining rows go through renderList and row 0 through
        // addSingleMarketModel.
        List<ShopNoticeItemModel> marketItemModels = o.getMarketItemModels();
        items.addAll(marketItemModels);

        if (refreshMode == REFRESH_CREATE ) {
            ShopNoticeItemModel act = marketItemModels.remove(0);
            view.renderList(marketItemModels);
            view.addSingleMarketModel(act);
        } else {
            view.renderList(items);
        }
    }

    /**
     * Appends the new page and redraws the whole list built up so far.
     */
    @Override
    public void onLoadMore(ShopNoticeListModel o) {
        // 加载更多

        items.addAll(o.getMarketItemModels());
        view.renderList(items);

    }

    public ShopNoticeListModel toListModel(ShopNoticeList shopNoticeList) {
        return mapper.transfer(shopNoticeList);
    }

    @Override
    public Observable<ShopNoticeListModel> generateRequestObservable(int pageSize,
            int pageNum) {
        return repo.notifyMarketList(pageSize, pageNum)
                .map(this::toListModel);
    }

    /**
     * The mode must be set before the request starts, because applyResult reads it during onNext
     * and onFinally resets it to the default afterwards.
     */
    public void reloadListData(int mode) {
        refreshMode = mode;
        view.startRefresh();
        view.setErrorPageVisible(false);
        loadBefore(0);
        addSubscription(
                Observable
                        .zip(generateRequestObservable(getPageSize(), getPageNum()),
                                finishRefresh(), this::combineResult)
                        .compose(ReactiveExecutor.<ListResult>asycTransformer())
                        .subscribe(new DefaultSubscriber<ListResult>(context) {
                            @Override
                            public void onNext(ListResult listResult) {
                                super.onNext(listResult);
                                applyResult(listResult);
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();
                                view.hideLoading();
                                view.stopRefresh();
                                refreshMode = defaultRefreshMode;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The error page replaces the list, and the base class gets the
                                // failure as a refresh-type query.
                                view.setErrorPageVisible(true);
                                loadError(e, QUERY_TYPE_REFRESH);
                            }
                        }));
    }

    public ListResult combineResult(ShopNoticeListModel o, ShopNoticeSummaryModel o1) {
        return new ListResult(o, o1);
    }

    @Override
    public void refresh() {
        reloadListData(defaultRefreshMode);
    }

    /**
     * The empty page shows when the page has no rows. The create screen opens for result with
     * request code 10 only on an initial load with an empty list where creation is allowed;
     * onActivityResult matches that code.
     */
    private void applyResult(ListResult listResult) {
        ShopNoticeListModel listModel = listResult.listModel;
        allowCreate = listModel.isAllowCreate();
        view.setEmptyPageVisible(listModel.getMarketItemModels().size() == 0);
        loadFinish(listModel, QUERY_TYPE_REFRESH);
        if (listModel.isAllowCreate()
                && listModel.getMarketItemModels().size() == 0
                && refreshMode == REFRESH_INIT) {
            listener.startNearActivityForResult(ShopNoticeCreateActivity.getCallingIntent(context), 10);
        }
        view.renderSummary(listResult.summaryModel);
    }

    @Override
    public int provideListDataSize() {
        return items.size();
    }

    /**
     * Positions at or past the end of items are ignored. The change call sends the item's id with
     * "del"; DeleteSubscriber hides the loader on either outcome.
     */
    public void deleteNotifyMarket(int position) {
        if (items.size() > position) {
            ShopNoticeItemModel model = items.get(position);
            view.showLoading();
            addSubscription(repo.notifyMarketChange(model.getId(), "del")
                    .compose(ReactiveExecutor.<Boolean>asycTransformer())
                    .subscribe(new DeleteSubscriber(context)));
        }
    }

    /**
     * A create screen opened by applyResult that returns cancelled also closes this list. Other
     * codes and results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == Activity.RESULT_CANCELED) {
            listener.finishActivity();
        }
    }

    public void showDelConfirmDialog(final int position) {
        interaction.showNormalDialog(context.getString(R.string.outreach_delete_confirm_tip),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        NearStatistic.onSdkEvent(context, "MEMBER_DELETE_COUNT");
                        deleteNotifyMarket(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uses an empty title with create and think-again buttons. Only confirm opens the create
     * screen.
     */
    public void showTipDialog(String message) {

        interaction.showNormalDialog("", message, context.getString(R.string.shop_notice_create),
                context.getString(R.string.common_think_agin),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        enterShopNoticeCreate();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Fast double taps are dropped. When allowCreate is false, the view gets the in-progress tip
     * instead of the create screen.
     */
    public void createNotifyMarket() {
        if (TouchUtil.isFastDoubleClick()) {
            return;
        }
        if (!allowCreate) {
            view.showTipDialog(context.getString(R.string.shop_notice_underway));
            return;
        }
        enterShopNoticeCreate();
    }

    public void enterShopNoticeCreate() {
        listener.startNearActivity(ShopNoticeCreateActivity.getCallingIntent(context));
    }

    /**
     * Uses the Interaction given to setListener, which must be set before this and the
     * create-screen methods run.
     */
    public void handleBack() {
        listener.finishActivity();
    }

    public void setListener(Interaction outreachListener) {
        this.listener = outreachListener;
    }

    /**
     * Pairs the zipped list page and summary, so a single onNext can apply both.
     */
    public class ListResult {

        ShopNoticeListModel    listModel;
        ShopNoticeSummaryModel summaryModel;

        ListResult(ShopNoticeListModel listModel, ShopNoticeSummaryModel summaryModel) {
            this.listModel = listModel;
            this.summaryModel = summaryModel;
        }
    }

    class DeleteSubscriber extends DefaultSubscriber<Boolean> {

        public DeleteSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            if (e != null && e.getMessage() != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        public void onNext(Boolean aBoolean) {
            super.onNext(aBoolean);
            onDeleted(aBoolean);
        }

        /**
         * Any delivered value counts as success, whatever the Boolean holds. It shows a toast,
         * reloads in the default mode, and calls notifyActDeleted for other listeners.
         */
        public void onDeleted(Boolean deleted) {
            view.hideLoading();
            view.showToast(context.getString(R.string.outreach_delete_success));
            reloadListData(defaultRefreshMode);
            stateListeners.notifyActDeleted();
        }
    }

}
