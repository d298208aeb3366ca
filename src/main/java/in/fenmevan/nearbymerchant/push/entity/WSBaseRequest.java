/*
 * Gives every push packet its common fields and its signature. The base fields are set at
 * construction and subclasses add their own. getSign serializes the whole object with Gson, so
 * subclass fields are signed too, and setSign stores the result. getSign must run after every
 * other setter, because a later change would not be covered by the sign.
 */
package in.fenmevan.nearbymerchant.push.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.fenmevan.nearbymerchant.push.common.Constant;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the packets sent to the order-print push server. Each packet gets the next pkg_id,
 * which is also the sequence id that the server's reply carries back. The sign is the MD5 of the
 * other fields as sorted key=value pairs joined by '&', followed by "&key=" and the secret key.
 */
public abstract class WSBaseRequest {

    /**
     * Static, so Gson leaves it out of the packet. It is shared by all packet types, so ids rise
     * across the process: a heartbeat followed by a bind gets 1, then 2.
     */
    private static final AtomicInteger PKG_ID = new AtomicInteger();

    /**
     * Taken when the object is built, not when it is sent.
     */
    private String pkg_id = String.valueOf(PKG_ID.incrementAndGet());
    private String pkg_type;
    private String apptype;
    private String platform = Constant.platform;
    private String sdk = Constant.sdk;
    /**
     * Milliseconds at construction time, signed like any other field.
     */
    private String timestamp = String.valueOf(System.currentTimeMillis());
    private String sign;

    protected WSBaseRequest(String pkgType) {
        this.pkg_type = pkgType;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Computes the sign over the current field values; the sign field itself is left out.
     */
    public String getSign() {
        // Gson skips static fields and, by default, null ones, so an unset apptype is neither sent
        // nor signed.
        JsonObject fields = new Gson().toJsonTree(this).getAsJsonObject();
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            // The sign field is skipped, so calling getSign again after setSign gives the same
            // value.
            if (!"sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Keys come out in alphabetical order, for example apptype, pkg_id, pkg_type,
            // platform, sdk, timestamp, each followed by '&', before the key part is added.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(Constant.secret_key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte turn the 16-byte MD5 into a 32-character sign.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
