/*
 * Drives the guide page, whose two exits both close it with RESULT_OK. init reads the free days
 * from the arguments and labels the main button with either the trial offer or the purchase text.
 * A confirmed trial calls freeTrail for the cached user id, sends a local broadcast, and finishes.
 * A purchase opens the member pay screen for a result and finishes only when onActivityResult sees
 * REQUEST_PAY with RESULT_OK. Back always finishes with RESULT_CANCELED, and setView must come
 * before init.
 */
package in.fenmevan.nearbymerchant.presenter.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.FreeTrialEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCreateGuideFragment;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.notify.NotifyCreateGuideView;

import javax.inject.Inject;

/**
 * The guide shown before member notices while the member service is not open: try it free for
 * the days the back end offers, or buy it. Either closes the guide with RESULT_OK.
 */
public class NotifyCreateGuidePresenter extends BasePresenter {
    /**
     * Request code passed to startNearActivityForResult and matched in onActivityResult; results
     * with any other code are ignored.
     */
    private static final int REQUEST_PAY = 1;

    private Context context;
    private MemberManagerDataRepo dataRepo;
    private ExecutorTransformer transformer;
    private NotifyCreateGuideView view;

    /**
     * Set once in init. A missing argument gives 0 from getInt, and zero or less turns both the
     * label and clickFreeTry toward purchase.
     */
    private int freeDays;

    @Inject
    NotifyCreateGuidePresenter(Context context, MemberManagerDataRepo dataRepo, ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.transformer = transformer;
    }

    public void setView(NotifyCreateGuideView view) {
        this.view = view;
    }

    public void init(Bundle args) {
        freeDays = args.getInt(NotifyCreateGuideFragment.ARG_FREE_DAYS);
        // Example: freeDays 7 formats notify_guide_free_try with 7, while freeDays 0 shows
        // label_guide_btn_purchase.
        view.initRender(freeDays > 0 ? context.getString(R.string.notify_guide_free_try, freeDays)
                : context.getString(R.string.label_guide_btn_purchase));
    }

    /**
     * Without free days left, trying free means buying.
     */
    public void clickFreeTry() {
        if (freeDays > 0) {
            // The dialog only asks; the trial itself starts in clickConfirmFreeTry once the user
            // confirms.
            view.showFreeTryIntroDialog();
        } else {
            clickPurchase();
        }
    }

    public void clickPurchase() {
        // The false flag is passed through to IntentHelper unchanged; REQUEST_PAY ties the answer
        // back to onActivityResult.
        interaction.startNearActivityForResult(IntentHelper.getInstance().getMemberPayIntent(context, false), REQUEST_PAY);
    }

    public void clickOtherCase() {
        interaction.startNearActivity(WebActivity.getIntent(context, "http://link.example/memberfaq", "", true));
    }

    public void clickConfirmFreeTry() {
        view.showLoading();
        // The user id is read from UserCache at click time, not when the presenter is built.
        addSubscription(dataRepo.freeTrail(UserCache.getInstance(context).getUserId())
                .compose(transformer.<FreeTrialEntity>transformer())
                .subscribe(new DefaultSubscriber<FreeTrialEntity>(context) {
                    @Override
                    public void onNext(FreeTrialEntity entity) {
                        super.onNext(entity);
                        // The broadcast is sent before finishing, so other screens learn that the
                        // trial has started.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.member_free_trail"));
                        finishWith(Activity.RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the page stays open, so the user can retry or buy instead.
                        view.showToast(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }
                }));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed payment leaves the guide open, so the user can still choose the
        // trial or leave.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            finishWith(Activity.RESULT_OK);
        }
    }

    public void handleBack() {
        finishWith(Activity.RESULT_CANCELED);
    }

    /**
     * Sets the result before finishing, so the caller sees it in its onActivityResult.
     */
    private void finishWith(int resultCode) {
        interaction.setActivityResult(resultCode, null);
        interaction.finishActivity();
    }
}
