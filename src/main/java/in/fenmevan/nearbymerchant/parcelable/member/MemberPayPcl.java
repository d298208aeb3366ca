/*
 * Moves an order's outcome from the order page to the result page through a Parcel. Setters fill
 * the five fields, writeToParcel writes them as string, long, string, string, byte, and the Parcel
 * constructor reads them back in the same order.
 */
package in.fenmevan.nearbymerchant.parcelable.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the order page hands to the result page: the goods, the service's new end (millis), the
 * original price and the discount in yuan, and whether the order was paid.
 */
public class MemberPayPcl implements Parcelable {

    private String goodsName;
    /**
     * Zero until it is set, since the default constructor leaves it unset.
     */
    private long memberExpireTime;
    /**
     * Both prices are text, so no arithmetic or rounding happens here.
     */
    private String originPrice;
    private String cheapedMoney;
    /**
     * False until it is set. It travels as a single byte.
     */
    private boolean tradeSuccess;

    public MemberPayPcl() {
    }

    /**
     * Any change to the field order in writeToParcel must be made here too, or a string would be
     * read where a long was written.
     */
    protected MemberPayPcl(Parcel in) {
        goodsName = in.readString();
        memberExpireTime = in.readLong();
        originPrice = in.readString();
        cheapedMoney = in.readString();
        tradeSuccess = in.readByte() != 0;
    }

    public static final Creator<MemberPayPcl> CREATOR = new Creator<MemberPayPcl>() {
        @Override
        public MemberPayPcl createFromParcel(Parcel in) {
            return new MemberPayPcl(in);
        }

        @Override
        public MemberPayPcl[] newArray(int size) {
            return new MemberPayPcl[size];
        }
    };

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getMemberExpireTime() {
        return memberExpireTime;
    }

    public void setMemberExpireTime(long memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getCheapedMoney() {
        return cheapedMoney;
    }

    public void setCheapedMoney(String cheapedMoney) {
        this.cheapedMoney = cheapedMoney;
    }

    public boolean isTradeSuccess() {
        return tradeSuccess;
    }

    public void setTradeSuccess(boolean tradeSuccess) {
        this.tradeSuccess = tradeSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeLong(memberExpireTime);
        dest.writeString(originPrice);
        dest.writeString(cheapedMoney);
        dest.writeByte((byte) (tradeSuccess ? 1 : 0));
    }
}
