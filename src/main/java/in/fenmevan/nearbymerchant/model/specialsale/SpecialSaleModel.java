/*
 * A mutable carrier for one sale that implements Parcelable, so it can be put into an Intent or
 * Bundle. SpecialSaleModelMapper.mapper fills it from the entity and from the cached shop name,
 * address and image. The parcel constructor and writeToParcel mirror each other field by field, so
 * their order is part of the format. Prices and times are kept as strings, and only quantity,
 * buyCount and couldClose are typed values.
 */
package in.fenmevan.nearbymerchant.model.specialsale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One special sale as the create, edit, preview and detail pages handle it. Prices are in yuan,
 * times "yyyy-MM-dd HH:mm".
 */
public class SpecialSaleModel implements Parcelable {

    private String id;
    private String goods_title;
    private String act_desc;
    private String goods_image;
    /**
     * Already converted by MoneyUtil.changeF2Y in the mapper. A raw entity price set here would be
     * shown unconverted.
     */
    private String origin_price;
    private String discount_price;
    /**
     * The total pieces offered. The list row computes pieces left as this value minus the buy
     * count.
     */
    private int quantity;
    private String shopPhone;
    private String server_time;
    private int buyCount;
    /**
     * Starts as an empty list for two reasons. The parcel constructor's readStringList needs an
     * existing list to fill. The mapper skips a null avatar list from the entity, which leaves
     * this default in place.
     */
    private List<String> buyerAvatars = new ArrayList<>();
    private String shopName;
    private String shopAddress;
    /**
     * Stays null when the cache has no head Uri; otherwise it holds that Uri's string form.
     */
    private String shopImageUrl;
    /**
     * The mapper sets this to true only when the entity's state is 1.
     */
    private boolean couldClose;
    private String redeem_start_time;
    private String redeem_end_time;
    private String start_time;
    private String end_time;

    public SpecialSaleModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding a field means adding it at the
     * same position in both methods; otherwise every later field reads the wrong value.
     */
    protected SpecialSaleModel(Parcel in) {
        id = in.readString();
        goods_title = in.readString();
        act_desc = in.readString();
        goods_image = in.readString();
        origin_price = in.readString();
        discount_price = in.readString();
        quantity = in.readInt();
        shopPhone = in.readString();
        server_time = in.readString();
        buyCount = in.readInt();
        // readStringList fills the existing buyerAvatars list instead of assigning a new one,
        // which is why the field needs its initial value.
        in.readStringList(buyerAvatars);
        shopName = in.readString();
        shopAddress = in.readString();
        shopImageUrl = in.readString();
        // couldClose travels as one byte. Any nonzero value reads back as true.
        couldClose = in.readByte() != 0;
        redeem_start_time = in.readString();
        redeem_end_time = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goods_title);
        dest.writeString(act_desc);
        dest.writeString(goods_image);
        dest.writeString(origin_price);
        dest.writeString(discount_price);
        dest.writeInt(quantity);
        dest.writeString(shopPhone);
        dest.writeString(server_time);
        dest.writeInt(buyCount);
        // Writes the list with its size first, in the same position the constructor reads it.
        dest.writeStringList(buyerAvatars);
        dest.writeString(shopName);
        dest.writeString(shopAddress);
        dest.writeString(shopImageUrl);
        // The boolean is encoded as 1 or 0 in one byte, mirroring the read.
        dest.writeByte((byte) (couldClose ? 1 : 0));
        dest.writeString(redeem_start_time);
        dest.writeString(redeem_end_time);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a model from the parcel constructor, and newArray
     * to allocate typed arrays.
     */
    public static final Creator<SpecialSaleModel> CREATOR = new Creator<SpecialSaleModel>() {
        @Override
        public SpecialSaleModel createFromParcel(Parcel in) {
            return new SpecialSaleModel(in);
        }

        @Override
        public SpecialSaleModel[] newArray(int size) {
            return new SpecialSaleModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public List<String> getBuyerAvatars() {
        return buyerAvatars;
    }

    /**
     * Replaces the list reference. Setting null here would also send a null list through the
     * parcel.
     */
    public void setBuyerAvatars(List<String> buyerAvatars) {
        this.buyerAvatars = buyerAvatars;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public void setShopImageUrl(String shopImageUrl) {
        this.shopImageUrl = shopImageUrl;
    }

    public boolean isCouldClose() {
        return couldClose;
    }

    public void setCouldClose(boolean couldClose) {
        this.couldClose = couldClose;
    }

    public String getRedeem_start_time() {
        return redeem_start_time;
    }

    public void setRedeem_start_time(String redeem_start_time) {
        this.redeem_start_time = redeem_start_time;
    }

    public String getRedeem_end_time() {
        return redeem_end_time;
    }

    public void setRedeem_end_time(String redeem_end_time) {
        this.redeem_end_time = redeem_end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
