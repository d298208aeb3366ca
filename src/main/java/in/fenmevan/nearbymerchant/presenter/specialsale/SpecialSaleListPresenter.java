/*
 * Drives the special sale list screen: it pages sale items from MemberNotifyRepo, maps them
 * through SpecialSaleModelMapper and keeps every loaded item in itemModels, which click handlers
 * index into. A full reload zips the first list page with the summary request so both render from
 * one result, and refreshType tells the load callbacks which reload is in progress until onFinally
 * resets it. The guide flags link enterGuide, onMarketCreate and resume so the guide fragment is
 * popped once a sale has been created. setView and setListener must be called before any load or
 * click, because view and interaction are used without null checks.
 */
package in.fenmevan.nearbymerchant.presenter.specialsale;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleList;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleSummary;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleItemModel;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleListModel;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModelMapper;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleSummaryModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleRedeemActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleGuideFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class SpecialSaleListPresenter extends BaseListPresenter<SpecialSaleListView, SpecialSaleListModel> {

    private MemberNotifyRepo memberNotifyRepo;

    private SpecialSaleListView view;
    private Interaction interaction;
    private Context context8;
    /**
     * Items accumulated across the refresh and load-more pages; only onRefreshLoad clears it, and
     * clickItem and provideListDataSize read it, so positions match what renderList last drew.
     */
    private ArrayList<SpecialSaleItemModel> itemModels = new ArrayList<>();

    private SpecialSaleModelMapper modelMapper;
    /**
     * Last permission value reported by the server; it starts false, so createNotify shows the
     * error dialog until a refresh has succeeded.
     */
    private boolean allowCreate = false;

    /**
     * Reload kinds passed to reloadListData: INIT may open the guide when the list is empty,
     * CREATE renders the first item separately, and NORMAL is the default that onFinally restores.
     */
    public final int REFRESH_INIT = 0;
    public final int REFRESH_CREATE = 1;
    public final int REFRESH_DELETE = 2;
    public final int REFRESH_NORMAL = 3;
    private int refreshType = REFRESH_NORMAL;
    /**
     * Set by onMarketCreate and never cleared; together with guideShown it lets resume pop the
     * guide fragment.
     */
    private boolean marketCreated = false;
    private boolean guideShown = false;

    @Inject
    SpecialSaleListPresenter(Context context, MemberNotifyRepo
            memberNotifyRepo, SpecialSaleModelMapper modelMapper) {
        super(context);
        this.context8 = context;
        this.memberNotifyRepo = memberNotifyRepo;
        this.modelMapper = modelMapper;
    }

    @Override
    public SpecialSaleListView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(SpecialSaleListView view) {
        this.view = view;
    }

    /**
     * Pops the guide only when it was shown and a sale has since been created, then clears
     * guideShown so later resumes leave the back stack alone.
     */
    @Override
    public void resume() {
        if (guideShown && marketCreated) {
            interaction.popFragment();
            guideShown = false;
        }
    }

    /**
     * A refresh replaces the accumulated items with the first page.
     */
    @Override
    public void onRefreshLoad(SpecialSaleListModel listModel) {
        itemModels.clear();
        List<SpecialSaleItemModel> models = listModel.getItemModels();

        itemModels.addAll(models);
        // In a create reload, the first returned item is removed and passed to
        // addSingleMarketModel, and the rest go to renderList. itemModels was filled before the
        // removal, so it still holds that first item. This branch needs at least one item, or
        // remove(0) throws.
        if (refreshType == REFRESH_CREATE) {
            SpecialSaleItemModel itemModel = models.remove(0);
            view.renderList(models);
            view.addSingleMarketModel(itemModel);
        } else {
            view.renderList(itemModels);
        }


    }

    /**
     * Load-more appends the new page and re-renders the whole accumulated list, not just the new
     * items.
     */
    @Override
    public void onLoadMore(SpecialSaleListModel listModel) {
        List<SpecialSaleItemModel> models = listModel.getItemModels();
        itemModels.addAll(models);
        view.renderList(itemModels);
    }

    public SpecialSaleSummaryModel transformSummary
            (SpecialSaleSummary summary){
        return modelMapper.transfer(summary);
    }

    public SpecialSaleListModel transformList
            (SpecialSaleList specialSaleList){
        return modelMapper.transfer(specialSaleList);
    }


    @NonNull
    private Observable<SpecialSaleSummaryModel> finishRefresh() {
        return memberNotifyRepo.notifySpecialSaleSummary().map(this::transformSummary);
    }

    @Override
    public Observable<SpecialSaleListModel> generateRequestObservable
            (int pageSize, int page) {
        return memberNotifyRepo.notifySpecialSaleList
                (pageSize,page).map(this::transformList);
    }

    /**
     * Records the reload kind for the callbacks, shows the refresh state and hides any earlier
     * error page. zip emits only after both the list and the summary arrive, and if either fails,
     * onError shows the error page and nothing is rendered. refreshType is reset only in
     * onFinally, so renderResult still sees the caller's type.
     */
    public void reloadListData(int type) {
        refreshType = type;
        view.startRefresh();
        view.setErrorPageVisible(false);
        loadBefore(0);
        Subscription subscription = Observable.zip(
                generateRequestObservable(getPageSize(), getPageNum()),
                finishRefresh(),
                this::createPair)
                .compose(ReactiveExecutor.<ListAndSummary>asycTransformer())
                .subscribe(new DefaultSubscriber<ListAndSummary>(context8) {
                    @Override
                    public void onNext(ListAndSummary listAndSummary) {
                        super.onNext(listAndSummary);
                        renderResult(listAndSummary);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                        view.stopRefresh();
                        refreshType = REFRESH_NORMAL;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setErrorPageVisible(true);
                        loadError(e, QUERY_TYPE_REFRESH);
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Carries the two zipped results together into renderResult.
     */
    public class ListAndSummary {
        SpecialSaleListModel listModel;
        SpecialSaleSummaryModel summaryModel;

        ListAndSummary(SpecialSaleListModel listModel, SpecialSaleSummaryModel summaryModel) {
            this.listModel = listModel;
            this.summaryModel = summaryModel;
        }
    }

    public ListAndSummary createPair
            (SpecialSaleListModel listModel, SpecialSaleSummaryModel summaryModel){
        return new ListAndSummary(listModel, summaryModel);
    }

    @Override
    public void refresh(){
        reloadListData(REFRESH_NORMAL);
    }

    /**
     * Stores the create permission, then opens the guide fragment only on an INIT reload where
     * creation is allowed and the list is empty. For example, INIT with allowCreate true and 0
     * items adds the guide and also shows the empty page. It then hands the list to loadFinish as
     * a refresh result and renders the button state and the two summary texts.
     */
    private void renderResult(ListAndSummary wrapper) {
        SpecialSaleListModel listModel = wrapper.listModel;
        allowCreate = listModel.isAllowCreate();
        if (listModel.isAllowCreate() && listModel.getItemModels().size() == 0 && refreshType == REFRESH_INIT) {
            this.enterGuide(true, false);
        }
        view.setEmptyPageVisible(listModel.getItemModels().size() == 0);
        loadFinish(listModel, QUERY_TYPE_REFRESH);
        view.renderCreateBtnState(listModel.isAllowCreate());
        SpecialSaleSummaryModel summaryModel = wrapper.summaryModel;
        view.renderSummary(summaryModel.getLeftText(), summaryModel.getRightText());
    }

    @Override
    public int provideListDataSize() {
        return itemModels.size();
    }

    /**
     * Positions beyond the loaded items are ignored. An item whose state equals 3 opens the create
     * screen with its check error info, its id and true; every other state opens the
     * preview/detail screen by id.
     */
    public void clickItem(int position) {
        if (itemModels.size() > position) {
            final SpecialSaleItemModel model = itemModels.get(position);
            if(model.getState() == 3){
                NearStatistic.onSdkEvent(context8, "SALE_AUDIT_REEDIT_COUNT");
                interaction.startNearActivity
                        (SpecialSaleCreateActivity.getCallingIntent(context8, model.getCheckErrorInfo(), model.getId() , true));
            } else {
                interaction.startNearActivity
                        (SpecialSalePreOrDetailActivity.getCallingIntent(context8, model.getId()));
            }
        }
    }
    /**
     * The position is not consulted; the handler logs the event and opens the intro web page with
     * auto-scroll instead of the guide fragment.
     */
    public void clickItemSeeStatistic(int position) {
        NearStatistic.onSdkEvent(context8, "SALE_EXPOSURE_COUNT");
        this.enterGuide(false, true);
    }

    public void clickExchange() {
        interaction.startNearActivity(SpecialSaleRedeemActivity.getCallingIntent(context8));
    }

    /**
     * Fast repeated taps are dropped. The event is logged before the permission check, so denied
     * attempts are counted too.
     */
    public void createNotify() {
        if(TouchUtil.isFastDoubleClick()) {
            return;
        }
        NearStatistic.onSdkEvent(context8, "NOTIFY_ACTIVITY_CREATE_COUNT");
        if (!allowCreate) {
            view.showTipDialog(context8.getString(R.string.special_sale_create_error));
            return;
        }
        interaction.startNearActivity(SpecialSaleCreateActivity.getCallingIntent(context8));
    }

    public void handleBack() {
        interaction.finishActivity();
    }

    public void setListener(Interaction interaction) {
        this.interaction = interaction;
    }

    /**
     * With isFromGuide true, it adds the guide fragment and sets guideShown for resume. Otherwise
     * it opens the intro page in WebActivity, appending the autoscroll query when requested.
     */
    public void enterGuide(boolean isFromGuide, boolean autoScroll) {
        if (isFromGuide) {
            interaction.addFragment(SpecialSaleGuideFragment.newInstance());
            guideShown = true;
        } else {
            String path = "http://wx.sale-intro.example/near-v2/wx-baipai-sale-introduction.html";
            if (autoScroll) {
                path += "?autoscroll";
            }
            interaction.startNearActivity(WebActivity
                    .getIntent(context8, path, "", true));
        }
    }

    /**
     * Broadcasts the local create action, marks a sale as created so the next resume pops the
     * guide, and reloads with CREATE so the new item is added separately.
     */
    public void onMarketCreate() {
        Intent intent = new Intent();
        intent.setAction("in.fenmevan.action.tm_create");
        LocalBroadcastManager.getInstance(context8).sendBroadcast(intent);
        marketCreated = true;
        reloadListData(REFRESH_CREATE);

    }

}
