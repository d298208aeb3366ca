/*
 * Manages the special-sale redemption screen: a paged list of redeemed orders plus two ways to
 * redeem a code. The base list presenter drives paging through generateRequestObservable and calls
 * back into onRefreshLoad or onLoadMore, which keep redeemOrders in step with what the view
 * renders. Redeeming a typed code or a scan result calls the repository, then fetches the newest
 * entries and puts them at the top of the list. An explanation dialog keeps appearing until a flag
 * in SpManager records that it was seen. setView must be called first, and setScanView before any
 * scan redemption.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrder;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrderGroup;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrderViewModel;
import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrdersMapper;
import in.fenmevan.nearbymerchant.view.QrcodeScanView;
import in.fenmevan.nearbymerchant.view.SpecialSaleRedeemOrdersView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.SpecialSaleRedeemCancelListener;
import unnamed.SpecialSaleRedeemListMapper;

public class SpecialSaleRedeemPresenter extends BaseListPresenter<SpecialSaleRedeemOrdersView, List<SsRedeemOrderViewModel>>{
    private SpecialSaleRedeemOrdersView view;
    private SpecialSaleRedeemOrdersView.SsRedeemInteraction listener;
    /**
     * Passed to the view through renderList, so the same list object is cleared, appended to or
     * prepended to in place.
     */
    private List<SsRedeemOrderViewModel> redeemOrders = new ArrayList<>();

    private Context context2;
    private ManageRepository repository;
    private ExecutorTransformer executorTransformer;
    private QrcodeScanView scanView;
    private SsRedeemOrdersMapper mapper;
    private SpManager spManager;

    @Inject
    public SpecialSaleRedeemPresenter(Context context,
                                      ManageRepository repository,
                                      ExecutorTransformer executorTransformer,
                                      SsRedeemOrdersMapper mapper,
                                      SpManager spManager){
        super(context);
        this.context2 = context;
        this.repository = repository;
        this.executorTransformer = executorTransformer;
        this.mapper = mapper;
        this.spManager = spManager;
        setLoadType(2);
    }

    /**
     * Starts the view's refresh indicator and asks the base class to reload. It then checks the
     * explain-dialog flag at once, without waiting for the load to finish.
     */
    public void initParam(){
        view.startRefresh();
        refresh();
        finishRefresh();
    }

    /**
     * if user not showed the dialog yet, need show the dialog
     */
    private void finishRefresh(){
        // The flag defaults to false, so the dialog appears on every call until
        // markExplainDialogShown saves true.
        if(!spManager.getBoolean("has_showed_special_sale_explain_dialog", false)){
            view.showExplainDialog(SpecialSaleRedeemCancelListener.create(this));
        }
    }

    private void markExplainDialogShown(DialogInterface dialog){
        spManager.save("has_showed_special_sale_explain_dialog", true);
    }
    @Override
    public SpecialSaleRedeemOrdersView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(SpecialSaleRedeemOrdersView view){
        this.view = view;
    }
    public void setScanView(QrcodeScanView scanView){
        this.scanView = scanView;
    }

    public void setListener(SpecialSaleRedeemOrdersView.SsRedeemInteraction listener){
        this.listener = listener;
    }

    @Override
    public void onRefreshLoad(List<SsRedeemOrderViewModel> data) {
        // A refresh replaces all rows, while load-more appends below them.
        redeemOrders.clear();
        redeemOrders.addAll(data);
        view.renderList(redeemOrders);
    }

    @Override
    public void onLoadMore(List<SsRedeemOrderViewModel> data) {
        redeemOrders.addAll(data);
        view.renderList(redeemOrders);
    }
    private List mapRedeemOrders(List<SpecialSaleOrderGroup> orders){
        return mapper.map(orders);
    }
    @Override
    public Observable<List<SsRedeemOrderViewModel>> generateRequestObservable(int pageNum, int pageSize) {
        // The arguments reach the repository as (pageSize, pageNum), the reverse of this method's
        // own order. Results go through SpecialSaleRedeemListMapper bound to this presenter before
        // the scheduler transformer is applied.
        return repository.specialSaleRedeemOrders(pageSize, pageNum)
                .map(SpecialSaleRedeemListMapper.create(this))
                .compose(executorTransformer.transformer());

    }

    @Override
    public int provideListDataSize() {
        return redeemOrders.size();
    }

    public void clickRedeemBtn(String exchangeCode){
        // Codes that are null, empty or shorter than 9 characters are rejected without a request.
        // For example, "12345678" has 8 characters and only shows a toast.
        if(TextUtils.isEmpty(exchangeCode) || (exchangeCode.length() < 9)){
            view.showToast(context2.getString(R.string.common_please_input_crrect_code));
            return;
        }
        view.showLoading();
        Observable<SpecialSaleOrder> observable = repository.specialSaleOrderRedeem(exchangeCode)
                .compose(executorTransformer.transformer());
        addSubscription(observable.subscribe(new DefaultSubscriber<SpecialSaleOrder>(context2){
            @Override
            public void onNext(SpecialSaleOrder o) {
                onRedeemSuccess(o);
            }

            // A successful redeem does not trigger a full reload. The refresh indicator starts,
            // and finishLoadingMore fetches the latest entries to place at the top.
            void onRedeemSuccess(SpecialSaleOrder specialSaleOrder){
                super.onNext(specialSaleOrder);
                view.startRefresh();
                finishLoadingMore();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                view.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showToast(throwable.getMessage());
            }
        }));

    }
    public void clickScanQrcodeBtn(){
        if(listener != null){
            listener.navigationToQrcodeScanActivity();
        }
    }

    /**
     * All feedback goes to scanView, so setScanView must have been called. Unlike clickRedeemBtn,
     * this method does no length check on the code.
     */
    public void redeemScanResult(String exchangeCode){
        scanView.showLoading(context2.getString(R.string.common_redeeming_please_waite));
        addSubscription(repository.specialSaleOrderRedeem(exchangeCode).compose(executorTransformer.transformer()).subscribe(new DefaultSubscriber<SpecialSaleOrder>(context2){
            @Override
            public void onNext(SpecialSaleOrder o) {
                onScanRedeemSuccess(o);
            }

            void onScanRedeemSuccess(SpecialSaleOrder o){
                super.onNext(o);
                scanView.showToast(context2.getString(R.string.common_redeem_suc));
                scanView.redeemSuc();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                scanView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                scanView.showToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Shows loading on the list view and fetches the newest entries to insert at the top.
     */
    public void redeemSuc(){
        view.showLoading();
        finishLoadingMore();
    }

    private void finishLoadingMore(){
        // generateRequestObservable(1, 0) means pageNum 1 and pageSize 0, which reach the
        // repository as (0, 1). Whatever comes back is inserted at index 0 and reported through
        // insertItem, so the rows already shown stay in place below it.
        addSubscription(generateRequestObservable(1, 0).subscribe(new DefaultSubscriber<List<SsRedeemOrderViewModel>>(context2){
            @Override
            public void onNext(List<SsRedeemOrderViewModel> o) {
                prependRedeemOrders(o);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showToast(throwable.getMessage());
            }

            void prependRedeemOrders(List<SsRedeemOrderViewModel> o){
                super.onNext(o);
                // An empty result leaves both the list and the view unchanged.
                if(o.size() != 0){
                    redeemOrders.addAll(0, o);
                    view.insertItem(0, o.size());
                }
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                view.stopRefresh();
                view.hideLoading();
            }
        }));
    }

    /**
     * Static forwarder that takes a raw List, so no element types are checked between the caller
     * and the mapper.
     */
    public static List mapOrders(SpecialSaleRedeemPresenter presenter, List orders){
        return presenter.mapRedeemOrders(orders);
    }

    /**
     * Static forwarder to the private handler that saves the shown flag; the dialog argument is
     * not used.
     */
    public static void saveExplainDialogShown(SpecialSaleRedeemPresenter presenter, DialogInterface dialog){
        presenter.markExplainDialogShown(dialog);
    }

}
