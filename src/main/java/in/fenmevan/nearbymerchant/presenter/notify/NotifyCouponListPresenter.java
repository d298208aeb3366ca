/*
 * Shows a paged list of notify coupons, with totals for coupons sent and payment amount, and a
 * create button whose state depends on an allow-create flag and the account pay state. create()
 * fetches only the summary totals. refreshList zips the summary, the pay-state observable from the
 * expire-tip presenter and the first page of coupons into one CouponListState, which
 * applyCouponState then applies to the view. The page request runs through convertEntity, which
 * sets allowCreate before applyCouponState reads it. setView and setInteractionListener must be
 * called before create() or initData, because the callbacks use both without null checks.
 */
package in.fenmevan.nearbymerchant.presenter.notify;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponListEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponSummary;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;
import in.fenmevan.nearbymerchant.model.notify.CouponNotifyListModelMapper;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.member.ServiceExpireTipPresenter;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.NotifyCouponListFunc;
import unnamed.NotifyCouponListZipFunc;

public class NotifyCouponListPresenter extends BaseListPresenter<NotifyCouponListView, List<CouponNotifyItemModel>> {
    /**
     * Mode values for refreshMode, which is set by each refreshList call and decides how
     * onRefreshLoad renders the next result.
     */
    private final int MODE_NORMAL = 0;
    private final int MODE_CREATED = 1;
    private final int MODE_REFRESH = 3;
    private final int MODE_IDLE = -1;

    /**
     * After a result is rendered this becomes MODE_IDLE, so onRefreshLoad renders only once per
     * refreshList call.
     */
    private int refreshMode = MODE_REFRESH;
    /**
     * Stays false until a coupon page has been converted, so the create button starts unusable.
     */
    private boolean allowCreate = false;

    private NotifyCouponListView view;

    /**
     * The presenter's own copy of the rendered rows; clickCoupon and provideListDataSize read from
     * it.
     */
    private List<CouponNotifyItemModel> items;
    private MemberNotifyRepo memberRepo;
    private Context context;
    private CouponNotifyListModelMapper modelMapper;
    private ExecutorTransformer transformer;

    private NotifyCouponListView.InteractionListener interactionListener;
    private ServiceExpireTipPresenter expireTipPresenter;
    /**
     * Cached from the latest zipped result and null before the first one arrives;
     * clickCreateNewAct and clickBuyBtn pass it on as it is.
     */
    private AccountPayStateModel payState;

    @Inject
    public NotifyCouponListPresenter(Context context, MemberNotifyRepo repo, CouponNotifyListModelMapper modelMapper, ExecutorTransformer transformer, ServiceExpireTipPresenter expireTipPresenter) {
        super(context);
        this.items = new ArrayList<>();
        this.memberRepo = repo;
        this.context = context;
        this.modelMapper = modelMapper;
        this.transformer = transformer;
        this.expireTipPresenter = expireTipPresenter;
    }

    @Override
    public void create() {
        super.create();
        expireTipPresenter.create();
        // Fetches only the summary; the payment total is shown after conversion through
        // MoneyUtil.changeF2Y.
        addSubscription(memberRepo.notifyCouponSummary().compose(transformer.transformer()).subscribe(new DefaultSubscriber<NotifyCouponSummary>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(NotifyCouponSummary notifyCouponSummary) {
                super.onNext(notifyCouponSummary);
                view.setTotalSendCouponCount(String.valueOf(notifyCouponSummary.getCoupon_count()));
                view.setTotalSimulateConsume(String.valueOf(MoneyUtil.changeF2Y(notifyCouponSummary.getPayment_count())));
            }
        }));
    }

    @Override
    public void destroy() {
        super.destroy();
        expireTipPresenter.destroy();
        // Set to null here, so refreshList, the click handlers and refreshPayState must not run
        // after destroy.
        expireTipPresenter = null;
    }

    /**
     * 初始化界面
     */
    public void initData(ServiceExpireTipView tipView) {
        expireTipPresenter.setView(tipView);
        // MODE_NORMAL is the only mode in which applyCouponState may jump straight to the create
        // screen.
        refreshList(MODE_NORMAL);
    }

    public void refreshList(int mode) {
        this.refreshMode = mode;
        view.startRefresh();
        this.loadBefore(0);

        // zip emits only after all three sources have emitted; an error from any of them goes to
        // onError, and no state is applied.
        addSubscription(Observable.zip(memberRepo.notifyCouponSummary(),
                expireTipPresenter.getAccountObservable("member_manage"),
                generateRequestObservable(getPageSize(), getPageNum()),
                NotifyCouponListZipFunc.create(this)
        ).compose(transformer.transformer()).subscribe(new DefaultSubscriber<CouponListState>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(CouponListState couponListState) {
                super.onNext(couponListState);
                applyCouponState(couponListState);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                view.hideLoading();
                view.stopRefresh();
            }
        }));
    }

    /**
     * Called from the zip function through combineCouponData, which gives it access to this
     * private method.
     */
    private CouponListState buildResult(NotifyCouponSummary summary, AccountPayStateModel payState, List items) {
        CouponListState couponListState = new CouponListState();
        couponListState.items = items;
        couponListState.payState = payState;
        couponListState.summary = summary;
        return couponListState;
    }

    private void applyCouponState(CouponListState couponListState) {
        payState = couponListState.payState;
        NotifyCouponSummary summary = couponListState.summary;
        view.setTotalSendCouponCount(String.valueOf(summary.getCoupon_count()));
        view.setTotalSimulateConsume(String.valueOf(MoneyUtil.changeF2Y(summary.getPayment_count())));
        List<CouponNotifyItemModel> list = couponListState.items;
        expireTipPresenter.checkIsShowAccountExpireTip(payState);
        //第一次加载，且列表为空时，直接跳转到创建界面
        if (refreshMode == MODE_NORMAL && allowCreate == true && list.isEmpty() && !expireTipPresenter.needPay(payState)) {
            interactionListener.gotoCouponCreate();
        }
        view.setCreateBtnVisible(true);
        // The button is always visible, but it is usable only when creation is allowed and no
        // payment is due.
        if (allowCreate && !expireTipPresenter.needPay(payState)) {
            view.setCreateBtnUsable(true);
        } else {
            view.setCreateBtnUsable(false);
        }
        // Renders the rows first, then passes the same list to the base class as a refresh result.
        onRefreshLoad(list);
        loadFinish(list, QUERY_TYPE_REFRESH);
    }

    @Override
    public void refresh() {
        refreshList(MODE_REFRESH);
    }

    public void clickCreateNewAct() {
        // The pay check comes first, so an account that needs payment sees the expire dialog even
        // when allowCreate is false.
        if (expireTipPresenter.needPay(payState)) {
            //弹出费用过期对话框
            view.showExpireDialog();
            return;
        } else if (!allowCreate) {
            //重复创建提示
            view.showRepeatCreateTipDialog();
            return;
        } else {
            interactionListener.gotoCouponCreate();
        }
    }

    public void clickCoupon(int pos) {
        // Indexes the presenter's copy; an out-of-range position is ignored.
        if (pos < items.size()) {
            CouponNotifyItemModel model = items.get(pos);
            interactionListener.gotoCouponDetail(model.getCouponId(), pos);
        }
    }


    public void setInteractionListener(NotifyCouponListView.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public NotifyCouponListView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(NotifyCouponListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshLoad(List<CouponNotifyItemModel> items) {
        // MODE_IDLE means this refresh has already been rendered.
        if (refreshMode != MODE_IDLE) {
            this.items.clear();
            this.items.addAll(items);
            // this.items keeps every row, but the incoming list loses its first element; with
            // three rows, renderList gets two and the new coupon is added at position 0.
            if (refreshMode == MODE_CREATED && items.size() > 0) {
                //刚创建的优惠券单独添加到列表首位
                CouponNotifyItemModel model = items.remove(0);
                view.renderList(items);
                view.addItem(model, 0);
            } else {
                view.renderList(this.items);
            }
            refreshMode = MODE_IDLE;
        }
    }

    @Override
    public void onLoadMore(List<CouponNotifyItemModel> items) {
        // Appends the page, then re-renders the whole accumulated list.
        this.items.addAll(items);
        view.renderList(this.items);
    }

    @Override
    public Observable<List<CouponNotifyItemModel>> generateRequestObservable(int size, int page) {
        return memberRepo.notifyCoupons(size, page).map(NotifyCouponListFunc.create(this));
    }

    private List convertEntity(NotifyCouponListEntity entity) {
        // Runs on every page fetch, so allowCreate always reflects the latest response.
        this.allowCreate = entity.allow_create;
        return modelMapper.mapList(entity.coupon_list);
    }

    @Override
    public int provideListDataSize() {
        return items == null ? 0 : items.size();
    }

    public void delCouponFromList(int pos) {
        // The position is not used; the whole list is reloaded without the auto-jump of
        // MODE_NORMAL.
        refreshList(MODE_REFRESH);
    }


    public void createSucRefreshList() {
        refreshList(MODE_CREATED);
    }

    public void clickBuyBtn() {
        interactionListener.startNearActivity(expireTipPresenter.startToPay(payState, "notify_coupon"));
    }

    /**
     * A non-static holder whose package-private fields are filled by buildResult and read by
     * applyCouponState.
     */
    public class CouponListState {
        AccountPayStateModel payState;
        NotifyCouponSummary summary;
        List<CouponNotifyItemModel> items;

        private CouponListState() {
        }
    }

    public void refreshPayState() {
        // Only the expire-tip presenter is asked for a new state; this presenter's payState
        // changes only through refreshList.
        expireTipPresenter.requestAccountPayState("member_manage");
    }

    //for lambda
    public static CouponListState combineCouponData(NotifyCouponListPresenter presenter, NotifyCouponSummary summary, AccountPayStateModel payState, List list) {
        return presenter.buildResult(summary, payState, list);
    }

    //for lambda
    public static List mapEntityToList(NotifyCouponListPresenter presenter, NotifyCouponListEntity entity) {
        return presenter.convertEntity(entity);
    }
}
