/*
 * Stand-in for the merchant back end's settings paths (stub): the app package it offers for update
 * (told of in app init, downloaded from here) and the app's log files uploaded from the settings
 * and secret configuration screens, kept per user id. Everything lives in memory.
 */
package merchantbackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsArea implements MerchantBackend.Area {

    private static final String PACKAGE_PATH = "/mchnt/app/package/";

    private final MerchantBackend backend;
    private String version;
    private String desc;
    private byte[] apk;
    private final Map<String, List<String>> logs = new HashMap<>();

    SettingsArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** Offers a new version of the app: app init tells of it from now on. */
    public synchronized void publish(String version, String desc, byte[] apk) {
        this.version = version;
        this.desc = desc;
        this.apk = apk;
    }

    /** The log files that arrived for the user id, in the order they came. */
    public synchronized List<String> logsOf(String userId) {
        List<String> list = logs.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The update info of app init: the published version, or none (status 0). */
    synchronized Map<String, Object> updateInfo() {
        if (version == null) {
            return MerchantBackend.map("update_status", 0);
        }
        return MerchantBackend.map("last_version", version, "update_desc", desc,
                "package_url", backend.getBaseUrl() + PACKAGE_PATH + "near-merchant-" + version + ".apk",
                "package_size", String.valueOf(apk.length), "update_status", 1);
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (call.equals("GET " + PACKAGE_PATH + "near-merchant-" + version + ".apk")) {
            return apk;
        }
        if (call.equals("POST /util/v1/uploadlog")) {
            String file = p.get("file");
            if (MerchantBackend.empty(file)) {
                return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "file is required");
            }
            String userId = p.containsKey("user_id") ? p.get("user_id") : "";
            logs.computeIfAbsent(userId, k -> new ArrayList<>()).add(file);
            return MerchantBackend.map("name", p.get("file.filename"), "size", file.length());
        }
        return null;
    }
}
