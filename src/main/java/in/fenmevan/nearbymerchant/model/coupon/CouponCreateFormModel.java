/*
 * Bundles what the coupon creation form needs so it can travel in an Intent or Bundle as one
 * Parcelable: the activity built so far, the release type, the template of suggested values and
 * the screen title. The two nested models are written with writeParcelable and read back with
 * their own class loaders, in the order they were written.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the coupon form starts from: the activity chosen so far (type, name, dates), its money
 * type ("1" one amount, "2" a random amount within a budget), the suggested values and the title.
 */
public class CouponCreateFormModel implements Parcelable {

    private CouponCreateModel couponCreateModel;
    /**
     * This class does not check the release type; any string set here is parcelled as is.
     */
    private String releaseType;
    private CouponTemplateModel template;
    private String title;

    public CouponCreateFormModel() {
    }

    /**
     * Reads in writeToParcel's order: create model, release type, template, title. A nested model
     * written as null reads back as null.
     */
    protected CouponCreateFormModel(Parcel in) {
        couponCreateModel = in.readParcelable(CouponCreateModel.class.getClassLoader());
        releaseType = in.readString();
        template = in.readParcelable(CouponTemplateModel.class.getClassLoader());
        title = in.readString();
    }

    /**
     * The Parcelable framework needs this static field under the name CREATOR to rebuild the form
     * model.
     */
    public static final Creator<CouponCreateFormModel> CREATOR = new Creator<CouponCreateFormModel>() {
        @Override
        public CouponCreateFormModel createFromParcel(Parcel in) {
            return new CouponCreateFormModel(in);
        }

        @Override
        public CouponCreateFormModel[] newArray(int size) {
            return new CouponCreateFormModel[size];
        }
    };

    public CouponCreateModel getCouponCreateModel() {
        return couponCreateModel;
    }

    public void setCouponCreateModel(CouponCreateModel couponCreateModel) {
        this.couponCreateModel = couponCreateModel;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public CouponTemplateModel getTemplate() {
        return template;
    }

    public void setTemplate(CouponTemplateModel template) {
        this.template = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested models are written in the same context as this
        // one.
        dest.writeParcelable(couponCreateModel, flags);
        dest.writeString(releaseType);
        dest.writeParcelable(template, flags);
        dest.writeString(title);
    }
}
