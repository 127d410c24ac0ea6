// Backend replacement (stand-in for the remote shop server): boss management routes (tables, staff, costs, orders).
// Records kept per shop (the till, waiter screen and queue read the same ones):
//   table_categories {table_category_id, name, enname, frname}
//   tables           {table_id, table_category_id, number (table name), personnum (seats), status ("0"), dwhat (URL of
//                     its QR image, a PNG this server stores and serves: the QR code of the table's scan-to-order
//                     link, order?company_id=..&table_id=..)}
//   staff            {user_id, pername, enpername, password, worknumber, mobile, role_id, rolename, enrolename}
//   costs            {id, costname, price, create_time}
// Orders are the "orders" / "order_dishes" records described in Store; BILLS lists them for the boss (the pending-order
// routes Home/Scope/* are PosBillApi's).
package server;

import static server.ShopServer.Response;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

final class BossManageApi {

    static void register() {
        ShopServer.on("Home/Tableman/gettable", BossManageApi::tables);
        ShopServer.on("Home/Tableman/gettablecatename", BossManageApi::tableCategories);
        ShopServer.on("Home/Tableman/addtablecate", r -> {
            if (BossApi.str(r.p("catename")).isEmpty()) return msg(false);
            String name = r.p("catename").trim();
            r.shop().insert("table_categories", "table_category_id", Store.rec("name", name, "enname", name, "frname", name));
            return msg(true);
        });
        ShopServer.on("Home/Tableman/edittablecate", r -> msg(!BossApi.str(r.p("name")).isEmpty()
                && r.shop().update("table_categories", "table_category_id", r.p("table_category_id"), Store.rec("name", r.p("name").trim())) != null));
        ShopServer.on("Home/Tableman/deltablecate", r -> msg(r.shop().delete("table_categories", "table_category_id", r.p("table_category_id")) > 0));
        ShopServer.on("Home/user/addtable", BossManageApi::addTable);
        ShopServer.on("Home/Tableman/edittable", BossManageApi::editTable);
        ShopServer.on("Home/Tableman/deltable", r -> msg(r.shop().delete("tables", "table_id", r.p("table_id")) > 0));
        ShopServer.on("Home/Staffman/getstaff", BossManageApi::staff);
        ShopServer.on("Home/Staffman/addstaff", BossManageApi::addStaff);
        ShopServer.on("Home/Staffman/editstaff", BossManageApi::editStaff);
        ShopServer.on("Home/Staffman/delstaff", r -> msg(r.shop().delete("staff", "user_id", r.p("user_id")) > 0));
        ShopServer.on("Home/Bossbase/cost", BossManageApi::costs);
        ShopServer.on("Home/Bossbase/costAdd", BossManageApi::saveCost);
        ShopServer.on("Home/Bossbase/chartCost", BossManageApi::costChart);
        ShopServer.on("Home/Bossbase/delCost", r -> msg(r.shop().delete("costs", "id", r.p("id")) > 0));
        ShopServer.on("api/v1/bills", BossManageApi::bills);
    }

    static Response msg(boolean ok) {
        return Response.ok(Store.rec("msg", ok ? "1" : "0"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static boolean number(String s) {
        try {
            return Double.parseDouble(s.trim()) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- tables ----

    /** STATIONMANAGE: the tables with their category name; status "1" while the table has an open bill. */
    static Response tables(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> t : shop.all("tables")) {
            Map<String, Object> c = shop.first("table_categories", "table_category_id", t.get("table_category_id"));
            boolean used = false;
            for (Map<String, Object> o : shop.find("orders", "table_id", t.get("table_id"))) used |= Store.isOpen(o);
            data.add(Store.rec("table_id", t.get("table_id"), "table_category_id", t.get("table_category_id"),
                    "name", c == null ? "" : c.get("name"), "number", t.get("number"), "personnum", t.get("personnum"),
                    "status", used ? "1" : "0", "dwhat", t.get("dwhat")));
        }
        return Response.ok(Store.rec("msg", "1", "data", data));
    }

    static Response tableCategories(ShopServer.Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : r.shop().all("table_categories"))
            data.add(Store.rec("table_category_id", c.get("table_category_id"), "name", c.get("name")));
        return Response.ok(Store.rec("msg", "1", "data", data));
    }

    /** ADD_TALBE: category (an existing table category id), tablename, tablenum (seats); makes the table's QR image. */
    static Response addTable(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String name = BossApi.str(r.p("tablename")), seats = BossApi.str(r.p("tablenum"));
        if (shop.first("table_categories", "table_category_id", r.p("category")) == null || name.isEmpty() || !number(seats))
            return msg(false);
        Map<String, Object> t = shop.insert("tables", "table_id", Store.rec("table_category_id", r.p("category"),
                "number", name, "personnum", seats, "status", "0"));
        String path = Store.putFile("qr_" + shop.companyId + "_" + t.get("table_id") + ".png",
                qrImage("https://www.dining-host.example/order?company_id=" + shop.companyId + "&table_id=" + t.get("table_id")));
        shop.update("tables", "table_id", t.get("table_id"), Store.rec("dwhat", "https://www.dining-host.example/" + path));
        return msg(true);
    }

    /** EDIT_TABLE: table_id, name (table name), number (seats), category_id (kept when not sent). */
    static Response editTable(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String name = BossApi.str(r.p("name")), seats = BossApi.str(r.p("number"));
        if (name.isEmpty() || !number(seats)) return msg(false);
        Map<String, Object> changes = Store.rec("number", name, "personnum", seats);
        String cat = r.p("category_id");
        if (cat != null && !cat.isEmpty()) {
            if (shop.first("table_categories", "table_category_id", cat) == null) return msg(false);
            changes.put("table_category_id", cat);
        }
        return msg(shop.update("tables", "table_id", r.p("table_id"), changes) != null);
    }

    /** The table's QR code: the text as a QR code (zxing), 8 px a module with zxing's 4-module quiet zone, as a PNG. */
    static byte[] qrImage(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int px = 8, n = m.getWidth();
            BufferedImage img = new BufferedImage(n * px, n * px, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < n * px; y++)
                for (int x = 0; x < n * px; x++) img.setRGB(x, y, m.get(x / px, y / px) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- staff ----

    static Response staff(ShopServer.Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> s : r.shop().all("staff")) {
            Map<String, Object> m = new LinkedHashMap<>(s);
            m.remove("password");
            data.add(m);
        }
        return Response.ok(Store.rec("msg", "1", "data", data));
    }

    static boolean staffComplete(ShopServer.Request r) {
        for (String f : new String[]{"pername", "password", "worknumber", "mobile"}) if (BossApi.str(r.p(f)).isEmpty()) return false;
        return true;
    }

    /** ADD_STAFF: msg 1 added, 2 the work number is taken, 0 a field is missing. New staff are waiters (role 1). */
    static Response addStaff(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        if (!staffComplete(r)) return msg(false);
        synchronized (Store.LOCK) {
            if (shop.first("staff", "worknumber", r.p("worknumber").trim()) != null) return Response.ok(Store.rec("msg", "2"));
            shop.insert("staff", "user_id", Store.rec("pername", r.p("pername").trim(), "enpername", r.p("pername").trim(),
                    "password", r.p("password").trim(), "worknumber", r.p("worknumber").trim(), "mobile", r.p("mobile").trim(),
                    "role_id", "1", "rolename", "服务员", "enrolename", "Waiter"));
        }
        return msg(true);
    }

    /** EDIT_EMPLOYEE: all fields required; msg 2 when the work number belongs to someone else. */
    static Response editStaff(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        if (!staffComplete(r) || shop.first("staff", "user_id", r.p("user_id")) == null) return msg(false);
        synchronized (Store.LOCK) {
            Map<String, Object> other = shop.first("staff", "worknumber", r.p("worknumber").trim());
            if (other != null && !Store.same(other.get("user_id"), r.p("user_id"))) return Response.ok(Store.rec("msg", "2"));
            shop.update("staff", "user_id", r.p("user_id"), Store.rec("pername", r.p("pername").trim(), "enpername",
                    r.p("pername").trim(), "password", r.p("password").trim(), "worknumber", r.p("worknumber").trim(),
                    "mobile", r.p("mobile").trim()));
        }
        return msg(true);
    }

    // ---- costs ----

    /** HOME_COST: the cost entries, newest first. */
    static Response costs(ShopServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.shop().all("costs"))
            out.add(0, Store.rec("id", c.get("id"), "costname", c.get("costname"), "price", c.get("price")));
        return Response.ok(out);
    }

    /** COST_ADD: name + propotion (the amount); with an id the entry is changed, else a new one is dated now. */
    static Response saveCost(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String name = BossApi.str(r.p("name")), amount = BossApi.str(r.p("propotion"));
        if (name.isEmpty() || !number(amount)) return msg(false);
        String price = BossApi.money(BossApi.num(amount));
        if (!BossApi.str(r.p("id")).isEmpty())
            return msg(shop.update("costs", "id", r.p("id"), Store.rec("costname", name, "price", price)) != null);
        shop.insert("costs", Store.rec("costname", name, "price", price, "create_time", now()));
        return msg(true);
    }

    /** COST_LINE_CHART: the whole costs of each of the last 6 months, this month first ({"2026-12": "350", ...}). */
    static Response costChart(ShopServer.Request r) {
        List<Map<String, Object>> costs = r.shop().all("costs");
        Map<String, Object> out = new LinkedHashMap<>();
        Calendar m = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            double sum = 0;
            for (Map<String, Object> c : costs) {
                Date t = BossApi.date(c.get("create_time"));
                if (t != null && BossApi.sameMonth(t, m)) sum += BossApi.num(c.get("price"));
            }
            out.put(new SimpleDateFormat("yyyy-MM", Locale.US).format(m.getTime()), String.valueOf(Math.round(sum)));
            m.add(Calendar.MONTH, -1);
        }
        return Response.ok(out);
    }

    // ---- orders ----

    /** The bill as BILLS lists it (BillInfo fields); price is the paid amount, else the bill's current total. */
    static Map<String, Object> bill(Store.Shop shop, Map<String, Object> o) {
        Map<String, Object> t = shop.first("tables", "table_id", o.get("table_id"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pay_id", o.get("code"));
        b.put("company_id", shop.companyId);
        b.put("table_id", o.get("table_id"));
        b.put("number", t == null ? o.get("number") : t.get("number"));
        b.put("count", o.get("count"));
        b.put("waiter", o.get("waiter"));
        b.put("order_code", o.get("code"));
        b.put("order_status", !Store.empty(o.get("pay_time")) ? "1" : Store.empty(o.get("order_status")) ? "0" : o.get("order_status"));
        b.put("pay_time", Store.empty(o.get("pay_time")) ? o.get("create_time") : o.get("pay_time"));
        b.put("price", Store.empty(o.get("price")) ? BossApi.money(Store.billTotal(shop, String.valueOf(o.get("code")))) : o.get("price"));
        for (String f : new String[]{"discount", "moling", "trade_type", "trade_weichat", "trade_weichat_money", "trade_alipay",
                "trade_alipay_money", "trade_bank", "trade_bank_money", "trade_vip", "trade_vip_money", "trade_coupon",
                "trade_coupon_money", "code_pay", "finalprice", "change", "trade_money"})
            if (o.get(f) != null) b.put(f, o.get(f));
        if (b.get("trade_money") == null) b.put("trade_money", "0");
        b.put("other_trade", o.get("other_trade") instanceof List ? o.get("other_trade") : new ArrayList<>());
        return b;
    }

    /** BILLS (GET, filter=company_id|id): the shop's bills, newest first (merged-away and voided ones left out). */
    static Response bills(ShopServer.Request r) {
        String filter = r.p("filter", "");
        Store.Shop shop = Store.shop(filter.startsWith("company_id|") ? filter.substring("company_id|".length()) : r.p("company_id"));
        if (shop == null) return Response.ok(Store.rec("meta", Store.rec("reasonCode", "1", "reason", "no such shop"), "bills", Store.rec("data", new ArrayList<>())));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> o : shop.all("orders"))
            if (Store.empty(o.get("merged_into")) && Store.empty(o.get("voided"))) data.add(0, bill(shop, o));
        return Response.ok(Store.rec("meta", Store.rec("reasonCode", "0", "reason", "ok"), "bills", Store.rec("data", data)));
    }

    /** The shop of the request's company_id, else the one holding the order of its code. */
    static Store.Shop shopOfOrder(ShopServer.Request r) {
        Store.Shop s = Store.shop(r.p("company_id"));
        return s != null ? s : Store.shopWith("orders", "code", r.p("code"));
    }

    /**
     * An order's lines in the "bill lines" shape (an array per dish line: the main dish, then its side dishes), with the
     * bill's totals and its address on every element and disprice always a number (the price when not discounted), as
     * the boss bill detail reads them. Empty when the order is unknown, voided or has no lines.
     */
    static List<List<Map<String, Object>>> billLines(Store.Shop shop, String code) {
        List<List<Map<String, Object>>> out = new ArrayList<>();
        Map<String, Object> order = shop == null ? null : shop.first("orders", "code", code);
        if (order == null || !Store.empty(order.get("voided"))) return out;
        String total = BossApi.money(Store.billTotal(shop, code));
        for (Map<String, Object> line : shop.find("order_dishes", "code", code)) {
            Map<String, Object> dish = shop.first("dishes", "dish_id", line.get("dish_id"));
            Map<String, Object> main = new LinkedHashMap<>();
            for (String f : new String[]{"orders_id", "code", "table_id", "dish_id", "part", "statu", "create_time",
                    "garnish_id", "garnish_part", "label_id", "company_id"})
                main.put(f, line.get(f) == null ? "" : String.valueOf(line.get(f)));
            main.put("claim", order.get("claim") == null ? "" : String.valueOf(order.get("claim")));
            main.put("dish_claim", line.get("claim") == null ? "" : line.get("claim"));
            main.put("type", "0");
            for (String f : new String[]{"name", "enname", "frname", "price", "category_id"})
                main.put(f, dish == null || dish.get(f) == null ? "" : String.valueOf(dish.get(f)));
            main.put("disprice", BossApi.money(Store.price(dish)));
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String id : Store.ids(line.get("label_id"))) {
                Map<String, Object> l = shop.first("labels", "dishgarnish_id", id.trim());
                if (l != null) labels.add(Store.rec("name", l.get("name"), "enname", l.get("name"), "frname", l.get("name"),
                        "price", l.get("price"), "disprice", Store.empty(l.get("disprice")) ? l.get("price") : l.get("disprice")));
            }
            if (!labels.isEmpty()) main.put("label", labels);
            main.put("order_price", BossApi.money(Store.unitPrice(shop, line)));
            List<Map<String, Object>> row = new ArrayList<>();
            row.add(main);
            String[] g = Store.ids(line.get("garnish_id")), n = Store.ids(line.get("garnish_part"));
            for (int i = 0; i < g.length; i++) {
                Map<String, Object> x = shop.first("xiaocai", "garnish_id", g[i].trim());
                if (x != null) row.add(Store.rec("name", x.get("name"), "enname", x.get("name"), "frname", x.get("name"),
                        "price", x.get("price"), "disprice", Store.empty(x.get("disprice")) ? x.get("price") : x.get("disprice"),
                        "part", i < n.length ? n[i].trim() : "1"));
            }
            for (Map<String, Object> e : row) {
                e.put("totprice", total);
                e.put("finaltotprice", total);
                e.put("address", order.get("address") == null ? "" : order.get("address"));
                e.put("class", new LinkedHashMap<>());
                e.putIfAbsent("order_price", e.get("disprice"));
            }
            if (order.get("reserve_info") != null) main.put("reserve_info", order.get("reserve_info"));
            out.add(row);
        }
        return out;
    }
}
