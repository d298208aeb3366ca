/*
 * Holds the settings of a coupon activity and carries them between Android components as a
 * Parcelable. CouponDetailModelMapper fills it from an activity entity, and
 * CouponPreviewModelMapper reads it to build a preview. writeToParcel and the Parcel constructor
 * must list the fields in the same order with the same types, because a Parcel is read back by
 * position and not by name.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponCreateModel implements Parcelable {

    private String activityName;
    private String couponStartTime;
    private String couponEndTime;
    /**
     * Single coupon amount. CouponPreviewModelMapper treats exactly 0.0 as the cue to use
     * randomMin instead.
     */
    private float couponMoney;
    private int couponCount;
    /**
     * Number of days a coupon stays usable. It is written through setCouponValidDay.
     */
    private int couponDayLimit;
    private int couponUseConditionMoney;
    private int couponGetConditionMoney;
    /**
     * Display text for when a coupon takes effect. It is paired with couponEffectType, which
     * CouponDetailModelMapper sets to "0" for immediately and "1" otherwise.
     */
    private String couponEffectTime;
    private String couponEffectType;
    /**
     * Activity kind, "20" or "21". CouponPreviewModelMapper uses it to choose the rule texts and
     * hints.
     */
    private String couponType;
    /**
     * Random range bounds kept as strings. The preview reads them when couponMoneyType is not "1",
     * and randomMin also when couponMoney is 0.0.
     */
    private String randomMax;
    private String randomMin;
    /**
     * With "1", the preview budget is couponMoney times couponCount. Any other value, including
     * null, uses the random range and randomBudgetAll.
     */
    private String couponMoneyType;
    /**
     * Whole budget the preview shows when couponMoneyType is not "1".
     */
    private int randomBudgetAll;

    public int getRandomBudgetAll() {
        return randomBudgetAll;
    }

    public void setRandomBudgetAll(int randomBudgetAll) {
        this.randomBudgetAll = randomBudgetAll;
    }

    public String getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(String randomMin) {
        this.randomMin = randomMin;
    }

    public String getRandomMax() {
        return randomMax;
    }

    public void setRandomMax(String randomMax) {
        this.randomMax = randomMax;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponMoneyType() {
        return couponMoneyType;
    }

    public void setCouponMoneyType(String couponMoneyType) {
        this.couponMoneyType = couponMoneyType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public float getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(float couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponDayLimit() {
        return couponDayLimit;
    }

    /**
     * Although named for valid days, this stores couponDayLimit, the value getCouponDayLimit
     * returns.
     */
    public void setCouponValidDay(int couponDayLimit) {
        this.couponDayLimit = couponDayLimit;
    }

    public int getCouponUseConditionMoney() {
        return couponUseConditionMoney;
    }

    public void setCouponUseConditionMoney(int couponUseConditionMoney) {
        this.couponUseConditionMoney = couponUseConditionMoney;
    }

    public int getCouponGetConditionMoney() {
        return couponGetConditionMoney;
    }

    public void setCouponGetConditionMoney(int couponGetConditionMoney) {
        this.couponGetConditionMoney = couponGetConditionMoney;
    }

    public String getCouponEffectTime() {
        return couponEffectTime;
    }

    public void setCouponEffectTime(String couponEffectTime) {
        this.couponEffectTime = couponEffectTime;
    }

    public String getCouponEffectType() {
        return couponEffectType;
    }

    public void setCouponEffectType(String couponEffectType) {
        this.couponEffectType = couponEffectType;
    }

    /**
     * Covers only the activity name, the dates, the amount, the count, the day limit and the two
     * condition amounts. The type, effect and random fields are left out.
     */
    @Override
    public String toString() {
        return "CouponCreateViewModel{" +
                "activityName='" + getActivityName() + '\'' +
                ", couponStartTime='" + getCouponStartTime() + '\'' +
                ", couponEndTime='" + getCouponEndTime() + '\'' +
                ", couponMoney='" + getCouponMoney() + '\'' +
                ", couponCount='" + getCouponCount() + '\'' +
                ", couponDayLimit='" + getCouponDayLimit() + '\'' +
                ", couponUseConditionMoney='" + getCouponUseConditionMoney() + '\'' +
                ", couponGetConditionMoney='" + getCouponGetConditionMoney() + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings, ints and a float are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. A new field has to be added at the same position in both.
        dest.writeInt(this.randomBudgetAll);
        dest.writeString(this.randomMin);
        dest.writeString(this.randomMax);
        dest.writeString(this.couponType);
        dest.writeString(this.couponMoneyType);
        dest.writeString(this.activityName);
        dest.writeString(this.couponStartTime);
        dest.writeString(this.couponEndTime);
        dest.writeFloat(this.couponMoney);
        dest.writeInt(this.couponCount);
        dest.writeInt(this.couponDayLimit);
        dest.writeInt(this.couponUseConditionMoney);
        dest.writeInt(this.couponGetConditionMoney);
        dest.writeString(this.couponEffectTime);
        dest.writeString(this.couponEffectType);
    }

    public CouponCreateModel() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A mismatch would
     * silently put values into the wrong fields or misread the rest.
     */
    protected CouponCreateModel(Parcel in) {
        this.randomBudgetAll = in.readInt();
        this.randomMin = in.readString();
        this.randomMax = in.readString();
        this.couponType = in.readString();
        this.couponMoneyType = in.readString();
        this.activityName = in.readString();
        this.couponStartTime = in.readString();
        this.couponEndTime = in.readString();
        this.couponMoney = in.readFloat();
        this.couponCount = in.readInt();
        this.couponDayLimit = in.readInt();
        this.couponUseConditionMoney = in.readInt();
        this.couponGetConditionMoney = in.readInt();
        this.couponEffectTime = in.readString();
        this.couponEffectType = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and create
     * typed arrays.
     */
    public static final Parcelable.Creator<CouponCreateModel> CREATOR = new Parcelable.Creator<CouponCreateModel>() {
        @Override
        public CouponCreateModel createFromParcel(Parcel source) {
            return new CouponCreateModel(source);
        }

        @Override
        public CouponCreateModel[] newArray(int size) {
            return new CouponCreateModel[size];
        }
    };
}
