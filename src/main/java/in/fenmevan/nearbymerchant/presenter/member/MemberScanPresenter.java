/*
 * Sends a scanned code to the member repository and routes the screen on the answer. checkCustomer
 * shows loading and asks dataRepo for the member detail on the threads set by the injected
 * ExecutorTransformer. It registers the subscription with addSubscription so the base presenter
 * owns it. A detail opens MemberDetailActivity with the same code; an error shows the message and
 * restarts scanning. setView must come first, because checkCustomer calls the view directly.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.view.member.MemberScanView;

import javax.inject.Inject;

/**
 * Checks the scanned member code (the customer's id) with the back end: a member of the shop opens
 * their detail, anything else is told and scanning goes on.
 */
public class MemberScanPresenter extends BasePresenter {
    private Context context;
    private MemberManagerDataRepo dataRepo;
    private ExecutorTransformer transformer;
    private MemberScanView view;

    @Inject
    MemberScanPresenter(Context context, MemberManagerDataRepo dataRepo, ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.transformer = transformer;
    }

    public void setView(MemberScanView view) {
        this.view = view;
    }

    public void checkCustomer(String code) {
        view.showLoading();
        addSubscription(dataRepo.getMemberDetail(code)
                .compose(transformer.<MemberDetailEntity>transformer())
                .subscribe(new DefaultSubscriber<MemberDetailEntity>(context) {
                    @Override
                    public void onNext(MemberDetailEntity entity) {
                        super.onNext(entity);
                        // The entity's fields are not read; its arrival is enough, and the detail
                        // page receives the scanned code itself.
                        interaction.startNearActivity(MemberDetailActivity.getCallingIntent(context, code));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast(e.getMessage());
                        // restartScan lets the user try another code after the message, without
                        // leaving the page.
                        view.restartScan();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // Loading is hidden here rather than in onNext and onError, so it is
                        // handled in one place.
                        view.hideLoading();
                    }
                }));
    }
}
