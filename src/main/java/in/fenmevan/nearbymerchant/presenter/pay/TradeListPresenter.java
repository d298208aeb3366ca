/*
 * Shows a merchant's trade list one page at a time. The paging base class asks
 * generateRequestObservable for each page; that call zips the trade page with per-date sums and
 * hands the result to onRefreshLoad or onLoadMore. renderTradeList puts the page into tradeModels,
 * tells the view to draw it, then starts a second request that fetches customer info for the new
 * rows and asks the view to redraw them. intParam must run before initialLoad, because initialLoad
 * reads the trade config list that intParam fills. The filters, the pay type and the time window
 * are shared fields that every request reads.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeMoreEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.TradeListEntity;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.AppConfigModel;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeGroupModel;
import in.fenmevan.nearbymerchant.model.TradeGroupViewModelMapper;
import in.fenmevan.nearbymerchant.model.TradeListModel;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.TradeModelMapper;
import in.fenmevan.nearbymerchant.model.pay.NotifyMsgModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.ChooseTimeActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.PayRefundActivity;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.TradeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The list base class is set up for 20 rows per page. Rows are kept in tradeModels, whose indexes
 * are the ones the click handlers receive.
 */
public class TradeListPresenter extends BaseListPresenter<TradeListView<TradeModel>, TradeListPresenter.TradeListComplexMode> {

    /**
     * Request code passed to the view when onChildClick opens the refund screen.
     */
    public static final int REQUEST_CODE_REFUND_SUCCESS = 5;

    /**
     * Time window shown by the date dialog and the custom query screen. startTime comes from the
     * cached join time. endTime is overwritten by the server time, both from the time request and
     * from each loaded page.
     */
    private String startTime;
    private String endTime;
    private String payType;
    private String title;

    /**
     * Filters sent with the list request (status and type) and the sum request (sum). They stay
     * empty until initialLoad sets them.
     */
    private String statusFilter = "";
    private String typeFilter = "";
    private String sumFilter = "";

    /**
     * Trade configs from the app config cache, filled by intParam. They supply the default pay
     * type, the filter popup entries and the mapping of list and sum responses.
     */
    private List<TradeConfigEntity> tradeConfigEntities;

    private TradeListView<TradeModel> tradeListView;
    private Interaction interaction;
    private NotifyMsgModel notifyMsgModel;

    private Context context5;
    /**
     * Row count including one header placeholder, as last computed by provideListDataSize. It is 0
     * for an empty list and is reset to 0 by initialLoad. renderTradeList uses it to find where a
     * new page starts.
     */
    private int listDataSize;
    private List<TradeModel> tradeModels = new ArrayList<>();

    private PayDataRepository payDataRepository;
    private EnvironmentDataRepo environmentDataRepo;
    private TradeModelMapper tradeModelMapper;
    private AppConfigModelCache appConfigModelCache;
    private SpManager spManager;
    private ExecutorTransformer executorTransformer;
    /**
     * Holds the customer-info requests of the current load. initialLoad cancels this set and
     * replaces it, so requests made under older filters are dropped.
     */
    private CompositeSubscription subscriptions;


    @Inject
    TradeListPresenter(Context context,
                       final PayDataRepository payDataRepository,
                       EnvironmentDataRepo environmentDataRepo,
                       final TradeModelMapper tradeModelMapper,
                       ExecutorTransformer executorTransformer,
                       final AppConfigModelCache appConfigModelCache,
                       final SpManager spManager) {
        super(context);
        context5 = context;
        this.payDataRepository = payDataRepository;
        this.environmentDataRepo = environmentDataRepo;
        this.tradeModelMapper = tradeModelMapper;
        this.appConfigModelCache = appConfigModelCache;
        this.spManager = spManager;
        this.executorTransformer = executorTransformer;
        setLoadType(2);
        setPageSize(20);

        // Created here because loadCustomerInfo adds to it, which may happen before any
        // initialLoad.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void setView(TradeListView<TradeModel> view) {
        tradeListView = view;
    }

    @Override
    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    @Override
    public TradeListView<TradeModel> onGetLogicView() {
        return tradeListView;
    }

    /**
     * Starts the server time request, which sets endTime later, asynchronously. It fills startTime
     * from the user cache and falls back to a fixed value when that is empty. It also loads the
     * trade configs that initialLoad and the mappers need.
     */
    public void intParam() {
        loadServerTime();
        this.startTime = UserCache.getInstance(context5).getJoinTime();
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = "2015-03-11 12:12:12";
        }
        tradeConfigEntities = appConfigModelCache.getTradeConfigModels();
    }

    /**
     * The result arrives through ServerTimeSubscriber, which stores it in endTime. The
     * subscription is registered with the base class.
     */
    private void loadServerTime() {
        this.addSubscription(environmentDataRepo.getCurrentServerTime()
                .compose(ReactiveExecutor.<TimeEntity>asycTransformer())
                .subscribe(new ServerTimeSubscriber(context5))
        );
    }

    /**
     * notifyMsgModel is assigned in showPageNotify even when the notice is not shown. So this
     * reacts whenever a notice model with a click URL was loaded.
     */
    public void clickNotify() {
        if (notifyMsgModel != null && !TextUtils.isEmpty(notifyMsgModel.getClickUrl())) {
            Intent intent = HybridUtil.getIntent(context5,
                    notifyMsgModel.getClickUrl(), "", true);
            tradeListView.navigateToWebActivity(intent);
        }
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Saving the id makes showPageNotify skip this notice on every later load, because it compares
     * against this stored key.
     */
    public void closeNotify() {
        spManager.save("trade_list_notify_id", notifyMsgModel.getId());
    }

    public void clickDate() {
        NearStatistic.onSdkEvent(context5, "ORDERLIST_ DATE_COUNT");
        tradeListView.showDateChooseDialog(startTime, endTime);
    }

    public void clickCustomQuery() {
        NearStatistic.onSdkEvent(context5, "ORDERLIST_DATE_CUSTOM_COUNT");
        Bundle bundle = new Bundle();
        bundle.putString("start_time", startTime);
        bundle.putString("end_time", endTime);
        // The custom query screen gets the current window, and its result is requested under code
        // 256.
        interaction.startNearActivityForResult(ChooseTimeActivity.getCallingIntent(context5, bundle), 256);
    }

    public void clickFilter() {
        NearStatistic.onSdkEvent(context5, "ORDERLIST_FILTER_COUNT");
        tradeListView.showFilterPopWindow(tradeConfigEntities);
    }

    /**
     * An index equal to or past the end of tradeModels shows a data error toast instead of opening
     * the member screen.
     */
    public void clickUserIcon(int posote) {
        if (tradeModels == null || tradeModels.size() <= posote) {
            tradeListView.showToast(context5.getString(R.string.data_error));
            return;
        }
        TradeModel tradeModel = tradeModels.get(posote);
        interaction.startNearActivity(MemberDetailActivity.getCallingIntent(context5, tradeModel.getCustomerId()));
    }


    /**
     * Defaults payType to the first config's pay type when unset. An empty title keeps the
     * previous one. It then drops pending customer-info requests, resets listDataSize so the next
     * render starts at index 0, reloads page 1 and shows the page notice.
     */
    public void initialLoad(String title, String statusFilter, String typeFilter, String sumFilter) {
        if (TextUtils.isEmpty(payType)) {
            payType = tradeConfigEntities.get(0).getPayTypeStr();
        }
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        tradeListView.setTitle(this.title);
        this.statusFilter = statusFilter;
        this.typeFilter = typeFilter;
        this.sumFilter = sumFilter;
        // An unsubscribed CompositeSubscription unsubscribes anything added to it afterwards, so a
        // new one is needed for later requests.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        listDataSize = 0;
        refresh(1);
        tradeListView.startRefresh();
        showPageNotify();
    }

    private void showPageNotify() {
        // Reads through a new AppConfigModelCache on the context rather than the injected one.
        AppConfigModel model = new AppConfigModelCache(context5).get();
        if (model == null || model.getHomeAppConfigModel() == null) {
            return;
        }
        // Stored before the display checks, so clickNotify and closeNotify see this model even
        // when nothing is shown.
        notifyMsgModel = model.getHomeAppConfigModel().getPageNotify();
        if (notifyMsgModel == null || !notifyMsgModel.isDisplayable()) {
            return;
        }

        if (TextUtils.isEmpty(notifyMsgModel.getContent())) {
            return;
        }

        // a notify closed by the user is not shown again
        String id = notifyMsgModel.getId();
        String lastId = spManager.getString("trade_list_notify_id", "");
        if (!TextUtils.isEmpty(id) && id.equals(lastId)) {
            return;
        }

        String content = notifyMsgModel.getContent();
        if (!TextUtils.isEmpty(notifyMsgModel.getClickUrl())) {
            // The "click to check" hint is appended only when the notice has a link.
            content += " " + context5.getString(R.string.common_click_check);
        }
        tradeListView.setNotify(content);
    }


    @Override
    public void onRefreshLoad(final TradeListComplexMode complexMode) {
        // After each page, endTime follows the server time carried by that page's response.
        endTime = complexMode.tradeListModel.getServerTime();
        renderTradeList(complexMode, true);
    }

    @Override
    public void onLoadMore(final TradeListComplexMode complexMode) {
        endTime = complexMode.tradeListModel.getServerTime();
        renderTradeList(complexMode, false);
    }

    private void renderTradeList(final TradeListComplexMode complexMode, boolean refresh) {
        // This is the index in tradeModels where the new page begins. On a fresh load listDataSize
        // is 0, so the index is 0. After a first page of 20 rows listDataSize is 21, because of
        // the header, so the next page starts at 20, which is exactly the first appended row.
        int startWeightIndex = (listDataSize != 0) ? listDataSize - 1 : listDataSize;

        if (refresh) {
            // A refresh replaces the rows; load-more appends to them.
            tradeModels.clear();
        }
        tradeModels.addAll(complexMode.onePageTradeModes);
        tradeListView.initialRenderList(tradeModels, startWeightIndex, getPageSize());
        // Customer info is fetched only for rows from the new page's start index onward.
        loadCustomerInfo(tradeModels, startWeightIndex);
    }


    private void loadCustomerInfo(final List<TradeModel> tradeModels, final int page) {
        // If none of those rows has a customer id, nothing is emitted: no request is made and the
        // subscriber's onNext never runs. Otherwise one getTxMore call covers all the ids, and its
        // reply is merged into the rows from page on. The work runs through executorTransformer.
        Subscription subscription = Observable.<String>unsafeCreate(subscriber -> emitCustomerIds(tradeModels, page, subscriber))
                .flatMap(this::queryTxMore)
                .map(tradeMoreEntity -> mergeUserInfo(tradeModels, page, tradeMoreEntity))
                .compose(executorTransformer.<List<TradeModel>>transformer())
                .subscribe(new TradeListSubscriber(context5, page));
        addSubscription(subscription);
        // Also kept in the local set, which is the only one initialLoad can cancel.
        subscriptions.add(subscription);
    }

    // Emits the comma-joined customer ids of the models from start on, if there are any.
    public static void emitCustomerIds(List<TradeModel> tradeModels, int start, Subscriber<? super String> subscriber) {
        String customerIds = "";
        int size = tradeModels.size();
        for (int i = start; i < size; i++) {
            String customerId = tradeModels.get(i).getCustomerId();
            if (!TextUtils.isEmpty(customerId)) {
                // For ids "a", empty and "b", this builds "a,b,", keeping the trailing comma.
                customerIds = customerIds + customerId + ",";
            }
        }
        if (!TextUtils.isEmpty(customerIds)) {
            subscriber.onNext(customerIds);
        }
        subscriber.onCompleted();
    }

    /**
     * One repository call for the whole comma-joined id string.
     */
    public Observable<TradeMoreEntity> queryTxMore(String customerIds) {
        return payDataRepository.getTxMore(customerIds);
    }

    public static List<TradeModel> mergeUserInfo(List<TradeModel> tradeModels, int start, TradeMoreEntity tradeMoreEntity) {
        // Merges over the index range from start to the end of the list, so rows before start are
        // untouched.
        return TradeModelMapper.transferByUserInfo(tradeModels, tradeMoreEntity, start, tradeModels.size());
    }


    @Override
    public Observable<TradeListComplexMode> generateRequestObservable(int currentPage, int pageSize) {

        // The sum request depends only on sumFilter, not on the page, so it is repeated for every
        // page.
        Observable<List<TradeGroupModel>> tradeSumObservable = payDataRepository.getTradeListSum(sumFilter)
                .map(array -> toTradeGroupModels(array));

        // zip waits for both the page and the sums before pairing them, and an error in either
        // fails the whole page.
        return Observable.zip(
                payDataRepository.getTradeList(pageSize, currentPage, statusFilter, typeFilter, payType)
                        .map(entity -> toTradeListModel(entity)),
                tradeSumObservable,
                (tradeListModel, tradeGroupModelList) -> buildComplexMode(tradeListModel, tradeGroupModelList)
        ).compose(executorTransformer.<TradeListComplexMode>transformer());

    }

    public List<TradeGroupModel> toTradeGroupModels(JSONArray array) {
        return TradeGroupViewModelMapper.transferToList(context5, array, payType, tradeConfigEntities);
    }

    public TradeListModel toTradeListModel(TradeListEntity entity) {
        return tradeModelMapper.transfer(entity, tradeConfigEntities);
    }

    public TradeListComplexMode buildComplexMode(TradeListModel tradeListModel, List<TradeGroupModel> tradeGroupModelList) {
        TradeListComplexMode complexMode = new TradeListComplexMode();
        complexMode.tradeListModel = tradeListModel;
        complexMode.tradeGroupModelList = tradeGroupModelList;
        // Each row of the page gets its date group attached before the page reaches the render
        // methods.
        complexMode.onePageTradeModes = attachGroupModels(tradeListModel, tradeGroupModelList, isRefreshing());
        return complexMode;
    }

    @Override
    public int provideListDataSize() {
        // For 20 rows this returns 21; for no rows it returns 0, with no header counted.
        if (tradeModels.size() == 0) {
            listDataSize = 0;
        } else {
            listDataSize = tradeModels.size() + 1;//头布局的占位
        }
        return listDataSize;
    }

    public void onChildClick(int index) {
        // Same bounds check as clickUserIcon, before opening the refund screen for that row.
        if (tradeModels == null || tradeModels.size() <= index) {
            tradeListView.showToast(context5.getString(R.string.data_error));
            return;
        }

        TradeModel tradeModel = tradeModels.get(index);
        tradeListView.navigateToRefundActivity(REQUEST_CODE_REFUND_SUCCESS, PayRefundActivity.getIntent(context5, tradeModel));

    }

    /**
     * Delegates to the DefaultSubscriber handling, then takes the server time as the new endTime.
     */
    class ServerTimeSubscriber extends DefaultSubscriber<TimeEntity> {

        ServerTimeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(TimeEntity timeEntity) {
            super.onNext(timeEntity);
            endTime = timeEntity.getSysdt();
        }
    }

    /**
     * page is the start index of the rows whose customer info was merged. The view redraws from
     * there, using the page size.
     */
    class TradeListSubscriber extends DefaultSubscriber<List<TradeModel>> {

        private int page;

        TradeListSubscriber(Context context, int page) {
            super(context);
            this.page = page;
        }

        @Override
        public void onNext(List<TradeModel> tradeModels) {
            super.onNext(tradeModels);
            if (tradeModels != null) {
                tradeListView.refreshListUserInfo(page, getPageSize());
            }
        }


    }

    /**
     * Each row gets the sum group whose date matches its order time key. A date with no sum entry
     * gets a new group with count 0 and amount "0". The rows are changed in place, and the same
     * list is returned.
     */
    private List<TradeModel> attachGroupModels(TradeListModel tradeListModel, List<TradeGroupModel> tradeGroupModelList, boolean isRefresh) {
        List<TradeModel> childModelList = tradeListModel.getChildModelList();
        Map<String, TradeGroupModel> tradeGroupModelMap = groupByDate(tradeGroupModelList);
        for (TradeModel model : childModelList) {
            String orderTimeKey = model.getOrderTimeKey();
            if (tradeGroupModelMap.containsKey(orderTimeKey)) {
                model.setGroupViewModel(tradeGroupModelMap.get(orderTimeKey));
            } else {
                TradeGroupModel tradeGroupModel = new TradeGroupModel();
                tradeGroupModel.setDate(context5, orderTimeKey);
                tradeGroupModel.setOrderCountSum(0);
                tradeGroupModel.setOrderMoneySum("0");
                model.setGroupViewModel(tradeGroupModel);
            }
        }
        return childModelList;
    }

    /**
     * One page's result: the mapped list model, the date sums, and the page's rows with their
     * groups attached.
     */
    public static class TradeListComplexMode {
        public TradeListModel tradeListModel;
        public List<TradeGroupModel> tradeGroupModelList;
        public List<TradeModel> onePageTradeModes;
    }

    /**
     * Keys the groups by getDate. If two groups have the same date, the later one in the list
     * wins.
     */
    private Map<String, TradeGroupModel> groupByDate(List<TradeGroupModel> groupModels) {
        Map<String, TradeGroupModel> tradeGroupModelMap = new HashMap<>();

        for (int i = 0; i < groupModels.size(); i++) {
            TradeGroupModel groupModel = groupModels.get(i);
            tradeGroupModelMap.put(groupModel.getDate(), groupModel);
        }
        return tradeGroupModelMap;
    }

}
