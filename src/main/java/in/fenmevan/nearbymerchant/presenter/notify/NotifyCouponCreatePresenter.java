/*
 * Drives the coupon-creation form for a member notification. initData reads the member count from
 * the bundle, logs a statistics event and loads the creation config from MemberNotifyRepo, which
 * fills in the member-count label, the default validity days and the rules. On preview, the two
 * money inputs are checked, converted through MoneyUtil.changeY2F and combined with the loaded
 * config into a NotifyCouponCreateModel handed to the fragment listener. setView and
 * setFragmentListener must both be called before initData, since every step reports through them.
 */
package in.fenmevan.nearbymerchant.presenter.notify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.notify.NotifyCouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponCreateFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponCreateView;

import javax.inject.Inject;

public class NotifyCouponCreatePresenter extends BasePresenter {

    //会员通知数
    private long memberCount = -1;
    //会员通知配置
    private NotifyCouponCreateConfigEntity createConfig;
    private MemberNotifyRepo memberNotifyRepo;
    private NotifyCouponCreateView view;
    private ExecutorTransformer executorTransformer;
    private Context context;
    private NotifyCouponCreateFragment.OnFragmentInteractionListener fragmentListener;

    @Inject
    public NotifyCouponCreatePresenter(Context context, MemberNotifyRepo memberNotifyRepo, ExecutorTransformer executorTransformer) {
        this.memberNotifyRepo = memberNotifyRepo;
        this.executorTransformer = executorTransformer;
        this.context = context;
    }

    public void setView(NotifyCouponCreateView view) {
        this.view = view;
    }

    public void setFragmentListener(NotifyCouponCreateFragment.OnFragmentInteractionListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void initData(Bundle bundle) {
        // -1 is both the default and the missing marker, so a bundle without member_count takes
        // the error path.
        memberCount = bundle.getLong("member_count", -1L);
        if (memberCount == -1) {
            view.showToast(context.getString(R.string.param_error));
            fragmentListener.finishActivity();
        }
        NearStatistic.onSdkEvent(context, "NOTIFY_COUPON_CREATE_COUNT");
        getCreateConfig();
    }

    //获取配置
    private void getCreateConfig() {
        view.showLoading();
        addSubscription(memberNotifyRepo.getCreateConfig()
                    .compose(executorTransformer.transformer())
                    .subscribe(new DefaultSubscriber<NotifyCouponCreateConfigEntity>(context) {
                        @Override
                        public void onNext(NotifyCouponCreateConfigEntity entity) {
                            super.onNext(entity);
                            // createConfig is set only here, before it is shown; clickPreview
                            // reads it later for notify time and validity days.
                            createConfig = entity;
                            showConfig(entity);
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
                            view.setErrorPageVisible(false);
                        }
                    })
        );
    }

    //显示配置
    private void showConfig(NotifyCouponCreateConfigEntity entity) {
        try {
            // The label is the two string resources around the count, e.g. a count of 120 sits
            // between notify_people and common_person.
            view.setNotifyMemberCount(context.getString(R.string.notify_people) + memberCount + context.getString(R.string.common_person));
            view.setDefaultValidateDays(String.valueOf(entity.getPeriod_days()));
            view.setRules(entity.getRule_descr());

        } catch (Exception e) {
            // Any exception thrown while filling the view ends in the generic data-error toast
            // instead of propagating.
            e.printStackTrace();
            view.showToast(context.getString(R.string.data_error_please_retry));
        }
    }



    public void clickPreview(String couponMoney, String useCondition) {
        // The fast-double-click check runs first, so a rapid second tap returns without running
        // validation or showing its toasts.
        if (TouchUtil.isFastDoubleClick() || !validateInput(couponMoney, useCondition))
            return;
        NotifyCouponCreateModel previewModel;
        try {
            // Both amounts go through changeY2F and then parseInt; this needs createConfig from a
            // successful config load, and any exception, including a failed parse, is shown as a
            // toast with its message and stops the preview.
            previewModel = new NotifyCouponCreateModel(
                    memberCount,
                    Integer.parseInt(MoneyUtil.changeY2F(couponMoney)),
                    Integer.parseInt(MoneyUtil.changeY2F(useCondition)),
                    createConfig.getNotify_time(),
                    createConfig.getPeriod_days());
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(e.getMessage());
            return;
        }
        //跳转到预览页面
        fragmentListener.gotoPreviewActivity(previewModel);
    }

    /**
     * Returns false after one toast for the first problem found: empty amount, empty condition, or
     * an amount above the condition, e.g. amounts converting to 500 and 300; equal values pass.
     */
    private boolean validateInput(String couponMoney, String useCondition) {
        boolean result = false;
        if (TextUtils.isEmpty(couponMoney)) {
            view.showToast(context.getString(R.string.please_input_correct_coupon_money));
        } else if (TextUtils.isEmpty(useCondition)) {
            view.showToast(context.getString(R.string.please_input_coupon_use_condition));
        } else {
            try {
                if (Integer.parseInt(MoneyUtil.changeY2F(couponMoney)) > Integer.parseInt(MoneyUtil.changeY2F(useCondition))) {
                    view.showToast(context.getString(R.string.coupon_use_condition_text));
                } else {
                    result = true;
                }
            } catch (Exception e) {
                // A conversion failure here counts as valid; clickPreview's own parse then meets
                // the same input and reports it.
                e.printStackTrace();
                result = true;
            }
        }
        return result;
    }
}
