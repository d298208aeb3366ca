/*
 * Holds the merchant's profile as nine strings that only JSON parsing fills, since there are no
 * setters. Every field is null when its key is absent, mchnt_id included, so readers must expect
 * null from any getter.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Merchant profile.
 */
public class UserInfoEntity {

    private String mchnt_id;
    private String mchnt_name;
    /**
     * head_img and logo_url are two separate image strings, and neither falls back to the other
     * here.
     */
    private String head_img;
    private String logo_url;
    private String mchnt_no;
    private String mchnt_area;
    private String mchnt_tel;
    private String mchnt_addr;
    private String contact_name;

    public String getMchnt_id() {
        return mchnt_id;
    }

    public String getMchnt_name() {
        return mchnt_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getMchnt_no() {
        return mchnt_no;
    }

    public String getMchnt_area() {
        return mchnt_area;
    }

    public String getMchnt_tel() {
        return mchnt_tel;
    }

    public String getMchnt_addr() {
        return mchnt_addr;
    }

    public String getContact_name() {
        return contact_name;
    }
}
