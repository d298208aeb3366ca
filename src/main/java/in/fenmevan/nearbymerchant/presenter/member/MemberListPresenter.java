/*
 * Drives a paged member list screen. Each reload zips three requests into one LoadResult and
 * applies it to the view: the list header (total and today counts, sort, filter and flag maps),
 * the account pay state, and the first page of members. The header from the last applied reload
 * stays in headModel. Row rendering, the sort and filter name lists, and chooseSort and
 * chooseFilter all read it, so they depend on a reload having succeeded. The chosen sortCode and
 * filterCode are kept and sent with every later request. memberList mirrors the rows on screen so
 * that a clicked position can be turned into a member id.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.transition.Fade;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.data.entity.member.MemberListHeadEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberListInfoEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.member.MemberHeadModel;
import in.fenmevan.nearbymerchant.model.member.MemberHeadModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberListModel;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.model.member.MemberModelMapper;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberScanFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberSearchFragment;
import in.fenmevan.nearbymerchant.view.member.MemberListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

import unnamed.MemberListCombiner;
import unnamed.MemberListHeadMapper;
import unnamed.MemberListInfoMapper;

public class MemberListPresenter extends BaseListPresenter<MemberListView, MemberListModel>{

    public Context mContext;
    private MemberManagerDataRepo dataRepo;
    public MemberModelMapper mMapper;
    private MemberListView view;
    /**
     * Stays null until chooseSort finds a code for a name, and is passed unchanged to queryMembers
     * on every request.
     */
    private String sortCode = null;
    private String filterCode = null;
    /**
     * Set only by chooseFilter, even when no code is found for the name; it is shown as the count
     * label after each reload and is null before any choice.
     */
    private String filterName = null;
    private AccountPayStateModel payState;
    private ServiceExpireTipPresenter expireTipPresenter;

    private MemberHeadModelMapper headMapper;
    /**
     * Assigned only in applyLoadResult, so it is null until the first zipped reload succeeds;
     * getSortNameList and getFilterNameList fall back to empty lists in that case.
     */
    private MemberHeadModel headModel;

    /**
     * Holds every row currently rendered, in display order, so that a list position passed to
     * clickItem indexes the same member.
     */
    private List<MemberModel> memberList = new ArrayList<>();

    @Inject
    MemberListPresenter(Context context,
                        MemberManagerDataRepo dataRepo,
                        MemberModelMapper mapper,
                        MemberHeadModelMapper headMapper,
                        ServiceExpireTipPresenter expireTipPresenter) {
        super(context);
        this.mContext = context;
        this.dataRepo = dataRepo;
        this.mMapper = mapper;
        this.expireTipPresenter = expireTipPresenter;
        this.headMapper = headMapper;
    }

    @Override
    public MemberListView onGetLogicView() {
        return view;
    }

    @Override
    public void create() {
        super.create();
        // The expiry tip presenter is created and destroyed together with this one.
        expireTipPresenter.create();
    }

    @Override
    public void destroy() {
        super.destroy();
        expireTipPresenter.destroy();
    }

    public void setExpireTipView(ServiceExpireTipView expireTipView) {
        expireTipPresenter.setView(expireTipView);
    }

    @Override
    public void setView(MemberListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshLoad(MemberListModel result) {
        // Clear before adding so memberList again matches the fresh first page;
        // provideListDataSize reports this size.
        memberList.clear();
        memberList.addAll(result.getViewModels());

        // headModel must already be set; applyLoadResult assigns it before calling loadFinish.
        view.refreshList(result.getViewModels(), headModel.getmFlagsMap());
        showOverdueButton(result);
    }

    @Override
    public void onLoadMore(MemberListModel result) {
        List<MemberModel> resultItems = result.getViewModels();
        // Appended, not replaced, so positions stay aligned with the rows the view has added.
        memberList.addAll(resultItems);
        view.renderMoreList(resultItems);
        showOverdueButton(result);
    }

    /**
     * 获取顾客列表
     * @param pageSize size
     * @param pageStart 这里采用的是 page
     * @return Observable<MemberListModel>
     */
    @Override
    public Observable<MemberListModel> generateRequestObservable(int pageSize, int pageStart) {
        // Sends the current sortCode and filterCode, and maps the response through the
        // MemberListInfoMapper built with this presenter.
        return dataRepo.queryMembers(sortCode, filterCode, pageSize, pageStart)
                .map(MemberListInfoMapper.create(this));
    }

    private MemberListModel toListModel(MemberListInfoEntity entity){
        return mMapper.map(entity);
    }

    /**
     * 获取加载条数
     */
    @Override
    public int provideListDataSize() {
        return memberList.size();
    }

    /**
     * 重新加载列表内容
     */
    public void showDefaultOrder() {
        reloadListData();
    }

    /**
     * 刷新顾客列表
     */
    @Override
    public void refresh(){
        reloadListData();
    }

    /**
     * 重新载入列表
     */
    public void reloadListData(){
        view.startRefresh();
        // Runs before getPageSize and getPageNum are read below, so the list request uses the
        // paging state that exists after this call.
        loadBefore(0);

        // zip emits only after all three sources have emitted, so a failure in any one request
        // lands in onError and nothing is applied.
        addSubscription(Observable.zip(
                queryHead(filterCode),
                expireTipPresenter.getAccountObservable("member_manage"),
                generateRequestObservable(getPageSize(), getPageNum()),
                MemberListCombiner.create(this))
                .compose(ReactiveExecutor.<LoadResult>asycTransformer())
                .subscribe(new DefaultSubscriber<LoadResult>(mContext) {
                    @Override
                    public void onNext(LoadResult result) {
                        super.onNext(result);
                        applyLoadResult(result);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                        view.stopRefresh();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Shows the error page and reports the failure as a refresh-type load
                        // error to the base class.
                        view.setErrorPageVisible(true);
                        loadError(error, QUERY_TYPE_REFRESH);
                    }
                }));
    }

    private LoadResult buildLoadResult(MemberHeadModel headModel, AccountPayStateModel payStateModel, MemberListModel listModel) {
        return new LoadResult(headModel, payStateModel, listModel);
    }

    private MemberHeadModel toHeadModel(MemberListHeadEntity entity){
        return headMapper.transfer(entity);
    }

    /**
     * The parameter shadows the field; reloadListData passes the current filterCode, so the header
     * counts follow the active filter.
     */
    private Observable<MemberHeadModel> queryHead(String filterCode){
        return dataRepo.queryMemberHead(filterCode).map(MemberListHeadMapper.create(this));
    }

    /**
     * 应用加载后的结果到界面上
     * @param loadResult 加载结果包装类
     */
    private void applyLoadResult(LoadResult loadResult) {
        MemberListModel listModel = loadResult.listModel;
        // Shows the empty page when the first page has zero rows and hides it otherwise.
        view.setEmptyPageVisible(listModel.getViewModels().size() == 0);

        //续费提示
        payState = loadResult.payState;
        // Kept so clickBuyBtn can build the payment intent later from the same state.
        expireTipPresenter.checkIsShowAccountExpireTip(payState);

        // 头部加载完成
        headModel = loadResult.headModel;
        view.showMemberCount(headModel.getmTotalMemberCount(), headModel.getmTodayNewMemberCount());
        // filterName is null here until a filter has been chosen.
        view.setMemberCountLabel(filterName);//更新筛选条件属性名称

        //其他列表内容
        loadFinish(listModel, QUERY_TYPE_REFRESH);
    }

    /**
     * 显示过期警告
     */
    private void showOverdueButton(MemberListModel memberModel){
        view.showOverdueButton(memberModel.isOverdueWarn(), memberModel.getOverdueNote());
    }

    public List<String> getSortNameList() {
        // Returns a new list of the map's keys in the map's own iteration order, and an empty list
        // while no header is loaded.
        return headModel != null ? new ArrayList<>(headModel.getmSortsMap().keySet()) : new ArrayList<String>(0);
    }

    public List<String> getFilterNameList() {
        return headModel != null ? new ArrayList<>(headModel.getmFiltersMap().keySet()) : new ArrayList<String>(0);
    }

    /**
     *
     * 点击购买高级版、续费按钮
     */
    public void clickBuyBtn() {
        // payState is null if no reload has been applied yet.
        Intent intent = expireTipPresenter.startToPay(payState, "member_list");
        interaction.startNearActivity(intent);
    }

    /**
     * 点击条目跳转详情界面
     *
     * @param position 所在list列表位置
     */
    public void clickItem(int position) {
        // position must lie within memberList; ArrayList.get throws for anything outside
        // 0..size-1.
        interaction.startNearActivity(MemberDetailActivity.getCallingIntent(
                mContext, memberList.get(position).getMemberId()));
    }

    /**
     * Needs a loaded headModel. An empty name does nothing. A name with no code still updates
     * filterName but keeps the old filterCode and does not reload. A name mapped to code "new"
     * records event MEMBER_FILTER_NEW and reloads.
     */
    public void chooseFilter(String filterName) {
        if(!TextUtils.isEmpty(filterName)){
            this.filterName = filterName;
            String filterCode = headModel.getmFiltersMap().get(filterName);
            Timber.d("点击帅选名称%s，对应code为%s", filterName, filterCode);
            if(!TextUtils.isEmpty(filterCode)){
                NearStatistic.onSdkEvent(mContext, "MEMBER_FILTER_" + filterCode.toUpperCase());
                this.filterCode = filterCode;
                //显示默认列表
                showDefaultOrder();
            }
        }
    }

    /**
     * Same lookup as chooseFilter but for sorts: only a non-empty code found in the sorts map
     * replaces sortCode and triggers a reload, and no statistic is sent.
     */
    public void chooseSort(String sortName) {
        if(!TextUtils.isEmpty(sortName)){
            String sortCodeC = headModel.getmSortsMap().get(sortName);
            Timber.d("点击排序名称%s，对应code为%s", sortName, sortCodeC);
            if(!TextUtils.isEmpty(sortCodeC)){
                this.sortCode = sortCodeC;
                //显示默认列表
                showDefaultOrder();//根据sort filter 重新获取原来数据
            }
        }
    }

    public void clickQrcscan() {
        NearStatistic.onSdkEvent(mContext, "MEMBER_SCAN");
        interaction.addFragment(MemberScanFragment.newInstance());
    }

    public void clickSearchMember() {
        MemberSearchFragment fragment = MemberSearchFragment.newInstance();
        // android.transition.Fade exists from API 19 (KitKat), so older devices add the fragment
        // without the fade.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            fragment.setEnterTransition(new Fade());
        }
        interaction.addFragment(fragment);
    }


    /****************************************Entity to model*******************************************/

    public class LoadResult {
        /**
         * Package-private fields read directly by applyLoadResult; the constructor takes headModel
         * first, unlike the field order.
         */
        AccountPayStateModel payState;
        MemberListModel listModel;
        MemberHeadModel headModel;

        LoadResult(MemberHeadModel headModel, AccountPayStateModel payState, MemberListModel listModel){
            this.payState = payState;
            this.listModel = listModel;
            this.headModel = headModel;
        }
    }

    /**
     * Static bridges like this one let code outside the class reach the private conversion methods
     * through a presenter instance.
     */
    public static MemberHeadModel convertHead(MemberListPresenter presenter, MemberListHeadEntity entity){
        return presenter.toHeadModel(entity);
    }

    public static MemberListModel convertList(MemberListPresenter presenter, MemberListInfoEntity entity){
        return presenter.toListModel(entity);
    }

    /**
     * Wraps the three zipped results; used as the combining function's target.
     */
    public static LoadResult buildResult(
            MemberListPresenter presenter,
            MemberHeadModel headModel,
            AccountPayStateModel payStateModel,
            MemberListModel listModel){
        return presenter.buildLoadResult(headModel, payStateModel, listModel);
    }

}
