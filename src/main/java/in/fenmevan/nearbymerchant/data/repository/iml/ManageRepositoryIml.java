/*
 * Exposes ManageNetService's food-based activity, food list and special-sale redemption endpoints
 * as cold rx Observables. Each method wraps one blocking service call in Observable.create. On
 * subscription it calls the service on the subscribing thread, passes the reply to
 * NetMsgHandler.handleError, emits the reply's data or a list taken from it, and completes. No
 * state is kept between calls: the two fields are set once in the constructor and only read
 * afterwards.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrder;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrderGroup;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.ManageNetService;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import java.util.List;

import rx.Observable;

/**
 * Marketing management on the merchant server. Cold Observables: the request runs on subscribe.
 */
public class ManageRepositoryIml implements ManageRepository {

    /**
     * Built from the qt server instance, the same factory entry that the coupon and printer
     * repositories use.
     */
    private ManageNetService manageNetService;
    private NetMsgHandler netMsgHandler;

    public ManageRepositoryIml(Context context) {
        this.manageNetService = RetrofitCreatorFactory.createQtServerInstance().getService(ManageNetService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
    }

    /**
     * Emits only the activities list out of the reply's ActivityInfo. Reading that list needs
     * wrapper.data to be non-null; otherwise a NullPointerException is thrown inside the
     * OnSubscribe.
     */
    @Override
    public Observable<List<ActivityInfo.Info>> getActivityList(int offset, int pageSize, int tab) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<ActivityInfo> wrapper = manageNetService.getActivityList(offset, pageSize, tab);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data.activities);
            subscriber.onCompleted();
        });
    }

    /**
     * The status is sent as given, and the emitted Info is whatever the server returns for that
     * activity.
     */
    @Override
    public Observable<ActivityInfo.Info> modifyActivityStatus(int activityId, int status) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<ActivityInfo.Info> wrapper = manageNetService.modifyActivityStatus(activityId, status);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    /**
     * Like getActivityList, this unwraps the reply's FoodInfo to its foods list; offset and
     * pageSize go to the server unchanged.
     */
    @Override
    public Observable<List<FoodInfo.Info>> getFoodList(int offset, int pageSize) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<FoodInfo> wrapper = manageNetService.getFoodList(offset, pageSize);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data.foods);
            subscriber.onCompleted();
        });
    }

    /**
     * Creation keys on a foodId, while changeActivity keys on the activity's id; otherwise both
     * send the same price, daily quantity, time window and cateId.
     */
    @Override
    public Observable<ActivityInfo.Info> createActivity(String foodId, String price, int dailyQuantity,
                                                        String startTime, String endTime, int cateId) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<ActivityInfo.Info> wrapper =
                    manageNetService.createActivity(foodId, price, dailyQuantity, startTime, endTime, cateId);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<ActivityInfo.Info> changeActivity(String activityId, String price, int dailyQuantity,
                                                        String startTime, String endTime, int cateId) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<ActivityInfo.Info> wrapper =
                    manageNetService.changeActivity(activityId, price, dailyQuantity, startTime, endTime, cateId);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    /**
     * Here the reply's data is already the list of order groups, so it is emitted as it is.
     */
    @Override
    public Observable<List<SpecialSaleOrderGroup>> specialSaleRedeemOrders(int offset, int count) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<List<SpecialSaleOrderGroup>> wrapper = manageNetService.specialSaleRedeemOrders(offset, count);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    /**
     * Redeems one order by exchangeCode; nothing is cached, so each subscription sends another
     * redeem request.
     */
    @Override
    public Observable<SpecialSaleOrder> specialSaleOrderRedeem(String exchangeCode) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<SpecialSaleOrder> wrapper = manageNetService.specialSaleOrderRedeem(exchangeCode);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }
}
