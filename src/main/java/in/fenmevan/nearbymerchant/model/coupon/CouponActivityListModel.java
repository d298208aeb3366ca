/*
 * Plain holder for one list of coupon activities: the rows as CouponModel objects, the server time
 * as a long, and counts per activity kind, all filled through setters.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import java.util.List;

/**
 * One list of coupon activities with the server's time and how many activities of each type run.
 */
public class CouponActivityListModel {

    /**
     * nowTime is 0 until set.
     */
    private long nowTime;
    /**
     * The list is kept and returned by reference, not copied, so changes made by the caller show
     * through here.
     */
    private List<CouponModel> couponModels;
    private int actNum;
    private int sponsorActNum;
    private int shareActNum;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public List<CouponModel> getCouponModels() {
        return couponModels;
    }

    public void setCouponModels(List<CouponModel> couponModels) {
        this.couponModels = couponModels;
    }

    public int getActNum() {
        return actNum;
    }

    public void setActNum(int actNum) {
        this.actNum = actNum;
    }

    public int getSponsorActNum() {
        return sponsorActNum;
    }

    public void setSponsorActNum(int sponsorActNum) {
        this.sponsorActNum = sponsorActNum;
    }

    public int getShareActNum() {
        return shareActNum;
    }

    public void setShareActNum(int shareActNum) {
        this.shareActNum = shareActNum;
    }
}
