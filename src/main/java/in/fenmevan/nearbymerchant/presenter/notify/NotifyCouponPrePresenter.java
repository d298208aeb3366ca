/*
 * Shows a preview of a coupon before it is created, then submits it. initData takes the create
 * model from the bundle, logs a statistics event and loads the preview style config; showPreview
 * then fills the view from the model, with money amounts shown through MoneyUtil.changeF2Y.
 * confirmCreate sends the use money, coupon money and validity days to the repository and ignores
 * fast repeated taps. handleCreateResult either returns to the calling screen or asks the user to
 * retry. setView and setListener must be called before initData.
 */
package in.fenmevan.nearbymerchant.presenter.notify;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.notify.NotifyCouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponPreviewFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponPreviewView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class NotifyCouponPrePresenter extends BasePresenter {

    private NotifyCouponPreviewView view;
    private MemberNotifyRepo repo;
    private Context context;
    private ExecutorTransformer transformer;
    /**
     * Filled only by initData when a bundle is given; the preview and the create request both read
     * it.
     */
    private NotifyCouponCreateModel createModel = null;
    private NotifyCouponPreviewFragment.OnFragmentInteractionListener listener;

    @Inject
    public NotifyCouponPrePresenter(Context context, MemberNotifyRepo repo, ExecutorTransformer transformer) {
        this.context = context;
        this.repo = repo;
        this.transformer = transformer;
    }

    public void setView(NotifyCouponPreviewView view) {
        this.view = view;
    }

    public void setListener(NotifyCouponPreviewFragment.OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    public void initData(Bundle bundle) {
        // With a null bundle the check is skipped and createModel stays null, so showPreview ends
        // in its catch branch and shows the data-error toast.
        if (bundle != null) {
            this.createModel = bundle.getParcelable("create_model");
            if (createModel == null) {
                view.showToast(context.getString(R.string.param_error));
                // Returns before the config request, so no loading is shown for a bad bundle.
                listener.finishActivity();
                return;
            }
            Timber.v("预览数据---->" + this.createModel.toString());
        }

        NearStatistic.onSdkEvent(context, "NOTIFY_COUPON_PREVIEW_COUNT");
        view.showLoading();
        addSubscription(repo.getPreviewConfig().compose(transformer.transformer()).subscribe(new DefaultSubscriber<List<NotifyCouponPreEntity.PreShow>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
                view.setErrorPageVisible(true);
            }

            @Override
            public void onNext(List<NotifyCouponPreEntity.PreShow> preShows) {
                super.onNext(preShows);
                showPreview(createModel,preShows);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                view.hideLoading();
                view.setErrorPageVisible(false);
            }
        }));
    }

    private void showPreview(NotifyCouponCreateModel createModel, List<NotifyCouponPreEntity.PreShow> preShows) {
        // Catches any exception from the model getters or the view setters, so one bad field shows
        // a single retry toast instead of crashing.
        try {
            view.setNotifyCount(String.valueOf(createModel.getMemberCount()));
            view.setCouponMoney(MoneyUtil.changeF2Y(createModel.getCouponMoney()));
            view.setNotifyTime(String.valueOf(createModel.getNotifyTime()));
            view.setUseCondition(MoneyUtil.changeF2Y(createModel.getUseMoney()));
            view.setValidateDays(String.valueOf(createModel.getValidateDays()));
            view.setShowStyle(preShows);
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(context.getString(R.string.data_error_please_retry));
        }

    }

    public void confirmCreate() {
        // Taps that TouchUtil reports as a fast double click do nothing, so a single preview
        // cannot send two create requests.
        if(!TouchUtil.isFastDoubleClick()){
            view.showLoading(context.getString(R.string.member_card_preview_creating));
            Subscription subscription = null;
            try {
                // Sends the raw model values as strings, not the changeF2Y values shown in the
                // preview.
                subscription = repo.createCoupon(String.valueOf(createModel.getUseMoney()), String.valueOf(createModel.getCouponMoney()), String.valueOf(createModel.getValidateDays()))
                        .compose(transformer.transformer())
                        .subscribe(new DefaultSubscriber<Boolean>(context) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.showToast(e.getMessage());
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                handleCreateResult(aBoolean);
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();
                                view.hideLoading();
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }

            // Added outside the try, so it stays null if building the request threw.
            addSubscription(subscription);
        }
    }

    private void handleCreateResult(Boolean aBoolean) {
        // On true the result is passed back to the listener to leave the preview; on false the
        // user stays on this screen and can press confirm again.
        if (aBoolean) {
            view.showToast(context.getString(R.string.create_coupon_success));
            listener.backToUpActivity(aBoolean);
        } else {
            view.showToast(context.getString(R.string.create_fail_please_retry));
        }
    }
}
