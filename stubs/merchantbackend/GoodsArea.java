/*
 * Stand-in for the merchant back end's goods paths (stub): each shop's goods types and goods, with
 * their order and whether they are sold, and the take-out discount activities made of its goods,
 * kept in memory per account. Amounts are in fen, and in yuan where the take-out paths take them.
 * No reviewer stands behind the stand-in: an activity passes its audit AUDIT_MILLIS after it was
 * sent, then it is on sale.
 */
package merchantbackend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static merchantbackend.MerchantBackend.NOT_FOUND;
import static merchantbackend.MerchantBackend.NO_SESSION;
import static merchantbackend.MerchantBackend.PARAM_ERROR;
import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.map;
import static merchantbackend.MerchantBackend.parseInt;

class GoodsArea implements MerchantBackend.Area {

    static final long AUDIT_MILLIS = 1000;

    /** The status of an activity: waiting for audit, put down, on sale, deleted. */
    static final int WAITING = 1;
    static final int PUT_DOWN = 2;
    static final int ON_SALE = 3;
    static final int DELETED = 4;

    static class Type {
        String id;
        String name;
        String remark;
        int available = 1;
    }

    static class Spec {
        String id;
        String spec;
        int origamt;
        int txamt;
    }

    static class Goods {
        String id;
        String cateId;
        String name;
        String img;
        String descr;
        String unionid;
        int origamt;
        int txamt;
        int available = 1;
        int weight;
        List<Spec> specs = new ArrayList<>();
    }

    static class Activity {
        String id;
        String foodId;
        int cateId;
        int price;
        int daily;
        String start;
        String end;
        int status = WAITING;
        long sent = System.currentTimeMillis();
    }

    /** The goods part of one shop. */
    static class Shop {
        int nextId = 1;
        List<Type> types = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();

        String newId() {
            return String.valueOf(nextId++);
        }

        Type type(String id) {
            for (Type t : types) {
                if (t.id.equals(id)) {
                    return t;
                }
            }
            return null;
        }

        Goods goods(String id) {
            for (Goods g : goods) {
                if (g.id.equals(id)) {
                    return g;
                }
            }
            return null;
        }

        /** The goods of a type in their order. */
        List<Goods> goodsOf(String cateId) {
            List<Goods> list = new ArrayList<>();
            for (Goods g : goods) {
                if (g.cateId.equals(cateId)) {
                    list.add(g);
                }
            }
            list.sort((a, b) -> Integer.compare(a.weight, b.weight));
            return list;
        }
    }

    private final Map<MerchantBackend.Account, Shop> shops = new HashMap<>();

    Shop shop(MerchantBackend.Account account) {
        return shops.computeIfAbsent(account, a -> new Shop());
    }

    @Override
    public Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (!call.contains(" /mchnt/goods/") && !call.contains(" /mchnt/takeout/")) {
            return null;
        }
        if (session == null) {
            return error(NO_SESSION, "please log in");
        }
        Shop shop = shop(session);
        switch (call) {
            case "GET /mchnt/goods/cate/list":
                return typeList(shop);
            case "POST /mchnt/goods/cate/add":
                return addType(shop, p);
            case "POST /mchnt/goods/cate/update":
                return updateType(shop, p);
            case "POST /mchnt/goods/cate/available":
                return typeAvailable(shop, p);
            case "POST /mchnt/goods/cate/sort":
                return sortTypes(shop, p);
            case "GET /mchnt/goods/list":
                return goodsList(shop, p);
            case "POST /mchnt/goods/add":
                return saveGoods(shop, p, new Goods());
            case "POST /mchnt/goods/update": {
                Goods goods = shop.goods(String.valueOf(p.get("id")));
                return goods == null ? error(NOT_FOUND, "no such goods") : saveGoods(shop, p, goods);
            }
            case "POST /mchnt/goods/available":
                return goodsAvailable(shop, p);
            case "POST /mchnt/goods/sort":
                return sortGoods(shop, p);
            case "GET /mchnt/takeout/food/list":
                return foodList(shop, p);
            case "GET /mchnt/takeout/activity/list":
                return activityList(shop, p);
            case "POST /mchnt/takeout/activity/status":
                return activityStatus(shop, p);
            case "POST /mchnt/takeout/activity/create": {
                Activity a = new Activity();
                a.foodId = p.get("food_id");
                return saveActivity(shop, p, a);
            }
            case "POST /mchnt/takeout/activity/change": {
                Activity a = activity(shop, p.get("id"));
                return a == null ? error(NOT_FOUND, "no such activity") : saveActivity(shop, p, a);
            }
            default:
                return null;
        }
    }

    private Object typeList(Shop shop) {
        List<Object> cates = new ArrayList<>();
        for (Type t : shop.types) {
            cates.add(map("id", t.id, "name", t.name, "remark", t.remark, "available", t.available));
        }
        return map("cates", cates);
    }

    private Object addType(Shop shop, Map<String, String> p) {
        if (empty(p.get("name"))) {
            return error(PARAM_ERROR, "the type needs a name");
        }
        Type t = new Type();
        t.id = shop.newId();
        t.name = p.get("name");
        t.remark = p.get("remark") == null ? "" : p.get("remark");
        t.available = "0".equals(p.get("is_show")) ? 0 : 1;
        shop.types.add(t);
        return map("id", t.id);
    }

    private Object updateType(Shop shop, Map<String, String> p) {
        Type t = shop.type(String.valueOf(p.get("id")));
        if (t == null) {
            return error(NOT_FOUND, "no such type");
        }
        if (empty(p.get("name"))) {
            return error(PARAM_ERROR, "the type needs a name");
        }
        t.name = p.get("name");
        t.remark = p.get("remark") == null ? t.remark : p.get("remark");
        t.available = "0".equals(p.get("is_show")) ? 0 : 1;
        return map("id", t.id);
    }

    private Object typeAvailable(Shop shop, Map<String, String> p) {
        Type t = shop.type(String.valueOf(p.get("id")));
        if (t == null) {
            return error(NOT_FOUND, "no such type");
        }
        Integer status = status(p);
        if (status == null) {
            return error(PARAM_ERROR, "status must be 1 or 0");
        }
        t.available = status;
        return map("id", t.id, "available", t.available);
    }

    private Object sortTypes(Shop shop, Map<String, String> p) {
        List<String> all = new ArrayList<>();
        for (Type t : shop.types) {
            all.add(t.id);
        }
        List<String> ids = order(p.get("cates"), all);
        if (ids == null) {
            return error(PARAM_ERROR, "the order must name every type once");
        }
        List<Type> sorted = new ArrayList<>();
        for (String id : ids) {
            sorted.add(shop.type(id));
        }
        shop.types = sorted;
        return map("cates", ids);
    }

    private Object goodsList(Shop shop, Map<String, String> p) {
        Type t = shop.type(String.valueOf(p.get("cate_id")));
        if (t == null) {
            return error(NOT_FOUND, "no such type");
        }
        List<Object> list = new ArrayList<>();
        for (Goods g : shop.goodsOf(t.id)) {
            List<Object> specs = new ArrayList<>();
            for (Spec s : g.specs) {
                specs.add(map("id", s.id, "spec", s.spec, "origamt", s.origamt, "txamt", s.txamt));
            }
            list.add(map("id", g.id, "name", g.name, "cate_id", g.cateId, "cate_name", t.name, "img", g.img,
                    "origamt", g.origamt, "txamt", g.txamt, "descr", g.descr, "available", g.available,
                    "weight", g.weight, "unionid", g.unionid, "spec_list", specs));
        }
        return map("list", list);
    }

    /** Adds or updates a goods item from the editor's request; specifications marked "2" go. */
    private Object saveGoods(Shop shop, Map<String, String> p, Goods g) {
        if (empty(p.get("name"))) {
            return error(PARAM_ERROR, "the goods needs a name");
        }
        if (shop.type(String.valueOf(p.get("cate_id"))) == null) {
            return error(PARAM_ERROR, "the goods needs a type");
        }
        List<Map<String, String>> specRequests = p.get("specificList") == null ? new ArrayList<>()
                : new Gson().<List<Map<String, String>>>fromJson(p.get("specificList"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        List<Spec> specs = new ArrayList<>();
        for (Map<String, String> r : specRequests) {
            if ("2".equals(r.get("available"))) {
                continue;
            }
            Spec s = new Spec();
            s.id = empty(r.get("id")) ? shop.newId() : r.get("id");
            s.spec = r.get("spec");
            s.origamt = parseInt(r.get("origamt"), 0);
            s.txamt = parseInt(r.get("txamt"), s.origamt);
            if (empty(s.spec) || s.origamt <= 0) {
                return error(PARAM_ERROR, "each specification needs a name and a price");
            }
            specs.add(s);
        }
        int origamt = specs.isEmpty() ? parseInt(p.get("origamt"), 0) : specs.get(0).origamt;
        int txamt = specs.isEmpty() ? parseInt(p.get("txamt"), origamt) : specs.get(0).txamt;
        if (origamt <= 0 || txamt <= 0 || txamt > origamt) {
            return error(PARAM_ERROR, "the goods needs a price, and a lower price not above it");
        }
        if (g.id == null) {
            g.id = shop.newId();
            g.weight = parseInt(p.get("weight"), shop.goodsOf(p.get("cate_id")).size());
            shop.goods.add(g);
        }
        g.cateId = p.get("cate_id");
        g.name = p.get("name");
        g.img = p.get("img") == null ? "" : p.get("img");
        g.descr = p.get("descr") == null ? "" : p.get("descr");
        g.unionid = empty(p.get("unionid")) ? g.id : p.get("unionid");
        g.origamt = origamt;
        g.txamt = txamt;
        g.specs = specs;
        return map("id", g.id);
    }

    private Object goodsAvailable(Shop shop, Map<String, String> p) {
        Goods g = shop.goods(String.valueOf(p.get("id")));
        if (g == null) {
            return error(NOT_FOUND, "no such goods");
        }
        Integer status = status(p);
        if (status == null) {
            return error(PARAM_ERROR, "status must be 1 or 0");
        }
        g.available = status;
        return map("id", g.id, "available", g.available);
    }

    private Object sortGoods(Shop shop, Map<String, String> p) {
        List<String> all = new ArrayList<>();
        for (Goods g : shop.goodsOf(String.valueOf(p.get("cate_id")))) {
            all.add(g.id);
        }
        List<String> ids = order(p.get("goods"), all);
        if (ids == null) {
            return error(PARAM_ERROR, "the order must name every goods of the type once");
        }
        for (int i = 0; i < ids.size(); i++) {
            shop.goods(ids.get(i)).weight = i;
        }
        return map("goods", ids);
    }

    private static Integer status(Map<String, String> p) {
        String status = p.get("status");
        return "1".equals(status) ? Integer.valueOf(1) : "0".equals(status) ? Integer.valueOf(0) : null;
    }

    /** The ids of a new order (a JSON list) when it names each of all once, else null. */
    private static List<String> order(String json, List<String> all) {
        List<String> ids = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
        return ids != null && ids.size() == all.size() && new HashSet<>(ids).equals(new HashSet<>(all)) ? ids : null;
    }

    /** The goods on sale, of a type on sale, in the order of the goods screen. */
    private Object foodList(Shop shop, Map<String, String> p) {
        List<Object> foods = new ArrayList<>();
        for (Type t : shop.types) {
            for (Goods g : shop.goodsOf(t.id)) {
                if (t.available == 1 && g.available == 1) {
                    foods.add(map("id", g.id, "title", g.name, "price", yuan(g.txamt), "head_image", g.img));
                }
            }
        }
        return map("foods", page(foods, p));
    }

    private Object activityList(Shop shop, Map<String, String> p) {
        int tab = parseInt(p.get("tab"), 0);
        int status = tab == 1 ? WAITING : tab == 2 ? ON_SALE : tab == 3 ? PUT_DOWN : 0;
        if (status == 0) {
            return error(PARAM_ERROR, "tab must be 1, 2 or 3");
        }
        List<Object> list = new ArrayList<>();
        for (int i = shop.activities.size() - 1; i >= 0; i--) {
            Activity a = shop.activities.get(i);
            if (audited(a).status == status) {
                list.add(info(shop, a));
            }
        }
        return map("activities", page(list, p));
    }

    private Object activityStatus(Shop shop, Map<String, String> p) {
        Activity a = activity(shop, p.get("id"));
        if (a == null) {
            return error(NOT_FOUND, "no such activity");
        }
        int status = parseInt(p.get("status"), 0);
        if (status == DELETED) {
            shop.activities.remove(a);
        } else if (status == PUT_DOWN && a.status == ON_SALE) {
            a.status = PUT_DOWN;
        } else if (status == WAITING && a.status == PUT_DOWN) {
            a.status = WAITING;
            a.sent = System.currentTimeMillis();
        } else {
            return error(PARAM_ERROR, "an activity on sale can be put down, one put down put on again");
        }
        Map<String, Object> info = info(shop, a);
        info.put("status", status);
        return info;
    }

    /** A new activity or a change to one: both wait for audit. */
    private Object saveActivity(Shop shop, Map<String, String> p, Activity a) {
        Goods food = shop.goods(String.valueOf(a.foodId));
        if (food == null) {
            return error(NOT_FOUND, "no such food");
        }
        int price;
        try {
            price = new BigDecimal(String.valueOf(p.get("price"))).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return error(PARAM_ERROR, "the price is in yuan");
        }
        if (price <= 0 || price > food.txamt) {
            return error(PARAM_ERROR, "the discount price is above zero and not above the food's price");
        }
        int daily = parseInt(p.get("daily_quantity"), -1);
        int start = minutes(p.get("start_time"));
        int end = minutes(p.get("end_time"));
        if (daily < 0 || start < 0 || end <= start) {
            return error(PARAM_ERROR, "a daily quantity, and a sale time that starts before it ends");
        }
        Type type = shop.type(String.valueOf(p.get("cate_id")));
        if (type == null) {
            return error(PARAM_ERROR, "the activity needs a goods type");
        }
        if (a.id == null) {
            a.id = shop.newId();
            shop.activities.add(a);
        }
        a.cateId = Integer.parseInt(type.id);
        a.price = price;
        a.daily = daily;
        a.start = p.get("start_time");
        a.end = p.get("end_time");
        a.status = WAITING;
        a.sent = System.currentTimeMillis();
        return info(shop, a);
    }

    private static Activity activity(Shop shop, String id) {
        for (Activity a : shop.activities) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static Activity audited(Activity a) {
        if (a.status == WAITING && System.currentTimeMillis() - a.sent >= AUDIT_MILLIS) {
            a.status = ON_SALE;
        }
        return a;
    }

    /** Nothing is sold through the stand-in, so the whole daily quantity is left and sales are none. */
    private static Map<String, Object> info(Shop shop, Activity a) {
        Goods food = shop.goods(a.foodId);
        Type type = shop.type(String.valueOf(a.cateId));
        return map("id", a.id, "status", a.status, "food_id", a.foodId, "title", food == null ? "" : food.name,
                "price", yuan(a.price), "origin_price", food == null ? "" : yuan(food.txamt),
                "quantity", a.daily, "daily_quantity", a.daily, "available_time", new String[]{a.start, a.end},
                "image", food == null ? "" : food.img, "sales", 0, "cate_id", a.cateId,
                "cate_name", type == null ? "" : type.name);
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int offset = Math.min(Math.max(parseInt(p.get("offset"), 0), 0), all.size());
        int size = Math.max(parseInt(p.get("pagesize"), 10), 0);
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
    }

    /** "H:mm" as minutes of the day, or -1. */
    private static int minutes(String time) {
        String[] parts = time == null ? new String[0] : time.split(":");
        if (parts.length != 2) {
            return -1;
        }
        int hour = parseInt(parts[0], -1);
        int minute = parseInt(parts[1], -1);
        return hour < 0 || hour > 23 || minute < 0 || minute > 59 ? -1 : hour * 60 + minute;
    }

    private static String yuan(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }
}
