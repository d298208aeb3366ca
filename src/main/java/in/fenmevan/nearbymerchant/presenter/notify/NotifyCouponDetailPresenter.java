/*
 * Shows one member-notification coupon and lets the merchant delete it. initData takes coupon_id
 * from the bundle and requests the coupon detail and the preview config together, zipped into a
 * CouponDetail that fills the view. The coupon id is kept in a field so the delete confirmation,
 * raised through the fragment listener's dialog, can pass it to delCoupon later. setView and
 * setListener must be called before initData, since both are used without null checks except in
 * the delete success path.
 */
package in.fenmevan.nearbymerchant.presenter.notify;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponDetailFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponDetailView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.NotifyCouponDetailZipFunc;

public class NotifyCouponDetailPresenter extends BasePresenter {

    private Context context;
    private NotifyCouponDetailView view;
    private MemberNotifyRepo memberNotifyRepo;
    private ExecutorTransformer executorTransformer;
    //交互接口
    private NotifyCouponDetailFragment.OnFragmentInteraction listener;
    //优惠券id
    private String couponId;

    @Inject
    NotifyCouponDetailPresenter(Context context, MemberNotifyRepo memberNotifyRepo, ExecutorTransformer executorTransformer) {
        this.context = context;
        this.memberNotifyRepo = memberNotifyRepo;
        this.executorTransformer = executorTransformer;
    }

    public void setView(NotifyCouponDetailView view) {
        this.view = view;
    }

    public void setListener(NotifyCouponDetailFragment.OnFragmentInteraction listener) {
        this.listener = listener;
    }


    //初始化数据
    public void initData(Bundle bundle) {
        // A null bundle ends with a toast and finishing the activity, and no request is made.
        if (bundle == null) {
            view.showToast(context.getString(R.string.param_error));
            listener.finishActivity();
        } else {
            // A bundle without coupon_id yields an empty string, which is still sent as the id.
            couponId = bundle.getString("coupon_id", "");
            getCouponDetail(couponId);
        }
    }

    //获取优惠券详情
    private void getCouponDetail(String couponId) {
        view.showLoading();
        // zip emits one CouponDetail only after both the detail and the preview config arrive;
        // either one failing goes to onError and shows the error page.
        addSubscription(
                Observable.zip(memberNotifyRepo.getCouponDetail(couponId), memberNotifyRepo.getPreviewConfig(), NotifyCouponDetailZipFunc.getInstance())
                        .compose(executorTransformer.transformer())
                        .subscribe(new DefaultSubscriber<CouponDetail>(context) {
                            @Override
                            public void onNext(CouponDetail entity) {
                                super.onNext(entity);
                                view.setErrorPageVisible(false);
                                showCouponDetail(entity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.showToast(e.getMessage());
                                view.setErrorPageVisible(true);
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();
                                view.hideLoading();
                            }
                        }));
    }

    //显示优惠券详情
    private void showCouponDetail(CouponDetail detail) {
        try {
            NotifyCouponEntity couponEntity = detail.entity;
            view.setValidateDays(String.valueOf(couponEntity.getPeriod_days()));
            // Amounts are shown through MoneyUtil.changeF2Y, while days, notify time and member
            // count are shown with String.valueOf.
            view.setUseCondition(MoneyUtil.changeF2Y(couponEntity.getLower_price()));
            view.setNotifyTime(String.valueOf(couponEntity.getNotify_time()));
            view.setCouponMoney(MoneyUtil.changeF2Y(couponEntity.getPrice()));
            view.setNotifyCount(String.valueOf(couponEntity.getMember_count()));
            // The delete button is only shown for status 0; other statuses leave it as the layout
            // has it.
            if (couponEntity.getStatus() == 0) {
                view.showDelBtn();
            }
            view.showSomeExplain(detail.previews);
        } catch (Exception e) {
            // Any exception while filling the view ends in the data-error toast; fields set before
            // it stay set.
            view.showToast(context.getString(R.string.data_error_please_retry));
        }
    }
    //删除优惠券点击事件
    public void clickDelCouponBtn() {
        // Nothing is deleted until the dialog is confirmed; cancelling does nothing.
        listener.showNormalDialog(context.getString(R.string.sure_to_delete), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                // Uses the couponId field saved in initData.
                deleteCoupon(couponId);
            }

            @Override
            public void onCancel() {
            }
        });
    }
    //删除优惠券
    private void deleteCoupon(String couponId) {
        view.showLoading();
        addSubscription(memberNotifyRepo.delCoupon(couponId)
                    .compose(executorTransformer.transformer())
                    .subscribe(new DefaultSubscriber<Boolean>(context) {
                        @Override
                        public void onNext(Boolean b) {
                            super.onNext(b);
                            // Success is reported only when a listener is set; the view itself is
                            // not updated here.
                            if (listener != null)
                                listener.delSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failure only shows the message; the coupon detail stays on screen.
                            view.showToast(e.getMessage());
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            view.hideLoading();
                        }
                    })
        );
    }

    /**
     * Holder for the zipped result; its fields are package-private and read directly by
     * showCouponDetail.
     */
    public static class CouponDetail {
        NotifyCouponEntity entity;
        List<NotifyCouponPreEntity.PreShow> previews;

        public CouponDetail(NotifyCouponEntity entity, List<NotifyCouponPreEntity.PreShow> previews) {
            this.entity = entity;
            this.previews = previews;
        }
    }

}
