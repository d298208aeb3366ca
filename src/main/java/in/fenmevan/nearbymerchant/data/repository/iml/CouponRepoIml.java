/*
 * Turns coupon-activity operations into cold rx Observables over CouponNetService from the qt
 * server instance. Every public method passes a lambda to request. request runs the blocking
 * service call on the subscribing thread each time, hands the reply to NetMsgHandler.handleError,
 * then emits the reply's data and completes. createActivity is the one method that does work
 * before that: it converts the form model's amounts into the strings the service takes.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CustomersEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.CouponNetService;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import rx.Observable;
import rx.functions.Func0;

/**
 * Coupon activities over CouponNetService: each call is made on subscribe, its error reply turned
 * into onError.
 */
public class CouponRepoIml implements CouponDataRepo {

    private final CouponNetService service;
    private final NetMsgHandler msgHandler;

    /**
     * Both collaborators are fixed here; the Context is used only to get the NetMsgHandler.
     */
    public CouponRepoIml(Context context) {
        service = RetrofitCreatorFactory.createQtServerInstance().getService(CouponNetService.class);
        msgHandler = NetMsgHandler.getHandler(context);
    }

    /**
     * The Func0 is invoked inside the OnSubscribe, so nothing reaches the network until
     * subscription, and each new subscription repeats the call.
     */
    private <T> Observable<T> request(Func0<ResponseDataWrapper<T>> call) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<T> wrapper = call.call();
            msgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<ActivitiesEntity> activities(int status) {
        return request(() -> service.activities(status));
    }

    @Override
    public Observable<ActivityDetailEntity> activityDetail(String id) {
        return request(() -> service.activityDetail(id));
    }

    @Override
    public Observable<CustomersEntity> newCustomers(String id) {
        return request(() -> service.newCustomers(id));
    }

    @Override
    public Observable<CouponTemplateEntity> couponTemplate(String type, String releaseType) {
        return request(() -> service.couponTemplate(type, releaseType));
    }

    /** One amount: that amount times the count is the budget; a random amount: the budget given. */
    @Override
    public Observable<Object> createActivity(CouponCreateModel m) {
        // Any money type other than "2" takes the single-amount branch.
        boolean random = "2".equals(m.getCouponMoneyType());
        String min = MoneyUtil.changeY2F(random ? m.getRandomMin() : String.valueOf(m.getCouponMoney()));
        String max = random ? MoneyUtil.changeY2F(m.getRandomMax()) : min;
        // Worked case, single amount: if changeY2F returns "500" and the count is 20, min and max
        // are "500" and total is "10000". This runs when createActivity is called, so if min is
        // not a whole number, Long.parseLong throws to the caller and never reaches onError.
        String total = random ? MoneyUtil.changeY2F(String.valueOf(m.getRandomBudgetAll()))
                : String.valueOf(Long.parseLong(min) * m.getCouponCount());
        // A random amount sends a count of 0. The two condition amounts are converted inside the
        // lambda, so that conversion runs on every subscription and not up front.
        return request(() -> service.createActivity(m.getCouponType(), m.getActivityName(),
                m.getCouponStartTime(), m.getCouponEndTime(), min, max, total, random ? 0 : m.getCouponCount(),
                MoneyUtil.changeY2F(String.valueOf(m.getCouponGetConditionMoney())),
                MoneyUtil.changeY2F(String.valueOf(m.getCouponUseConditionMoney())),
                m.getCouponDayLimit(), m.getCouponEffectType()));
    }

    @Override
    public Observable<Object> stopActivity(String id) {
        return request(() -> service.stopActivity(id));
    }
}
