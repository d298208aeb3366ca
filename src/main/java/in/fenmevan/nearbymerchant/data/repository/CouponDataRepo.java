/*
 * Each coupon-activity action is one Observable: the list is filtered by an int status, and the
 * other calls take the activity's id as a String.
 */
package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CustomersEntity;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;

import rx.Observable;

/**
 * The shop's coupon activities, each call a cold Observable: the request runs on subscribe.
 */
public interface CouponDataRepo {

    /** status 1 ongoing, 2 ended. */
    Observable<ActivitiesEntity> activities(int status);

    /**
     * The activity is picked by the String id alone.
     */
    Observable<ActivityDetailEntity> activityDetail(String id);

    /**
     * Takes the same String activity id as activityDetail.
     */
    Observable<CustomersEntity> newCustomers(String id);

    /**
     * type and releaseType are plain Strings, so no range is enforced here.
     */
    Observable<CouponTemplateEntity> couponTemplate(String type, String releaseType);

    /** Creates the activity the form filled in (money in yuan); emits when it runs. */
    Observable<Object> createActivity(CouponCreateModel model);

    /**
     * Emits Object, like createActivity, so callers act on completion or error rather than on the
     * value.
     */
    Observable<Object> stopActivity(String id);
}
