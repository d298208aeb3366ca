/*
 * Holds a user's login record: mobile, session id, user id, nested profile, shop, channel and
 * operator records, terminal ids and several flags. toJson turns the record back into JSON with
 * Gson. Field names are snake_case, and toJson writes them under those exact names, so renaming a
 * field changes the emitted key. The is_creat_shop flag is reachable both as a raw int and through
 * a boolean pair that treats 1 as true.
 */
package in.fenmevan.nearbymerchant.data.entity;

import com.google.gson.Gson;

import java.util.List;

public class UserLoginEntity {

    private String mobile;
    private ProfileEntity profile;
    private String sessionid;
    private int userid;
    private ShopInfoEntity shop_info;
    private String is_signup;
    private int is_bpgroup;
    private int is_qfgroup;
    private String cate;
    private OperatorInfo opinfo;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so a
     * caller who edits the returned list changes this object's state.
     */
    private List<String> terminalids;
    private int is_creat_shop;
    private ChannelInfoBean channel_info;

    /**
     * Serialises every non-transient field, nested objects included, through a new Gson instance.
     * Gson leaves out null fields by default, so an unset sessionid or shop_info produces no key
     * at all rather than a null value.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setShop_info(ShopInfoEntity shop_info) {
        this.shop_info = shop_info;
    }

    public String getMobile() {
        return mobile;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public ShopInfoEntity getShop_info() {
        return shop_info;
    }

    public int getUserid() {
        return userid;
    }

    public String getIs_signup() {
        return is_signup;
    }

    public int getIs_qfgroup() {
        return is_qfgroup;
    }

    public void setIs_signup(String is_signup) {
        this.is_signup = is_signup;
    }

    /**
     * True only when is_creat_shop is exactly 1. Values of 0, 2 or -1 all read as false.
     */
    public boolean isNeedAddInformation() {
        return is_creat_shop == 1;
    }

    /**
     * Writes only 0 or 1, so a value set here round-trips through isNeedAddInformation.
     * setIs_creat_shop, by contrast, stores any int unchanged.
     */
    public void setNeedAddInformation(boolean needAddInformation) {
        if (needAddInformation) {
            is_creat_shop = 1;
        } else {
            is_creat_shop = 0;
        }
    }

    public int getIs_creat_shop() {
        return is_creat_shop;
    }

    public void setIs_creat_shop(int is_creat_shop) {
        this.is_creat_shop = is_creat_shop;
    }

    public int getIs_bpgroup() {
        return is_bpgroup;
    }

    public OperatorInfo getOpinfo() {
        return opinfo;
    }

    public String getCate() {
        return cate;
    }

    public List<String> getTerminalids() {
        return terminalids;
    }

    public void setTerminalids(List<String> terminalids) {
        this.terminalids = terminalids;
    }

    /**
     * Builds a debug string from every field except channel_info. Nested objects print through
     * their own toString, and the nested classes here declare none, so they appear as class name
     * plus hash code.
     */
    @Override
    public String toString() {
        return "UserLoginEntity{" +
                "mobile='" + mobile + '\'' +
                ", profile=" + profile +
                ", sessionid='" + sessionid + '\'' +
                ", userid=" + userid +
                ", shop_info=" + shop_info +
                ", is_signup='" + is_signup + '\'' +
                ", is_creat_shop=" + is_creat_shop +
                ", is_bpgroup=" + is_bpgroup +
                ", is_qfgroup=" + is_qfgroup +
                ", cate='" + cate + '\'' +
                ", opinfo=" + opinfo +
                ", terminalids=" + terminalids +
                '}';
    }

    public ChannelInfoBean getChannel_info() {
        return channel_info;
    }

    public void setChannel_info(ChannelInfoBean channel_info) {
        this.channel_info = channel_info;
    }

    /**
     * Plain holder for the profile's join time, mobile and uid. Setters and getters pass values
     * through with no checks, and uid stays 0 until set.
     */
    public static class ProfileEntity {
        private String jointime;
        private String mobile;
        private int uid;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setJointime(String jointime) {
            this.jointime = jointime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getJointime() {
            return jointime;
        }

        public int getUid() {
            return uid;
        }
    }

    /**
     * Shop details held as strings. Each setter stores its argument unchanged, null included, and
     * each getter returns it as stored.
     */
    public static class ShopInfoEntity {
        private String address;
        private String city;
        private String head_img;
        private String shopname;
        private String logo_url;
        private String telephone;
        private String province;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }


        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopname() {
            return shopname;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Six string fields, each with a getter and setter and no validation. toJson on the outer
     * object writes them under these snake_case names.
     */
    public static class ChannelInfoBean {
        private String name;
        private String wxh;
        private String phone_time;
        private String phone;
        private String logo;
        private String wx_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWxh() {
            return wxh;
        }

        public void setWxh(String wxh) {
            this.wxh = wxh;
        }

        public String getPhone_time() {
            return phone_time;
        }

        public void setPhone_time(String phone_time) {
            this.phone_time = phone_time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getWx_time() {
            return wx_time;
        }

        public void setWx_time(String wx_time) {
            this.wx_time = wx_time;
        }
    }

    /**
     * Exposes public fields with no accessors, so code reads and writes opname and opuid directly.
     * Both are null until assigned.
     */
    public static class OperatorInfo {
        public String opname;
        public String opuid;
    }
}
