/*
 * Mutable holder for the detail screen of one coupon activity: identity and status, time text,
 * budget and amount strings, usage counts and the list of new customers. Each value is filled by a
 * setter and read back unchanged. No getter computes anything, so every time, money and count must
 * already be formatted when it is set.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import java.util.ArrayList;

/**
 * One coupon activity with its figures and its first new customers, as CouponDetailModelMapper
 * builds it.
 */
public class CouponDetailModel {

    private String id;
    private boolean active;
    /**
     * A CharSequence rather than a String, so styled text with spans can be kept as is.
     */
    private CharSequence activityTimeText;
    private String title;
    /**
     * Amounts and counts from here on are Strings and are never parsed in this class; a null or
     * empty value passes straight to the reader.
     */
    private String orderTotalAmount;
    private String useNum;
    private String promotionUrl;
    /**
     * The activity's form values, of the same type that CouponCreateFormModel carries into the
     * creation form.
     */
    private CouponCreateModel couponCreateModel;
    private String couponCountHint;
    private String remainingBudget;
    private String totalBudget;
    private String activityDuration;
    private String couponAmountText;
    private boolean bigCreate;
    private String couponType;
    private String receivedNum;
    private String customerNum;
    private String shareNum;
    private String pageViews;
    /**
     * The declared type is ArrayList, so setters need that class. The list is kept by reference,
     * so later changes to it show here.
     */
    private ArrayList<NewCustomerModel> newCustomers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * active is false until set.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public CharSequence getActivityTimeText() {
        return activityTimeText;
    }

    public void setActivityTimeText(CharSequence activityTimeText) {
        this.activityTimeText = activityTimeText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setCouponCreateModel(CouponCreateModel couponCreateModel) {
        this.couponCreateModel = couponCreateModel;
    }

    public String getCouponCountHint() {
        return couponCountHint;
    }

    public void setCouponCountHint(String couponCountHint) {
        this.couponCountHint = couponCountHint;
    }

    public String getRemainingBudget() {
        return remainingBudget;
    }

    public void setRemainingBudget(String remainingBudget) {
        this.remainingBudget = remainingBudget;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public String getActivityDuration() {
        return activityDuration;
    }

    public void setActivityDuration(String activityDuration) {
        this.activityDuration = activityDuration;
    }

    public String getCouponAmountText() {
        return couponAmountText;
    }

    public void setCouponAmountText(String couponAmountText) {
        this.couponAmountText = couponAmountText;
    }

    public void setBigCreate(boolean bigCreate) {
        this.bigCreate = bigCreate;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(String receivedNum) {
        this.receivedNum = receivedNum;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public ArrayList<NewCustomerModel> getNewCustomers() {
        return newCustomers;
    }

    public void setNewCustomers(ArrayList<NewCustomerModel> newCustomers) {
        this.newCustomers = newCustomers;
    }
}
