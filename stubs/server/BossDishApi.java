// Backend replacement (stand-in for the remote shop server): boss dish routes (dishes, categories, labels, xiaocai).
// Records kept per shop (the ePos/eService menus read the same ones):
//   dish_categories {category_id, name, enname}
//   dishes          {dish_id, category_id, name, enname, image, price, disprice, discountname, content, danwei, hot ("1"
//                    = hot, else "0"), recommand ("2" = recommended, else "0"), stock, is_del}
//   label_groups    {support_id, dish_id, name}                  special-requirement (flavour) groups of a dish
//   labels          {dishgarnish_id, support_id, dish_id, name, price, disprice}
//   xiaocai_groups  {supporting_id, dish_id, name}               side-dish groups of a dish
//   xiaocai         {garnish_id, supporting_id, dish_id, name, price, disprice}
package server;

import static server.ShopServer.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BossDishApi {

    static void register() {
        ShopServer.on("Home/Dishman/getdishcatename", BossDishApi::categories);
        ShopServer.on("Home/Dishman/adddishcate", BossDishApi::addCategory);
        ShopServer.on("Home/Dishman/editdishcate", BossDishApi::editCategory);
        ShopServer.on("Home/Dishman/deldishcate", BossDishApi::deleteCategory);
        ShopServer.on("Home/Dishman/getdish", BossDishApi::dishes);
        ShopServer.on("Home/Dishman/editdish", BossDishApi::saveDish);
        ShopServer.on("Home/Dishman/deldish", BossDishApi::deleteDish);
        ShopServer.on("Home/Dishman/setdishtype", BossDishApi::markDish);
        ShopServer.on("Home/Dishman/getlabel", r -> groups(r, LABEL));
        ShopServer.on("Home/Dishman/getxiaocai", r -> groups(r, XIAOCAI));
        ShopServer.on("Home/Dishman/addfirstlabel", r -> addGroup(r, LABEL));
        ShopServer.on("Home/Dishman/addfirstxiaocai", r -> addGroup(r, XIAOCAI));
        ShopServer.on("Home/Dishman/editfirstlabel", r -> editGroup(r, LABEL));
        ShopServer.on("Home/Dishman/editfirstxiaocai", r -> editGroup(r, XIAOCAI));
        ShopServer.on("Home/Dishman/delfirstlabel", r -> deleteGroup(r, LABEL));
        ShopServer.on("Home/Dishman/delfirstxiaocai", r -> deleteGroup(r, XIAOCAI));
        ShopServer.on("Home/Dishman/addlabel", r -> addItem(r, LABEL));
        ShopServer.on("Home/Dishman/addxiaocai", r -> addItem(r, XIAOCAI));
        ShopServer.on("Home/Dishman/editlabel", r -> editItem(r, LABEL));
        ShopServer.on("Home/Dishman/editxiaocai", r -> editItem(r, XIAOCAI));
        ShopServer.on("Home/Dishman/dellabel", r -> deleteItem(r, LABEL));
        ShopServer.on("Home/Dishman/delxiaocai", r -> deleteItem(r, XIAOCAI));
    }

    static Response msg(boolean ok) {
        return Response.ok(Store.rec("msg", ok ? "1" : "0"));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The shop named by company_id, else the shop holding a record of this kind with field = value. */
    static Store.Shop shopOf(ShopServer.Request r, String kind, String field) {
        String id = r.p("company_id");
        if (!empty(id) && Store.shop(id) != null) return Store.shop(id);
        return Store.shopWith(kind, field, r.p(field));
    }

    // ---- categories ----

    static Response categories(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        boolean zh = "0".equals(r.p("language", "0"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : shop.all("dish_categories"))
            data.add(Store.rec("category_id", c.get("category_id"), "name", zh || empty((String) c.get("enname")) ? c.get("name") : c.get("enname")));
        return Response.ok(Store.rec("msg", "1", "data", data));
    }

    /** ADD_FOOD_CATEGORY: msg 1 added, 0 empty name, 2 the name exists already. */
    static Response addCategory(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String name = r.p("catename", "").trim();
        if (name.isEmpty()) return msg(false);
        if (shop.first("dish_categories", "name", name) != null) return Response.ok(Store.rec("msg", "2"));
        shop.insert("dish_categories", "category_id", Store.rec("name", name, "enname", name));
        return msg(true);
    }

    static Response editCategory(ShopServer.Request r) {
        Store.Shop shop = shopOf(r, "dish_categories", "category_id");
        String name = r.p("name", "").trim();
        if (shop == null || name.isEmpty()) return msg(false);
        boolean zh = r.header("Accept-Language") == null || r.header("Accept-Language").equals("zh");
        return msg(shop.update("dish_categories", "category_id", r.p("category_id"), Store.rec(zh ? "name" : "enname", name)) != null);
    }

    static Response deleteCategory(ShopServer.Request r) {
        Store.Shop shop = shopOf(r, "dish_categories", "category_id");
        return msg(shop != null && shop.delete("dish_categories", "category_id", r.p("category_id")) > 0);
    }

    // ---- dishes ----

    static Response dishes(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> d : shop.all("dishes")) {
            Map<String, Object> out = new LinkedHashMap<>(d);
            Map<String, Object> c = shop.first("dish_categories", "category_id", d.get("category_id"));
            out.put("catename", c == null ? "" : c.get("name"));
            out.put("encatename", c == null ? "" : c.get("enname"));
            out.put("company_id", shop.companyId);
            data.add(out);
        }
        return Response.ok(Store.rec("msg", data.isEmpty() ? "0" : "1", "data", data));
    }

    /**
     * EDITDISH (multipart): dish_id empty adds a dish, else changes it. Name, price and an existing category are
     * required. A sent image is stored and served at the returned path.
     */
    static Response saveDish(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String id = r.p("dish_id", ""), name = r.p("name", "").trim(), price = r.p("price", "").trim();
        if (name.isEmpty() || price.isEmpty() || shop.first("dish_categories", "category_id", r.p("category_id")) == null)
            return msg(false);
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return msg(false);
        }
        boolean zh = r.header("Accept-Language") == null || r.header("Accept-Language").equals("zh");
        Map<String, Object> f = Store.rec("category_id", r.p("category_id"), "price", price,
                "disprice", r.p("disprice", ""), "discountname", r.p("discountname", ""), "content", r.p("content", ""),
                "danwei", r.p("danwei", ""));
        if (r.files.get("image") != null) f.put("image", Store.putFile(r.fileNames.get("image"), r.files.get("image")));
        if (id.isEmpty()) {
            f.put("name", name);
            f.put("enname", name);
            f.put("hot", "0");
            f.put("recommand", "0");
            f.put("stock", "");
            f.put("is_del", "0");
            if (!f.containsKey("image")) f.put("image", "");
            shop.insert("dishes", "dish_id", f);
            return msg(true);
        }
        f.put(zh ? "name" : "enname", name);
        return msg(shop.update("dishes", "dish_id", id, f) != null);
    }

    /** DELETE_DISHES: the dish with its groups, labels and side dishes. */
    static Response deleteDish(ShopServer.Request r) {
        Store.Shop shop = shopOf(r, "dishes", "dish_id");
        String id = r.p("dish_id");
        if (shop == null || shop.delete("dishes", "dish_id", id) == 0) return msg(false);
        for (String kind : new String[]{"label_groups", "labels", "xiaocai_groups", "xiaocai"}) shop.delete(kind, "dish_id", id);
        return msg(true);
    }

    /** SETDISH: state "1" turns the hot mark on or off, "2" the recommended mark. */
    static Response markDish(ShopServer.Request r) {
        Store.Shop shop = shopOf(r, "dishes", "dish_id");
        Map<String, Object> d = shop == null ? null : shop.first("dishes", "dish_id", r.p("dish_id"));
        String state = r.p("state", "");
        if (d == null || !(state.equals("1") || state.equals("2"))) return msg(false);
        String field = state.equals("1") ? "hot" : "recommand";
        synchronized (Store.LOCK) {
            d.put(field, state.equals(String.valueOf(d.get(field))) ? "0" : state);
        }
        return msg(true);
    }

    // ---- label / xiaocai groups and items ----

    /** The two kinds of a dish's extras: flavour labels (support_id) and side dishes (supporting_id). */
    static final class Kind {
        final String groups, items, groupId, itemId;

        Kind(String groups, String items, String groupId, String itemId) {
            this.groups = groups;
            this.items = items;
            this.groupId = groupId;
            this.itemId = itemId;
        }
    }

    static final Kind LABEL = new Kind("label_groups", "labels", "support_id", "dishgarnish_id");
    static final Kind XIAOCAI = new Kind("xiaocai_groups", "xiaocai", "supporting_id", "garnish_id");

    /** GETLABEL / GET_XIAOCAI: the dish's groups, each with its items in "child". */
    static Response groups(ShopServer.Request r, Kind k) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> g : shop.find(k.groups, "dish_id", r.p("dish_id"))) {
            Map<String, Object> out = new LinkedHashMap<>(g);
            out.put("child", shop.find(k.items, k.groupId, g.get(k.groupId)));
            data.add(out);
        }
        return Response.ok(Store.rec("msg", data.isEmpty() ? "0" : "1", "data", data));
    }

    static Response addGroup(ShopServer.Request r, Kind k) {
        Store.Shop shop = r.shop();
        String name = r.p("name", "").trim(), dish = r.p("dish_id");
        if (name.isEmpty() || shop.first("dishes", "dish_id", dish) == null) return msg(false);
        shop.insert(k.groups, k.groupId, Store.rec("dish_id", dish, "name", name));
        return msg(true);
    }

    static Response editGroup(ShopServer.Request r, Kind k) {
        Store.Shop shop = shopOf(r, k.groups, k.groupId);
        String name = r.p("name", "").trim();
        if (shop == null || name.isEmpty()) return msg(false);
        return msg(shop.update(k.groups, k.groupId, r.p(k.groupId), Store.rec("name", name)) != null);
    }

    static Response deleteGroup(ShopServer.Request r, Kind k) {
        Store.Shop shop = shopOf(r, k.groups, k.groupId);
        if (shop == null || shop.delete(k.groups, k.groupId, r.p(k.groupId)) == 0) return msg(false);
        shop.delete(k.items, k.groupId, r.p(k.groupId));
        return msg(true);
    }

    static boolean priceOk(String s, boolean required) {
        if (empty(s)) return !required;
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Response addItem(ShopServer.Request r, Kind k) {
        Store.Shop shop = shopOf(r, k.groups, k.groupId);
        Map<String, Object> g = shop == null ? null : shop.first(k.groups, k.groupId, r.p(k.groupId));
        String name = r.p("name", "").trim();
        if (g == null || name.isEmpty() || !priceOk(r.p("price"), true) || !priceOk(r.p("disprice"), false)) return msg(false);
        shop.insert(k.items, k.itemId, Store.rec(k.groupId, g.get(k.groupId), "dish_id", g.get("dish_id"), "name", name,
                "price", r.p("price").trim(), "disprice", r.p("disprice", "").trim()));
        return msg(true);
    }

    static Response editItem(ShopServer.Request r, Kind k) {
        Store.Shop shop = shopOf(r, k.items, k.itemId);
        String name = r.p("name", "").trim();
        if (shop == null || name.isEmpty() || !priceOk(r.p("price"), true) || !priceOk(r.p("disprice"), false)) return msg(false);
        return msg(shop.update(k.items, k.itemId, r.p(k.itemId), Store.rec("name", name, "price", r.p("price").trim(),
                "disprice", r.p("disprice", "").trim())) != null);
    }

    static Response deleteItem(ShopServer.Request r, Kind k) {
        Store.Shop shop = shopOf(r, k.items, k.itemId);
        return msg(shop != null && shop.delete(k.items, k.itemId, r.p(k.itemId)) > 0);
    }
}
