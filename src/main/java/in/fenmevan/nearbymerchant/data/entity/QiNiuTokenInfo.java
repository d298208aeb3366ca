/*
 * Public fields with no methods: a JSON parser or a caller sets them directly, and each stays null
 * until set.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Upload token of the Qiniu cloud: the file goes up under key with upload_token, and is then
 * served at img_url.
 */
public class QiNiuTokenInfo {
    public String key;
    public String upload_token;
    public String img_url;
}
