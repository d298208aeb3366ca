/*
 * Carries the sign-up's inside and outside shop photos through a Parcel as public fields. Unlike
 * IdCardImageInfo, both URLs come before both tags.
 */
package in.fenmevan.nearbymerchant.parcelable.register;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two uploaded shop photos of the sign-up: the server's URL and the upload's tag of each.
 */
public class ShopImageInfo implements Parcelable {

    /**
     * The fields are public and set directly by callers, and each may be null.
     */
    public String shopInsideImageUrl;
    public String shopOutsideImageUrl;
    public String shopInsideImageTag;
    public String shopOutsideImageTag;

    public ShopImageInfo() {
    }

    /**
     * Reads the inside URL, the outside URL, the inside tag and the outside tag, the exact order
     * writeToParcel writes them.
     */
    protected ShopImageInfo(Parcel in) {
        shopInsideImageUrl = in.readString();
        shopOutsideImageUrl = in.readString();
        shopInsideImageTag = in.readString();
        shopOutsideImageTag = in.readString();
    }

    public static final Creator<ShopImageInfo> CREATOR = new Creator<ShopImageInfo>() {
        @Override
        public ShopImageInfo createFromParcel(Parcel in) {
            return new ShopImageInfo(in);
        }

        @Override
        public ShopImageInfo[] newArray(int size) {
            return new ShopImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopInsideImageUrl);
        dest.writeString(shopOutsideImageUrl);
        dest.writeString(shopInsideImageTag);
        dest.writeString(shopOutsideImageTag);
    }
}
