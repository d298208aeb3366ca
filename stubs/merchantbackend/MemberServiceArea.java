/*
 * Stand-in for the merchant back end's paid member service (stub): the levels for sale with their
 * price and services, the discount codes it holds, the orders taken for them (on the member service
 * page, the old pay page and the recharge list) and the purchase history. An order is paid only
 * when the pay SDK reports it (POST /pay_sdk/pay, the pay server's call); paying extends the
 * account's service period, which pay_info and the home page then follow. Everything lives in
 * memory.
 */
package merchantbackend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.map;

public class MemberServiceArea implements MerchantBackend.Area {

    static final String NOT_PAID = "1";
    static final String PAID = "2";

    /** Goods code, name, colour, price in fen of 12 months, and the codes of its services. */
    private static final Object[][] LEVELS = {
            {"v1", "Basic service", "#FF8100", 36500, new String[]{"HJ0009", "HJ0011", "HJ0020"}},
            {"v2", "VIP service", "#7B1FA2", 68000, new String[]{"HJ0009", "HJ0011", "HJ0016", "HJ0020", "HJ0021"}},
    };
    private static final String PRICE_CODE = "12month";
    /** The discount codes the back end holds, and their discount in fen. */
    private static final Map<String, Integer> PROMO_CODES = new LinkedHashMap<>();

    static {
        PROMO_CODES.put("NEAR50", 5000);
    }

    private final MerchantBackend backend;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    private static class Order {
        String syssn;
        MerchantBackend.Account account;
        Object[] level;
        int totalAmt;
        int txamt;
        String status = NOT_PAID;
        long ctime;
    }

    MemberServiceArea(MerchantBackend backend) {
        this.backend = backend;
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (call.equals("POST /pay_sdk/pay")) {
            return pay(p.get("syssn"));
        }
        if (!call.contains(" /mchnt/member/service/") && !call.contains(" /mchnt/recharge/v1/")) {
            return null;
        }
        if (session == null) {
            return error(MerchantBackend.NO_SESSION, "please log in");
        }
        switch (call) {
            case "GET /mchnt/member/service/info":
                return serviceInfo(session);
            case "GET /mchnt/member/service/choose":
                return choose(p, session);
            case "GET /mchnt/member/service/promo_check":
            case "GET /mchnt/member/service/old_promo_check":
                return promoCheck(p);
            case "GET /mchnt/member/service/old_info":
                return oldInfo();
            case "POST /mchnt/member/service/order":
            case "POST /mchnt/member/service/old_order":
            case "POST /mchnt/recharge/v1/create_order":
                return takeOrder(p, session);
            case "GET /mchnt/member/service/order_status":
            case "GET /mchnt/recharge/v1/query":
                return orderStatus(p.get("syssn"), session);
            case "GET /mchnt/member/service/purchase_history":
                return purchaseHistory(p, session);
            case "GET /mchnt/recharge/v1/goods_info":
                return rechargeGoods();
            default:
                return null;
        }
    }

    private Object serviceInfo(MerchantBackend.Account a) {
        Object[] level = level(a.serviceLevel);
        List<Object> goods = new ArrayList<>();
        for (Object[] l : LEVELS) {
            goods.add(goodsInfo(l));
        }
        return map("status", level == null ? "card" : level[0],
                "expire_time", level == null ? "" : MerchantBackend.time(a.serviceEnd),
                "shopname", MerchantBackend.field(a, "shopname"),
                "title", level == null ? "Member card" : level[1], "logo_url", "", "goods", goods);
    }

    private Object choose(Map<String, String> p, MerchantBackend.Account a) {
        Object[] level = level(p.get("goods_code"));
        if (level == null || !PRICE_CODE.equals(p.get("price_code"))) {
            return error(MerchantBackend.PARAM_ERROR, "no such service or price");
        }
        Integer promo = promo(p.get("promo_code"));
        if (promo == null) {
            return error(MerchantBackend.PARAM_ERROR, "wrong discount code");
        }
        return map("goods_info", goodsInfo(level), "txamt", (Integer) level[3] - promo, "promo_amt", promo,
                "expire_time", MerchantBackend.time(extended(a)));
    }

    private Object promoCheck(Map<String, String> p) {
        Integer promo = empty(p.get("promo_code")) ? null : promo(p.get("promo_code"));
        if (level(p.get("goods_code")) == null || promo == null) {
            return error(MerchantBackend.PARAM_ERROR, "wrong discount code");
        }
        return map("amt", promo);
    }

    private Object takeOrder(Map<String, String> p, MerchantBackend.Account a) {
        Object[] level = level(p.get("goods_code"));
        Integer promo = promo(p.get("promo_code"));
        if (level == null || !PRICE_CODE.equals(p.get("price_code")) || promo == null) {
            return error(MerchantBackend.PARAM_ERROR, "no such service, price or discount code");
        }
        Order o = new Order();
        o.syssn = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        o.account = a;
        o.level = level;
        o.totalAmt = (Integer) level[3];
        o.txamt = o.totalAmt - promo;
        o.ctime = backend.now();
        orders.put(o.syssn, o);
        return map("syssn", o.syssn, "txamt", o.txamt, "goods_name", level[1]);
    }

    private Object orderStatus(String syssn, MerchantBackend.Account a) {
        Order o = orders.get(syssn);
        if (o == null || o.account != a) {
            return error(MerchantBackend.NOT_FOUND, "no such order");
        }
        return map("status", Integer.parseInt(o.status));
    }

    /** The pay server's report that the buyer paid: the order's service period is added. */
    private Object pay(String syssn) {
        Order o = orders.get(syssn);
        if (o == null || !NOT_PAID.equals(o.status)) {
            return error(MerchantBackend.PARAM_ERROR, "no such unpaid order");
        }
        o.status = PAID;
        o.account.serviceEnd = extended(o.account);
        o.account.serviceLevel = (String) o.level[0];
        return map("syssn", syssn, "status", Integer.parseInt(o.status));
    }

    private Object purchaseHistory(Map<String, String> p, MerchantBackend.Account a) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account == a) {
                mine.add(0, o);
            }
        }
        List<Object> records = new ArrayList<>();
        for (Order o : MerchantBackend.page(mine, p)) {
            records.add(map("goods_name", o.level[1], "status", Integer.parseInt(o.status),
                    "ctime", MerchantBackend.time(o.ctime), "txamt", o.txamt, "total_amt", o.totalAmt));
        }
        return map("records", records);
    }

    /** The old pay page: a price a level, and what the fullest level gives. */
    private Object oldInfo() {
        List<Object> prices = new ArrayList<>();
        for (Object[] level : LEVELS) {
            prices.add(map("goods_code", level[0], "price_code", PRICE_CODE, "title", level[1],
                    "subtitle", "12 months", "amt", level[3], "note", level == LEVELS[LEVELS.length - 1] ? "Best" : ""));
        }
        List<Object> descriptions = new ArrayList<>();
        for (String code : (String[]) LEVELS[LEVELS.length - 1][4]) {
            for (String[] s : MerchantBackend.SERVICES) {
                if (s[0].equals(code)) {
                    descriptions.add(map("title", s[1], "desc", s[2]));
                }
            }
        }
        return map("hint", "One payment, a year of the member service", "prices", prices, "descriptions", descriptions);
    }

    private Object rechargeGoods() {
        List<Object> goods = new ArrayList<>();
        for (Object[] level : LEVELS) {
            List<Object> services = new ArrayList<>();
            for (Map<String, Object> s : services(level)) {
                services.add(map("icon", "", "title", s.get("title"), "content", level[1]));
            }
            List<Object> prices = new ArrayList<>();
            prices.add(map("code", PRICE_CODE, "amt", level[3]));
            goods.add(map("code", level[0], "price", prices, "services", services));
        }
        return map("goods", goods);
    }

    private Map<String, Object> goodsInfo(Object[] level) {
        return map("code", level[0], "logo_url", "", "color", level[2], "pg_name", level[1],
                "price", map("goods_name", level[1] + ", 12 months", "code", PRICE_CODE, "amt", level[3]),
                "services", services(level));
    }

    private static List<Map<String, Object>> services(Object[] level) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : (String[]) level[4]) {
            for (String[] s : MerchantBackend.SERVICES) {
                if (s[0].equals(code)) {
                    list.add(map("icon_url", "", "title", s[1], "info_url", s[3]));
                }
            }
        }
        return list;
    }

    /** Where the account's service would end after 12 more months, counted from its end or today. */
    private long extended(MerchantBackend.Account a) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(Math.max(a.serviceEnd, backend.now()));
        end.add(Calendar.MONTH, 12);
        return end.getTimeInMillis();
    }

    private static Object[] level(String goodsCode) {
        for (Object[] level : LEVELS) {
            if (level[0].equals(goodsCode)) {
                return level;
            }
        }
        return null;
    }

    /** The discount of the code in fen: 0 for none, null for a code the back end does not hold. */
    private static Integer promo(String code) {
        return empty(code) ? Integer.valueOf(0) : PROMO_CODES.get(code);
    }
}
