/*
 * Moves the goods code and the page title through a Parcel, in that order in both directions.
 * Plain setters fill it before it is written.
 */
package in.fenmevan.nearbymerchant.parcelable.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the member service page hands to the order page: the goods code ("v1" basic, "v2" VIP) and
 * the page title.
 */
public class MemberPayDetailPcl implements Parcelable {

    /**
     * Stored as given. Nothing in this class checks that it is one of the known codes.
     */
    private String goodsCode;
    private String title;

    public MemberPayDetailPcl() {
    }

    /**
     * Must mirror writeToParcel: the goods code, then the title.
     */
    protected MemberPayDetailPcl(Parcel in) {
        goodsCode = in.readString();
        title = in.readString();
    }

    public static final Creator<MemberPayDetailPcl> CREATOR = new Creator<MemberPayDetailPcl>() {
        @Override
        public MemberPayDetailPcl createFromParcel(Parcel in) {
            return new MemberPayDetailPcl(in);
        }

        @Override
        public MemberPayDetailPcl[] newArray(int size) {
            return new MemberPayDetailPcl[size];
        }
    };

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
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
        dest.writeString(goodsCode);
        dest.writeString(title);
    }
}
