/*
 * Stand-in for the pay and trade-query servers of the merchant back end (stub): QR and scanned
 * orders, their queries, cancels and reversals, refunds, the trade list with its day sums, the
 * trade list's configs (which the app config sends) with their icons, and the paying customers.
 * Every reply is computed from the trades it holds. The customers' side is served
 * here too, under /customer/: a run gets a pay code for a customer to show, and pays or declines a
 * QR order as the customer's phone would; an order stays unpaid until then. The trade library's
 * card paths are served from the same trades: each shop's card terminal, and bank cards a run
 * opens under /customer/card with their PIN and balance.
 */
package merchantbackend;

import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.time;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class PayArea implements MerchantBackend.Area {

    static final String WAITING = "1143";
    static final String CLOSED = "1136";
    static final String DECLINED = "1137";
    static final String BAD_CODE = "1150";
    static final String NO_BALANCE = "1151";
    static final String NO_TRADE = "1160";
    static final String NOT_REFUNDABLE = "1161";
    static final String BAD_TERMINAL = "1108";
    static final String WRONG_PIN = "1155";

    /** Trade codes a scanned pay code of each channel makes, and its code's first digits. */
    private static final Map<String, String[]> CHANNELS = new HashMap<>();

    static {
        CHANNELS.put("wx", new String[]{"800208", "13"});
        CHANNELS.put("alipay", new String[]{"800108", "28"});
        CHANNELS.put("prepaid", new String[]{"700003", "71"});
    }

    /**
     * Each pay type taken here as the trade list's configs name it: pcode, user type, filter choice
     * (none for card trades), refund code and name, icon colour, then its trade codes with their
     * names.
     */
    private static final String[][] PAY_TYPES = {
            {"card", "刷卡用户", "", "", "", "7B4FE0", "000000", "刷卡收款"},
            {"alipay", "支付宝用户", "支付宝收款", "800103", "alipay_refund", "1677FF", "800101", "支付宝收款", "800108", "支付宝收款"},
            {"weixin", "微信用户", "微信收款", "800203", "weixin_refund", "09BB07", "800201", "微信收款", "800208", "微信收款"},
            {"prepaid", "储值用户", "储值消费", "700002", "prepaid_refund", "FF8100", "700003", "储值消费"},
    };
    private static final String ICONS = "/trade/icon/";

    private static final String[] HEAD = {"syssn", "busicd", "txamt", "txdtm", "sysdtm", "clisn", "cancel",
            "respcd", "resperr", "chnltm", "customer_id", "cardcd", "note"};

    static class Trade {
        MerchantBackend.Account shop;
        String syssn;
        String busicd;
        long txamt;
        long millis;
        String clisn = "";
        String respcd;
        String resperr = "";
        String customerId = "";
        String card;
        long refunded;
    }

    static class Card {
        String pin;
        long balance;
    }

    static class Customer {
        String id;
        String nickname;
        String channel;
        long balance;
    }

    private final MerchantBackend backend;
    private final Map<MerchantBackend.Account, List<Trade>> trades = new HashMap<>();
    private final Map<String, Trade> bySyssn = new HashMap<>();
    private final Map<String, Customer> codes = new HashMap<>();
    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<MerchantBackend.Account, String> terminals = new HashMap<>();
    /** Card cancels by their terminal serial: the cancelled trade and the amount given back. */
    private final Map<String, Object[]> cardCancels = new HashMap<>();
    private long serial = 20240000000L;

    PayArea(MerchantBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        switch (call) {
            case "POST /customer/paycode":
                return payCode(p);
            case "POST /customer/pay":
                return customerAnswers(p, true);
            case "POST /customer/decline":
                return customerAnswers(p, false);
            case "POST /customer/card":
                return openCard(p);
            default:
                break;
        }
        if (call.startsWith("GET " + ICONS)) {
            return icon(call.substring(4 + ICONS.length()));
        }
        if (call.startsWith("POST /trade/v1/card/") || call.equals("POST /mchnt/terminal/init")) {
            return session == null ? new MerchantBackend.Whole(payError(MerchantBackend.NO_SESSION, "please log in"))
                    : new MerchantBackend.Whole(card(call.substring(5), p, session));
        }
        boolean mine = call.equals("POST /v1/trade/payment") || call.equals("POST /v1/trade/baifubao_refund")
                || call.startsWith("GET /trade/v1/") || call.equals("GET /mchnt/member/info")
                || call.equals("GET /mchnt/member/txmore");
        if (!mine) {
            return null;
        }
        if (session == null) {
            return error(MerchantBackend.NO_SESSION, "please log in");
        }
        switch (call) {
            case "POST /v1/trade/payment":
                return payment(p, session);
            case "POST /v1/trade/baifubao_refund":
                return new MerchantBackend.Whole(refund(session, p.get("jh_orderid"), p.get("transamt"), "800403"));
            case "GET /trade/v1/tradeinfo":
                return tradeInfo(p, session);
            case "GET /trade/v1/tradelist":
                return tradeList(p, session);
            case "GET /trade/v1/tradestat":
                return tradeStat(p, session);
            case "GET /mchnt/member/info":
                return customerInfo(p, session);
            case "GET /mchnt/member/txmore":
                return txMore(p);
            default:
                return null;
        }
    }

    /**
     * The trade list's configs, which the app config sends: the choice of every trade taken here
     * first, then each pay type with its codes, names, icons (paid, cancelled) and refund code.
     */
    static List<Object> tradeConfigs(String base) {
        List<String> all = new ArrayList<>();
        List<Object> configs = new ArrayList<>();
        configs.add(map("choose_name", "全部", "choose_icon", base + ICONS + "all.png", "ptype", all,
                "ptype_name", new ArrayList<>(), "picon", new ArrayList<>(), "enable_choose", 1));
        for (String[] type : PAY_TYPES) {
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 6; i < type.length; i += 2) {
                codes.add(type[i]);
                names.add(type[i + 1]);
            }
            all.addAll(codes);
            Map<String, Object> config = map("user_type", type[1], "pcode", type[0], "ptype", codes, "ptype_name", names,
                    "picon", Arrays.asList(base + ICONS + type[0] + ".png", base + ICONS + "cancelled.png"),
                    "enable_choose", type[2].isEmpty() ? 0 : 1);
            if (!type[2].isEmpty()) {
                config.put("choose_name", type[2]);
                config.put("choose_icon", base + ICONS + type[0] + ".png");
            }
            if (!type[3].isEmpty()) {
                config.put("refund", map("busicd", type[3], "businm", type[4]));
            }
            configs.add(config);
        }
        return configs;
    }

    /** A pay type's icon (its pcode.png), all.png or cancelled.png: a square of its colour. */
    private static Object icon(String name) {
        int rgb = name.equals("all.png") ? 0x3971E0 : 0x9E9E9E;
        for (String[] type : PAY_TYPES) {
            if (name.equals(type[0] + ".png")) {
                rgb = Integer.parseInt(type[5], 16);
            }
        }
        return MerchantBackend.png(48, 48, rgb);
    }

    /** A customer of the channel (wx, alipay, prepaid with a balance in fen) and the code they show. */
    private Object payCode(Map<String, String> p) {
        String[] channel = CHANNELS.get(p.get("channel"));
        if (channel == null || empty(p.get("nickname"))) {
            return error(MerchantBackend.PARAM_ERROR, "channel (wx, alipay, prepaid) and nickname are required");
        }
        Customer c = new Customer();
        c.id = "c" + (customers.size() + 1);
        c.nickname = p.get("nickname");
        c.channel = p.get("channel");
        c.balance = MerchantBackend.parseLong(p.get("balance"), 0);
        customers.put(c.id, c);
        String code = channel[1] + String.format("%016d", ++serial);
        codes.put(code, c);
        return map("code", code, "customer_id", c.id);
    }

    /** A bank card (its track data) with its PIN and balance in fen. */
    private Object openCard(Map<String, String> p) {
        if (empty(p.get("track")) || empty(p.get("pin"))) {
            return error(MerchantBackend.PARAM_ERROR, "track and pin are required");
        }
        Card c = new Card();
        c.pin = p.get("pin");
        c.balance = MerchantBackend.parseLong(p.get("balance"), 0);
        cards.put(p.get("track"), c);
        return map("track", p.get("track"), "balance", c.balance);
    }

    /** The trade library's calls: the shop's terminal, and card trades on it. */
    private Map<String, Object> card(String path, Map<String, String> p, MerchantBackend.Account shop) {
        if (path.equals("/mchnt/terminal/init")) {
            String terminal = terminals.computeIfAbsent(shop, a -> "T" + a.userid);
            Map<String, Object> reply = payError(MerchantBackend.OK, "");
            reply.putAll(map("appid", "A8APP", "opuid", "1", "terminalid", terminal, "keyversion", "1"));
            return reply;
        }
        if (path.equals("/trade/v1/card/ic_notice")) {
            return payError(MerchantBackend.OK, "");
        }
        if (path.equals("/trade/v1/card/query")) {
            Trade t = find(shop, p.get("syssn"));
            return t == null ? payError(NO_TRADE, "no such trade: " + p.get("syssn")) : cardReply(t, t.clisn, t.txamt);
        }
        if (!empty(p.get("terminalid")) && !p.get("terminalid").equals(terminals.get(shop))) {
            return payError(BAD_TERMINAL, "unknown terminal, initialise it again");
        }
        if (path.endsWith("reversal")) {
            return reverse(path, p.get("origclisn"), shop);
        }
        Card c = cards.get(p.get("trackdata"));
        if (c == null) {
            return payError(BAD_CODE, "the card is not accepted");
        }
        if (!c.pin.equals(p.get("cardpin"))) {
            return payError(WRONG_PIN, "wrong PIN");
        }
        long amount = MerchantBackend.parseLong(p.get("txamt"), 0);
        switch (path) {
            case "/trade/v1/card/payment": {
                if (amount <= 0 || c.balance < amount) {
                    return payError(NO_BALANCE, "the card's balance is not enough");
                }
                c.balance -= amount;
                Trade t = newTrade(shop, "000000", amount);
                t.respcd = MerchantBackend.OK;
                t.clisn = p.get("clisn");
                t.card = p.get("trackdata");
                return cardReply(t, t.clisn, amount);
            }
            case "/trade/v1/card/cancel": {
                Trade t = find(shop, p.get("syssn"));
                if (t == null || !p.get("trackdata").equals(t.card) || amount <= 0 || amount > t.txamt - t.refunded) {
                    return payError(NOT_REFUNDABLE, "no card trade of this card to cancel by that amount");
                }
                t.refunded += amount;
                c.balance += amount;
                cardCancels.put(p.get("clisn"), new Object[]{t, amount});
                Map<String, Object> reply = cardReply(t, p.get("clisn"), amount);
                reply.put("syssn", String.valueOf(++serial));
                return reply;
            }
            case "/trade/v1/card/balance": {
                Map<String, Object> reply = payError(MerchantBackend.OK, "");
                reply.put("balance", String.valueOf(c.balance));
                return reply;
            }
            default:
                return payError(MerchantBackend.NOT_FOUND, "no such path: " + path);
        }
    }

    /** Undoes a payment (reversal) or a cancel (cancel_reversal) named by its terminal serial. */
    private Map<String, Object> reverse(String path, String clisn, MerchantBackend.Account shop) {
        if (path.endsWith("cancel_reversal")) {
            Object[] cancel = cardCancels.remove(clisn);
            if (cancel == null) {
                return payError(NO_TRADE, "no cancel " + clisn);
            }
            Trade t = (Trade) cancel[0];
            t.refunded -= (Long) cancel[1];
            cards.get(t.card).balance -= (Long) cancel[1];
            return payError(MerchantBackend.OK, "");
        }
        for (Trade t : paid(shop, "000000")) {
            if (t.clisn.equals(clisn) && t.refunded < t.txamt) {
                cards.get(t.card).balance += t.txamt - t.refunded;
                t.refunded = t.txamt;
                return payError(MerchantBackend.OK, "");
            }
        }
        return payError(NO_TRADE, "no card trade " + clisn);
    }

    private Map<String, Object> cardReply(Trade t, String clisn, long amount) {
        Map<String, Object> reply = payError(MerchantBackend.OK, "");
        reply.putAll(map("syssn", t.syssn, "clisn", clisn, "txdtm", time(t.millis), "txamt", String.valueOf(amount),
                "terminalid", terminals.get(t.shop)));
        return reply;
    }

    /** The customer pays (or declines) the QR order syssn; customer_id names them when known. */
    private Object customerAnswers(Map<String, String> p, boolean pay) {
        Trade t = bySyssn.get(p.get("syssn"));
        if (t == null || !WAITING.equals(t.respcd)) {
            return error(NO_TRADE, "no order waiting for payment: " + p.get("syssn"));
        }
        if (pay) {
            t.respcd = MerchantBackend.OK;
            Customer c = customers.get(p.get("customer_id"));
            if (c != null) {
                t.customerId = c.id;
                backend.members.paid(t.shop, c.id, c.nickname, t.txamt);
            }
        } else {
            t.respcd = DECLINED;
            t.resperr = "the customer cancelled the payment";
        }
        return map("syssn", t.syssn, "respcd", t.respcd);
    }

    /** The shared payment path: the body's fields tell the operation. */
    private Object payment(Map<String, String> p, MerchantBackend.Account shop) {
        if (p.containsKey("old_syssn")) {
            return new MerchantBackend.Whole(refund(shop, p.get("old_syssn"), p.get("transamt"), p.get("busicd")));
        }
        if (p.containsKey("accsn")) {
            return new MerchantBackend.Whole(swipe(p, shop));
        }
        if (p.containsKey("syssn")) {
            return new MerchantBackend.Whole(close(p.get("syssn"), shop));
        }
        String busicd = p.get("busicd");
        long amount = MerchantBackend.parseLong(p.get("transamt"), 0);
        if (!"800101".equals(busicd) && !"800201".equals(busicd) || amount <= 0) {
            return new MerchantBackend.Whole(payError(MerchantBackend.PARAM_ERROR, "a trade code and an amount above 0 are required"));
        }
        Trade t = newTrade(shop, busicd, amount);
        t.respcd = WAITING;
        Map<String, Object> reply = payError(MerchantBackend.OK, "");
        reply.put("syssn", t.syssn);
        reply.put("qrcode", backend.getBaseUrl() + "/customer/pay?syssn=" + t.syssn);
        return new MerchantBackend.Whole(reply);
    }

    /** A scanned pay code: the customer's wallet pays at once, or refuses an unknown code or a short balance. */
    private Map<String, Object> swipe(Map<String, String> p, MerchantBackend.Account shop) {
        long amount = MerchantBackend.parseLong(p.get("transamt"), 0);
        if (amount <= 0) {
            return payError(MerchantBackend.PARAM_ERROR, "the amount must be above 0");
        }
        Trade t = newTrade(shop, p.get("busicd"), amount);
        Customer c = codes.get(p.get("accsn"));
        if (c == null || !CHANNELS.get(c.channel)[0].equals(t.busicd)) {
            t.respcd = BAD_CODE;
            t.resperr = "this pay code is not valid";
        } else if (c.channel.equals("prepaid") && c.balance < amount) {
            t.respcd = NO_BALANCE;
            t.resperr = "the stored value is not enough";
            t.customerId = c.id;
        } else {
            if (c.channel.equals("prepaid")) {
                c.balance -= amount;
            }
            t.respcd = MerchantBackend.OK;
            t.customerId = c.id;
            backend.members.paid(shop, c.id, c.nickname, amount);
        }
        return entity(t);
    }

    /** Cancels an unpaid order; a paid one is reversed in full. */
    private Map<String, Object> close(String syssn, MerchantBackend.Account shop) {
        Trade t = find(shop, syssn);
        if (t == null) {
            return payError(NO_TRADE, "no such order: " + syssn);
        }
        if (WAITING.equals(t.respcd)) {
            t.respcd = CLOSED;
            t.resperr = "the order was closed";
        } else if (MerchantBackend.OK.equals(t.respcd)) {
            t.refunded = t.txamt;
        }
        Map<String, Object> reply = payError(MerchantBackend.OK, "");
        reply.put("syssn", t.syssn);
        return reply;
    }

    /** Refunds a paid trade by a refund code of its own channel, never more than is left of it. */
    private Map<String, Object> refund(MerchantBackend.Account shop, String syssn, String transamt, String busicd) {
        Trade t = find(shop, syssn);
        long amount = MerchantBackend.parseLong(transamt, 0);
        if (t == null || !MerchantBackend.OK.equals(t.respcd)) {
            return payError(NO_TRADE, "no paid trade " + syssn);
        }
        if (busicd == null || !busicd.startsWith(t.busicd.substring(0, 4))) {
            return payError(NOT_REFUNDABLE, "refund code " + busicd + " does not fit trade " + t.busicd);
        }
        if (amount <= 0 || amount > t.txamt - t.refunded) {
            return payError(NOT_REFUNDABLE, "the refund exceeds what is left of the trade");
        }
        t.refunded += amount;
        Map<String, Object> reply = payError(MerchantBackend.OK, "");
        reply.put("syssn", String.valueOf(++serial));
        reply.put("txamt", String.valueOf(amount));
        return reply;
    }

    private Object tradeInfo(Map<String, String> p, MerchantBackend.Account shop) {
        Trade t = find(shop, p.get("syssn"));
        if (t == null) {
            return error(NO_TRADE, "no such order: " + p.get("syssn"));
        }
        return map("tradeinfo", table(java.util.Collections.singletonList(t)));
    }

    /**
     * Successful trades of the shop, newest first, of the codes in busicd (comma-joined), between
     * start_time and end_time when both are given; start counts from 1 (0 is the first too).
     */
    private Object tradeList(Map<String, String> p, MerchantBackend.Account shop) {
        List<Trade> list = new ArrayList<>();
        for (Trade t : paid(shop, p.get("busicd"))) {
            if (!empty(p.get("start_time")) && !empty(p.get("end_time"))
                    && (time(t.millis).compareTo(p.get("start_time")) < 0 || time(t.millis).compareTo(p.get("end_time")) > 0)) {
                continue;
            }
            list.add(0, t);
        }
        int start = Math.max(MerchantBackend.parseInt(p.get("start"), 0) - 1, 0);
        int len = MerchantBackend.parseInt(p.get("len"), 0);
        int end = len <= 0 ? list.size() : Math.min(list.size(), start + len);
        List<Trade> page = start >= list.size() ? new ArrayList<Trade>() : list.subList(start, end);
        return map("server_time", time(System.currentTimeMillis()), "tradelist", table(page));
    }

    /** Counts and amounts of each day (of the month yyyyMM, when given) and trade code, refunds deducted. */
    private Object tradeStat(Map<String, String> p, MerchantBackend.Account shop) {
        String month = p.get("month");
        Map<String, Map<String, long[]>> days = new TreeMap<>();
        for (Trade t : paid(shop, null)) {
            String day = MerchantBackend.day(t.millis);
            if (!empty(month) && !day.replace("-", "").startsWith(month) || t.refunded >= t.txamt) {
                continue;
            }
            long[] sum = days.computeIfAbsent(day, d -> new TreeMap<>()).computeIfAbsent(t.busicd, b -> new long[2]);
            sum[0]++;
            sum[1] += t.txamt - t.refunded;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, long[]>> day : days.entrySet()) {
            List<Object> stat = new ArrayList<>();
            for (Map.Entry<String, long[]> code : day.getValue().entrySet()) {
                stat.add(map("busicd", code.getKey(), "count", code.getValue()[0], "amt", code.getValue()[1]));
            }
            out.add(0, map("date", day.getKey(), "stat", stat));
        }
        return out;
    }

    /** What the customer paid this shop so far, and their stored value left. */
    private Object customerInfo(Map<String, String> p, MerchantBackend.Account shop) {
        Customer c = customers.get(p.get("customer_id"));
        if (c == null) {
            return error(MerchantBackend.NOT_FOUND, "no such customer");
        }
        int num = 0;
        long amount = 0;
        for (Trade t : paid(shop, null)) {
            if (c.id.equals(t.customerId) && t.refunded < t.txamt) {
                num++;
                amount += t.txamt - t.refunded;
            }
        }
        return map("nickname", c.nickname, "avatar", "", "num", num, "txamt", amount,
                "balance", c.channel.equals("prepaid") ? String.valueOf(c.balance) : null);
    }

    private Object txMore(Map<String, String> p) {
        List<Object> info = new ArrayList<>();
        for (String id : String.valueOf(p.get("customer_id")).split(",")) {
            Customer c = customers.get(id);
            if (c != null) {
                info.add(map("customer_id", c.id, "nickname", c.nickname, "avatar", ""));
            }
        }
        return map("info", info);
    }

    private Trade newTrade(MerchantBackend.Account shop, String busicd, long amount) {
        Trade t = new Trade();
        t.shop = shop;
        t.syssn = String.valueOf(++serial);
        t.busicd = busicd;
        t.txamt = amount;
        t.millis = System.currentTimeMillis();
        trades.computeIfAbsent(shop, a -> new ArrayList<>()).add(t);
        bySyssn.put(t.syssn, t);
        return t;
    }

    private Trade find(MerchantBackend.Account shop, String syssn) {
        Trade t = bySyssn.get(syssn);
        return t != null && t.shop == shop ? t : null;
    }

    /** The shop's successful trades, oldest first, of the given codes (all when null). */
    private List<Trade> paid(MerchantBackend.Account shop, String busicds) {
        List<String> codes = empty(busicds) ? null : Arrays.asList(busicds.split(","));
        List<Trade> out = new ArrayList<>();
        for (Trade t : trades.getOrDefault(shop, new ArrayList<Trade>())) {
            if (MerchantBackend.OK.equals(t.respcd) && (codes == null || codes.contains(t.busicd))) {
                out.add(t);
            }
        }
        return out;
    }

    /** Trades as the app's tables hold them: the column names, then one row of text each. */
    private static Map<String, Object> table(List<Trade> list) {
        List<List<String>> body = new ArrayList<>();
        for (Trade t : list) {
            Map<String, Object> e = entity(t);
            List<String> row = new ArrayList<>();
            for (String column : HEAD) {
                Object value = e.get(column);
                row.add(value instanceof Map ? new Gson().toJson(value) : String.valueOf(value));
            }
            body.add(row);
        }
        return map("head", Arrays.asList(HEAD), "body", body);
    }

    /** A trade's fields; a trade refunded in full reads as cancelled and is no longer refundable. */
    private static Map<String, Object> entity(Trade t) {
        String when = time(t.millis);
        boolean cancelled = t.refunded > 0 && t.refunded >= t.txamt;
        return map("syssn", t.syssn, "busicd", t.busicd, "txamt", String.valueOf(t.txamt), "txdtm", when,
                "sysdtm", when, "clisn", t.clisn, "cancel", cancelled ? "1" : "0", "respcd", t.respcd,
                "resperr", t.resperr, "chnltm", when.substring(0, 10), "customer_id", t.customerId,
                "cardcd", "", "note", map("limit_refund", cancelled ? "1" : ""));
    }

    private static Map<String, Object> payError(String respcd, String message) {
        return map("respcd", respcd, "respmsg", message, "resperr", message);
    }
}
