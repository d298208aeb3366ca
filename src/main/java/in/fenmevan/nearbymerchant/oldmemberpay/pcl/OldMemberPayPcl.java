/*
 * Carries an old-flow order's outcome from OldMemberPayDetailPresenter to the result page through
 * a Parcel. The fields are fixed when it is built and are read back in the order they are written.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.pcl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of an old-flow order for its result page: paid or not, the goods and the money.
 */
public class OldMemberPayPcl implements Parcelable {

    private boolean success;
    /**
     * The detail presenter fills this from the bought price's title.
     */
    private String goodsName;
    private String money;

    public OldMemberPayPcl(boolean success, String goodsName, String money) {
        this.success = success;
        this.goodsName = goodsName;
        this.money = money;
    }

    protected OldMemberPayPcl(Parcel in) {
        // Reads in writeToParcel's order: the success byte, then the goods name, then the money.
        // Changing only one of the two methods would shift every later field.
        this(in.readByte() != 0, in.readString(), in.readString());
    }

    public static final Creator<OldMemberPayPcl> CREATOR = new Creator<OldMemberPayPcl>() {
        @Override
        public OldMemberPayPcl createFromParcel(Parcel in) {
            return new OldMemberPayPcl(in);
        }

        @Override
        public OldMemberPayPcl[] newArray(int size) {
            return new OldMemberPayPcl[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for paid and 0 otherwise. The Parcel constructor
        // reads any nonzero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(goodsName);
        dest.writeString(money);
    }
}
