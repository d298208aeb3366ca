/*
 * Stand-in for the merchant back end's member paths (stub): the shop's members, made from the
 * payments they make (through the pay area, or a run's own pay call) or added by a run; the points
 * card activities with the points those payments earn and the gift codes the points turn into; the
 * member right; the promotion images; the member service's free trial. Everything lives in memory
 * per account and every reply is computed from it.
 */
package merchantbackend;

import static merchantbackend.MerchantBackend.DAY;
import static merchantbackend.MerchantBackend.NOT_FOUND;
import static merchantbackend.MerchantBackend.NO_SESSION;
import static merchantbackend.MerchantBackend.PARAM_ERROR;
import static merchantbackend.MerchantBackend.day;
import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.field;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.page;
import static merchantbackend.MerchantBackend.parseInt;
import static merchantbackend.MerchantBackend.time;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import merchantbackend.MerchantBackend.Account;

public class MemberArea implements MerchantBackend.Area {

    static final String RIGHT_OFF = "3";
    static final String RIGHT_ON = "1";
    /** A points activity runs, has ended, or is set to stop. */
    static final int ACT_RUNS = 1;
    static final int ACT_ENDED = 2;
    static final int ACT_STOPPING = 3;
    /** The member service must run for a new points activity. */
    static final String SERVICE_CLOSED = "2201";
    static final String CODE_USED = "2202";
    private static final String PROMOTION = "/mchnt/member/promotion/";
    private static final int RIGHT_MAX_LENGTH = 80;
    /** A new activity starts at most START_DAYS_LIMIT days from today and lasts at most MAX_DAYS. */
    private static final int START_DAYS_LIMIT = 30;
    private static final int MAX_DAYS = 365;
    /** The rules of a member right, as the create screen shows them. */
    private static final List<String> RIGHT_RULES = Arrays.asList(
            "One member right per shop; change its text at any time.",
            "At most " + RIGHT_MAX_LENGTH + " characters.",
            "Members see the right on their card, and in the promotion image you download.");
    /** name, code of the member list's filters and sorts. */
    private static final String[][] FILTERS = {{"All members", "all"}, {"New today", "new"},
            {"Card holders", "card"}, {"Not back for 30 days", "lost"}};
    private static final String[][] SORTS = {{"Last visit", "recent"}, {"Visits", "count"}, {"Amount paid", "amount"}};

    /** The calls served here, each for a logged-in shop. */
    private static final List<String> CALLS = Arrays.asList("GET /mchnt/member/privilege/info",
            "GET /mchnt/member/privilege/rule", "POST /mchnt/member/privilege/create", "POST /mchnt/member/privilege/change",
            "GET /mchnt/member/card/info", "POST /mchnt/member/card/create", "POST /mchnt/member/card/change",
            "POST /mchnt/member/card/stop", "GET /mchnt/member/card/history", "GET /mchnt/member/card/exchange_list",
            "POST /mchnt/member/card/exchange", "GET /mchnt/member/card/redeem_list", "POST /mchnt/member/free_trial",
            "GET /mchnt/member/head", "GET /mchnt/member/list", "GET /mchnt/member/check", "GET /mchnt/member/detail");

    private final MerchantBackend backend;
    private final Map<Integer, Shop> shops = new HashMap<>();
    private int nextId = 1;

    MemberArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** The member data of one account. */
    static class Shop {
        final Account account;
        Map<String, Object> right;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Act> acts = new ArrayList<>();

        Shop(Account account) {
            this.account = account;
        }
    }

    static class Member {
        String customerId;
        String nickname = "";
        String mobile = "";
        long joined;
        long lastPaid;
        int payments;
        long paidFen;
    }

    /** A points activity: a point for every obtainAmt fen paid, a gift for exchangePt points. */
    static class Act {
        int id;
        int obtainAmt;
        String obtainLimit;
        String goodsName;
        int goodsAmt;
        int exchangePt;
        long start;
        /** The last moment of its last day; stopAt too, once a stop is set. */
        long end;
        long stopAt;
        String notify;
        /** Each member's points: collected in all, now, gifts exchanged. */
        final Map<String, int[]> points = new LinkedHashMap<>();
        final List<Gift> gifts = new ArrayList<>();
    }

    static class Gift {
        String code;
        String customerId;
        long exchanged;
    }

    @Override
    public Object route(String call, Map<String, String> p, Account a) {
        if (call.startsWith("GET " + PROMOTION)) {
            return promotion(call.substring(("GET " + PROMOTION).length()));
        }
        if (!CALLS.contains(call)) {
            return null;
        }
        if (a == null) {
            return error(NO_SESSION, "please log in");
        }
        Shop shop = shop(a);
        switch (call) {
            case "GET /mchnt/member/privilege/info":
                return shop.right == null ? map() : map("privilege", shop.right);
            case "GET /mchnt/member/privilege/rule":
                return RIGHT_RULES;
            case "POST /mchnt/member/privilege/create":
                return createRight(shop, p.get("content"));
            case "POST /mchnt/member/privilege/change":
                return changeRight(shop, p);
            case "GET /mchnt/member/card/info":
                return cardInfo(shop);
            case "POST /mchnt/member/card/create":
                return createAct(shop, p);
            case "POST /mchnt/member/card/change":
                return changeAct(shop, p);
            case "POST /mchnt/member/card/stop":
                return stopAct(shop, p);
            case "GET /mchnt/member/card/history":
                return history(shop, p);
            case "GET /mchnt/member/card/exchange_list":
                return exchangeList(shop, p);
            case "POST /mchnt/member/card/exchange":
                return exchange(shop, p);
            case "GET /mchnt/member/card/redeem_list":
                return redeemList(shop, p);
            case "POST /mchnt/member/free_trial":
                return freeTrial(shop.account);
            case "GET /mchnt/member/head":
                return head(shop);
            case "GET /mchnt/member/list":
                return memberList(shop, p);
            case "GET /mchnt/member/check":
                return check(shop, p.get("mobile"));
            case "GET /mchnt/member/detail":
                return detail(shop, p.get("customer_id"));
            default:
                throw new IllegalStateException(call);
        }
    }

    /** How many members the account's shop has. */
    int memberCount(Account a) {
        return shop(a).members.size();
    }

    private Shop shop(Account a) {
        Shop shop = shops.get(a.userid);
        if (shop == null) {
            shop = new Shop(a);
            shops.put(a.userid, shop);
        }
        return shop;
    }

    // --- the member right

    private Object createRight(Shop shop, String content) {
        if (shop.right != null) {
            return error(PARAM_ERROR, "the shop has a member right already; change it instead");
        }
        String wrong = checkRight(content);
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        shop.right = map("id", nextId++, "content", content, "status", Integer.parseInt(RIGHT_ON),
                "promotion_url", backend.getBaseUrl() + PROMOTION + "right-" + shop.account.userid + ".png");
        return map("id", shop.right.get("id"));
    }

    private Object changeRight(Shop shop, Map<String, String> p) {
        if (shop.right == null || !String.valueOf(shop.right.get("id")).equals(p.get("id"))) {
            return error(NOT_FOUND, "no such member right");
        }
        String status = p.get("status");
        if (!RIGHT_ON.equals(status) && !RIGHT_OFF.equals(status)) {
            return error(PARAM_ERROR, "status must be " + RIGHT_ON + " (on) or " + RIGHT_OFF + " (off)");
        }
        String wrong = checkRight(p.get("content"));
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        shop.right.put("content", p.get("content"));
        shop.right.put("status", Integer.parseInt(status));
        return map("id", shop.right.get("id"));
    }

    private static String checkRight(String content) {
        if (empty(content) || content.trim().isEmpty()) {
            return "the right's text is required";
        }
        return content.length() > RIGHT_MAX_LENGTH ? "at most " + RIGHT_MAX_LENGTH + " characters" : null;
    }

    // --- points card activities

    private Act latest(Shop shop) {
        return shop.acts.isEmpty() ? null : shop.acts.get(shop.acts.size() - 1);
    }

    private int status(Act act) {
        long now = backend.now();
        if (now > act.end || act.stopAt > 0 && now > act.stopAt) {
            return ACT_ENDED;
        }
        return act.stopAt > 0 ? ACT_STOPPING : ACT_RUNS;
    }

    private boolean serviceRuns(Account a) {
        return MerchantBackend.serviceEnd(a) > 0 && !backend.overdue(a);
    }

    private Object cardInfo(Shop shop) {
        Map<String, Object> info = map("now", time(backend.now()), "shopname", field(shop.account, "shopname"),
                "actv_count", shop.acts.size(), "start_days_limit", START_DAYS_LIMIT, "max_days", MAX_DAYS,
                "service", backend.payState(shop.account));
        Act act = latest(shop);
        if (act != null) {
            info.put("actv_info", actInfo(shop, act));
        }
        return info;
    }

    private Map<String, Object> actInfo(Shop shop, Act act) {
        int collected = 0;
        List<String> avatars = new ArrayList<>();
        for (Map.Entry<String, int[]> e : act.points.entrySet()) {
            collected += e.getValue()[0];
            avatars.add("");
        }
        int exchanged = 0;
        for (Gift gift : act.gifts) {
            exchanged += gift.exchanged > 0 ? 1 : 0;
        }
        return map("id", String.valueOf(act.id), "obtain_amt", act.obtainAmt, "obtain_limit", act.obtainLimit,
                "goods_name", act.goodsName, "goods_amt", act.goodsAmt, "exchange_pt", String.valueOf(act.exchangePt),
                "start_time", time(act.start), "expire_time", time(act.stopAt > 0 ? act.stopAt : act.end),
                "status", status(act), "customer_num", act.points.size(), "total_pt", collected,
                "exchange_num", exchanged, "avatars", avatars,
                "promotion_url", backend.getBaseUrl() + PROMOTION + "card-" + act.id + ".png");
    }

    private Object createAct(Shop shop, Map<String, String> p) {
        if (!serviceRuns(shop.account)) {
            return error(SERVICE_CLOSED, "open the member service first");
        }
        Act act = latest(shop);
        if (act != null && status(act) != ACT_ENDED) {
            return error(PARAM_ERROR, "the shop has a points activity already; change or stop it");
        }
        act = new Act();
        String wrong = fill(act, p);
        if (wrong == null && act.exchangePt <= 0) {
            wrong = "exchange_pt, the points for the gift, must be above 0";
        }
        if (wrong == null) {
            long today = dayStart(backend.now());
            wrong = act.start < today || act.start > today + START_DAYS_LIMIT * DAY
                    ? "the activity starts from today to " + START_DAYS_LIMIT + " days ahead" : null;
        }
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        act.id = nextId++;
        shop.acts.add(act);
        return map("id", String.valueOf(act.id));
    }

    private Object changeAct(Shop shop, Map<String, String> p) {
        Act act = latest(shop);
        if (act == null || !String.valueOf(act.id).equals(p.get("id")) || status(act) == ACT_ENDED) {
            return error(NOT_FOUND, "no running points activity " + p.get("id"));
        }
        Act changed = new Act();
        String wrong = fill(changed, p);
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        act.obtainAmt = changed.obtainAmt;
        act.obtainLimit = changed.obtainLimit;
        act.goodsName = changed.goodsName;
        act.goodsAmt = changed.goodsAmt;
        act.start = changed.start;
        act.end = changed.end;
        return map("id", String.valueOf(act.id));
    }

    /** Takes the activity's fields from the form; the reason when one is wrong. */
    private String fill(Act act, Map<String, String> p) {
        act.obtainAmt = parseInt(p.get("obtain_amt"), 0);
        act.obtainLimit = "0".equals(p.get("obtain_limit")) ? "0" : "1";
        act.goodsName = p.get("goods_name");
        act.goodsAmt = parseInt(p.get("goods_amt"), 0);
        act.exchangePt = parseInt(p.get("exchange_pt"), 0);
        act.start = parseDay(p.get("start_time"));
        act.end = parseDay(p.get("expire_time")) + DAY - 1;
        if (act.obtainAmt <= 0 || act.goodsAmt <= 0) {
            return "the amount for a point and the gift's value must be above 0";
        }
        if (empty(act.goodsName) || act.goodsName.trim().isEmpty()) {
            return "the gift is required";
        }
        if (act.start < 0 || act.end < act.start || act.end < backend.now()) {
            return "start_time and expire_time (yyyy-MM-dd) must give days from today on";
        }
        return act.end - act.start >= MAX_DAYS * DAY ? "an activity lasts at most " + MAX_DAYS + " days" : null;
    }

    private Object stopAct(Shop shop, Map<String, String> p) {
        Act act = latest(shop);
        if (act == null || !String.valueOf(act.id).equals(p.get("id")) || status(act) != ACT_RUNS) {
            return error(NOT_FOUND, "no running points activity " + p.get("id"));
        }
        long stop = parseDay(p.get("stop_time"));
        if (stop < dayStart(backend.now()) || stop + DAY > act.end) {
            return error(PARAM_ERROR, "the stop day is from today to the day before the activity ends");
        }
        if (empty(p.get("notify"))) {
            return error(PARAM_ERROR, "a note to the members is required");
        }
        act.stopAt = stop + DAY - 1;
        act.notify = p.get("notify");
        return map("id", String.valueOf(act.id), "stop_time", time(act.stopAt));
    }

    private Object history(Shop shop, Map<String, String> p) {
        if (parseInt(p.get("acttype"), 0) != 1) {
            return error(PARAM_ERROR, "acttype 1 (points activities) is the only type");
        }
        List<Object> list = new ArrayList<>();
        for (int i = shop.acts.size() - 1; i >= 0; i--) {
            list.add(actInfo(shop, shop.acts.get(i)));
        }
        return map("actvs", page(list, p));
    }

    // --- gifts and points

    private Act act(Shop shop, String id) {
        for (Act act : shop.acts) {
            if (String.valueOf(act.id).equals(id)) {
                return act;
            }
        }
        return null;
    }

    private Object exchange(Shop shop, Map<String, String> p) {
        Act act = act(shop, p.get("activity_id"));
        if (act == null) {
            return error(NOT_FOUND, "no such points activity");
        }
        for (Gift gift : act.gifts) {
            if (gift.code.equals(p.get("code"))) {
                if (gift.exchanged > 0) {
                    return error(CODE_USED, "this code was exchanged at " + time(gift.exchanged));
                }
                gift.exchanged = backend.now();
                act.points.get(gift.customerId)[2]++;
                return map("code", gift.code, "customer_id", gift.customerId);
            }
        }
        return error(NOT_FOUND, "no gift of this activity has the code " + p.get("code"));
    }

    private Object exchangeList(Shop shop, Map<String, String> p) {
        Act act = act(shop, p.get("activity_id"));
        if (act == null) {
            return error(NOT_FOUND, "no such points activity");
        }
        List<Gift> exchanged = new ArrayList<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Gift gift : act.gifts) {
            if (gift.exchanged > 0) {
                exchanged.add(gift);
                totals.merge(day(gift.exchanged), 1, Integer::sum);
            }
        }
        exchanged.sort(Comparator.comparingLong((Gift g) -> g.exchanged).reversed());
        List<Object> records = new ArrayList<>();
        List<Object> days = new ArrayList<>();
        for (Gift gift : page(exchanged, p)) {
            Member m = shop.members.get(gift.customerId);
            records.add(map("code", gift.code, "customer_id", m.customerId, "nickname", m.nickname, "avatar", "",
                    "gender", 0, "exchange_time", time(gift.exchanged)));
            String date = day(gift.exchanged);
            if (totals.containsKey(date)) {
                days.add(map("date", date, "total", totals.remove(date)));
            }
        }
        return map("records", records, "days", days);
    }

    private Object redeemList(Shop shop, Map<String, String> p) {
        Act act = act(shop, p.get("activity_id"));
        if (act == null) {
            return error(NOT_FOUND, "no such points activity");
        }
        List<Object> members = new ArrayList<>();
        for (Map.Entry<String, int[]> e : act.points.entrySet()) {
            Member m = shop.members.get(e.getKey());
            members.add(map("customer_id", m.customerId, "nickname", m.nickname, "avatar", "", "gender", 0,
                    "total_pt", e.getValue()[0], "cur_pt", e.getValue()[1], "exchange_num", e.getValue()[2]));
        }
        return map("members", page(members, p));
    }

    /** A payment of the member: the running activity's points it earns, and the gifts they make up. */
    List<String> paid(Account a, String customerId, String nickname, long fen) {
        Shop shop = shop(a);
        Member m = member(shop, customerId, nickname);
        m.payments++;
        m.paidFen += fen;
        m.lastPaid = backend.now();
        List<String> codes = new ArrayList<>();
        Act act = latest(shop);
        if (act == null || status(act) == ACT_ENDED || act.start > backend.now()) {
            return codes;
        }
        int earned = "0".equals(act.obtainLimit) ? (int) (fen / act.obtainAmt) : fen >= act.obtainAmt ? 1 : 0;
        int[] points = act.points.computeIfAbsent(customerId, id -> new int[3]);
        points[0] += earned;
        points[1] += earned;
        while (points[1] >= act.exchangePt) {
            points[1] -= act.exchangePt;
            Gift gift = new Gift();
            gift.code = String.format("%04d%04d", act.id, act.gifts.size() + 1);
            gift.customerId = customerId;
            act.gifts.add(gift);
            codes.add(gift.code);
        }
        return codes;
    }

    private Object freeTrial(Account a) {
        if (MerchantBackend.serviceEnd(a) > 0) {
            return error(PARAM_ERROR, "the free trial is for a shop that never opened the member service");
        }
        a.trialEnd = dayStart(backend.now()) + (MerchantBackend.FREE_TRIAL_DAYS + 1) * DAY - 1;
        return map("free_days", MerchantBackend.FREE_TRIAL_DAYS, "expire_time", time(a.trialEnd));
    }

    // --- members

    private Member member(Shop shop, String customerId, String nickname) {
        Member m = shop.members.get(customerId);
        if (m == null) {
            m = new Member();
            m.customerId = customerId;
            m.joined = backend.now();
            shop.members.put(customerId, m);
        }
        if (!empty(nickname)) {
            m.nickname = nickname;
        }
        return m;
    }

    /** A member holding points in the running activity gets its tag (the tag is the icon's link). */
    private List<String> tags(Shop shop, Member m) {
        List<String> tags = new ArrayList<>();
        Act act = latest(shop);
        if (act != null && status(act) != ACT_ENDED && act.points.containsKey(m.customerId)) {
            tags.add(iconLink());
        }
        return tags;
    }

    private String iconLink() {
        return backend.getBaseUrl() + PROMOTION + "card.png";
    }

    private Map<String, Object> entity(Shop shop, Member m) {
        return map("customer_id", m.customerId, "avatar", "", "nickname", m.nickname, "gender", 0,
                "tag", tags(shop, m), "birthday", "", "mobile", m.mobile, "name", "",
                "last_txdtm", m.lastPaid > 0 ? time(m.lastPaid) : "", "per_txamt", m.payments > 0 ? m.paidFen / m.payments : 0,
                "num", m.payments, "txamt", m.paidFen);
    }

    /** The member list's head, which the app reads as raw text. */
    private Object head(Shop shop) {
        List<Object> filters = new ArrayList<>();
        for (String[] f : FILTERS) {
            filters.add(map("name", f[0], "code", f[1]));
        }
        List<Object> sorts = new ArrayList<>();
        for (String[] s : SORTS) {
            sorts.add(map("name", s[0], "code", s[1]));
        }
        int today = 0;
        for (Member m : shop.members.values()) {
            today += day(m.joined).equals(day(backend.now())) ? 1 : 0;
        }
        List<Object> flags = new ArrayList<>();
        flags.add(map("code", iconLink(), "icon", iconLink()));
        return map("filters", filters, "sorts", sorts, "flags", flags,
                "summary", map("td_num", String.valueOf(today), "total_num", String.valueOf(shop.members.size())));
    }

    private Object memberList(Shop shop, Map<String, String> p) {
        String filter = empty(p.get("filter")) ? "all" : p.get("filter");
        List<Member> list = new ArrayList<>();
        for (Member m : shop.members.values()) {
            boolean in;
            switch (filter) {
                case "all":
                    in = true;
                    break;
                case "new":
                    in = day(m.joined).equals(day(backend.now()));
                    break;
                case "card":
                    in = !tags(shop, m).isEmpty();
                    break;
                case "lost":
                    in = backend.now() - m.lastPaid > 30 * DAY;
                    break;
                default:
                    return error(PARAM_ERROR, "unknown filter: " + filter);
            }
            if (in) {
                list.add(m);
            }
        }
        String sort = empty(p.get("sort")) ? "recent" : p.get("sort");
        Comparator<Member> order = sort.equals("count") ? Comparator.comparingInt((Member m) -> m.payments)
                : sort.equals("amount") ? Comparator.comparingLong((Member m) -> m.paidFen)
                : Comparator.comparingLong((Member m) -> m.lastPaid);
        list.sort(order.reversed());
        List<Object> members = new ArrayList<>();
        for (Member m : page(list, p)) {
            members.add(entity(shop, m));
        }
        boolean overdue = backend.overdue(shop.account);
        return map("overdue", map("warn", overdue, "note", overdue
                ? "Your member service has ended: renew it to keep your members coming back" : ""), "members", members);
    }

    private Object check(Shop shop, String mobile) {
        for (Member m : shop.members.values()) {
            if (!empty(mobile) && mobile.equals(m.mobile)) {
                return entity(shop, m);
            }
        }
        return error(NOT_FOUND, "no member has the phone number " + mobile);
    }

    private Object detail(Shop shop, String customerId) {
        Member m = shop.members.get(customerId);
        if (m == null) {
            return error(NOT_FOUND, "no such member: " + customerId);
        }
        List<Object> acts = new ArrayList<>();
        Act act = latest(shop);
        if (act != null && act.points.containsKey(customerId)) {
            acts.add(map("title", act.goodsName, "desc", act.points.get(customerId)[1] + " / " + act.exchangePt + " points",
                    "link", ""));
        }
        if (shop.right != null && Integer.parseInt(RIGHT_ON) == (Integer) shop.right.get("status")) {
            acts.add(map("title", "Member right", "desc", shop.right.get("content"), "link", ""));
        }
        return map("baseinfo", entity(shop, m), "actvinfo", acts);
    }

    // --- what a run does: members and payments of its own, and what it reads back

    /** Adds a member with a phone number to the merchant's shop, as a member's sign-up does. */
    public void addMember(String merchantPhone, String customerId, String nickname, String mobile) {
        synchronized (backend) {
            member(shop(backend.accounts.get(merchantPhone)), customerId, nickname).mobile = mobile;
        }
    }

    /** A customer pays the merchant; the gift codes the payment's points make up. */
    public List<String> pay(String merchantPhone, String customerId, String nickname, long fen) {
        synchronized (backend) {
            return paid(backend.accounts.get(merchantPhone), customerId, nickname, fen);
        }
    }

    /** What the right says now, as the back end holds it ({} when the shop has none). */
    public Map<String, Object> rightOf(String phone) {
        synchronized (backend) {
            Shop shop = shops.get(backend.accounts.get(phone).userid);
            return shop == null || shop.right == null ? Collections.<String, Object>emptyMap() : new HashMap<>(shop.right);
        }
    }

    /** The shop's latest points activity as the card page gets it ({} when there is none). */
    public Map<String, Object> latestActOf(String phone) {
        synchronized (backend) {
            Shop shop = shop(backend.accounts.get(phone));
            Act act = latest(shop);
            return act == null ? Collections.<String, Object>emptyMap() : actInfo(shop, act);
        }
    }

    // --- helpers

    private static long parseDay(String day) {
        try {
            return empty(day) ? -1 : new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static long dayStart(long millis) {
        return parseDay(day(millis));
    }

    /** The promotion images: a shop's right, a points activity, the card holders' tag. */
    private Object promotion(String name) {
        for (Shop shop : shops.values()) {
            if (name.equals("right-" + shop.account.userid + ".png") && shop.right != null) {
                return qrPng(field(shop.account, "shopname") + "\n" + shop.right.get("content"));
            }
            for (Act act : shop.acts) {
                if (name.equals("card-" + act.id + ".png")) {
                    return qrPng(field(shop.account, "shopname") + "\n" + new Gson().toJson(actInfo(shop, act)));
                }
            }
        }
        return name.equals("card.png") ? qrPng("card") : null;
    }

    static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return MerchantBackend.png(image);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
