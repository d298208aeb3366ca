/*
 * Carries the shop's member right between screens through a Parcel. writeToParcel writes the six
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. Android
 * uses CREATOR to rebuild the object from that stream. Adding or reordering a field means changing
 * both methods together, or every later field is read from the wrong place.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop's member right as its screens show it; status true means the right is on. Travels
 * between the right screens as a Parcelable.
 */
public class MemberRightDetailModel implements Parcelable {
    private String id;
    private String rightContent;
    private String promotionUrl;
    private boolean status;
    private Uri shopLogo;
    private String shopName;

    public MemberRightDetailModel() {
    }

    /**
     * Reads in the order writeToParcel writes: id, content, URL, status byte, logo, name.
     */
    protected MemberRightDetailModel(Parcel in) {
        id = in.readString();
        rightContent = in.readString();
        promotionUrl = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        status = in.readByte() != 0;
        // Uri's class loader is needed to rebuild the logo; a logo written as null reads back as
        // null.
        shopLogo = in.readParcelable(Uri.class.getClassLoader());
        shopName = in.readString();
    }

    public static final Creator<MemberRightDetailModel> CREATOR = new Creator<MemberRightDetailModel>() {
        @Override
        public MemberRightDetailModel createFromParcel(Parcel in) {
            return new MemberRightDetailModel(in);
        }

        @Override
        public MemberRightDetailModel[] newArray(int size) {
            return new MemberRightDetailModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(rightContent);
        dest.writeString(promotionUrl);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeParcelable(shopLogo, flags);
        dest.writeString(shopName);
    }

    /**
     * Zero, because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Uri getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(Uri shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
