package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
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
     * Redeemed special-sale orders grouped by day, newest first: count orders from the offset-th.
     */
    Observable<List<SpecialSaleOrderGroup>> specialSaleRedeemOrders(int offset, int count);

    /**
     * Redeems the order of an exchange code and emits it.
     */
    Observable<SpecialSaleOrder> specialSaleOrderRedeem(String exchangeCode);
}
