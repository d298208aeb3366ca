/*
 * Runs the purchase flow for a member service. init reads a MemberPayDetailPcl from the arguments
 * and loads the service and price detail with the current discount code. clickConfirm requests an
 * order and opens the payment SDK with its order JSON, and the SDK result starts an order-status
 * query whose outcome goes to a result screen. Request codes 11, 12 and 13 pair each
 * startNearActivityForResult call with a branch of handleActivityResult. clickCheapCode,
 * clickConfirm and the result parcel all read detailModel, the last detail that loaded
 * successfully. cheapCode starts empty and is replaced when the discount code screen returns,
 * which reloads the detail.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModel;
import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberPayOrderStatusMapper;
import in.fenmevan.nearbymerchant.model.member.MemberPayOrderStatusModel;
import in.fenmevan.nearbymerchant.model.member.MemberPayTakeOrderMapper;
import in.fenmevan.nearbymerchant.model.member.MemberPayTakeOrderModel;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCheapCodePcl;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayDetailPcl;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayPcl;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCheapCodeActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayResultActivity;
import in.fenmevan.nearbymerchant.view.member.MemberPayDetailView;

import javax.inject.Inject;

import rx.Observable;

import unnamed.PayDetailOrderStatusFunc;
import unnamed.PayDetailServiceChooseFunc;
import unnamed.PayDetailTakeOrderFunc;

public class MemberPayDetailPresenter extends BasePresenter {

    /**
     * Bundle key written by getArguments and read by init; both must use it for the parcel to be
     * found.
     */
    public static final String ARG_MEMBER_PAY_DETAIL_PCL = "member_pay_detail_pcl";

    private Context context;
    /**
     * Set only by init from the arguments; later loads read the goods code and title from it.
     */
    private MemberPayDetailPcl detailPcl;
    private MemberManagerDataRepo dataRepo;
    /**
     * Supplies the user id passed to the payment SDK with each order.
     */
    private UserCache userCache;

    // Mappers
    private MemberPayDetailModelMapper detailMapper;
    private MemberPayTakeOrderMapper takeOrderMapper;
    private MemberPayOrderStatusMapper orderStatusMapper;

    // 界面交互
    private MemberPayDetailView view;
    /**
     * Receives activity starts, results and finish requests; handleBack, the clicks and every
     * result path call it.
     */
    private MemberPayDetailView.InteractionListener interactionListener;

    // 服务详情
    private MemberPayDetailModel detailModel;

    // 优惠码
    private String cheapCode = "";

    // Rx
    private ExecutorTransformer executor;

    @Inject
    MemberPayDetailPresenter(Context context,
                             MemberPayDetailModelMapper detailMapper,
                             MemberPayTakeOrderMapper takeOrderMapper,
                             MemberPayOrderStatusMapper orderStatusMapper,
                             MemberManagerDataRepo dataRepo,
                             ExecutorTransformer executor) {
        this.context = context;
        this.detailMapper = detailMapper;
        this.dataRepo = dataRepo;
        this.takeOrderMapper = takeOrderMapper;
        this.orderStatusMapper = orderStatusMapper;
        this.executor = executor;

        // Fetched once from the context at construction.
        userCache = UserCache.getInstance(context);
    }

    /**
     * Builds the bundle that init expects, with the parcel stored under ARG_MEMBER_PAY_DETAIL_PCL.
     */
    public static Bundle getArguments(MemberPayDetailPcl pcl) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_MEMBER_PAY_DETAIL_PCL, pcl);
        return b;
    }

    public void setView(MemberPayDetailView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberPayDetailView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void init(Bundle arguments) {
        // A missing bundle or missing parcel only shows a toast; no request is made and detailPcl
        // stays unset.
        if (arguments == null || arguments.getParcelable(ARG_MEMBER_PAY_DETAIL_PCL) == null) {
            view.showToast(context.getString(R.string.data_error_please_retry));
        } else {
            detailPcl = arguments.getParcelable(ARG_MEMBER_PAY_DETAIL_PCL);
            loadServiceChoose();
        }
    }

    /**
     * 加载数据
     */
    private void loadServiceChoose() {
        // 隐藏底部去支付按钮
        view.hideConfirmBtn();
        view.showSwipeRefresh();
        view.renderTitle(detailPcl.getTitle());

        // Sends the goods code together with cheapCode, which is the empty string until the
        // discount code screen returns one.
        Observable<MemberPayDetailModel> serviceChooseTransformer = dataRepo.memberServiceChoose(detailPcl.getGoodsCode(), cheapCode)
                .map(PayDetailServiceChooseFunc.create(this));
        // The subscription goes through the injected executor transformer and is registered with
        // addSubscription.
        addSubscription(serviceChooseTransformer.compose(executor.transformer())
                .subscribe(new ServiceChooseSubscriber(context)));

    }

    /**
     * On success it stores detailModel and shows the pay button. On error it hides the button and
     * shows the error page, and a tap on that page reloads through clickErrorView.
     */
    class ServiceChooseSubscriber extends DefaultSubscriber<MemberPayDetailModel> {
        public ServiceChooseSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(MemberPayDetailModel payDetailModel) {
            renderDetail(payDetailModel);
        }

        public void renderDetail(MemberPayDetailModel detailModel) {
            // Called from onNext, so the base DefaultSubscriber handling still runs before
            // rendering.
            super.onNext(detailModel);
            // Clears any error page left by an earlier failed load.
            view.setErrorPageVisible(false);
            // 显示底部支付按钮
            view.showConfirmBtn();

            // 赋值服务详情
            MemberPayDetailPresenter.this.detailModel = detailModel;

            // 初始化渲染
            view.initRender(MemberPayDetailPresenter.this.detailModel);

            // 实付金额
            if (!TextUtils.isEmpty(detailModel.getCheapMoney()))
                view.renderCheapMoney(detailModel.getCheapMoney());
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // 隐藏底部去支付按钮
            view.hideConfirmBtn();
            // The error message is shown both as a message and as the text of the error page.
            view.showError(error.getMessage());
            view.setErrorPageVisible(true, error.getMessage());
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // 停止下拉刷新动画
            view.hideSwipeRefresh();
        }
    }

    private MemberPayDetailModel toPayDetailModel(MemberServiceChooseEntity entity) {
        return detailMapper.transfer(entity);
    }

    @Override
    public boolean clickErrorView() {
        super.clickErrorView();
        this.loadServiceChoose();
        return true;
    }
    /**********************************************Listener****************************************/

    /**
     * 返回事件
     */
    public void handleBack() {
        interactionListener.finishActivity();
    }

    /**
     * 使用优惠码点击 进入使用优惠码页面
     */
    public void clickCheapCode() {
        // Needs a loaded detailModel; request code 11 routes the returned result to
        // handleCheapCodeResult.
        Intent intent = MemberCheapCodeActivity.getCallIntent(detailModel.getPriceCode(), detailModel.getGoodsCode());
        interactionListener.startNearActivityForResult(intent, 11, MemberCheapCodeActivity.class);
    }

    /**
     * 底部确认支付按钮
     */
    public void clickConfirm() {
        //防止多次获取takeOrder
        if (TouchUtil.isFastDoubleClick()) {
            return;
        }
        // Each confirm that passes the double-click guard records both events before the order
        // request.
        NearStatistic.onSdkEvent(context, "MEMBERSHIP_PAYMENTDETAILS_CLICK");
        NearStatistic.onSdkEvent(context, "MYSERVICE_PAY");
        // 获取订单 并提交
        submitMemberOrder(detailModel.getGoodsCode(), detailModel.getPriceCode(), cheapCode);
    }

    /**
     * 购买会员 获取订单
     *
     * @param goodsCode 服务代码
     * @param priceCode 价格代码
     * @param cheapCode 优惠码
     */
    void submitMemberOrder(String goodsCode, String priceCode, String cheapCode) {
        // Package-private so it can be called directly; the response is mapped through
        // PayDetailTakeOrderFunc built with this presenter.
        Observable<MemberPayTakeOrderModel> buyMemberTransformer = dataRepo.buyMemberTakeOrder(goodsCode, priceCode, cheapCode)
                .map(PayDetailTakeOrderFunc.create(this));
        addSubscription(buyMemberTransformer.compose(executor.transformer())
                .subscribe(new TakeOrderSubscriber(context)));
    }

    /**
     * Opens the payment SDK once an order comes back, and only shows the message if the order
     * request fails.
     */
    class TakeOrderSubscriber extends DefaultSubscriber<MemberPayTakeOrderModel> {
        @Override
        public void onNext(MemberPayTakeOrderModel takeOrderModel) {
            openPaySdk(takeOrderModel);
        }

        public TakeOrderSubscriber(Context context) {
            super(context);
        }

        public void openPaySdk(MemberPayTakeOrderModel takeOrderModel) {
            super.onNext(takeOrderModel);
            // The SDK gets the order JSON and the cached user id; request code 12 routes its
            // result to handlePayResult.
            Intent sdkIntent = PaySdkActivity.getCallingIntent(
                    MemberPayDetailPresenter.this.context, takeOrderModel.getOrderJsonParam(), userCache.getUserId());
            interactionListener.startNearActivityForResult(sdkIntent, 12, PaySdkActivity.class);
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            view.showError(error.getMessage());
        }
    }

    private MemberPayTakeOrderModel toTakeOrderModel(MemberPayTakeOrderEntity entity) {
        return takeOrderMapper.transfer(entity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 12 is the payment SDK, 11 the discount code screen, 13 the
        // pay result screen; any other code is ignored.
        if (requestCode == 12) {
            // Pay SDK 回调
            handlePayResult(resultCode, data);
        } else if (requestCode == 11) {
            // 优惠码页面 回调
            handleCheapCodeResult(resultCode, data);
        } else if (requestCode == 13) {
            // 支付结果页面 回调
            finishWithResult(resultCode, data);
        }
    }

    /**
     * 处理Pay SDK 返回页面
     */
    void handlePayResult(int resultCode, Intent data) {
        // Result code 9 without data counts as an order failure; 9 with data starts a status
        // query; any other result code does nothing.
        if (resultCode == 9 && data == null) {
            // 发送下单错误统计事件
            NearStatistic.onSdkEvent(context, "MYSERVICE_PAY_FAIL");
            view.showToast(context.getString(R.string.member_pay_order_error));
        } else if (resultCode == 9) {
            // 查询订单状态
            String syssn = data.getStringExtra("syssn");
            // An empty syssn extra is treated the same as missing data: failure event, toast and
            // no query.
            if (TextUtils.isEmpty(syssn)) {
                // 发送下单错误统计事件
                NearStatistic.onSdkEvent(context, "MYSERVICE_PAY_FAIL");
                view.showToast(context.getString(R.string.member_pay_order_error));
                return;
            }
            // The loading dialog stays up until OrderStatusSubscriber hides it in onNext or
            // onError.
            view.showLoading(context.getString(R.string.member_pay_detail_update_order_status));
            Observable<MemberPayOrderStatusModel> orderStatusTransformer = dataRepo.queryMemberOrderStatus(syssn)
                    .map(PayDetailOrderStatusFunc.create(this));
            addSubscription(orderStatusTransformer.compose(executor.<MemberPayOrderStatusModel>transformer())
                    .subscribe(new OrderStatusSubscriber()));
        }

    }

    /**
     * Turns the queried status into one of three outcomes: still querying stays on this page, and
     * success or failure opens the result screen.
     */
    class OrderStatusSubscriber extends DefaultSubscriber<MemberPayOrderStatusModel> {
        OrderStatusSubscriber() {
            super(MemberPayDetailPresenter.this.context);
        }

        @Override
        public void onNext(MemberPayOrderStatusModel statusModel) {
            handleOrderStatus(statusModel);
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // 发送下单失败统计事件
            NearStatistic.onSdkEvent(MemberPayDetailPresenter.this.context, "MYSERVICE_PAY_FAIL");
            view.hideLoading();
            view.showError(error.getMessage());
            // Stops this subscriber after a failed status query.
            unsubscribe();
        }

        public void handleOrderStatus(MemberPayOrderStatusModel statusModel) {
            super.onNext(statusModel);
            view.hideLoading();
            // A status still being queried only shows a toast and records an interrupt event; the
            // user stays on the detail page.
            if (statusModel.isOrderQuerying()) {
                // 订单查询中
                view.showToast(MemberPayDetailPresenter.this.context.getString(R.string.member_pay_order_not_pay));
                // 发送支付中断统计事件
                NearStatistic.onSdkEvent(MemberPayDetailPresenter.this.context, "MYSERVICE_PAY_INTERRUPT");
            } else {

                // 传递订单状态数据 到支付结果页面
                MemberPayPcl pcl = new MemberPayPcl();
                // detailModel must hold the loaded detail here; its name, expiry and prices are
                // copied into the result parcel.
                pcl.setGoodsName(detailModel.getGoodsName());
                // expireTime is parsed with the pattern yyyy.MM.dd into a long for the result
                // page.
                long time = DateUtil.strToLong(detailModel.getExpireTime(), "yyyy.MM.dd");
                pcl.setMemberExpireTime(time);
                // Every occurrence of the R.string.yuan text is removed, so a price shown as an
                // amount followed by that text passes only the amount.
                pcl.setOriginPrice(detailModel.getOriginMoney().replace(MemberPayDetailPresenter.this.context.getString(R.string.yuan), ""));
                pcl.setCheapedMoney(detailModel.getCheapMoney().replace(MemberPayDetailPresenter.this.context.getString(R.string.yuan), ""));
                // Success and failure both open the result screen and end this subscription; they
                // differ only in the tradeSuccess flag and the completion event.
                if (statusModel.isOrderSuccess()) {
                    NearStatistic.onSdkEvent(MemberPayDetailPresenter.this.context, "MYSERVICE_PAY_COMPLETE");
                    pcl.setTradeSuccess(true);

                    navigateToPayResult(pcl);
                    unsubscribe();
                } else {
                    pcl.setTradeSuccess(false);

                    navigateToPayResult(pcl);
                    unsubscribe();
                }
            }
        }
    }

    private MemberPayOrderStatusModel toOrderStatusModel(MemberOrderStatusEntity entity) {
        return orderStatusMapper.transfer(entity);
    }


    private void navigateToPayResult(MemberPayPcl pcl) {
        Intent intent = MemberPayResultActivity.getCallIntent(pcl);
        // Request code 13 routes the result screen's answer to finishWithResult.
        interactionListener.startNearActivityForResult(intent, 13, MemberPayResultActivity.class);
    }

    @VisibleForTesting
    void handleCheapCodeResult(int resultCode, Intent data) {
        // 优惠码使用回调
        if (resultCode == -1 && data != null) {
            // Acts only on -1 (Activity.RESULT_OK) with data; the returned code is read from the
            // result_data extra and the detail is reloaded with it.
            MemberCheapCodePcl cheapCodePcl = data.getParcelableExtra("result_data");
            cheapCode = cheapCodePcl.getCheapCode();
            // 获取数据
            loadServiceChoose();
        }
    }

    private void finishWithResult(int resultCode, Intent data) {
        // Only a -1 (RESULT_OK) from the result screen passes that result and data back and closes
        // this activity; any other code keeps it open.
        if (resultCode == -1) {
            //关闭前 设定结果 通知上一级页面 支付成功
            interactionListener.setActivityResult(-1, data);
            interactionListener.finishActivity();
        }
    }

    /****************************************Entity to model*******************************************/

    public static MemberPayDetailModel convertServiceChoose(MemberPayDetailPresenter presenter, MemberServiceChooseEntity entity) {
        // Static bridges like this one let external mapping functions call the private mapper
        // methods through a presenter instance.
        return presenter.toPayDetailModel(entity);
    }

    /**
     * Used by PayDetailOrderStatusFunc-style mapping to reach the private order status mapper.
     */
    public static MemberPayOrderStatusModel convertOrderStatus(MemberPayDetailPresenter presenter, MemberOrderStatusEntity entity) {
        return presenter.toOrderStatusModel(entity);
    }

    public static MemberPayTakeOrderModel convertTakeOrder(MemberPayDetailPresenter presenter, MemberPayTakeOrderEntity entity) {
        return presenter.toTakeOrderModel(entity);
    }
}
