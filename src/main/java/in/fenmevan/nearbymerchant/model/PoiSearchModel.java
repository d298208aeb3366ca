/*
 * Holds one map place, either the device's own location or a POI near the map centre, so it can
 * travel between screens inside a Parcel. The Parcel constructor and writeToParcel must handle the
 * fields in the same order: two strings, four doubles, three strings, then one byte for the
 * location flag. A field added to one of them must be added at the same position in the other, or
 * every later field is read from the wrong bytes. Android rebuilds instances through CREATOR.
 */
package in.fenmevan.nearbymerchant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place found on the map; handed back to the shop screens as an intent extra.
 */
public class PoiSearchModel implements Parcelable {

    private String shopName;
    private String shopAddress;
    /**
     * Coordinates of the place itself, in degrees; they stay 0.0 when a POI has no point.
     */
    private double longitude;
    private double latitude;
    /**
     * The device's position; only the location row fills these, with the same values as longitude
     * and latitude, while POI rows leave them 0.0.
     */
    private double curLongitude;
    private double curLatitude;
    /**
     * Filled from the location's ad code for the location row, or from the POI's province code for
     * POI rows.
     */
    private String provinceId;
    private String province;
    private String city;
    /**
     * True only for the row built from the device's location, which tells it apart from the POI
     * rows.
     */
    private boolean location;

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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getCurLongitude() {
        return curLongitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curLongitude = curLongitude;
    }

    public double getCurLatitude() {
        return curLatitude;
    }

    public void setCurLatitude(double curLatitude) {
        this.curLatitude = curLatitude;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
    public PoiSearchModel() {
    }

    /**
     * Reads back what writeToParcel wrote, in the same order.
     */
    protected PoiSearchModel(Parcel in) {
        shopName = in.readString();
        shopAddress = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        curLongitude = in.readDouble();
        curLatitude = in.readDouble();
        provinceId = in.readString();
        province = in.readString();
        city = in.readString();
        // The flag travels as one byte, and any nonzero byte reads as true.
        location = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopName);
        dest.writeString(shopAddress);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(curLongitude);
        dest.writeDouble(curLatitude);
        dest.writeString(provinceId);
        dest.writeString(province);
        dest.writeString(city);
        // Written as 1 for true and 0 for false, since a single byte is what the constructor reads
        // back.
        dest.writeByte((byte) (location ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<PoiSearchModel> CREATOR = new Creator<PoiSearchModel>() {
        @Override
        public PoiSearchModel createFromParcel(Parcel in) {
            return new PoiSearchModel(in);
        }

        @Override
        public PoiSearchModel[] newArray(int size) {
            return new PoiSearchModel[size];
        }
    };
}
