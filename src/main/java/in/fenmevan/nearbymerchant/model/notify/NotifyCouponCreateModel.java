/*
 * Carries a member coupon set up on one screen to the next through a Parcel. All five values are
 * fixed in the public constructor and have only getters, so a model never changes once it is
 * built. writeToParcel and the Parcel constructor handle the fields in the same order, with
 * memberCount as a long and the rest as ints and one string. Changing one method without the other
 * shifts every later field.
 */
package in.fenmevan.nearbymerchant.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member coupon about to be sent: to how many members, its amount and the least payment it
 * takes (both in fen), when it is sent and for how many days it is valid.
 */
public class NotifyCouponCreateModel implements Parcelable {

    /**
     * A long, so it must be written and read with writeLong and readLong, not as an int.
     */
    private long memberCount;
    private int couponMoney;
    private int useMoney;
    /**
     * Kept as text; no format is parsed here.
     */
    private String notifyTime;
    private int validateDays;

    public NotifyCouponCreateModel(long memberCount, int couponMoney, int useMoney, String notifyTime,
                                   int validateDays) {
        this.memberCount = memberCount;
        this.couponMoney = couponMoney;
        this.useMoney = useMoney;
        this.notifyTime = notifyTime;
        this.validateDays = validateDays;
    }

    protected NotifyCouponCreateModel(Parcel in) {
        memberCount = in.readLong();
        couponMoney = in.readInt();
        useMoney = in.readInt();
        notifyTime = in.readString();
        validateDays = in.readInt();
    }

    public long getMemberCount() {
        return memberCount;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    public int getUseMoney() {
        return useMoney;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public int getValidateDays() {
        return validateDays;
    }

    /**
     * Lists all five fields by name and value.
     */
    @Override
    public String toString() {
        return "NotifyCouponCreateModel{memberCount=" + memberCount + ", couponMoney=" + couponMoney
                + ", useMoney=" + useMoney + ", notifyTime=" + notifyTime + ", validateDays=" + validateDays + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memberCount);
        dest.writeInt(couponMoney);
        dest.writeInt(useMoney);
        dest.writeString(notifyTime);
        dest.writeInt(validateDays);
    }

    /**
     * Zero, because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyCouponCreateModel> CREATOR = new Creator<NotifyCouponCreateModel>() {
        @Override
        public NotifyCouponCreateModel createFromParcel(Parcel in) {
            return new NotifyCouponCreateModel(in);
        }

        @Override
        public NotifyCouponCreateModel[] newArray(int size) {
            return new NotifyCouponCreateModel[size];
        }
    };
}
