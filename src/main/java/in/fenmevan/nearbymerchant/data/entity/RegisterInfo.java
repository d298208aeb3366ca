/*
 * Collects every answer of the sign-up flow in one shared object. Screens take it from
 * getInstance(), set their fields, and later screens read them back, so all steps see the same
 * values until clearInstance() drops the object. Fields start as null and change only through the
 * setters or cleanBankInfo(), and nothing here checks their values. toJson() turns the whole form
 * into one JSON string.
 */
package in.fenmevan.nearbymerchant.data.entity;

import com.google.gson.Gson;
import java.util.List;

/**
 * The sign-up form, filled screen by screen and kept in memory until sign-up ends.
 */
public class RegisterInfo {

    /**
     * The single shared form: null until the first getInstance() call, and null again after
     * clearInstance(). Gson skips static fields, so it never appears in the toJson() output.
     */
    private static RegisterInfo instance;

    /**
     * longitude and latitude are separate from curLongitude and curLatitude below. Each pair has
     * its own setters, so setting one pair leaves the other unchanged.
     */
    private String longitude;
    private String latitude;
    private String phoneNum;
    private String password;
    private String saleManPhone;
    private String bankuser;
    private String idCardNum;
    /**
     * The three identity-card images each have a tag field here and a url field further down. The
     * two are independent, so a screen that sets one must also set the other itself.
     */
    private String imgIdCardFrontTag;
    private String imgIdCardBackTag;
    private String imgIdCardHandHoldTag;
    private String banktype;
    private String bankprovince;
    private String bankcity;
    private String bankname;
    private String headbankname;
    private String bankcode;
    /**
     * Kept apart from phoneNum; setting one never changes the other.
     */
    private String bankOpenPhone;
    private String bankaccount;
    private String shopname;
    private String shopTypeId;
    private String province;
    private String city;
    private String address;
    private String detailAddress;
    private String landline;
    /**
     * The current position pair, separate from longitude and latitude above; both pairs go into
     * toJson() once set.
     */
    private String curLongitude;
    private String curLatitude;
    private String shopOutsideImgTag;
    private String shopInsideImgTag;
    /**
     * Stored exactly as given; no length or digit check happens here.
     */
    private String smsCheckCode;
    /**
     * Stored as passed, null included; only the getter turns null into an empty string.
     */
    private String provinceId;
    private String imgIdCardFrontUrl;
    private String imgIdCardBackUrl;
    private String imgIdCardHandHoldUrl;
    /**
     * The id paired with the bankcity name; cleanBankInfo() clears both together.
     */
    private String bankCityId;
    /**
     * Has its own setter, and nothing in this class ties it to the image fields.
     */
    private String uploadImageUserId;
    private String shopInsideImgUrl;
    private String shopOutsideImgUrl;
    private String shoptype;
    /**
     * The setter stores the caller's list object itself and the getter returns that same object,
     * so later changes the caller makes to that list show through here.
     */
    private List<String> shopTypeLevelData;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSaleManPhone() {
        return saleManPhone;
    }

    public void setSaleManPhone(String saleManPhone) {
        this.saleManPhone = saleManPhone;
    }

    public String getBankuser() {
        return bankuser;
    }

    public void setBankuser(String bankuser) {
        this.bankuser = bankuser;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getImgIdCardFrontTag() {
        return imgIdCardFrontTag;
    }

    public void setImgIdCardFrontTag(String imgIdCardFrontTag) {
        this.imgIdCardFrontTag = imgIdCardFrontTag;
    }

    public String getImgIdCardBackTag() {
        return imgIdCardBackTag;
    }

    public void setImgIdCardBackTag(String imgIdCardBackTag) {
        this.imgIdCardBackTag = imgIdCardBackTag;
    }

    public String getImgIdCardHandHoldTag() {
        return imgIdCardHandHoldTag;
    }

    public void setImgIdCardHandHoldTag(String imgIdCardHandHoldTag) {
        this.imgIdCardHandHoldTag = imgIdCardHandHoldTag;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public String getBankprovince() {
        return bankprovince;
    }

    public void setBankprovince(String bankprovince) {
        this.bankprovince = bankprovince;
    }

    public String getBankcity() {
        return bankcity;
    }

    public void setBankcity(String bankcity) {
        this.bankcity = bankcity;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getHeadbankname() {
        return headbankname;
    }

    public void setHeadbankname(String headbankname) {
        this.headbankname = headbankname;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankOpenPhone() {
        return bankOpenPhone;
    }

    public void setBankOpenPhone(String bankOpenPhone) {
        this.bankOpenPhone = bankOpenPhone;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getCurLongitude() {
        return curLongitude;
    }

    public void setCurLongitude(String curLongitude) {
        this.curLongitude = curLongitude;
    }

    public String getCurLatitude() {
        return curLatitude;
    }

    public void setCurLatitude(String curLatitude) {
        this.curLatitude = curLatitude;
    }

    public String getShopOutsideImgTag() {
        return shopOutsideImgTag;
    }

    public void setShopOutsideImgTag(String shopOutsideImgTag) {
        this.shopOutsideImgTag = shopOutsideImgTag;
    }

    public String getShopInsideImgTag() {
        return shopInsideImgTag;
    }

    public void setShopInsideImgTag(String shopInsideImgTag) {
        this.shopInsideImgTag = shopInsideImgTag;
    }

    public String getSmsCheckCode() {
        return smsCheckCode;
    }

    public void setSmsCheckCode(String smsCheckCode) {
        this.smsCheckCode = smsCheckCode;
    }

    /**
     * "" until a place with a province was chosen: the shop form compares it with the next choice.
     */
    public String getProvinceId() {
        // For example, before any choice, getProvinceId().equals(newId) is false for any non-empty
        // newId instead of throwing on a null field.
        return provinceId == null ? "" : provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getImgIdCardFrontUrl() {
        return imgIdCardFrontUrl;
    }

    public void setImgIdCardFrontUrl(String imgIdCardFrontUrl) {
        this.imgIdCardFrontUrl = imgIdCardFrontUrl;
    }

    public String getImgIdCardBackUrl() {
        return imgIdCardBackUrl;
    }

    public void setImgIdCardBackUrl(String imgIdCardBackUrl) {
        this.imgIdCardBackUrl = imgIdCardBackUrl;
    }

    public String getImgIdCardHandHoldUrl() {
        return imgIdCardHandHoldUrl;
    }

    public void setImgIdCardHandHoldUrl(String imgIdCardHandHoldUrl) {
        this.imgIdCardHandHoldUrl = imgIdCardHandHoldUrl;
    }

    public String getBankCityId() {
        return bankCityId;
    }

    public void setBankCityId(String bankCityId) {
        this.bankCityId = bankCityId;
    }

    public String getUploadImageUserId() {
        return uploadImageUserId;
    }

    public void setUploadImageUserId(String uploadImageUserId) {
        this.uploadImageUserId = uploadImageUserId;
    }

    public String getShopInsideImgUrl() {
        return shopInsideImgUrl;
    }

    public void setShopInsideImgUrl(String shopInsideImgUrl) {
        this.shopInsideImgUrl = shopInsideImgUrl;
    }

    public String getShopOutsideImgUrl() {
        return shopOutsideImgUrl;
    }

    public void setShopOutsideImgUrl(String shopOutsideImgUrl) {
        this.shopOutsideImgUrl = shopOutsideImgUrl;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public List<String> getShopTypeLevelData() {
        return shopTypeLevelData;
    }

    public void setShopTypeLevelData(List<String> shopTypeLevelData) {
        this.shopTypeLevelData = shopTypeLevelData;
    }

    /**
     * Synchronized on the class, so two threads calling at once still get one object. The first
     * call creates it, and the same object comes back until clearInstance().
     */
    public static synchronized RegisterInfo getInstance() {
        if (instance == null) {
            instance = new RegisterInfo();
        }
        return instance;
    }

    /**
     * Only drops the static reference: a screen still holding the old object keeps its values, and
     * the next getInstance() builds an empty form.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * Drops the bank account part of the form, so it is entered again.
     */
    public void cleanBankInfo() {
        // Touches only these ten bank fields, bankuser among them; the identity, shop and location
        // fields stay as they were.
        bankuser = null;
        banktype = null;
        bankprovince = null;
        bankcity = null;
        bankCityId = null;
        bankname = null;
        headbankname = null;
        bankcode = null;
        bankOpenPhone = null;
        bankaccount = null;
    }

    /**
     * Uses a new Gson with default settings on each call, so null fields are left out and a
     * half-filled form yields only the keys set so far. For example, with just phoneNum and
     * shopname set, the output has those two keys. The keys are the Java field names, such as
     * phoneNum, because no field here has a SerializedName.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
