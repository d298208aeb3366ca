/*
 * Shows one coupon activity and lets the merchant end it. init stores the activity id, loads the
 * detail through the repository and the static convertDetail bridge, and renders it. The id stays
 * for the stop call and for the new customers page. Ending takes two steps: clickStopActivity only
 * asks the view for its dialog, and confirmStopActivity makes the call, broadcasts the change and
 * loads the detail again.
 */
package in.fenmevan.nearbymerchant.presenter.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.model.coupon.CouponDetailModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponDetailModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.NewCustomersFragment;
import in.fenmevan.nearbymerchant.view.coupon.CouponDetailInfoView;

import javax.inject.Inject;

import unnamed.CouponDetailInfoMapper;

/**
 * One coupon activity: its figures, its new customers, and ending it (the lists hear of it through
 * "in.fenmevan.action.hb_delete").
 */
public class CouponDetailInfoPresenter extends BasePresenter {

    private final Context context;
    private final CouponDataRepo repo;
    private final CouponDetailModelMapper mapper;
    private final ExecutorTransformer executor;
    private CouponDetailInfoView view;
    /**
     * Set by init, and every later call uses it, so init must come first.
     */
    private String activityId;

    @Inject
    CouponDetailInfoPresenter(Context context, CouponDataRepo repo, CouponDetailModelMapper mapper,
                              ExecutorTransformer executor) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.executor = executor;
    }

    public void setView(CouponDetailInfoView view) {
        this.view = view;
    }

    public void init(String activityId) {
        this.activityId = activityId;
        // Loading shows here and onFinally hides it; this path also runs for the reload after a
        // stop.
        view.showLoading();
        addSubscription(repo.activityDetail(activityId).map(CouponDetailInfoMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<CouponDetailModel>(context) {
                    @Override
                    public void onNext(CouponDetailModel model) {
                        super.onNext(model);
                        view.renderDetail(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }
                }));
    }

    public void clickStopActivity() {
        view.showStopActivityDialog();
    }

    public void confirmStopActivity() {
        // No loading is shown for the stop call, and an error leaves the shown detail as it was.
        addSubscription(repo.stopActivity(activityId).compose(executor.transformer())
                .subscribe(new DefaultSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The lists hear of the stop before the detail reloads, so they update
                        // even if the reload fails.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.hb_delete"));
                        // init reloads with the same id so the view shows the activity's new state
                        // from the server.
                        init(activityId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                }));
    }

    public void clickNewCustomers() {
        // The customers page is added over this one and gets the same activity id.
        interaction.addFragment(NewCustomersFragment.newInstance(activityId));
    }

    public void handleBack() {
        interaction.finishActivity();
    }

    /**
     * Static access to the injected detail mapper; the result is typed Object.
     */
    public static Object convertDetail(CouponDetailInfoPresenter presenter, ActivityDetailEntity entity) {
        return presenter.mapper.map(entity);
    }
}
