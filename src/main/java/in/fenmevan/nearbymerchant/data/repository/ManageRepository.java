package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrder;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrderGroup;

import java.util.List;

import rx.Observable;

/**
 * The shop's marketing management calls, each a cold Observable: the request runs on subscribe.
 */
public interface ManageRepository {

    /**
     * One page of the activities of a tab (1 waiting for audit, 2 on sale, 3 put down).
     */
    Observable<List<ActivityInfo.Info>> getActivityList(int offset, int pageSize, int tab);

    /**
     * Sets an activity's status and emits it as the server then holds it.
     */
    Observable<ActivityInfo.Info> modifyActivityStatus(int activityId, int status);

    /**
     * One page of the foods an activity can be made of.
     */
    Observable<List<FoodInfo.Info>> getFoodList(int offset, int pageSize);

    /**
     * A new activity on a food: its price in yuan, its daily quantity (0 without a limit), its daily
     * sale time "H:mm" and its goods type. It waits for audit.
     */
    Observable<ActivityInfo.Info> createActivity(String foodId, String price, int dailyQuantity,
                                                 String startTime, String endTime, int cateId);

    /**
     * The same for an activity that exists; the change waits for audit again.
     */
    Observable<ActivityInfo.Info> changeActivity(String activityId, String price, int dailyQuantity,
                                                 String startTime, String endTime, int cateId);

    /**
     * Redeemed special-sale orders grouped by day, newest first: count orders from the offset-th.
     */
    Observable<List<SpecialSaleOrderGroup>> specialSaleRedeemOrders(int offset, int count);

    /**
     * Redeems the order of an exchange code and emits it.
     */
    Observable<SpecialSaleOrder> specialSaleOrderRedeem(String exchangeCode);
}
