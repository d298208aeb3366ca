/*
 * Moves an accepted discount code and its amount through a Parcel, with the code first and the
 * amount second in both directions.
 */
package in.fenmevan.nearbymerchant.parcelable.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discount code the back end accepted, with its discount in yuan.
 */
public class MemberCheapCodePcl implements Parcelable {

    /**
     * Kept as text, exactly as it was set.
     */
    private String cheapCode;
    /**
     * Held as text, so no number conversion or rounding happens in this class.
     */
    private String cheapMoney;

    public MemberCheapCodePcl() {
    }

    /**
     * Reads in writeToParcel's order: the code, then the money. Either may be null.
     */
    protected MemberCheapCodePcl(Parcel in) {
        cheapCode = in.readString();
        cheapMoney = in.readString();
    }

    public static final Creator<MemberCheapCodePcl> CREATOR = new Creator<MemberCheapCodePcl>() {
        @Override
        public MemberCheapCodePcl createFromParcel(Parcel in) {
            return new MemberCheapCodePcl(in);
        }

        @Override
        public MemberCheapCodePcl[] newArray(int size) {
            return new MemberCheapCodePcl[size];
        }
    };

    public String getCheapCode() {
        return cheapCode;
    }

    public void setCheapCode(String cheapCode) {
        this.cheapCode = cheapCode;
    }

    public void setCheapMoney(String cheapMoney) {
        this.cheapMoney = cheapMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cheapCode);
        dest.writeString(cheapMoney);
    }
}
