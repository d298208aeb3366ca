/*
 * Stand-in for the merchant back end's shop and account paths (stub): completing and changing the
 * shop, the merchant's info, bank card, rates, audit state and service protocol, the collection QR
 * code with its poster background, and the customer service contacts. Each reply is computed from
 * the account's sign-up form and its later changes, held in memory.
 */
package merchantbackend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShopArea implements MerchantBackend.Area {

    private static final String QRCODE_BG = "/mchnt/static/qrcode_bg.png";

    /** name, rate of each way of paying a merchant is paid by. */
    private static final String[][] RATES = {{"WeChat Pay", "0.38%"}, {"Alipay", "0.38%"}};

    /** Audit states: passed (and told so), under review, refused, passed long ago. */
    private static final int AUDIT_PASSED = 1;
    private static final int AUDIT_REVIEWING = 2;
    private static final int AUDIT_REFUSED = 3;
    private static final int AUDIT_DONE = 0;

    private final MerchantBackend backend;
    private byte[] qrcodeBackground;

    ShopArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** The back office's review of the documents the merchant of this phone signed up with. */
    public synchronized void review(String phone, boolean passed, String reason) {
        MerchantBackend.Account a = backend.accounts.get(phone);
        a.form.put("audit", String.valueOf(passed ? AUDIT_PASSED : AUDIT_REFUSED));
        a.form.put("audit_reason", reason);
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account a) {
        switch (call) {
            case "GET /mchnt/user/protocol":
                return protocol();
            case "GET /mchnt/user/csinfo":
                return MerchantBackend.map("csinfo", MerchantBackend.map("phone", "4006000600",
                        "phone_time", "9:00-21:00", "wxh", "near_service", "name", "Near Service"));
            case "GET " + QRCODE_BG:
                return qrcodeBackground();
            case "POST /mchnt/user/shop_create":
            case "POST /mchnt/user/change":
            case "GET /mchnt/user/v1/info":
            case "GET /mchnt/user/bankinfo":
            case "GET /mchnt/user/v1/ratio":
            case "GET /mchnt/user/v1/audit":
            case "GET /mchnt/user/qrcode":
                return a == null ? MerchantBackend.error(MerchantBackend.NO_SESSION, "please log in") : loggedIn(call, p, a);
            default:
                return null;
        }
    }

    private Object loggedIn(String call, Map<String, String> p, MerchantBackend.Account a) {
        switch (call) {
            case "POST /mchnt/user/shop_create":
                return createShop(p, a);
            case "POST /mchnt/user/change":
                return change(p, a);
            case "GET /mchnt/user/v1/info":
                return MerchantBackend.map("mchnt_id", String.valueOf(a.userid), "mchnt_no", String.valueOf(a.userid),
                        "mchnt_name", f(a, "shopname"), "head_img", f(a, "shopphoto"), "logo_url", f(a, "logo_url"),
                        "mchnt_area", f(a, "province") + f(a, "city"), "mchnt_tel", f(a, "landline"),
                        "mchnt_addr", f(a, "address"), "contact_name", f(a, "bankuser"));
            case "GET /mchnt/user/bankinfo":
                return bankInfo(a);
            case "GET /mchnt/user/v1/ratio":
                List<Object> ratios = new ArrayList<>();
                for (String[] rate : RATES) {
                    ratios.add(MerchantBackend.map("name", rate[0], "rate", rate[1], "icon", ""));
                }
                return MerchantBackend.map("ratios", ratios);
            case "GET /mchnt/user/v1/audit":
                return audit(a);
            default:
                return qrcode(a);
        }
    }

    private Object createShop(Map<String, String> p, MerchantBackend.Account a) {
        for (String field : new String[]{"shopname", "regionid", "typeid", "address"}) {
            if (MerchantBackend.empty(p.get(field))) {
                return MerchantBackend.error(MerchantBackend.PARAM_ERROR, field + " is required");
            }
        }
        copy(p, a, "shopname", "regionid", "typeid", "address", "longitude", "latitude");
        a.form.put("shopphoto", p.get("head_img") == null ? "" : p.get("head_img"));
        return MerchantBackend.map("userid", a.userid);
    }

    /** Only the fields sent are changed; telephone is the shop's landline, head_img its photo. */
    private Object change(Map<String, String> p, MerchantBackend.Account a) {
        copy(p, a, "logo_url", "location", "address", "longitude", "latitude", "province", "city", "provinceid");
        if (p.containsKey("telephone")) {
            a.form.put("landline", p.get("telephone"));
        }
        if (p.containsKey("head_img")) {
            a.form.put("shopphoto", p.get("head_img"));
        }
        return MerchantBackend.map("userid", a.userid);
    }

    private static void copy(Map<String, String> p, MerchantBackend.Account a, String... fields) {
        for (String field : fields) {
            if (p.containsKey(field)) {
                a.form.put(field, p.get(field));
            }
        }
    }

    /** The card of the sign-up, its number masked but for the last four digits. */
    private Object bankInfo(MerchantBackend.Account a) {
        String card = f(a, "bankaccount");
        String masked = card.length() > 4 ? card.substring(0, card.length() - 4).replaceAll("\\d", "*")
                + card.substring(card.length() - 4) : card;
        Object audit = null;
        if (!card.isEmpty() && audited(a) == AUDIT_REVIEWING) {
            audit = MerchantBackend.map("title", "Your bank card is being checked", "state", AUDIT_REVIEWING,
                    "content", Arrays.asList("Account holder: " + f(a, "bankuser"), "Branch: " + f(a, "bankname")));
        }
        return MerchantBackend.map("bankinfo", MerchantBackend.map("bank_name", f(a, "headbankname"),
                "bank_brch", f(a, "bankname"), "name", f(a, "bankuser"), "mobile", f(a, "bankmobile"),
                "cardno", masked, "bank_code", f(a, "bankcode"), "userid", a.userid, "state", audited(a),
                "bank_area", f(a, "bankprovince"), "bank_city", f(a, "bankcity"), "card_type", 1,
                "bank_type", "1".equals(f(a, "banktype")) ? 1 : 2, "icon", "", "enable", 1),
                "audit_info", audit);
    }

    /** Until the documents passed, a payment may be of 1000.00 at most. */
    private Object audit(MerchantBackend.Account a) {
        int state = audited(a);
        String[] names = {"Passed", "Passed", "Reviewing", "Refused"};
        return MerchantBackend.map("status", state, "state_name", names[state],
                "title", state == AUDIT_REFUSED ? "Your documents were refused" : "Your documents",
                "info", state == AUDIT_DONE ? "" : "ID card and bank card of " + f(a, "bankuser"),
                "memo", f(a, "audit_reason"), "amt_per_wxpay", state == AUDIT_REVIEWING || state == AUDIT_REFUSED ? 100000 : -1);
    }

    /**
     * The back office's review, once made; before it, documents sent at sign-up (an ID number) wait
     * for it, and an account without any has none to wait for.
     */
    private static int audited(MerchantBackend.Account a) {
        if (!f(a, "audit").isEmpty()) {
            return Integer.parseInt(f(a, "audit"));
        }
        return f(a, "idnumber").isEmpty() ? AUDIT_DONE : AUDIT_REVIEWING;
    }

    private Object qrcode(MerchantBackend.Account a) {
        return MerchantBackend.map("qrcode", backend.getBaseUrl() + "/pay/" + a.userid,
                "opname", f(a, "bankuser"), "mchnt_name", f(a, "shopname"),
                "img_conf", MerchantBackend.map("bg_url", backend.getBaseUrl() + QRCODE_BG, "bg_width", 600,
                        "bg_height", 900, "qr_size", 300, "qr_posx", 150, "qr_posy", 260, "fnt_color", "#333333",
                        "fnt_size", 36, "fnt_posy", 120, "fnt_line_height", 40, "fnt_width", 500));
    }

    private Object protocol() {
        return MerchantBackend.map("protocols", Arrays.asList(
                MerchantBackend.map("title", "Service protocol", "version", "1.0", "content",
                        "The merchant receives payments through the app and pays the rates shown in the sign info."),
                MerchantBackend.map("title", "Privacy", "version", "1.0", "content",
                        "The documents sent at sign-up are used only to check the merchant.")));
    }

    /** The poster's background: a plain card with a band at its top, made once. */
    private byte[] qrcodeBackground() {
        if (qrcodeBackground == null) {
            BufferedImage image = new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xFFF4E6));
            g.fillRect(0, 0, 600, 900);
            g.setColor(new Color(0xFF8100));
            g.fillRect(0, 0, 600, 80);
            g.dispose();
            qrcodeBackground = MerchantBackend.png(image);
        }
        return qrcodeBackground;
    }

    private static String f(MerchantBackend.Account a, String key) {
        return MerchantBackend.field(a, key);
    }
}
