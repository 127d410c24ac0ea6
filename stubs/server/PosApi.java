// Backend replacement (stand-in for the remote shop server): ePos/eService routes (ordering, bills, checkout, members,
// more). The till's and waiter screen's login/logout is the shared licence login in KitchenApi (api/v2/login, logout).
// Ordering and open bills: tables and floors (boss "table_categories"/"tables"), the menu (boss "dishes",
// "dish_categories", labels and side dishes), sending an order (Store.addOrder), kitchen notices, a table's bills, the
// open bill's lines, remind/return/add a dish, change table, merge/restore, split and void. Bill shapes: see Store.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ShopServer.Response;
import static server.Store.rec;

final class PosApi {

    private PosApi() {
    }

    static void register() {
        ShopServer.on("Home/user/tablecategory", PosApi::floors);
        ShopServer.on("Home/user/tablestatus", PosApi::tables);
        ShopServer.on("Home/Dish/getDishList", PosApi::dishList);
        ShopServer.on("Home/Dish/getDishInfo", PosApi::dishInfo);
        ShopServer.on("Home/user/dishcategory", PosApi::categories);
        // The ordering screen's off-menu dish (is_del=1) is made here; every other save is the boss dish form.
        ShopServer.on("Home/Dishman/editdish", r -> "1".equals(r.p("is_del")) ? quickDish(r) : BossDishApi.saveDish(r));
        ShopServer.on("Home/user/order", PosApi::order);
        ShopServer.on("Home/push/pushMessageToListcheck", PosApi::kitchenPush);
        ShopServer.on("Home/user/gettablecode", PosApi::tableBills);
        ShopServer.on("Home/user/exchange_table", PosApi::changeTable);
        ShopServer.on("Home/Interface/mergeOrder", PosApi::merge);
        ShopServer.on("Home/Interface/return_Order", PosApi::restore);
        ShopServer.on("Home/user/getNeworders", PosApi::billLines);
        ShopServer.on("Home/OrderReturned/getReturnedOrder", PosApi::returned);
        ShopServer.on("Home/user/serviceorder", PosApi::serviceOrder);
        ShopServer.on("Home/SplitBill/splitBill", PosApi::split);
        ShopServer.on("api/v2/orders", PosApi::voidBill);
        ShopServer.on("Home/user/showuser", PosApi::staff);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static Response msg(String m) {
        return Response.ok(rec("msg", m));
    }

    // ---- tables ----

    /** FLOORS_URL: the table categories as floors [{id, name, enname, frname}] (the queue kiosk's areas too). */
    static Response floors(ShopServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.shop().all("table_categories"))
            out.add(rec("id", c.get("table_category_id"), "name", c.get("name"), "enname", c.get("enname"), "frname", c.get("frname")));
        return Response.ok(out);
    }

    /**
     * TABLESTATUS: every table with its state: status "1" with tot open bills, their sum as price and the latest open
     * bill's code and guest count; else "0" (free).
     */
    static Response tables(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : shop.all("tables")) {
            int tot = 0;
            double sum = 0;
            String code = "", count = "";
            for (Map<String, Object> o : shop.find("orders", "table_id", t.get("table_id"))) {
                if (!Store.isOpen(o)) continue;
                tot++;
                sum += Store.billTotal(shop, str(o.get("code")));
                code = str(o.get("code"));
                count = str(o.get("count"));
            }
            Map<String, Object> c = shop.first("table_categories", "table_category_id", t.get("table_category_id"));
            out.add(rec("table_id", t.get("table_id"), "catename", c == null ? "" : c.get("name"),
                    "category_id", str(t.get("table_category_id")), "number", str(t.get("number")),
                    "status", tot > 0 ? "1" : "0", "personnum", str(t.get("personnum")), "price", money(sum),
                    "tot", String.valueOf(tot), "code", code, "count", count));
        }
        return Response.ok(out);
    }

    // ---- menu ----

    static boolean inCategory(Store.Shop shop, Map<String, Object> dish, String category) {
        if (category.isEmpty() || "0".equals(category) || Store.same(dish.get("category_id"), category)) return true;
        Map<String, Object> c = shop.first("dish_categories", "category_id", dish.get("category_id"));
        return c != null && Store.same(c.get("parent_id"), category);
    }

    /** A menu dish as ePos.entity.ShopInfo reads it, with its requirement groups (labels) and side-dish groups. */
    static Map<String, Object> dish(Store.Shop shop, Map<String, Object> d) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> c = shop.first("dish_categories", "category_id", d.get("category_id"));
        String en = str(d.get("enname")).isEmpty() ? str(d.get("name")) : str(d.get("enname"));
        out.put("dish_id", str(d.get("dish_id")));
        out.put("category_id", str(d.get("category_id")));
        out.put("catename", c == null ? "" : str(c.get("name")));
        out.put("name", str(d.get("name")));
        out.put("enname", en);
        out.put("frname", en);
        out.put("image", str(d.get("image")));
        out.put("price", str(d.get("price")));
        out.put("disprice", str(d.get("disprice")));
        out.put("content", str(d.get("content")));
        out.put("danwei", str(d.get("danwei")));
        out.put("stock", str(d.get("stock")));
        List<Map<String, Object>> teshu = groups(shop, d, "label_groups", "support_id", "labels", "dishgarnish_id");
        List<Map<String, Object>> peitao = groups(shop, d, "xiaocai_groups", "supporting_id", "xiaocai", "garnish_id");
        out.put("is_spec", teshu.isEmpty() && peitao.isEmpty() ? "0" : "1");
        out.put("teshuyaoqiu", teshu);
        out.put("peitao", peitao);
        return out;
    }

    static List<Map<String, Object>> groups(Store.Shop shop, Map<String, Object> d, String groupKind, String groupId,
                                            String itemKind, String itemId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : shop.find(groupKind, "dish_id", d.get("dish_id"))) {
            List<Map<String, Object>> arr = new ArrayList<>();
            for (Map<String, Object> i : shop.find(itemKind, groupId, g.get(groupId)))
                arr.add(rec("id", str(i.get(itemId)), "name", str(i.get("name")), "enname", str(i.get("name")),
                        "frname", str(i.get("name")), "price", str(i.get("price")), "disprice", str(i.get("disprice"))));
            if (!arr.isEmpty())
                out.add(rec("id", str(g.get(groupId)), "name", str(g.get("name")), "enname", str(g.get("name")),
                        "frname", str(g.get("name")), "arr", arr));
        }
        return out;
    }

    /** getDishList: the menu (not off-menu dishes), by category ("0" = all, a parent also lists its children's), search, page. */
    static Response dishList(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String category = r.p("category_id", "0"), search = r.p("search", "").trim().toLowerCase();
        int page = Math.max(1, Store.parts(r.p("page", "1"))), size = Math.max(1, Store.parts(r.p("pagesize", "20")));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> d : shop.all("dishes")) {
            if ("1".equals(str(d.get("is_del"))) || !inCategory(shop, d, category)) continue;
            if (!search.isEmpty() && !str(d.get("name")).toLowerCase().contains(search)
                    && !str(d.get("enname")).toLowerCase().contains(search)) continue;
            all.add(dish(shop, d));
        }
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return Response.ok(rec("msg", to > from ? "1" : "0", "data", new ArrayList<>(all.subList(from, to))));
    }

    static Response dishInfo(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> d = shop.first("dishes", "dish_id", r.p("dish_id"));
        return d == null ? Response.ok(rec("msg", "0")) : Response.ok(rec("msg", "1", "data", dish(shop, d)));
    }

    /** GETDISHCATEGORY_URL: top categories, each with its sub-categories (records with parent_id) as child. */
    static Response categories(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : shop.all("dish_categories")) {
            if (!str(c.get("parent_id")).isEmpty() && !"0".equals(str(c.get("parent_id")))) continue;
            List<Map<String, Object>> child = new ArrayList<>();
            for (Map<String, Object> k : shop.find("dish_categories", "parent_id", c.get("category_id"))) child.add(category(shop, k));
            Map<String, Object> m = category(shop, c);
            m.put("child", child);
            out.add(m);
        }
        return Response.ok(out);
    }

    static Map<String, Object> category(Store.Shop shop, Map<String, Object> c) {
        String en = str(c.get("enname")).isEmpty() ? str(c.get("name")) : str(c.get("enname"));
        return rec("category_id", str(c.get("category_id")), "name", str(c.get("name")), "parent_id",
                str(c.get("parent_id")).isEmpty() ? "0" : str(c.get("parent_id")), "company_id", shop.companyId,
                "enname", en, "frname", en);
    }

    /** The off-menu dish of the ordering screen: stored with is_del "1" (not on the menu), answered as data. */
    static Response quickDish(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String name = r.p("name", "").trim(), price = r.p("price", "").trim();
        Map<String, Object> c = shop.first("dish_categories", "category_id", r.p("category_id"));
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return msg("0");
        }
        if (name.isEmpty() || c == null) return msg("0");
        Map<String, Object> d = shop.insert("dishes", "dish_id", rec("category_id", c.get("category_id"), "name", name,
                "enname", name, "price", price, "disprice", r.p("disprice", price), "content", r.p("content", ""),
                "danwei", r.p("unit", ""), "image", "", "stock", "", "hot", "0", "recommand", "0", "is_del", "1"));
        return Response.ok(rec("msg", "1", "data", rec("dish_id", d.get("dish_id"), "catename", c.get("name"),
                "encatename", str(c.get("enname")), "category_id", c.get("category_id"), "image", "", "name", name,
                "price", price, "disprice", d.get("disprice"), "content", d.get("content"), "stock", "",
                "danwei", d.get("danwei"))));
    }

    // ---- sending an order ----

    /**
     * ORDER_URL: a new order (dishes, see Store.addOrder) or, from the open bill, more portions of one line (orders_id,
     * part). With oldcode the open bill takes the new code; a paid or unknown oldcode starts a new bill. An order naming
     * a dish that is not (or no longer) in the shop is refused.
     */
    static Response order(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> sent = new LinkedHashMap<>(r.params);
        if (r.json != null && r.json.isJsonObject()) sent = castMap(Store.plain(r.json));
        String code = str(sent.get("code"));
        if (code.isEmpty()) return msg("0");
        Map<String, Object> old = shop.first("orders", "code", sent.get("oldcode"));
        if (old != null && !Store.isOpen(old)) sent.remove("oldcode");
        Map<String, Object> line = shop.first("order_dishes", "orders_id", sent.get("orders_id"));
        boolean more = line != null && Store.parts(sent.get("part")) > 0;
        if (!(sent.get("dishes") instanceof List && !((List<?>) sent.get("dishes")).isEmpty()) && !more) return msg("0");
        if (sent.get("dishes") instanceof List) for (Object d : (List<?>) sent.get("dishes"))
            if (!(d instanceof Map) || shop.first("dishes", "dish_id", ((Map<?, ?>) d).get("dish_id")) == null) return msg("0");
        if (more && str(sent.get("table_id")).isEmpty()) sent.put("table_id", line.get("table_id"));
        if (str(sent.get("create_time")).isEmpty()) sent.put("create_time", now());
        Store.addOrder(shop, sent);
        if (more) {
            Map<String, Object> copy = new LinkedHashMap<>(line);
            copy.remove("orders_id");
            copy.remove("merged_from");
            copy.putAll(rec("code", code, "part", String.valueOf(Store.parts(sent.get("part"))), "statu", "0", "remind", "0",
                    "create_time", now()));
            shop.insert("order_dishes", "orders_id", copy);
        }
        Store.refreshTotal(shop, code);
        return msg("1");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    /** EKITCHEN_PUSH_URL: a notice for the kitchen (new order, reminder, returned or added dish). */
    static Response kitchenPush(ShopServer.Request r) {
        r.shop().insert("kitchen_pushes", rec("table", r.p("table", ""), "content", r.p("content", ""), "create_time", now()));
        return msg("1");
    }

    // ---- a table's bills ----

    /** GETTABLECODE_URL: the table's bills of that day (not merged away or voided) as OrderInfo, latest first. */
    static Response tableBills(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String day = r.p("create_time", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : shop.find("orders", "table_id", r.p("table_id"))) {
            if (!str(o.get("merged_into")).isEmpty() || !str(o.get("voided")).isEmpty()) continue;
            if (!str(o.get("create_time")).startsWith(day)) continue;
            String code = str(o.get("code"));
            out.add(0, rec("order_code", code, "table_id", str(o.get("table_id")), "price", money(Store.billTotal(shop, code)),
                    "order_status", str(o.get("pay_time")).isEmpty() ? "0" : "1", "pay_time", str(o.get("pay_time")),
                    "waiter", str(o.get("waiter")), "count", str(o.get("count")), "company_id", shop.companyId,
                    "trade_weichat_money", str(o.get("trade_weichat_money"))));
        }
        return Response.ok(out);
    }

    /** EXCHANGE_TABLE: the open bill code moves (with its lines) to change_table_id. */
    static Response changeTable(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> o = shop.first("orders", "code", r.p("code"));
        if (!Store.isOpen(o) || shop.first("tables", "table_id", r.p("change_table_id")) == null) return msg("0");
        shop.update("orders", "code", r.p("code"), rec("table_id", r.p("change_table_id")));
        shop.update("order_dishes", "code", r.p("code"), rec("table_id", r.p("change_table_id")));
        return msg("1");
    }

    /** MERGEORDER: str = open bill codes "A,B,..": the lines of B.. join A (remembering where they came from). */
    static Response merge(ShopServer.Request r) {
        String[] codes = r.p("str", "").split(",");
        Store.Shop shop = Store.shopWith("orders", "code", codes[0].trim());
        if (shop == null || codes.length < 2) return msg("0");
        String into = codes[0].trim();
        synchronized (Store.LOCK) {
            for (String c : codes) if (!Store.isOpen(shop.first("orders", "code", c.trim()))) return msg("0");
            for (int i = 1; i < codes.length; i++) {
                String from = codes[i].trim();
                if (from.equals(into)) continue;
                for (Map<String, Object> line : shop.find("order_dishes", "code", from))
                    line.putAll(rec("code", into, "merged_from", from));
                shop.update("orders", "code", from, rec("merged_into", into));
            }
        }
        Store.refreshTotal(shop, into);
        return Response.ok(rec("msg", "1", "code", into));
    }

    /** RETURN_ORDER: str = a merged bill; its merged lines go back to their bills, which show again. */
    static Response restore(ShopServer.Request r) {
        String code = r.p("str", "").trim();
        Store.Shop shop = Store.shopWith("orders", "code", code);
        if (shop == null || !Store.isOpen(shop.first("orders", "code", code))) return msg("0");
        List<String> back = new ArrayList<>();
        synchronized (Store.LOCK) {
            for (Map<String, Object> line : shop.find("order_dishes", "code", code)) {
                String from = str(line.get("merged_from"));
                if (from.isEmpty()) continue;
                line.put("code", from);
                line.remove("merged_from");
                if (!back.contains(from)) back.add(from);
            }
            for (Map<String, Object> o : shop.find("orders", "merged_into", code)) {
                o.remove("merged_into");
                if (!back.contains(str(o.get("code")))) back.add(str(o.get("code")));
            }
        }
        if (back.isEmpty()) return msg("0");
        Store.refreshTotal(shop, code);
        for (String c : back) Store.refreshTotal(shop, c);
        return msg("1");
    }

    // ---- the open bill ----

    /** GETNEWORDERS_URL: the bill's lines (format B: [main dish, side dishes...] per line); row 0 has the totals. */
    static Response billLines(ShopServer.Request r) {
        return Response.ok(BossManageApi.billLines(r.shop(), r.p("code", "")));
    }

    /** getReturnedOrder: the bill's returned portions, one [ {name, price, disprice, part} ] per return. */
    static Response returned(ShopServer.Request r) {
        if (str(r.p("code")).isEmpty()) return BossReportApi.returns(r);
        Store.Shop shop = r.shop();
        List<List<Map<String, Object>>> out = new ArrayList<>();
        for (Map<String, Object> b : shop.find("order_returns", "code", r.p("code", ""))) {
            List<Map<String, Object>> row = new ArrayList<>();
            row.add(rec("name", str(b.get("name")), "price", str(b.get("price")), "disprice", str(b.get("disprice")),
                    "part", str(b.get("part"))));
            out.add(row);
        }
        return Response.ok(out);
    }

    /**
     * SERVICEORDER_URL on a line (orders_id): reminder=3 reminds the kitchen (msg 2; 3 when it is already done);
     * back=5 returns part portions (msg 4; 5 while it is cooking); otherwise adds part portions as a new line (msg 1).
     */
    static Response serviceOrder(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> line = shop.first("order_dishes", "orders_id", r.p("orders_id"));
        if (line == null || !Store.isOpen(shop.first("orders", "code", line.get("code")))) return msg("0");
        String code = str(line.get("code")), statu = str(line.get("statu"));
        if ("3".equals(r.p("reminder"))) {
            if ("2".equals(statu)) return msg("3");
            shop.update("order_dishes", "orders_id", line.get("orders_id"), rec("remind", "1"));
            return msg("2");
        }
        int part = Store.parts(r.p("part"));
        if (part <= 0) return msg("0");
        if ("5".equals(r.p("back"))) {
            int had = Store.parts(line.get("part"));
            if (part > had) return msg("0");
            if ("1".equals(statu)) return msg("5");
            Map<String, Object> d = shop.first("dishes", "dish_id", line.get("dish_id"));
            shop.insert("order_returns", rec("code", code, "orders_id", line.get("orders_id"), "dish_id", line.get("dish_id"),
                    "name", d == null ? "" : str(d.get("name")), "price", money(Store.unitPrice(shop, line)), "disprice", "",
                    "part", String.valueOf(part), "create_time", now()));
            if (part == had) shop.delete("order_dishes", "orders_id", line.get("orders_id"));
            else shop.update("order_dishes", "orders_id", line.get("orders_id"), rec("part", String.valueOf(had - part)));
            Store.refreshTotal(shop, code);
            return msg("4");
        }
        Map<String, Object> copy = new LinkedHashMap<>(line);
        copy.remove("orders_id");
        copy.remove("merged_from");
        copy.putAll(rec("part", String.valueOf(part), "statu", "0", "remind", "0", "create_time", now()));
        shop.insert("order_dishes", "orders_id", copy);
        Store.refreshTotal(shop, code);
        return msg("1");
    }

    /** SPLITBILL {company_id, order_code, orders: {orders_id: part}}: those portions move to a new bill (its code in the reply). */
    static Response split(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String code = r.p("order_code", "");
        Map<String, Object> order = shop.first("orders", "code", code);
        JsonElement parts = r.json != null && r.json.isJsonObject() ? ((JsonObject) r.json).get("orders") : null;
        if (!Store.isOpen(order) || parts == null || !parts.isJsonObject() || parts.getAsJsonObject().size() == 0)
            return Response.ok(rec("msg", "0", "code", ""));
        Map<String, Integer> take = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : parts.getAsJsonObject().entrySet()) {
            Map<String, Object> line = shop.first("order_dishes", "orders_id", e.getKey());
            int p = Store.parts(e.getValue().getAsString());
            if (line == null || !Store.same(line.get("code"), code) || p <= 0 || p > Store.parts(line.get("part")))
                return Response.ok(rec("msg", "0", "code", ""));
            take.put(e.getKey(), p);
        }
        String newCode;
        synchronized (Store.LOCK) {
            do newCode = "0" + str(order.get("table_id")) + new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date())
                    + (10 + (int) (Math.random() * 90));
            while (shop.first("orders", "code", newCode) != null);
            Map<String, Object> copy = new LinkedHashMap<>(order);
            copy.putAll(rec("code", newCode, "create_time", now()));
            shop.insert("orders", "code", copy);
            for (Map.Entry<String, Integer> e : take.entrySet()) {
                Map<String, Object> line = shop.first("order_dishes", "orders_id", e.getKey());
                int had = Store.parts(line.get("part"));
                if (e.getValue() == had) {
                    line.put("code", newCode);
                } else {
                    line.put("part", String.valueOf(had - e.getValue()));
                    Map<String, Object> moved = new LinkedHashMap<>(line);
                    moved.remove("orders_id");
                    moved.putAll(rec("code", newCode, "part", String.valueOf(e.getValue()), "garnish_id", "", "garnish_part", ""));
                    shop.insert("order_dishes", "orders_id", moved);
                }
            }
        }
        Store.refreshTotal(shop, code);
        Store.refreshTotal(shop, newCode);
        return Response.ok(rec("msg", "1", "code", newCode));
    }

    /**
     * DELETE api/v2/orders?code=..[&admin_id=..&password=..] with a Bearer token of the shop: voids the open bill. When
     * the shop has staff, one of them must confirm with their password.
     */
    static Response voidBill(ShopServer.Request r) {
        if (!"DELETE".equals(r.method)) return Response.of(405, rec("code", "405", "msg", "method not allowed"));
        String company = Store.companyOfToken(r.token);
        if (company == null) return Response.of(401, rec("code", "401", "msg", "Unauthenticated"));
        Store.Shop shop = Store.shop(company);
        String code = r.p("code", "");
        if (!Store.isOpen(shop.first("orders", "code", code))) return Response.ok(rec("code", "404", "msg", "no open bill " + code));
        if (!shop.all("staff").isEmpty()) {
            Map<String, Object> s = shop.first("staff", "user_id", r.p("admin_id", ""));
            if (s == null || !Store.same(s.get("password"), r.p("password", "")))
                return Response.ok(rec("code", "403", "msg", "wrong staff password"));
        }
        shop.delete("order_dishes", "code", code);
        shop.update("orders", "code", code, rec("voided", "1", "allprice", "0.00"));
        return Response.ok(rec("code", "200", "msg", "ok"));
    }

    /** SHOWUSER: the shop's staff as WaiterInfo (no passwords). */
    static Response staff(ShopServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : r.shop().all("staff"))
            out.add(rec("user_id", str(s.get("user_id")), "pername", str(s.get("pername")), "enpername", str(s.get("pername")),
                    "frpername", str(s.get("pername")), "worknumber", str(s.get("worknumber")), "mobile", str(s.get("mobile"))));
        return Response.ok(out);
    }
}
