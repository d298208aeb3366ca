/*
 * Builds every text the push library sends: signed JSON packets for the socket, the signed query
 * string for the address request, and unsigned JSON info strings. The signed ones start from
 * params, a key-sorted TreeMap with nulls turned into "" and a "timestamp" added. sign then hashes
 * that map, and packet or getAddressUrlPrams puts the result under "sign". Because the map is
 * sorted and the timestamp is inside it, the receiver can rebuild the same text. For a keep-alive
 * packet the order is apptype, appversion, dev_network, deviceid, mobile_type, packagename,
 * pkg_id, pkg_type, sdkversion, timestamp.
 */
package cyrabex.pushlibrary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Builds the JSON packets sent on the socket, the query of the address request, and the JSON
 * info strings broadcast to the app (respcd, respmsg ...). Packets and the query carry a
 * timestamp and a sign: the MD5 of the sorted key=value pairs joined by '&', followed by
 * "&key=" and the manifest QF_PUSH_KEY.
 */
public class BuildSendDataUtils {
    /**
     * Used both for the bytes that are hashed and for URL-encoding the query values.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Info strings carry no timestamp or sign. Only respcd and respmsg are in them, plus the extra
     * keys added by the two methods below.
     */
    public static String getCommonInfo(String respcd, String respmsg) {
        return new JSONObject(info(respcd, respmsg)).toString();
    }

    /**
     * code and remote are stored as strings, so 1000 and true appear as "1000" and "true".
     */
    public static String getCloseInfo(String respcd, String respmsg, int code, String reason, boolean remote) {
        Map<String, String> map = info(respcd, respmsg);
        map.put("code", String.valueOf(code));
        map.put("reason", reason);
        map.put("remote", String.valueOf(remote));
        return new JSONObject(map).toString();
    }

    public static String getExceptionInfo(String respcd, String respmsg, String exception) {
        Map<String, String> map = info(respcd, respmsg);
        map.put("exception", exception);
        return new JSONObject(map).toString();
    }

    //心跳包
    public static String getKeepAliveData(String apptype, String pkg_id, String pkg_type, String sdkversion, String appversion,
                                          String dev_network, String mobile_type, String deviceid, String packagename) {
        // Each key is followed by its value. Changing a key name changes both the packet and its
        // sign.
        return packet(params("apptype", apptype, "pkg_id", pkg_id, "pkg_type", pkg_type, "sdkversion", sdkversion,
                "appversion", appversion, "dev_network", dev_network, "mobile_type", mobile_type, "deviceid", deviceid,
                "packagename", packagename));
    }

    //单次消息
    public static String getOnceKeepAliveData(String apptype, String pkg_id, String pkg_type, String sdkversion, String info,
                                              String appversion, String dev_network, String mobile_type, String deviceid, String packagename) {
        // The same as the keep-alive packet with one more "info" field, which is also signed.
        return packet(params("apptype", apptype, "pkg_id", pkg_id, "pkg_type", pkg_type, "sdkversion", sdkversion,
                "info", info, "appversion", appversion, "dev_network", dev_network, "mobile_type", mobile_type,
                "deviceid", deviceid, "packagename", packagename));
    }

    //绑定
    public static String getBindData(String apptype, String deviceid, String pkg_id, String pkg_type, String userid, String plarform,
                                     String plarform_ver, String sdk, String sdkversion, String appversion, String dev_network,
                                     String mobile_type, String reconne_state, String packagename) {
        // Uses the same field set as getAddressUrlPrams, through bindParams.
        return packet(bindParams(apptype, deviceid, pkg_id, pkg_type, userid, plarform, plarform_ver, sdk, sdkversion,
                appversion, dev_network, mobile_type, reconne_state, packagename));
    }

    //解绑
    public static String getUnbindData(String apptype, String deviceid, String userid, String plarform, String sdk, int pkg_id,
                                       String pkg_type, String sdkversion, String appversion, String dev_network,
                                       String mobile_type, String packagename) {
        // pkg_id arrives here as an int and is turned into text before it is signed, so 3 is
        // signed as "3".
        return packet(params("apptype", apptype, "deviceid", deviceid, "userid", userid, "plarform", plarform, "sdk", sdk,
                "pkg_id", String.valueOf(pkg_id), "pkg_type", pkg_type, "sdkversion", sdkversion, "appversion", appversion,
                "dev_network", dev_network, "mobile_type", mobile_type, "packagename", packagename));
    }

    /**
     * 消息回执，pkg_id、msg_id 为收到的推送消息的值，recv_time 为收到的时间
     */
    public static String getPushReturnData(String apptype, String pkg_id, String msg_id, int seq_id, long recv_time,
                                           String dev_network, String sdkversion, String appversion, String mobile_type,
                                           String deviceid, String packagename) {
        // pkg_type is always "07" for a receipt, whatever the caller has.
        return packet(params("apptype", apptype, "pkg_id", pkg_id, "pkg_type", "07", "msg_id", msg_id,
                "seq_id", String.valueOf(seq_id), "recv_time", String.valueOf(recv_time), "dev_network", dev_network,
                "sdkversion", sdkversion, "appversion", appversion, "mobile_type", mobile_type, "deviceid", deviceid,
                "packagename", packagename));
    }

    //获取地址的请求参数，值按 UTF-8 编码
    public static String getAddressUrlPrams(String apptype, String deviceid, String pkg_id, String pkg_type, String userid, String plarform,
                                            String plarform_ver, String sdk, String sdkversion, String appversion, String dev_network,
                                            String mobile_type, String reconne_state, String packagename) throws UnsupportedEncodingException {
        // The map is sorted by key, so "sign" is inserted between "sdkversion" and "timestamp" in
        // the query order.
        Map<String, String> map = bindParams(apptype, deviceid, pkg_id, pkg_type, userid, plarform, plarform_ver, sdk, sdkversion,
                appversion, dev_network, mobile_type, reconne_state, packagename);
        // The sign is taken before it is added, so it covers every other pair but not itself.
        map.put("sign", sign(map));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded, and they are never null because params turned nulls into
            // "". A space becomes "+", as URLEncoder does.
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), CHARSET));
        }
        return sb.toString();
    }

    /**
     * params is added as it is, so it must already be encoded, as getAddressUrlPrams returns it.
     */
    public static String getSendGetMethodURL(String url, String params) {
        return url + "?" + params;
    }

    /**
     * Shared by the bind packet and the address query, so both always sign the same field set.
     */
    private static Map<String, String> bindParams(String apptype, String deviceid, String pkg_id, String pkg_type, String userid,
                                                  String plarform, String plarform_ver, String sdk, String sdkversion,
                                                  String appversion, String dev_network, String mobile_type,
                                                  String reconne_state, String packagename) {
        return params("apptype", apptype, "deviceid", deviceid, "pkg_id", pkg_id, "pkg_type", pkg_type, "userid", userid,
                "plarform", plarform, "plarform_ver", plarform_ver, "sdk", sdk, "sdkversion", sdkversion,
                "appversion", appversion, "dev_network", dev_network, "mobile_type", mobile_type,
                "reconne_state", reconne_state, "packagename", packagename);
    }

    /**
     * A LinkedHashMap keeps the pairs in the order they are put. These maps are never signed.
     */
    private static Map<String, String> info(String respcd, String respmsg) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("respcd", respcd);
        map.put("respmsg", respmsg);
        return map;
    }

    //按键排序，null 记为空串，并加上时间戳
    private static Map<String, String> params(String... keyValues) {
        // A TreeMap gives the key order that sign depends on.
        Map<String, String> map = new TreeMap<>();
        // Reads key-value pairs. An odd last argument has no value and is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A later duplicate key overwrites the earlier one.
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        // The timestamp is taken at build time, so two calls with the same values give different
        // signs.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    private static String packet(Map<String, String> map) {
        // This changes the caller's map, which is why each builder passes a fresh one from params.
        map.put("sign", sign(map));
        return new JSONObject(map).toString();
    }

    /**
     * The input must be sorted. With apptype=1 and timestamp=2, the hashed text is
     * "apptype=1&timestamp=2&key=" followed by WSManager.KEY.
     */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Every pair ends with '&', so the last one leads straight into "key=".
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(WSManager.KEY);
        try {
            // MD5 gives 16 bytes, which become 32 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(CHARSET));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 gives
                // "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.showLogInfo("PSDK_LOG", "sign:exception---->" + e.toString());
            // If hashing fails, the sign is an empty string and the packet or query is still
            // built.
            return "";
        }
    }
}
