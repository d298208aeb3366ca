/*
 * Holds one coupon activity row for the lists. The setters use the mapper's names and the getters
 * use view-facing names: setTitle pairs with getCouponName, setValidPeriod with getActivityDate,
 * setObtainNum with getCouponReceiveCount, and setEnvelopeRes with getCouponImgResId. Every value
 * is stored and returned unchanged.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * One row of the coupon activity lists, as CouponsModelMapper builds it.
 */
public class CouponModel {

    /**
     * Read through isUnderWay; false until set.
     */
    private boolean underWay;
    private String id;
    private String title;
    private String couponCount;
    private String usedNum;
    private String promotionUrl;
    private String validPeriod;
    private String unusedNum;
    private String couponType;
    private String obtainNum;
    /**
     * amountText is a SpannableString, with fixed text and styled spans; expireHint is a
     * SpannableStringBuilder, which a caller holding the returned reference can still edit.
     */
    private SpannableString amountText;
    /**
     * An Android resource id for the envelope image; 0 until set.
     */
    private int envelopeRes;
    private SpannableStringBuilder expireHint;
    /**
     * Read through isBigMerchantCreate.
     */
    private boolean bigCreate;

    public boolean isUnderWay() {
        return underWay;
    }

    public void setUnderWay(boolean underWay) {
        this.underWay = underWay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponTotalCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getUsedCouponCount() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    /**
     * Returns validPeriod exactly as set, without parsing it into dates.
     */
    public String getActivityDate() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public void setUnusedNum(String unusedNum) {
        this.unusedNum = unusedNum;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponReceiveCount() {
        return obtainNum;
    }

    public void setObtainNum(String obtainNum) {
        this.obtainNum = obtainNum;
    }

    public SpannableString getCouponMoneySpan() {
        return amountText;
    }

    public void setAmountText(SpannableString amountText) {
        this.amountText = amountText;
    }

    public int getCouponImgResId() {
        return envelopeRes;
    }

    public void setEnvelopeRes(int envelopeRes) {
        this.envelopeRes = envelopeRes;
    }

    public SpannableStringBuilder getCouponExpireTip() {
        return expireHint;
    }

    public void setExpireHint(SpannableStringBuilder expireHint) {
        this.expireHint = expireHint;
    }

    public boolean isBigMerchantCreate() {
        return bigCreate;
    }

    public void setBigCreate(boolean bigCreate) {
        this.bigCreate = bigCreate;
    }
}
