/*
 * Carries eight suggested form values as Strings so the coupon form can fill its fields directly,
 * and travels as a Parcelable inside CouponCreateFormModel. The Parcel constructor reads the eight
 * strings in exactly the order writeToParcel writes them. Because every field is a String, a
 * swapped read would not fail; it would quietly put one value into another field, so the two
 * methods must be changed together.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The back end's suggested values for a coupon form, in yuan and days, ready for its fields.
 */
public class CouponTemplateModel implements Parcelable {

    private String budgetAll;
    private String couponCount;
    private String effectTime;
    /**
     * The field is named getCondition, so its getter is getGetCondition and its setter
     * setGetCondition.
     */
    private String getCondition;
    private String useCondition;
    /**
     * maxMoney and minMoney are kept as Strings and are not parsed or compared with each other
     * here.
     */
    private String maxMoney;
    private String minMoney;
    private String validDay;

    /**
     * Starts every field as null for filling through setters; writeString stores null, so an unset
     * field comes back as null after parcelling.
     */
    public CouponTemplateModel() {
    }

    protected CouponTemplateModel(Parcel in) {
        budgetAll = in.readString();
        couponCount = in.readString();
        effectTime = in.readString();
        getCondition = in.readString();
        useCondition = in.readString();
        maxMoney = in.readString();
        minMoney = in.readString();
        validDay = in.readString();
    }

    /**
     * The Parcelable framework needs this static field under the name CREATOR, including when the
     * template is read as a nested parcelable of CouponCreateFormModel.
     */
    public static final Creator<CouponTemplateModel> CREATOR = new Creator<CouponTemplateModel>() {
        @Override
        public CouponTemplateModel createFromParcel(Parcel in) {
            return new CouponTemplateModel(in);
        }

        @Override
        public CouponTemplateModel[] newArray(int size) {
            return new CouponTemplateModel[size];
        }
    };

    public String getBudgetAll() {
        return budgetAll;
    }

    public void setBudgetAll(String budgetAll) {
        this.budgetAll = budgetAll;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getGetCondition() {
        return getCondition;
    }

    public void setGetCondition(String getCondition) {
        this.getCondition = getCondition;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order sets the layout that the Parcel constructor reads: budget, count, effect
        // time, the two conditions, max, min, valid days.
        dest.writeString(budgetAll);
        dest.writeString(couponCount);
        dest.writeString(effectTime);
        dest.writeString(getCondition);
        dest.writeString(useCondition);
        dest.writeString(maxMoney);
        dest.writeString(minMoney);
        dest.writeString(validDay);
    }
}
