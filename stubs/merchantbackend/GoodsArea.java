/*
 * Stand-in for the merchant back end's goods paths (stub): each shop's goods types and goods, with
 * their order and whether they are sold, kept in memory per account. Amounts are in fen.
 */
package merchantbackend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

    /** The goods part of one shop. */
    static class Shop {
        int nextId = 1;
        List<Type> types = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();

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
        if (!call.contains(" /mchnt/goods/")) {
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
        List<String> ids = ids(p.get("cates"));
        List<String> all = new ArrayList<>();
        for (Type t : shop.types) {
            all.add(t.id);
        }
        if (ids == null || ids.size() != all.size() || !new HashSet<>(ids).equals(new HashSet<>(all))) {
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
        List<String> ids = ids(p.get("goods"));
        List<String> all = new ArrayList<>();
        for (Goods g : shop.goodsOf(String.valueOf(p.get("cate_id")))) {
            all.add(g.id);
        }
        if (ids == null || ids.size() != all.size() || !new HashSet<>(ids).equals(new HashSet<>(all))) {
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

    private static List<String> ids(String json) {
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
    }
}
