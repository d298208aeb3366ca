/*
 * Carries a chosen shop type through a Parcel: the id, the name and the list of names chosen on
 * the way, written and read in that order.
 */
package in.fenmevan.nearbymerchant.parcelable.register;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen shop type, with the names of the levels chosen on the way to it.
 */
public class ShopTypeInfo implements Parcelable {

    private String shopTypeId;
    private String shopTypeName;
    /**
     * May be null. The Parcel string-list calls write a null list and read it back as null.
     */
    private List<String> choosedList;

    public ShopTypeInfo() {
    }

    protected ShopTypeInfo(Parcel in) {
        shopTypeId = in.readString();
        shopTypeName = in.readString();
        // Paired with writeStringList in writeToParcel. Either call needs the other.
        choosedList = in.createStringArrayList();
    }

    public static final Creator<ShopTypeInfo> CREATOR = new Creator<ShopTypeInfo>() {
        @Override
        public ShopTypeInfo createFromParcel(Parcel in) {
            return new ShopTypeInfo(in);
        }

        @Override
        public ShopTypeInfo[] newArray(int size) {
            return new ShopTypeInfo[size];
        }
    };

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    /**
     * Returns the held list itself, so changes made by the caller change this object.
     */
    public List<String> getChoosedList() {
        return choosedList;
    }

    public void setChoosedList(List<String> choosedList) {
        // Copies the given list, so later changes to the caller's list do not reach this object. A
        // null list stays null.
        this.choosedList = choosedList == null ? null : new ArrayList<>(choosedList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopTypeId);
        dest.writeString(shopTypeName);
        dest.writeStringList(choosedList);
    }
}
