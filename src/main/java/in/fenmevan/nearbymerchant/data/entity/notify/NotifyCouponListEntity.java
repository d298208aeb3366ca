/*
 * Public fields, read directly with no getters; allow_create is false when unset.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

import java.util.List;

/**
 * One page of sent member coupons; allow_create is false while one is still running.
 */
public class NotifyCouponListEntity {

    public boolean allow_create;
    public List<NotifyCouponEffectEntity> coupon_list;
}
