/*
 * Holds the create guide's state: for each coupon type, a permission flag and the tip to show when
 * it is false, plus the server time and the slide-animation flag. It is Parcelable so it can be
 * handed to the guide screen. The three booleans go first as single bytes, then the long time,
 * then the two tip strings, and the Parcel constructor reads them back in that same order.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the create guide offers: which coupon types may be created now, and why not, the server
 * time, and whether the pages slide once to show there are two.
 */
public class CreateCouponGuideModel implements Parcelable {

    /**
     * Only the Parcel constructor assigns showSlipAnim, so a model built with the empty
     * constructor reports false.
     */
    private boolean showSlipAnim;
    private boolean canCreatePayRewardCoupon;
    private boolean canCreateShareRewardCoupon;
    /**
     * 0 until set; carried unchanged through writeLong and readLong.
     */
    private long currentServerTime;
    /**
     * Tip for why a pay-reward coupon cannot be created, read together with
     * canCreatePayRewardCoupon; the share-reward tip below pairs with its own flag in the same
     * way.
     */
    private String forbiddenCreatePayRewardCouponTip;
    private String forbiddenCreateShareRewardCouponTip;

    public CreateCouponGuideModel() {
    }

    protected CreateCouponGuideModel(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        showSlipAnim = in.readByte() != 0;
        canCreatePayRewardCoupon = in.readByte() != 0;
        canCreateShareRewardCoupon = in.readByte() != 0;
        // The long sits between the booleans and the strings; reading it at any other position
        // would misread every field after it.
        currentServerTime = in.readLong();
        forbiddenCreatePayRewardCouponTip = in.readString();
        forbiddenCreateShareRewardCouponTip = in.readString();
    }

    /**
     * The Parcelable framework needs this static field under the name CREATOR to rebuild the guide
     * model.
     */
    public static final Creator<CreateCouponGuideModel> CREATOR = new Creator<CreateCouponGuideModel>() {
        @Override
        public CreateCouponGuideModel createFromParcel(Parcel in) {
            return new CreateCouponGuideModel(in);
        }

        @Override
        public CreateCouponGuideModel[] newArray(int size) {
            return new CreateCouponGuideModel[size];
        }
    };

    public boolean isShowSlipAnim() {
        return showSlipAnim;
    }

    public boolean isCanCreatePayRewardCoupon() {
        return canCreatePayRewardCoupon;
    }

    public void setCanCreatePayRewardCoupon(boolean canCreatePayRewardCoupon) {
        this.canCreatePayRewardCoupon = canCreatePayRewardCoupon;
    }

    public boolean isCanCreateShareRewardCoupon() {
        return canCreateShareRewardCoupon;
    }

    public void setCanCreateShareRewardCoupon(boolean canCreateShareRewardCoupon) {
        this.canCreateShareRewardCoupon = canCreateShareRewardCoupon;
    }

    public long getCurrentServerTime() {
        return currentServerTime;
    }

    public void setCurrentServerTime(long currentServerTime) {
        this.currentServerTime = currentServerTime;
    }

    public String getForbiddenCreatePayRewardCouponTip() {
        return forbiddenCreatePayRewardCouponTip;
    }

    public void setForbiddenCreatePayRewardCouponTip(String forbiddenCreatePayRewardCouponTip) {
        this.forbiddenCreatePayRewardCouponTip = forbiddenCreatePayRewardCouponTip;
    }

    public String getForbiddenCreateShareRewardCouponTip() {
        return forbiddenCreateShareRewardCouponTip;
    }

    public void setForbiddenCreateShareRewardCouponTip(String forbiddenCreateShareRewardCouponTip) {
        this.forbiddenCreateShareRewardCouponTip = forbiddenCreateShareRewardCouponTip;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing parcelled here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showSlipAnim ? 1 : 0));
        dest.writeByte((byte) (canCreatePayRewardCoupon ? 1 : 0));
        dest.writeByte((byte) (canCreateShareRewardCoupon ? 1 : 0));
        dest.writeLong(currentServerTime);
        dest.writeString(forbiddenCreatePayRewardCouponTip);
        dest.writeString(forbiddenCreateShareRewardCouponTip);
    }
}
