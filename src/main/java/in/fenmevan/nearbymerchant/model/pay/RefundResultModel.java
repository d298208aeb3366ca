/*
 * A refund result that Android components can pass as a Parcelable. Setters fill it. The parcel
 * constructor and writeToParcel move the same four fields in the same order, and that order must
 * stay identical on both sides.
 */
package in.fenmevan.nearbymerchant.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a refund: the refund's serial (shown as its order id), the amount with the money
 * sign and the shop.
 */
public class RefundResultModel implements Parcelable {

    private boolean success;
    private String syssn;
    private String amount;
    private String shopName;

    public RefundResultModel() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Reads syssn. There is no separate order id field; setSyssn is the only way to set this
     * value.
     */
    public String getOrderId() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    /**
     * Returns the amount field under a different name; setAmount is its writer.
     */
    public String getRefundMoney() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    protected RefundResultModel(Parcel in) {
        // The read order must match writeToParcel exactly: one byte, then syssn, amount and
        // shopName. Moving a field on only one side shifts every field read after it.
        success = in.readByte() != 0;
        syssn = in.readString();
        amount = in.readString();
        shopName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(syssn);
        dest.writeString(amount);
        dest.writeString(shopName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this field to rebuild the object. createFromParcel calls the parcel
     * constructor, and newArray allocates an array of the given size.
     */
    public static final Creator<RefundResultModel> CREATOR = new Creator<RefundResultModel>() {
        @Override
        public RefundResultModel createFromParcel(Parcel in) {
            return new RefundResultModel(in);
        }

        @Override
        public RefundResultModel[] newArray(int size) {
            return new RefundResultModel[size];
        }
    };
}
