/*
 * A plain Gson data holder with getters and setters; fields missing from the JSON stay null, and
 * ShareManager copies them into WeChat and QQ requests.
 */
package com.cyrabex.essential.share;

import com.google.gson.annotations.SerializedName;

/**
 * A web page to share: title, description, thumbnail URL and link. Read with Gson from the
 * server's share configuration.
 */
public class ShareDataEntity {
    private String title;
    private String desc;
    /**
     * Maps the JSON key img_url onto imgUrl; the other fields use their own names as keys.
     */
    @SerializedName("img_url")
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
