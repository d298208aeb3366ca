/*
 * Stand-in for the merchant back end's printer paths (stub): the printer templates a shop's
 * Wi-Fi printers can be bound to (the same for every shop, until the shop takes them down), the template and the Sunmi or Bluetooth printers each shop has
 * bound, and the receipts of the pushed orders its printers printed. Everything lives in memory.
 */
package merchantbackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrinterArea implements MerchantBackend.Area {

    /** pid and name of the printer templates the back end offers every shop. */
    private static final String[][] TEMPLATES = {
            {"1", "Kitchen printer"},
            {"2", "Front desk printer"},
    };

    private final Map<Integer, Map<String, String>> devices = new HashMap<>();
    private final Map<Integer, String> templates = new HashMap<>();
    private final Map<Integer, List<String>> receipts = new HashMap<>();
    private final Set<Integer> withoutTemplates = new HashSet<>();

    /** The shop takes its printer templates down (on the web): it offers none from now on. */
    public synchronized void removeTemplates(int userId) {
        withoutTemplates.add(userId);
    }

    /** The Sunmi and Bluetooth printers the user bound: device id to receipt header. */
    public synchronized Map<String, String> devicesOf(int userId) {
        return new LinkedHashMap<>(devices.getOrDefault(userId, new LinkedHashMap<>()));
    }

    /** The pid of the template the user's Wi-Fi printer is bound to, or null. */
    public synchronized String templateOf(int userId) {
        return templates.get(userId);
    }

    /** The order_data of every print receipt the user's printers sent, in order. */
    public synchronized List<String> receiptsOf(int userId) {
        return new ArrayList<>(receipts.getOrDefault(userId, new ArrayList<>()));
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (!call.matches("(GET|POST) /mchnt/printer/.*")) {
            return null;
        }
        if (session == null) {
            return MerchantBackend.error(MerchantBackend.NO_SESSION, "please log in");
        }
        switch (call) {
            case "POST /mchnt/printer/bind":
                if (MerchantBackend.empty(p.get("deviceid"))) {
                    return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "deviceid is required");
                }
                devices.computeIfAbsent(session.userid, a -> new LinkedHashMap<>()).put(p.get("deviceid"), p.get("shopname"));
                return MerchantBackend.map("deviceid", p.get("deviceid"), "shopname", p.get("shopname"));
            case "GET /mchnt/printer/templates":
                List<Object> list = new ArrayList<>();
                for (String[] t : TEMPLATES) {
                    if (!withoutTemplates.contains(session.userid)) {
                        list.add(MerchantBackend.map("pid", t[0], "name", t[1]));
                    }
                }
                return list;
            case "POST /mchnt/printer/template_bind":
                for (String[] t : TEMPLATES) {
                    if (t[0].equals(p.get("pid")) && !withoutTemplates.contains(session.userid)) {
                        templates.put(session.userid, t[0]);
                        return MerchantBackend.map("pid", t[0], "name", t[1]);
                    }
                }
                return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "no such printer template");
            case "POST /mchnt/printer/receipt":
                if (MerchantBackend.empty(p.get("order_data"))) {
                    return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "order_data is required");
                }
                receipts.computeIfAbsent(session.userid, a -> new ArrayList<>()).add(p.get("order_data"));
                return MerchantBackend.map("order_data", p.get("order_data"));
            default:
                return null;
        }
    }
}
