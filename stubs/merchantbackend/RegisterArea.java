/*
 * Stand-in for the merchant back end's sign-up paths (stub): whether a phone is signed up or a
 * referrer, the SMS codes it "sends" (kept here, where a run reads them as a user reads the SMS),
 * their check and the pre-sign-up; and the data the sign-up and shop forms choose from: provinces
 * and their cities, the cities served and their business regions, shop types, head banks, their
 * branches and the card numbers they issue. Everything lives in memory.
 */
package merchantbackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RegisterArea implements MerchantBackend.Area {

    static final String WRONG_CODE = "1103";

    /** province id, province name, then city id, city name, city pinyin of each of its cities. */
    private static final String[][] PROVINCES = {
            {"110000", "Beijing", "110100", "Beijing", "beijing"},
            {"310000", "Shanghai", "310100", "Shanghai", "shanghai"},
            {"440000", "Guangdong", "440100", "Guangzhou", "guangzhou", "440300", "Shenzhen", "shenzhen"},
    };

    /** city id, region id, region name, longitude, latitude of the region's centre. */
    private static final String[][] REGIONS = {
            {"110100", "1101001", "Wangfujing", "116.411", "39.914"},
            {"110100", "1101002", "Zhongguancun", "116.316", "39.983"},
            {"310100", "3101001", "Lujiazui", "121.502", "31.238"},
            {"310100", "3101002", "Xujiahui", "121.437", "31.195"},
            {"440100", "4401001", "Tianhe", "113.330", "23.137"},
            {"440300", "4403001", "Futian", "114.055", "22.541"},
    };

    /** id, name, then id, name of each type of the group. */
    private static final String[][] SHOP_TYPES = {
            {"1", "Food", "101", "Noodles", "102", "Tea and coffee", "103", "Bakery"},
            {"2", "Shopping", "201", "Convenience store", "202", "Fruit"},
            {"3", "Services", "301", "Hair salon", "302", "Laundry"},
    };

    /** bank id, bank number, name, service phone, card number prefix. */
    private static final String[][] HEAD_BANKS = {
            {"1", "102", "Agricultural Bank", "95599", "622848"},
            {"2", "103", "Bank of Communications", "95559", "622260"},
            {"3", "104", "China Construction Bank", "95533", "621700"},
            {"4", "105", "Industrial Bank", "95561", "622909"},
            {"5", "106", "Merchants Bank", "95555", "622588"},
    };

    /** Branch names each head bank has in each city. */
    private static final String[] BRANCHES = {"Central", "East Road", "North Gate"};

    /** Phones of the sales staff that may refer a merchant. */
    private static final String[] SALESMEN = {"13800138000"};

    private final MerchantBackend backend;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> preSignups = new HashMap<>();

    RegisterArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** The code the last SMS to this phone carried, or null when none was sent. */
    public synchronized String smsCodeSentTo(String phone) {
        return smsCodes.get(phone);
    }

    /** The sign-up link app init hands out: the app's own sign-up pages. */
    public String signupLink() {
        return "nearmcht://view-signup";
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        switch (call) {
            case "POST /mchnt/user/check":
                return check(p);
            case "GET /mchnt/smscode/send":
                return sendSms(p);
            case "POST /mchnt/smscode/check":
                return checkSms(p.get("mobile"), p.get("code"));
            case "POST /mchnt/user/pre_signup":
                return preSignup(p);
            case "GET /mchnt/tool/cities":
                return cities(p.get("area_no"));
            case "GET /mchnt/tool/areacities":
                return areaCities();
            case "GET /mchnt/tool/get_regions":
            case "GET /mchnt/user/regions":
                return regions(p);
            case "GET /mchnt/tool/shoptypes":
                return shopTypes();
            case "GET /mchnt/tool/headbanks":
                return headBanks();
            case "GET /mchnt/tool/branchbanks":
                return branchBanks(p);
            case "GET /mchnt/tool/cardsinfo":
                return cardInfo(p.get("q"));
            default:
                return null;
        }
    }

    private Object check(Map<String, String> p) {
        String phone = p.get("username");
        if (MerchantBackend.empty(phone)) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "username is required");
        }
        boolean salesman = false;
        for (String s : SALESMEN) {
            salesman |= s.equals(phone);
        }
        Map<String, Object> data = MerchantBackend.map("is_signup", backend.accounts.containsKey(phone) ? 1 : 0,
                "is_saleman", salesman ? 1 : 0, "udid", "");
        if ("saleman".equals(p.get("mode")) && !salesman) { // the refusal says why
            return new MerchantBackend.Whole(MerchantBackend.map("respcd", MerchantBackend.OK,
                    "respmsg", "the referrer is not a salesman", "resperr", "", "data", data));
        }
        return data;
    }

    private Object sendSms(Map<String, String> p) {
        String phone = p.get("mobile");
        if (MerchantBackend.empty(phone) || !phone.matches("1[3-9]\\d{9}")) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "a mobile number is required");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return MerchantBackend.map("mobile", phone);
    }

    private Object checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return MerchantBackend.error(WRONG_CODE, "the SMS code is wrong");
        }
        return MerchantBackend.map("mobile", phone);
    }

    private Object preSignup(Map<String, String> p) {
        String phone = p.get("username");
        if (MerchantBackend.empty(p.get("password"))) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "password is required");
        }
        if (backend.accounts.containsKey(phone)) {
            return MerchantBackend.error(MerchantBackend.ACCOUNT_EXISTS, "this phone number is already registered");
        }
        Object wrong = checkSms(phone, p.get("code"));
        if (wrong instanceof String[]) {
            return wrong;
        }
        String userId = preSignups.computeIfAbsent(phone, k -> "pre" + (preSignups.size() + 1));
        return MerchantBackend.map("userid", userId);
    }

    /** The cities of the province; any code of the province (its first two digits) names it. */
    private Object cities(String provinceId) {
        for (String[] province : PROVINCES) {
            if (provinceId != null && provinceId.length() >= 2 && province[0].startsWith(provinceId.substring(0, 2))) {
                List<Object> records = new ArrayList<>();
                for (int i = 2; i < province.length; i += 3) {
                    records.add(MerchantBackend.map("city_id", province[i], "city_name", province[i + 1]));
                }
                return MerchantBackend.map("records", records);
            }
        }
        return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "unknown area_no: " + provinceId);
    }

    private Object areaCities() {
        List<Object> records = new ArrayList<>();
        for (String[] province : PROVINCES) {
            for (int i = 2; i < province.length; i += 3) {
                records.add(MerchantBackend.map("city_no", province[i], "city_name", province[i + 1],
                        "city_pinyin", province[i + 2]));
            }
        }
        return MerchantBackend.map("records", records);
    }

    /** The city's regions (by city_no or city_name, else the city of the nearest region), the nearest located. */
    private Object regions(Map<String, String> p) {
        double lng = parseDouble(p.get("longitude"));
        double lat = parseDouble(p.get("latitude"));
        String city = p.get("city_no");
        if (MerchantBackend.empty(city) && !MerchantBackend.empty(p.get("city_name"))) {
            city = cityId(p.get("city_name"));
        }
        if (MerchantBackend.empty(city) && !Double.isNaN(lng) && !Double.isNaN(lat)) {
            city = nearest(null, lng, lat)[0];
        }
        List<Object> regions = new ArrayList<>();
        for (String[] region : REGIONS) {
            if (region[0].equals(city)) {
                regions.add(MerchantBackend.map("name", region[2], "id", region[1]));
            }
        }
        if (regions.isEmpty()) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "no regions in city " + city);
        }
        Object located = null;
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
            String[] region = nearest(city, lng, lat);
            located = MerchantBackend.map("name", region[2], "id", region[1]);
        }
        return MerchantBackend.map("locate_region", located, "regions", regions);
    }

    private static String[] nearest(String city, double lng, double lat) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] region : REGIONS) {
            double dx = Double.parseDouble(region[3]) - lng;
            double dy = Double.parseDouble(region[4]) - lat;
            if ((city == null || region[0].equals(city)) && dx * dx + dy * dy < bestDistance) {
                best = region;
                bestDistance = dx * dx + dy * dy;
            }
        }
        return best;
    }

    private static String cityId(String name) {
        for (String[] province : PROVINCES) {
            for (int i = 2; i < province.length; i += 3) {
                if (province[i + 1].equalsIgnoreCase(name)) {
                    return province[i];
                }
            }
        }
        return null;
    }

    private Object shopTypes() {
        List<Object> groups = new ArrayList<>();
        for (String[] group : SHOP_TYPES) {
            List<Object> types = new ArrayList<>();
            for (int i = 2; i < group.length; i += 2) {
                types.add(MerchantBackend.map("id", Integer.parseInt(group[i]), "name", group[i + 1],
                        "parent_id", Integer.parseInt(group[0]), "weight", i / 2, "shoptypes", new ArrayList<>()));
            }
            groups.add(MerchantBackend.map("id", Integer.parseInt(group[0]), "name", group[1], "parent_id", 0,
                    "weight", groups.size() + 1, "shoptypes", types));
        }
        return MerchantBackend.map("shop_types", groups);
    }

    private Object headBanks() {
        List<Object> records = new ArrayList<>();
        for (String[] bank : HEAD_BANKS) {
            records.add(MerchantBackend.map("bank_id", bank[0], "bank_no", bank[1], "name", bank[2]));
        }
        return MerchantBackend.map("records", records);
    }

    /** The head bank's branches in the city whose names hold the keyword; the code joins bank, city and branch. */
    private Object branchBanks(Map<String, String> p) {
        String[] bank = bank(p.get("headbankid"));
        String cityName = null;
        for (String[] province : PROVINCES) {
            for (int i = 2; i < province.length; i += 3) {
                if (province[i].equals(p.get("cityid"))) {
                    cityName = province[i + 1];
                }
            }
        }
        if (bank == null || cityName == null) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "unknown cityid or headbankid");
        }
        String keyword = p.get("keyword") == null ? "" : p.get("keyword");
        List<Object> records = new ArrayList<>();
        for (int i = 0; i < BRANCHES.length; i++) {
            String name = bank[2] + " " + cityName + " " + BRANCHES[i] + " Branch";
            if (name.contains(keyword)) {
                records.add(MerchantBackend.map("name", name, "code", bank[1] + p.get("cityid") + (i + 1)));
            }
        }
        return MerchantBackend.map("records", records);
    }

    private Object cardInfo(String prefix) {
        List<Object> records = new ArrayList<>();
        for (String[] bank : HEAD_BANKS) {
            if (prefix != null && prefix.startsWith(bank[4])) {
                records.add(MerchantBackend.map("headbankname", bank[2], "headbankid", Integer.parseInt(bank[0]),
                        "csphone", bank[3]));
            }
        }
        return MerchantBackend.map("records", records);
    }

    /** The head bank of the id, or null. */
    static String[] bank(String id) {
        for (String[] bank : HEAD_BANKS) {
            if (bank[0].equals(id)) {
                return bank;
            }
        }
        return null;
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
