/*
 * Loads the member service offers, starts a purchase and reports the outcome of a payment. Each
 * public method subscribes one repository request on the async transformer and hands the result to
 * its own subscriber, which casts the result to the expected type and pushes it to the view.
 * openService yields an order id, which the view uses for payment together with the cached user
 * id. queryService takes an order id and turns the returned status into a toast. Every subscriber
 * hides the loading indicator in onFinally.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.QueryMemberEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.MemberServiceListModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.view.member.MemberServiceView;

import javax.inject.Inject;

import unnamed.ServiceListTransferFunc;

public class MemberServicePresenter extends BasePresenter {

    private Context context;
    private PayDataRepository payRepo;
    private MemberServiceView view;

    /**
     * Taken once in the constructor; its user id goes to the view with every order id from
     * openService.
     */
    private UserCache userCache;

    @Inject
    MemberServicePresenter(Context context, PayDataRepository payRepo) {
        this.context = context;
        this.payRepo = payRepo;
        this.userCache = UserCache.getInstance(context);
    }

    public void setView(MemberServiceView view) {
        this.view = view;
    }

    public void getData() {
        view.showLoading();
        addSubscription(
                payRepo.getMemberServiceList()
                        .compose(ReactiveExecutor.asycTransformer())
                        .map(ServiceListTransferFunc.getInstance())
                        .subscribe(new ServiceListSubscriber(context))
        );
    }

    public void openService(String fee, String frequency) {
        addSubscription(
                payRepo.openMemberService(fee, frequency)
                        .compose(ReactiveExecutor.asycTransformer())
                        .subscribe(new OpenServiceSubscriber(context))
        );
    }

    public void queryService(String orderId) {
        addSubscription(
                payRepo.queryMemberService(orderId)
                        .compose(ReactiveExecutor.asycTransformer())
                        .subscribe(new QueryServiceSubscriber(context))
        );
    }

    class ServiceListSubscriber extends DefaultSubscriber {

        public ServiceListSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            // The cast relies on the map step in getData; a result of any other type would throw
            // ClassCastException here.
            renderList((MemberServiceListModel) o);
        }

        public void renderList(MemberServiceListModel model) {
            super.onNext(model);
            view.renderData(model);
        }

    }

    class OpenServiceSubscriber extends DefaultSubscriber {

        public OpenServiceSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            // The result of an open request is taken to be the order id string.
            startPay((String) o);
        }

        public void startPay(String orderId){
            super.onNext(orderId);
            // The view starts payment with the new order id and the current user id from the
            // cache.
            view.payService(orderId, userCache.getUserId());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Only non-empty messages become toasts, so the user never sees a blank toast from
            // this handler.
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                view.showToast(e.getMessage());
            }
        }

    }

    class QueryServiceSubscriber extends DefaultSubscriber {

        public QueryServiceSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            showPayResult((QueryMemberEntity) o);
        }

        public void showPayResult(QueryMemberEntity entity){
            super.onNext(entity);
            // Status 2 shows the success toast, 1 the failure toast, and any other value the
            // exception toast, so an unknown status is never reported as success.
            if (entity.getStatus() == 2) {
                view.showToast(MemberServicePresenter.this.context.getString(R.string.member_pay_success));
            } else if (entity.getStatus() == 1) {
                view.showToast(MemberServicePresenter.this.context.getString(R.string.member_pay_failed));
            } else {
                view.showToast(MemberServicePresenter.this.context.getString(R.string.member_pay_exception));
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                view.showToast(e.getMessage());
            }
        }

    }

}
