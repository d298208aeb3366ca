/*
 * Stand-in for the merchant back end's member notice paths (stub): shop notices, coupons sent to
 * members and special sales with their orders and redeem codes, kept in memory per account. Every
 * reply is computed from what it holds.
 */
package merchantbackend;

import static merchantbackend.MerchantBackend.NO_SESSION;
import static merchantbackend.MerchantBackend.NOT_FOUND;
import static merchantbackend.MerchantBackend.PARAM_ERROR;
import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.field;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.parseInt;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import merchantbackend.MerchantBackend.Account;

public class NotifyArea implements MerchantBackend.Area {

    private static final String PATH = "/mchnt/member/notify/";
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int NOTICE_MAX_LENGTH = 30;
    /** The most days a shop notice runs. */
    static final int NOTICE_MAX_DAYS = 31;

    private final Map<Integer, Shop> shops = new HashMap<>();
    private int nextId = 1;

    /** The notices of one account. */
    static class Shop {
        final List<Map<String, Object>> notices = new ArrayList<>();
    }

    @Override
    public Object route(String call, Map<String, String> p, Account a) {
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
            case "GET market/rule":
                return map("current_datetime", MerchantBackend.time(System.currentTimeMillis()),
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
            default:
                return error(NOT_FOUND, "no such path: " + call);
        }
    }

    private Object createNotice(Shop shop, Map<String, String> p) {
        String content = p.get("content");
        if (empty(content) || content.length() > NOTICE_MAX_LENGTH) {
            return error(PARAM_ERROR, "the notice needs 1 to " + NOTICE_MAX_LENGTH + " characters");
        }
        LocalDate start = date(p.get("start_time"));
        LocalDate end = date(p.get("end_time"));
        if (start == null || end == null || end.isBefore(start) || !start.isAfter(LocalDate.now())
                || end.isAfter(start.plusDays(NOTICE_MAX_DAYS))) {
            return error(PARAM_ERROR, "a notice runs from tomorrow on, for at most " + NOTICE_MAX_DAYS + " days");
        }
        if (running(shop.notices) != null) {
            return error(PARAM_ERROR, "a notice is running already");
        }
        Map<String, Object> notice = map("id", nextId++, "content", content, "start_time", start.toString(),
                "end_time", end.toString(), "audit_info", "", "member_count", 0, "transaction_count", 0,
                "payment_count", 0, "ctime", LocalDateTime.now().format(MINUTES), "state", 1);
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
    private static Map<String, Object> running(List<Map<String, Object>> notices) {
        Map<String, Object> running = null;
        for (Map<String, Object> notice : notices) {
            if (LocalDate.parse((String) notice.get("end_time")).isBefore(LocalDate.now())) {
                notice.put("state", 2);
            } else {
                running = notice;
            }
        }
        return running;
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

    /** The page "page" (from 0) of "pagesize" items. */
    static List<Map<String, Object>> page(List<Map<String, Object>> items, Map<String, String> p) {
        int size = Math.max(1, parseInt(p.get("pagesize"), 10));
        int from = Math.max(0, parseInt(p.get("page"), 0)) * size;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    static int sum(List<Map<String, Object>> items, String key) {
        int total = 0;
        for (Map<String, Object> item : items) {
            total += (Integer) item.get(key);
        }
        return total;
    }

    static LocalDate date(String value) {
        try {
            return value == null ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
