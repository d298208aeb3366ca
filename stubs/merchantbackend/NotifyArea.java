/*
 * Stand-in for the merchant back end's member notice paths (stub): the members a notice reaches
 * (the member area's), coupons sent to them, shop notices and special sales with their orders and
 * redeem codes, kept in memory per account. A coupon is sent only while the member service runs.
 * Every reply is computed from what it holds.
 */
package merchantbackend;

import static merchantbackend.MerchantBackend.NO_SESSION;
import static merchantbackend.MerchantBackend.NOT_FOUND;
import static merchantbackend.MerchantBackend.PARAM_ERROR;
import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.field;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.page;
import static merchantbackend.MerchantBackend.parseInt;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import merchantbackend.MerchantBackend.Account;

public class NotifyArea implements MerchantBackend.Area {

    private static final String PATH = "/mchnt/member/notify/";
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int NOTICE_MAX_LENGTH = 30;
    /** The most days a shop notice runs. */
    static final int NOTICE_MAX_DAYS = 31;
    static final float SALE_MAX_DISCOUNT = 0.7f;
    static final int SALE_MAX_REDEEM_DAYS = 14;
    static final int SALE_MAX_COUNT = 100;
    /** The days a member coupon is valid, from the day it is sent. */
    static final int COUPON_DAYS = 7;
    /** When a new member coupon is sent: tomorrow at this time. */
    static final String COUPON_SEND_TIME = "11:00";

    private final MerchantBackend backend;
    private final Map<Integer, Shop> shops = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    NotifyArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** The notices, special sales and their orders of one account. */
    static class Shop {
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        final List<Map<String, Object>> sales = new ArrayList<>();
        /** Orders bought by customers, newest first; "ship_time" is set once redeemed. */
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    @Override
    public Object route(String call, Map<String, String> p, Account a) {
        if (call.startsWith("GET /customer/sale") || call.startsWith("POST /customer/sale")) {
            return customer(call, p);
        }
        int space = call.indexOf(' ');
        if (!call.startsWith(PATH, space + 1)) {
            return null;
        }
        String path = call.substring(0, space) + " " + call.substring(space + 1 + PATH.length());
        if (a == null) {
            return error(NO_SESSION, "please log in");
        }
        Shop shop = shops.computeIfAbsent(a.userid, id -> new Shop());
        switch (path) {
            case "GET summary":
                return map("total_count", backend.members.memberCount(a));
            case "GET types":
                return Arrays.asList(
                        map("id", 1, "icon", "", "title", "Member coupons", "des", shop.coupons.size() + " sent"),
                        map("id", 2, "icon", "", "title", "Shop notices", "des", shop.notices.size() + " published"),
                        map("id", 3, "icon", "", "title", "Special sales", "des", shop.sales.size() + " created"));
            case "GET coupon/config":
                return map("period_days", COUPON_DAYS, "notify_time", today().plusDays(1) + " " + COUPON_SEND_TIME,
                        "rule_descr", Arrays.asList("One member coupon runs at a time.",
                                "Every member gets the coupon at " + COUPON_SEND_TIME + " tomorrow.",
                                "It is valid for " + COUPON_DAYS + " days."));
            case "GET coupon/preview":
                return preview(a, "the coupon");
            case "GET coupon/summary":
                couponStates(shop.coupons);
                return map("coupon_count", sent(shop.coupons, "coupon_count"), "payment_count", sent(shop.coupons, "payment_count"));
            case "GET coupon/list":
                return map("allow_create", couponStates(shop.coupons), "coupon_list", page(shop.coupons, p));
            case "GET coupon/detail":
                couponStates(shop.coupons);
                Map<String, Object> coupon = find(shop.coupons, p.get("id"));
                return coupon == null ? error(NOT_FOUND, "no such coupon") : coupon;
            case "POST coupon/create":
                return createCoupon(a, shop, p);
            case "POST coupon/delete":
                return deleteCoupon(shop, p.get("id"));
            case "GET market/rule":
                return map("current_datetime", MerchantBackend.time(backend.now()),
                        "rule_descr", Arrays.asList("A notice runs from the day after it is published, for at most "
                                + NOTICE_MAX_DAYS + " days.", "At most " + NOTICE_MAX_LENGTH + " characters.",
                                "One notice runs at a time."));
            case "GET market/preview":
                return preview(a, "the notice");
            case "GET market/summary":
                return map("member_count", sum(shop.notices, "member_count"),
                        "payment_count", sum(shop.notices, "payment_count"));
            case "GET market/list":
                return map("allow_create", running(shop.notices) == null,
                        "promotion_list", page(shop.notices, p));
            case "POST market/create":
                return createNotice(shop, p);
            case "POST market/change":
                return changeNotice(shop, p);
            case "GET sale/config":
                return map("max_dicount", SALE_MAX_DISCOUNT, "max_expire_days", SALE_MAX_REDEEM_DAYS,
                        "timestamp", backend.now() / 1000, "sale_max_count", SALE_MAX_COUNT,
                        "rule_descr", Arrays.asList("One special sale runs at a time.",
                                "Members redeem what they bought in the shop with its code, once.",
                                "The sale ends when its redeem days end or its pieces are sold."));
            case "GET sale/summary":
                return map("buy_count", sum(shop.sales, "buy_count"), "payment_count", payments(shop.sales));
            case "GET sale/list":
                return map("allow_create", onSale(shop.sales) == null, "activity_list", page(shop.sales, p));
            case "GET sale/detail":
                return saleDetail(shop, p.get("id"));
            case "POST sale/create":
                return saveSale(shop, null, p);
            case "POST sale/change":
                return saveSale(shop, find(shop.sales, p.get("id")), p);
            case "POST sale/stop":
                return stopSale(shop, p.get("id"));
            case "GET sale/orders":
                return redeemedOrders(shop, p);
            case "POST sale/redeem":
                return redeem(shop, p.get("code"));
            default:
                return error(NOT_FOUND, "no such path: " + call);
        }
    }

    /**
     * A coupon of price fen for a payment of at least lower_price fen, to every member, while the
     * member service runs.
     */
    private Object createCoupon(Account a, Shop shop, Map<String, String> p) {
        int price = parseInt(p.get("price"), 0);
        int lowerPrice = parseInt(p.get("lower_price"), 0);
        if (backend.overdue(a) || MerchantBackend.serviceEnd(a) == 0) {
            return error(PARAM_ERROR, "open the member service to send coupons");
        }
        if (price <= 0 || lowerPrice < price || parseInt(p.get("period_days"), 0) != COUPON_DAYS) {
            return error(PARAM_ERROR, "a coupon is worth more than 0 and at most the payment it takes, valid "
                    + COUPON_DAYS + " days");
        }
        int members = backend.members.memberCount(a);
        if (members == 0) {
            return error(PARAM_ERROR, "the shop has no members yet");
        }
        if (!couponStates(shop.coupons)) {
            return error(PARAM_ERROR, "a member coupon runs already");
        }
        shop.coupons.add(0, map("id", String.valueOf(nextId++), "price", price, "lower_price", lowerPrice,
                "period_days", COUPON_DAYS, "notify_time", today().plusDays(1) + " " + COUPON_SEND_TIME,
                "member_count", members, "coupon_count", members, "used_coupon_count", 0, "payment_count", 0,
                "return_member_count", 0, "status", 0));
        return map("id", shop.coupons.get(0).get("id"));
    }

    /** A coupon not sent yet is taken back. */
    private Object deleteCoupon(Shop shop, String id) {
        couponStates(shop.coupons);
        Map<String, Object> coupon = find(shop.coupons, id);
        if (coupon == null || (Integer) coupon.get("status") != 0) {
            return error(NOT_FOUND, "no coupon waiting to be sent has this id");
        }
        shop.coupons.remove(coupon);
        return map("id", id);
    }

    /**
     * Brings each coupon's status to the clock: 0 until it is sent, 1 while valid, 2 after. True
     * when none waits or runs, so a new one may be created.
     */
    private boolean couponStates(List<Map<String, Object>> coupons) {
        boolean free = true;
        for (Map<String, Object> coupon : coupons) {
            LocalDateTime sent = LocalDateTime.parse((String) coupon.get("notify_time"), MINUTES);
            int status = nowTime().isBefore(sent) ? 0 : nowTime().isBefore(sent.plusDays(COUPON_DAYS)) ? 1 : 2;
            coupon.put("status", status);
            free &= status == 2;
        }
        return free;
    }

    /** The sum of a count over the coupons already sent. */
    private static int sent(List<Map<String, Object>> coupons, String key) {
        int total = 0;
        for (Map<String, Object> coupon : coupons) {
            total += (Integer) coupon.get("status") == 0 ? 0 : (Integer) coupon.get(key);
        }
        return total;
    }

    private Object createNotice(Shop shop, Map<String, String> p) {
        String content = p.get("content");
        if (empty(content) || content.length() > NOTICE_MAX_LENGTH) {
            return error(PARAM_ERROR, "the notice needs 1 to " + NOTICE_MAX_LENGTH + " characters");
        }
        LocalDate start = date(p.get("start_time"));
        LocalDate end = date(p.get("end_time"));
        if (start == null || end == null || end.isBefore(start) || !start.isAfter(today())
                || end.isAfter(start.plusDays(NOTICE_MAX_DAYS))) {
            return error(PARAM_ERROR, "a notice runs from tomorrow on, for at most " + NOTICE_MAX_DAYS + " days");
        }
        if (running(shop.notices) != null) {
            return error(PARAM_ERROR, "a notice is running already");
        }
        Map<String, Object> notice = map("id", nextId++, "content", content, "start_time", start.toString(),
                "end_time", end.toString(), "audit_info", "", "member_count", 0, "transaction_count", 0,
                "payment_count", 0, "ctime", nowTime().format(MINUTES), "state", 1);
        shop.notices.add(0, notice);
        return String.valueOf(notice.get("id"));
    }

    private Object changeNotice(Shop shop, Map<String, String> p) {
        Map<String, Object> notice = find(shop.notices, p.get("id"));
        if (notice == null) {
            return error(NOT_FOUND, "no such notice");
        }
        if (!"del".equals(p.get("op"))) {
            return error(PARAM_ERROR, "unknown op: " + p.get("op"));
        }
        shop.notices.remove(notice);
        return map("id", notice.get("id"));
    }

    /** The running notice, if any; a notice whose last day has passed is over (state 2). */
    private Map<String, Object> running(List<Map<String, Object>> notices) {
        Map<String, Object> running = null;
        for (Map<String, Object> notice : notices) {
            if (LocalDate.parse((String) notice.get("end_time")).isBefore(today())) {
                notice.put("state", 2);
            } else {
                running = notice;
            }
        }
        return running;
    }

    private Object saleDetail(Shop shop, String id) {
        Map<String, Object> sale = find(shop.sales, id);
        if (sale == null) {
            return error(NOT_FOUND, "no such special sale");
        }
        onSale(shop.sales);
        Map<String, Object> detail = new HashMap<>(sale);
        detail.put("server_time", MerchantBackend.time(backend.now()));
        return detail;
    }

    /** Creates a sale (sale null) or changes one not stopped; either way it goes on sale at once. */
    private Object saveSale(Shop shop, Map<String, Object> sale, Map<String, String> p) {
        if (sale == null && p.containsKey("id") || sale != null && (Integer) sale.get("state") == 4) {
            return error(NOT_FOUND, "no such special sale on sale");
        }
        int origin = parseInt(p.get("origin_price"), 0);
        int discount = parseInt(p.get("discount_price"), 0);
        int quantity = parseInt(p.get("quantity"), 0);
        LocalDate start = date(p.get("redeem_start_date"));
        LocalDate end = date(p.get("redeem_end_date"));
        if (empty(p.get("goods_title")) || empty(p.get("act_desc")) || empty(p.get("goods_image"))) {
            return error(PARAM_ERROR, "the goods need a name, a description and a picture");
        }
        if (origin <= 0 || discount <= 0 || discount > origin * SALE_MAX_DISCOUNT) {
            return error(PARAM_ERROR, "the special price is at most " + SALE_MAX_DISCOUNT + " of the price");
        }
        if (quantity <= 0 || quantity > SALE_MAX_COUNT) {
            return error(PARAM_ERROR, "1 to " + SALE_MAX_COUNT + " pieces");
        }
        if (start == null || end == null || end.isBefore(start) || !start.isAfter(today())
                || end.isAfter(today().plusDays(SALE_MAX_REDEEM_DAYS))) {
            return error(PARAM_ERROR, "orders are redeemed from tomorrow on, for at most " + SALE_MAX_REDEEM_DAYS + " days");
        }
        Map<String, Object> running = onSale(shop.sales);
        if (running != null && running != sale) {
            return error(PARAM_ERROR, "a special sale is on sale already");
        }
        if (sale == null) {
            sale = map("id", String.valueOf(nextId++), "buy_count", 0, "redeem_count", 0, "visit_count", 0,
                    "buyer_avatars", new ArrayList<>(), "audit_info", "",
                    "start_time", nowTime().format(MINUTES));
            shop.sales.add(0, sale);
        }
        for (String key : new String[]{"goods_title", "act_desc", "goods_image", "shop_phone"}) {
            sale.put(key, p.get(key) == null ? "" : p.get(key));
        }
        sale.put("origin_price", origin);
        sale.put("discount_price", discount);
        sale.put("quantity", Math.max(quantity, (Integer) sale.get("buy_count")));
        sale.put("redeem_start_time", start + " " + p.get("redeem_start_time"));
        sale.put("redeem_end_time", end + " " + p.get("redeem_end_time"));
        sale.put("end_time", sale.get("redeem_end_time"));
        sale.put("state", 1);
        return map("id", sale.get("id"));
    }

    private Object stopSale(Shop shop, String id) {
        Map<String, Object> sale = find(shop.sales, id);
        if (sale == null) {
            return error(NOT_FOUND, "no such special sale");
        }
        sale.put("state", 4);
        return map("id", id);
    }

    /**
     * The sale on sale, if any: one whose pieces are all bought or whose last redeem day has
     * passed is over (state 2).
     */
    private Map<String, Object> onSale(List<Map<String, Object>> sales) {
        Map<String, Object> running = null;
        for (Map<String, Object> sale : sales) {
            if ((Integer) sale.get("state") != 1) {
                continue;
            }
            LocalDate end = date(((String) sale.get("redeem_end_time")).substring(0, 10));
            if ((Integer) sale.get("buy_count") >= (Integer) sale.get("quantity") || end.isBefore(today())) {
                sale.put("state", 2);
            } else {
                running = sale;
            }
        }
        return running;
    }

    private static int payments(List<Map<String, Object>> sales) {
        int total = 0;
        for (Map<String, Object> sale : sales) {
            total += (Integer) sale.get("buy_count") * (Integer) sale.get("discount_price");
        }
        return total;
    }

    /** The redeemed orders from "start" on, at most "len", under the days they were redeemed. */
    private static Object redeemedOrders(Shop shop, Map<String, String> p) {
        List<Map<String, Object>> redeemed = new ArrayList<>();
        for (Map<String, Object> order : shop.orders) {
            if (order.get("ship_time") != null) {
                redeemed.add(order);
            }
        }
        redeemed.sort((x, y) -> ((String) y.get("ship_time")).compareTo((String) x.get("ship_time")));
        int start = Math.max(0, parseInt(p.get("start"), 0));
        int end = Math.min(redeemed.size(), start + Math.max(0, parseInt(p.get("len"), 10)));
        List<Object> groups = new ArrayList<>();
        Map<String, Object> group = null;
        for (Map<String, Object> order : redeemed.subList(Math.min(start, end), end)) {
            String day = ((String) order.get("ship_time")).substring(0, 10);
            if (group == null || !day.equals(group.get("date"))) {
                int count = 0;
                BigDecimal amount = BigDecimal.ZERO;
                for (Map<String, Object> o : redeemed) {
                    if (((String) o.get("ship_time")).startsWith(day)) {
                        count++;
                        amount = amount.add(new BigDecimal((String) o.get("price")));
                    }
                }
                group = map("date", day, "total_count", count, "total_amount", amount.toPlainString(),
                        "orders", new ArrayList<>());
                groups.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Object> orders = (List<Object>) group.get("orders");
            orders.add(order);
        }
        return groups;
    }

    /** Redeems the order of a code: a code works once, while its sale's redeem days last. */
    private Object redeem(Shop shop, String code) {
        for (Map<String, Object> order : shop.orders) {
            if (order.get("redeem_code").equals(code)) {
                if (order.get("ship_time") != null) {
                    return error(PARAM_ERROR, "this code was redeemed already");
                }
                Map<String, Object> sale = find(shop.sales, (String) order.get("sale_id"));
                LocalDate today = today();
                if (today.isBefore(date(((String) sale.get("redeem_start_time")).substring(0, 10)))
                        || today.isAfter(date(((String) sale.get("redeem_end_time")).substring(0, 10)))) {
                    return error(PARAM_ERROR, "this code is redeemed from " + sale.get("redeem_start_time")
                            + " to " + sale.get("redeem_end_time"));
                }
                order.put("ship_time", nowTime().format(MINUTES));
                sale.put("redeem_count", (Integer) sale.get("redeem_count") + 1);
                return order;
            }
        }
        return error(NOT_FOUND, "no order has this code");
    }

    /**
     * What a customer does on the sale's page: views it (GET /customer/sale?id=) or buys one piece
     * (POST /customer/sale/buy, id and tel), which gives the order and its redeem code.
     */
    private Object customer(String call, Map<String, String> p) {
        for (Shop shop : shops.values()) {
            Map<String, Object> sale = find(shop.sales, p.get("id"));
            if (sale == null) {
                continue;
            }
            if (call.startsWith("GET")) {
                sale.put("visit_count", (Integer) sale.get("visit_count") + 1);
                return sale;
            }
            if (sale != onSale(shop.sales)) {
                return error(PARAM_ERROR, "this special sale is not on sale");
            }
            sale.put("buy_count", (Integer) sale.get("buy_count") + 1);
            String code;
            do {
                code = String.valueOf(1000000000L + random.nextInt(Integer.MAX_VALUE));
            } while (findCode(shop, code));
            Map<String, Object> order = map("orderId", String.valueOf(nextId++), "title", sale.get("goods_title"),
                    "redeem_code", code, "price", new BigDecimal((Integer) sale.get("discount_price")).movePointLeft(2).toPlainString(),
                    "tel", p.get("tel"), "sale_id", sale.get("id"));
            shop.orders.add(0, order);
            return order;
        }
        return error(NOT_FOUND, "no such special sale");
    }

    private static boolean findCode(Shop shop, String code) {
        for (Map<String, Object> order : shop.orders) {
            if (order.get("redeem_code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Where members see what the shop sends them. */
    private static Object preview(Account a, String what) {
        String shop = field(a, "shopname");
        return map("pre_show", Arrays.asList(
                map("title", "Payment page", "desc", "Members paying at " + shop + " see " + what + "."),
                map("title", "Member card", "desc", "Members see " + what + " on their " + shop + " card.")));
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    static int sum(List<Map<String, Object>> items, String key) {
        int total = 0;
        for (Map<String, Object> item : items) {
            total += (Integer) item.get(key);
        }
        return total;
    }

    /** The back end's time, which a test may move on. */
    private LocalDateTime nowTime() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(backend.now()), ZoneId.systemDefault());
    }

    private LocalDate today() {
        return nowTime().toLocalDate();
    }

    static LocalDate date(String value) {
        try {
            return value == null ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
