/*
 * Stand-in for the merchant back end (stub): a small in-memory HTTP server on 127.0.0.1 that serves
 * the paths the app calls at start-up, sign-up, login/logout, on the five main tabs and in the
 * message centre. Accounts, sessions, each shop's data and messages live in memory only and every
 * reply is computed from them. The paths of the other areas of the app are served by the Area
 * classes beside this one, which the constructor adds.
 */
package merchantbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class MerchantBackend {

    static final String OK = "0000";
    static final String PARAM_ERROR = "1101";
    static final String ACCOUNT_EXISTS = "1102";
    static final String NOT_FOUND = "1104";
    static final String NO_SESSION = "2002";
    static final String WRONG_PASSWORD = "2101";
    static final long DAY = 24L * 3600 * 1000;
    static final int WARN_DAYS = 7;
    /** Days of the member service's free trial, on offer until the service is first opened. */
    static final int FREE_TRIAL_DAYS = 30;

    /** code, name, note, link, module of each service the back end offers. */
    static final String[][] SERVICES = {
            {"HJ0009", "Member coupons", "Bring customers back", "nearmcht://view-coupon-activity", "member"},
            {"HJ0011", "Members", "See who buys from you", "nearmcht://view-member-activity", "member"},
            {"HJ0016", "Member points", "Reward return visits", "nearmcht://view-member-card", "member"},
            {"HJ0018", "Member rights", "Give members something more", "nearmcht://view-member-right", "member"},
            {"HJ0020", "Member notices", "Tell members what is new", "nearmcht://view-member-notify", "member"},
            {"HJ0021", "Special sale", "Sell one item at a lower price", "nearmcht://view-special-sale", "default"},
            {"HJ0022", "Trade list", "Every payment you received", "nearmcht://view-trade-list", "default"},
    };

    /** mode, group, tag, name, link, switch of each row of the "me" and settings menus. */
    private static final String[][] MENU = {
            {"main", "1", "my_service", "My service", "nearmcht://view-my-service-old", "0"},
            {"main", "1", "member_service", "Recharge the service", "nearmcht://view-member-service", "0"},
            {"main", "1", "member_pay_old", "Service prices", "nearmcht://view-member-pay-old", "0"},
            {"main", "1", "share", "Share the app", "nearmcht://view-mine-share", "0"},
            {"main", "2", "edit_shop", "Shop info", "nearmcht://view-edit-shop-info", "0"},
            {"main", "2", "bank_card", "My bank card", "nearmcht://view-bank-card", "0"},
            {"main", "2", "sign_info", "Sign info", "nearmcht://view-sign-info", "0"},
            {"main", "2", "qrcode", "Collection QR code", "nearmcht://view-merchant-qrcode", "0"},
            {"main", "2", "settings", "Settings", "nearmcht://view-settings", "0"},
            {"settings", "1", "notice", "Voice for new payments", "", "1"},
            {"settings", "1", "auto_print", "Print receipts automatically", "", "1"},
            {"settings", "1", "screen_light_set", "Keep the screen on", "", "1"},
            {"settings", "2", "auto_update", "Check for updates", "", "0"},
    };

    /** The paths of one area of the app (pay, members, goods, ...), each in its own file beside this one. */
    interface Area {
        /** The data of a success, an error {respcd, respmsg}, or null when the call is not this area's. */
        Object route(String call, Map<String, String> p, Account session);
    }

    private final Gson gson = new Gson();
    final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final List<Area> areas = new ArrayList<>();
    /** The update package and the uploaded app logs. */
    public final SettingsArea settings = new SettingsArea(this);
    /** Sign-up, its tool data (cities, regions, shop types, banks) and the SMS codes it sent. */
    public final RegisterArea register = new RegisterArea(this);
    /** The uploaded images, kept and served back. */
    public final UploadArea uploads = new UploadArea(this);
    /** The merchants' shops, bank cards, audits and QR codes. */
    public final ShopArea shops = new ShopArea(this);
    /** The printer templates, bound printers and print receipts. */
    public final PrinterArea printers = new PrinterArea();
    /** The push library's address service and its push server. */
    public final PushArea push = new PushArea();
    /** Members, points card activities, gifts and the member right. */
    public final MemberArea members = new MemberArea(this);
    /** The offline H5 pages, the coupon video and what the app config tells of the home screen. */
    public final HomeArea home = new HomeArea(this);
    private final Map<String, String> pushClients = new HashMap<>();
    private int nextUserId = 10001;
    private long shift;
    private HttpServer server;

    public MerchantBackend() {
        addArea(new PayArea(this));
        addArea(settings);
        addArea(register);
        addArea(uploads);
        addArea(shops);
        addArea(printers);
        addArea(push);
        addArea(new MemberServiceArea(this));
        addArea(new CouponArea(this));
        addArea(new NotifyArea(this));
        addArea(new GoodsArea());
        addArea(members);
        addArea(home);
    }

    /** Serves the area's paths too; the first area that answers a call serves it. */
    void addArea(Area area) {
        areas.add(area);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MerchantBackend backend = new MerchantBackend();
        backend.start();
        System.out.println(backend.getBaseUrl());
    }

    static class Account {
        int userid;
        String username;
        String password;
        Map<String, String> form;
        long joined = System.currentTimeMillis();
        int logins;
        int messageCount;
        /** The bought member service: its goods code and where it ends (0: never bought). */
        String serviceLevel;
        long serviceEnd;
        /** Where the member service's free trial ends (0: never tried). */
        long trialEnd;
        List<Map<String, Object>> messages = new ArrayList<>();
        Map<String, String> pushTokens = new HashMap<>();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String sessionId = sessionId(ex, p);
            Object reply = route(method + " " + path, p, sessionId);
            if (reply == null) {
                send(ex, 404, NOT_FOUND, "no such path: " + method + " " + path, null);
            } else if (reply instanceof Whole) {
                write(ex, 200, ((Whole) reply).body);
            } else if (reply instanceof byte[]) {
                byte[] bytes = (byte[]) reply;
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            } else if (reply instanceof String[]) {
                String[] error = (String[]) reply;
                send(ex, 200, error[0], error[1], null);
            } else {
                send(ex, 200, OK, "ok", reply);
            }
        } finally {
            ex.close();
        }
    }

    /** The data of a success, an error {respcd, respmsg}, or null for an unknown path. */
    private Object route(String call, Map<String, String> p, String sessionId) {
        Account session = sessionId == null ? null : sessions.get(sessionId);
        switch (call) {
            case "GET /mchnt/app/init":
                return appInit(p);
            case "GET /mchnt/init":
                return appConfig(p);
            case "GET /mchnt/tool/servertime":
                return map("sysdt", time(System.currentTimeMillis()));
            case "POST /mchnt/user/signup":
                return signup(p);
            case "POST /mchnt/user/login":
                return login(p);
            case "POST /mchnt/msg/v1/bind_client":
                return bindClient(p, session);
            default:
                break;
        }
        for (Area area : areas) {
            Object reply = area.route(call, p, session);
            if (reply != null) {
                return reply;
            }
        }
        boolean known = call.startsWith("GET /mchnt/user/") || call.startsWith("GET /mchnt/msg/v1/")
                || call.startsWith("POST /mchnt/msg/v1/");
        if (known && session == null) {
            return error(NO_SESSION, "please log in");
        }
        switch (call) {
            case "GET /mchnt/user/logout":
                sessions.remove(sessionId);
                return map("userid", session.userid, "mobile", session.username);
            case "GET /mchnt/user/v1/home_page":
                return homePage(session);
            case "GET /mchnt/user/v1/data":
                return statistics(session);
            case "GET /mchnt/user/v1/advice":
                return advice(p, session);
            case "GET /mchnt/user/v1/service":
                return services();
            case "GET /mchnt/user/v1/menu":
                return menu(p);
            case "GET /mchnt/user/v1/pay_info":
                return payState(session);
            case "GET /mchnt/msg/v1/list":
                return messageList(p, session);
            case "GET /mchnt/msg/v1/new_count":
                return newCount(p, session);
            case "POST /mchnt/msg/v1/push_token":
                return pushToken(p, session);
            default:
                return null;
        }
    }

    private Object appInit(Map<String, String> p) {
        if (empty(p.get("appid")) || empty(p.get("app_version"))) {
            return error(PARAM_ERROR, "appid and app_version are required");
        }
        long now = System.currentTimeMillis();
        return map("base", map("timestamp", now / 1000, "server_time", time(now)),
                "extra", map("signup_link", register.signupLink(), "start_page", ""), "update_info", settings.updateInfo());
    }

    private Object appConfig(Map<String, String> p) {
        String platform = p.containsKey("platform") ? p.get("platform") : "Android";
        if (!"Android".equalsIgnoreCase(platform)) {
            return error(PARAM_ERROR, "unknown platform: " + platform);
        }
        List<String> pay = new ArrayList<>();
        pay.add("wx");
        pay.add("alipay");
        pay.add("prepaid");
        pay.add("card");
        Map<String, Object> config = map("pay_sequence", pay,
                "activity_info", map("limit_expire_time", 30, "limit_sponsor_num", 3, "limit_share_num", 3),
                "trade_statistics", "1",
                "client_log", map("is_upload", false));
        config.put("trade_config", PayArea.tradeConfigs(getBaseUrl()));
        config.putAll(home.appConfig());
        return config;
    }

    private Object signup(Map<String, String> p) {
        String username = p.get("username");
        if (empty(username) || empty(p.get("password"))) {
            return error(PARAM_ERROR, "username and password are required");
        }
        if (accounts.containsKey(username)) {
            return error(ACCOUNT_EXISTS, "this phone number is already registered");
        }
        Account a = new Account();
        a.userid = nextUserId++;
        a.username = username;
        a.password = p.get("password");
        a.form = new HashMap<>(p);
        a.form.remove("password");
        accounts.put(username, a);
        addMessage(a, "system", "Welcome", "Your shop " + field(a, "shopname") + " is registered.", "");
        return loginEntity(a, newSession(a));
    }

    private Object login(Map<String, String> p) {
        Account a = accounts.get(p.get("username"));
        if (a == null || !a.password.equals(p.get("password"))) {
            return error(WRONG_PASSWORD, "wrong phone number or password");
        }
        a.logins++;
        addMessage(a, "data", "Login report", "Login number " + a.logins + " to your shop.", "");
        return loginEntity(a, newSession(a));
    }

    private Object bindClient(Map<String, String> p, Account session) {
        if (empty(p.get("deviceid")) || empty(p.get("clientid"))) {
            return error(PARAM_ERROR, "deviceid and clientid are required");
        }
        pushClients.put(p.get("deviceid"), p.get("clientid"));
        return map("deviceid", p.get("deviceid"), "clientid", p.get("clientid"),
                "userid", session == null ? 0 : session.userid);
    }

    private Object homePage(Account a) {
        List<Object> services = new ArrayList<>();
        for (String[] s : SERVICES) {
            services.add(service(s));
        }
        services.add(map("code", "all", "name", "All services", "note", "", "link", "nearmcht://tab_all_service",
                "icon", ""));
        // A review of the shop's documents (ShopArea.review) pops up on the home page once.
        String review = field(a, "audit");
        boolean untold = !review.isEmpty() && !review.equals(a.form.put("audit_told", review));
        return map("services", services, "balance_enable", 0, "audit_state", 0, "audit_title", "",
                "audit_update", untold ? 1 : 0, "is_qfgroup", 0, "mchnt_info", map("status", a.serviceEnd > 0 ? 2 : a.trialEnd > 0 ? 1 : 0,
                        "overdue", overdue(a) ? 1 : 0, "note", overdue(a) ? "Your member service ended on "
                                + day(serviceEnd(a)) + ". Renew it to keep your coupons and members." : ""));
    }

    private Object statistics(Account a) {
        long days = (System.currentTimeMillis() - a.joined) / (24L * 3600 * 1000);
        List<Object> datas = new ArrayList<>();
        datas.add(map("count", String.valueOf(days), "desc", "Days open", "unit", "days", "more", ""));
        datas.add(map("count", String.valueOf(a.logins), "desc", "Logins", "unit", "times", "more", ""));
        datas.add(map("count", String.valueOf(a.messages.size()), "desc", "Messages", "unit", "", "more", ""));
        List<Object> panels = new ArrayList<>();
        panels.add(map("dismode", "census", "title", field(a, "shopname"), "color", "#000000", "link", "",
                "datas", datas));
        return map("panels", panels);
    }

    private Object advice(Map<String, String> p, Account a) {
        if (empty(p.get("mode"))) {
            return error(PARAM_ERROR, "mode is required");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (field(a, "shopphoto").isEmpty()) {
            list.add(map("title", "Add a shop photo", "desc", "Customers find a shop with a photo faster.",
                    "button_desc", "Edit shop", "link", "nearmcht://view-edit-shop-info"));
        }
        if (field(a, "landline").isEmpty()) {
            list.add(map("title", "Add a phone number", "desc", "Let customers call " + field(a, "shopname") + ".",
                    "button_desc", "Edit shop", "link", "nearmcht://view-edit-shop-info"));
        }
        list.add(map("title", "Bring members back", "desc", "Logins so far: " + a.logins + ". See how coupons help.",
                "button_desc", "Read", "link", getBaseUrl() + HomeArea.PAGES + "guide.html"));
        int index = parseInt(p.get("index"), 0);
        int next = Math.floorMod(index, list.size()) + 1;
        Map<String, Object> chosen = list.get(next - 1);
        chosen.put("color", "#000000");
        chosen.put("index", next);
        return chosen;
    }

    private Object services() {
        List<Object> modules = new ArrayList<>();
        for (String module : new String[]{"member", "default"}) {
            List<Object> list = new ArrayList<>();
            for (String[] s : SERVICES) {
                if (s[4].equals(module)) {
                    list.add(service(s));
                }
            }
            modules.add(map("module", module, "name", module.equals("member") ? "Members" : "Shop",
                    "services", list));
        }
        return map("modules", modules);
    }

    private Object menu(Map<String, String> p) {
        String mode = p.get("mode");
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> group = null;
        String groupId = null;
        int order = 0;
        for (String[] row : MENU) {
            if (!row[0].equals(mode)) {
                continue;
            }
            if (!row[1].equals(groupId)) {
                groupId = row[1];
                group = map("items", new ArrayList<Object>());
                groups.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Object> items = (List<Object>) group.get("items");
            items.add(map("order", ++order, "tag", row[2], "name", row[3], "pic", "", "link", row[4],
                    "switch", Integer.parseInt(row[5])));
        }
        if (groups.isEmpty()) {
            return error(PARAM_ERROR, "unknown mode: " + mode);
        }
        return map("groups", groups);
    }

    /**
     * The paid member service as its stored period (or its free trial's) and today give it: status
     * 0 never opened, 1 on the free trial, 2 bought; overdue once the period has ended; a warning in
     * its last WARN_DAYS days; the free trial's days on offer until the service is first opened.
     */
    Map<String, Object> payState(Account a) {
        long end = serviceEnd(a);
        int leftDay = end > 0 && !overdue(a) ? (int) ((end - now() + DAY - 1) / DAY) : 0;
        return map("status", a.serviceEnd > 0 ? 2 : a.trialEnd > 0 ? 1 : 0, "overdue", overdue(a) ? 1 : 0,
                "expire_time", end > 0 ? day(end) : "", "left_warn", overdue(a) || (end > 0 && leftDay <= WARN_DAYS) ? 1 : 0,
                "left_day", leftDay, "free", end > 0 ? 0 : FREE_TRIAL_DAYS, "member_num", members.memberCount(a));
    }

    /** Where the member service ends: the bought period, else the free trial (0: never opened). */
    static long serviceEnd(Account a) {
        return a.serviceEnd > 0 ? a.serviceEnd : a.trialEnd;
    }

    boolean overdue(Account a) {
        return serviceEnd(a) > 0 && now() >= serviceEnd(a);
    }

    private Object messageList(Map<String, String> p, Account a) {
        String type = p.get("type");
        if (!"data".equals(type) && !"system".equals(type)) {
            return error(PARAM_ERROR, "type must be data or system");
        }
        int start = parseInt(p.get("start"), 0);
        int len = parseInt(p.get("len"), 10);
        long until = parseLong(p.get("timestamp"), 0);
        List<Object> page = new ArrayList<>();
        int skipped = 0;
        for (int i = a.messages.size() - 1; i >= 0 && page.size() < len; i--) {
            Map<String, Object> m = a.messages.get(i);
            if (!type.equals(m.get("type")) || (until > 0 && seconds(m) > until)) {
                continue;
            }
            if (skipped++ >= start) {
                page.add(m);
            }
        }
        return map("messages", page);
    }

    private Object newCount(Map<String, String> p, Account a) {
        int data = countNewer(a, "data", parseLong(p.get("data_timestamp"), 0));
        int msg = countNewer(a, "system", parseLong(p.get("msg_timestamp"), 0));
        return map("total", data + msg, "data_badges", data, "msg_badges", msg);
    }

    private Object pushToken(Map<String, String> p, Account a) {
        String on = p.get("is_on");
        if (empty(p.get("deviceid")) || !("1".equals(on) || "0".equals(on))) {
            return error(PARAM_ERROR, "deviceid and is_on (1 or 0) are required");
        }
        a.pushTokens.put(p.get("deviceid"), on);
        return map("deviceid", p.get("deviceid"), "apptype", p.get("apptype") == null ? "" : p.get("apptype"),
                "is_on", Integer.parseInt(on));
    }

    private Map<String, Object> loginEntity(Account a, String sessionId) {
        return map("sessionid", sessionId, "userid", a.userid, "mobile", a.username,
                "profile", map("jointime", time(a.joined), "mobile", a.username, "uid", a.userid),
                "shop_info", map("shopname", field(a, "shopname"), "address", field(a, "address"),
                        "city", field(a, "city"), "province", field(a, "province"),
                        "telephone", field(a, "landline"), "head_img", field(a, "shopphoto"),
                        "logo_url", field(a, "logo_url")),
                "is_signup", "1", "is_bpgroup", 0, "is_qfgroup", 0, "cate", "merchant",
                "terminalids", new ArrayList<String>(),
                "is_creat_shop", field(a, "shopname").isEmpty() ? 1 : 0);
    }

    private String newSession(Account a) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, a);
        return id;
    }

    void addMessage(Account a, String type, String title, String content, String link) {
        long now = System.currentTimeMillis();
        a.messages.add(map("id", ++a.messageCount, "type", type, "title", title, "content", content,
                "link", link, "timestamp", time(now)));
    }

    private int countNewer(Account a, String type, long after) {
        int count = 0;
        for (Map<String, Object> m : a.messages) {
            if (type.equals(m.get("type")) && seconds(m) > after) {
                count++;
            }
        }
        return count;
    }

    private static long seconds(Map<String, Object> message) {
        try {
            return format().parse((String) message.get("timestamp")).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String field(Account a, String key) {
        String value = a.form.get(key);
        return value == null ? "" : value;
    }

    private static String sessionId(HttpExchange ex, Map<String, String> p) {
        String id = p.get("sessionid");
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (id == null && cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("sessionid")) {
                        id = kv[1];
                    }
                }
            }
        }
        return id;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        } else if (type != null && type.startsWith("application/json")) {
            // A JSON object's members: plain values as text, lists and objects as their JSON.
            JsonObject json = new Gson().fromJson(new String(body.toByteArray(), StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> member : json.entrySet()) {
                JsonElement value = member.getValue();
                p.put(member.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body.toByteArray(), StandardCharsets.ISO_8859_1),
                    type.substring(type.indexOf("boundary=") + 9), p);
        }
        return p;
    }

    /**
     * Each part of a form under its name, a file's text too (and its file name under name + ".filename",
     * its bytes, one char each, under name + ".bytes").
     */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd || !part.endsWith("\r\n")) {
                continue;
            }
            String value = part.substring(headerEnd + 4, part.length() - 2);
            into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (file.find()) {
                into.put(name.group(1) + ".filename", file.group(1));
                into.put(name.group(1) + ".bytes", value);
            }
        }
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void send(HttpExchange ex, int status, String respcd, String respmsg, Object data) throws IOException {
        write(ex, status, map("respcd", respcd, "respmsg", respmsg,
                "resperr", OK.equals(respcd) ? "" : respmsg, "data", data == null ? map() : data));
    }

    private void write(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> service(String[] s) {
        return map("code", s[0], "name", s[1], "note", s[2], "link", s[3], "icon", "");
    }

    /** A reply that is the whole body, for the calls whose replies carry respcd beside their fields. */
    static final class Whole {
        final Map<String, Object> body;

        Whole(Map<String, Object> body) {
            this.body = body;
        }
    }

    static String[] error(String respcd, String respmsg) {
        return new String[]{respcd, respmsg};
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The image as a PNG file. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A plain PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return png(image);
    }

    /** The page "page" (from 0) of "pagesize" items. */
    static <T> List<T> page(List<T> items, Map<String, String> p) {
        int size = Math.max(1, parseInt(p.get("pagesize"), 10));
        int from = Math.max(0, parseInt(p.get("page"), 0)) * size;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /** Today as the back end counts it: the clock, moved on by passDays. */
    synchronized long now() {
        return System.currentTimeMillis() + shift;
    }

    /** Lets days pass on the back end's clock, as a test of what time does needs. */
    public synchronized void passDays(int days) {
        shift += days * DAY;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String time(long millis) {
        return format().format(new Date(millis));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
