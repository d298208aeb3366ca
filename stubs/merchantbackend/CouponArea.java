/*
 * Stand-in for the merchant back end's coupon activities (stub): each shop's activities as it
 * created them, ongoing until their last day passes or the shop ends them, the suggested values of
 * a new one, and each activity's promotion picture (a plain PNG of the coupon's colour). No
 * customer takes coupons here, so the figures and new customers of an activity stay at zero. Only
 * a shop whose member service (bought, or its free trial) has not ended may create one, as the app
 * checks. Everything lives in memory.
 */
package merchantbackend;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.parseInt;

public class CouponArea implements MerchantBackend.Area {

    static final String SERVICE_NEEDED = "1150";
    private static final String MATERIAL = "/mchnt/activity/material/";

    private final MerchantBackend backend;
    private final List<Activity> activities = new ArrayList<>();

    private static class Activity {
        int id;
        MerchantBackend.Account account;
        Map<String, String> form;
        long start;
        long end;
        boolean stopped;

        int amount(String key) {
            return parseInt(form.get(key), 0);
        }
    }

    CouponArea(MerchantBackend backend) {
        this.backend = backend;
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (call.startsWith("GET " + MATERIAL)) {
            Activity a = find(call.substring(("GET " + MATERIAL).length()).replace(".png", ""), null);
            return a == null ? null : picture(a);
        }
        if (!call.contains(" /mchnt/activity/")) {
            return null;
        }
        if (session == null) {
            return error(MerchantBackend.NO_SESSION, "please log in");
        }
        switch (call) {
            case "GET /mchnt/activity/list":
                return list(parseInt(p.get("status"), 1), session);
            case "GET /mchnt/activity/info":
                return detail(find(p.get("id"), session));
            case "GET /mchnt/activity/customers":
                return find(p.get("id"), session) == null ? error(MerchantBackend.NOT_FOUND, "no such activity")
                        : map("customers", new ArrayList<>());
            case "GET /mchnt/activity/template":
                return template("2".equals(p.get("release_type")));
            case "POST /mchnt/activity/create":
                return create(p, session);
            case "POST /mchnt/activity/stop":
                return stop(find(p.get("id"), session));
            default:
                return null;
        }
    }

    private Activity find(String id, MerchantBackend.Account owner) {
        for (Activity a : activities) {
            if (String.valueOf(a.id).equals(id) && (owner == null || a.account == owner)) {
                return a;
            }
        }
        return null;
    }

    private boolean ongoing(Activity a) {
        return !a.stopped && backend.now() <= a.end;
    }

    private Object list(int status, MerchantBackend.Account session) {
        int all = 0;
        int sponsor = 0;
        int share = 0;
        List<Object> items = new ArrayList<>();
        for (Activity a : activities) {
            if (a.account != session) {
                continue;
            }
            all++;
            if (ongoing(a)) {
                sponsor += "20".equals(a.form.get("type")) ? 1 : 0;
                share += "21".equals(a.form.get("type")) ? 1 : 0;
            }
            if (ongoing(a) == (status == 1)) {
                items.add(0, item(a));
            }
        }
        return map("now", MerchantBackend.time(backend.now()), "left_warn_day", 3, "act_num", all,
                "sponsor_act_num", sponsor, "share_act_num", share, "activities", items);
    }

    private Map<String, Object> item(Activity a) {
        return map("id", String.valueOf(a.id), "title", a.form.get("title"), "type", parseInt(a.form.get("type"), 20),
                "start_time", MerchantBackend.time(a.start), "expire_time", MerchantBackend.time(a.end),
                "coupon_amt_min", a.form.get("amt_min"), "coupon_amt_max", a.form.get("amt_max"),
                "total_amt", a.form.get("total_amt"), "num", a.amount("num"), "obtain_num", 0, "award_num", 0,
                "use_num", 0, "big_create", 0, "promotion_url", backend.getBaseUrl() + MATERIAL + a.id + ".png");
    }

    private Object detail(Activity a) {
        if (a == null) {
            return error(MerchantBackend.NOT_FOUND, "no such activity");
        }
        Map<String, Object> coupon = map("amt_min", a.amount("amt_min"), "amt_max", a.amount("amt_max"),
                "use_limit_amt", a.amount("use_limit_amt"), "effect_len", a.amount("coupon_lifetime"),
                "effect_offset", a.amount("coupon_offset"));
        Map<String, Object> detail = item(a);
        detail.putAll(map("now", MerchantBackend.time(backend.now()), "status", ongoing(a) ? "1" : "2",
                "order_total_amt", "0", "used_amt", 0, "customer_num", 0, "share_num", 0, "pv", 0,
                "obtain_limit_amt", a.form.get("obtain_limit_amt"), "customer_info", new ArrayList<>(),
                "20".equals(a.form.get("type")) ? "sponsor_coupon_info" : "obtain_coupon_info", coupon));
        return detail;
    }

    /** Suggested values: 5 yuan coupons, 100 of them, or 1 to 10 yuan within 100; use from 20 yuan. */
    private static Object template(boolean random) {
        return map("total_amt", random ? "10000" : "50000", "num", 100, "coupon_offset", 0,
                "obtain_limit_amt", "2000", "use_limit_amt", "2000", "amt_min", random ? "100" : "500",
                "amt_max", random ? "1000" : "500", "coupon_lifetime", 7);
    }

    private Object create(Map<String, String> p, MerchantBackend.Account session) {
        if (MerchantBackend.serviceEnd(session) <= backend.now()) {
            return error(SERVICE_NEEDED, "buy the member service to create coupon activities");
        }
        Activity a = new Activity();
        a.form = p;
        a.account = session;
        try {
            a.start = MerchantBackend.format().parse(p.get("start_time") + " 00:00:00").getTime();
            a.end = MerchantBackend.format().parse(p.get("expire_time") + " 23:59:59").getTime();
        } catch (ParseException | NullPointerException e) {
            return error(MerchantBackend.PARAM_ERROR, "start_time and expire_time are yyyy-MM-dd");
        }
        if (empty(p.get("title")) || a.end < a.start || a.amount("amt_min") <= 0
                || a.amount("amt_max") < a.amount("amt_min") || a.amount("total_amt") < a.amount("amt_max")) {
            return error(MerchantBackend.PARAM_ERROR, "title, dates or amounts are wrong");
        }
        a.id = activities.size() + 1;
        activities.add(a);
        return map("id", String.valueOf(a.id));
    }

    private Object stop(Activity a) {
        if (a == null || !ongoing(a)) {
            return error(MerchantBackend.PARAM_ERROR, "no such ongoing activity");
        }
        a.stopped = true;
        return map("id", String.valueOf(a.id));
    }

    /** The promotion picture: a plain square in the colour of the activity's type. */
    private static byte[] picture(Activity a) {
        return MerchantBackend.png(64, 64, "20".equals(a.form.get("type")) ? 0xF04F46 : 0xFF8100);
    }
}
