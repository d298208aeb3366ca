/*
 * Exposes its values as public fields with no getters, so callers read them and can also overwrite
 * them. Each listed activity is an ActivityListItemEntity.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

import java.util.List;

/**
 * The coupon activities of one state (ongoing or ended), with the server's time, the days before
 * an end that count as near, and how many activities of each type run.
 */
public class ActivitiesEntity {
    public String now;
    public int left_warn_day;
    public int act_num;
    public int sponsor_act_num;
    public int share_act_num;
    public List<ActivityListItemEntity> activities;
}
