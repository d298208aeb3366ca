/*
 * Runs the guide screen shown before the activity form. init copies the server time, day limits,
 * trial days and user status from the fragment's arguments. The status then sets the confirm label
 * and whether the pay button shows, and decides where clickConfirm leads: the free-trial dialog,
 * the form or the purchase screen. After a successful trial or purchase the status is changed
 * locally to "2" or "4", so later clicks go straight to the form. Results from the form and the
 * payment screen come back through onActivityResult, told apart by the request codes.
 */
package in.fenmevan.nearbymerchant.presenter.member;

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
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateActivity;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateGuideFragment;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.member.MemberCardCreateGuideView;

import javax.inject.Inject;

/**
 * The guide before a shop's first points activity. Only a running member service (free trial or
 * paid) leads on to the form; a shop that never opened it may try it free for the days the back end
 * offers, every other shop buys it first.
 */
public class MemberCardCreateGuidePresenter extends BasePresenter {
    /**
     * Request codes that let onActivityResult tell the form's result from the payment's.
     */
    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_PAY = 2;

    private Context context;
    private MemberManagerDataRepo dataRepo;
    private ExecutorTransformer transformer;
    private MemberCardCreateGuideView view;

    /**
     * These fields are filled by init and passed on to the form by openCreate.
     */
    private long serverTime;
    private int maxActivityDays;
    private int startDaysLimit;
    private int freeTrailDays;
    private String userStatus;

    @Inject
    MemberCardCreateGuidePresenter(Context context, MemberManagerDataRepo dataRepo, ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.transformer = transformer;
    }

    public void setView(MemberCardCreateGuideView view) {
        this.view = view;
    }

    public void init(Bundle args) {
        serverTime = args.getLong(MemberCardCreateGuideFragment.ARG_CURRENT_SERVER_TIME);
        maxActivityDays = args.getInt(MemberCardCreateGuideFragment.ARG_MAX_ACTIVITY_DAYS);
        startDaysLimit = args.getInt(MemberCardCreateGuideFragment.ARG_START_DAYS_LIMIT);
        freeTrailDays = args.getInt(MemberCardCreateGuideFragment.ARG_FREE_TRAIL_DAYS);
        userStatus = args.getString(MemberCardCreateGuideFragment.ARG_USER_STATUS);
        // A shop that can try for free sees the offer with the number of trial days; any other
        // shop sees the create label.
        view.initRender(canTryFree() ? context.getString(R.string.member_card_guide_free_try, String.valueOf(freeTrailDays))
                : context.getString(R.string.member_create_act));
        // The pay button shows only while no service is running.
        view.onPayBtnVisible(!isServiceOn());
    }

    private boolean canTryFree() {
        // A status of "1" with 0 trial days gets no offer, so clickConfirm sends that shop to the
        // purchase screen.
        return "1".equals(userStatus) && freeTrailDays > 0;
    }

    /**
     * The free trial ("2") or the paid service ("4") runs.
     */
    private boolean isServiceOn() {
        return "2".equals(userStatus) || "4".equals(userStatus);
    }

    public void clickConfirm() {
        // The trial check comes first; a shop with neither a trial nor a running service goes to
        // the purchase screen.
        if (canTryFree()) {
            view.showFreeTryIntroDialog();
        } else if (isServiceOn()) {
            openCreate();
        } else {
            clickPurchase();
        }
    }

    public void clickPurchase() {
        interaction.startNearActivityForResult(IntentHelper.getInstance().getMemberPayIntent(context, false), REQUEST_PAY);
    }

    public void clickOtherCase() {
        interaction.startNearActivity(WebActivity.getIntent(context, "http://link.example/memberfaq", "", true));
    }

    public void clickConfirmFreeTry() {
        view.showLoading();
        addSubscription(dataRepo.freeTrail(UserCache.getInstance(context).getUserId())
                .compose(transformer.<FreeTrialEntity>transformer())
                .subscribe(new DefaultSubscriber<FreeTrialEntity>(context) {
                    @Override
                    public void onNext(FreeTrialEntity entity) {
                        super.onNext(entity);
                        // The local status becomes "2", so isServiceOn holds from now on without a
                        // reload. The local broadcast lets other parts of the app react before the
                        // form opens.
                        userStatus = "2";
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.member_free_trail"));
                        openCreate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the guide stays as it was and shows the error message.
                        view.showToast(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // Loading is hidden on both success and failure.
                        view.hideLoading();
                    }
                }));
    }

    public void clickConfirmPurchaseSuccess() {
        // Marks the paid service as running, then opens the form.
        userStatus = "4";
        openCreate();
    }

    /**
     * The host's results: a created activity closes the guide with RESULT_OK, a bought service is
     * announced before the form opens.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        // Cancelled or failed results are ignored, and the guide stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CREATE) {
            // A created activity passes RESULT_OK up and closes the guide.
            interaction.setActivityResult(Activity.RESULT_OK, null);
            interaction.finishActivity();
        } else if (requestCode == REQUEST_PAY) {
            // The form does not open here; it opens only once clickConfirmPurchaseSuccess is
            // called.
            view.showPaySuccessDialog();
        }
    }

    public void handleBack() {
        interaction.setActivityResult(Activity.RESULT_CANCELED, null);
        interaction.finishActivity();
    }

    private void openCreate() {
        // The call intent carries the server time and both day limits, and its class is set
        // explicitly to the form activity.
        Intent intent = MemberCardCreateActivity.getCallIntent(serverTime, startDaysLimit, maxActivityDays);
        intent.setClass(context, MemberCardCreateActivity.class);
        interaction.startNearActivityForResult(intent, REQUEST_CREATE);
    }
}
