// Backend replacement (stand-in for the remote shop server): the kitchen board's routes (eKitchen). The board reads the
// orders the till/waiter sent (Store.addOrder: "orders" + "order_dishes"), changes the status of their lines, and the
// kitchen device registers for push alerts ("push_devices"). Also the shared licence login of the device apps (eKitchen,
// eQueu, ePos, eService): api/v2/login and api/v2/logout against the shops' "licences" (username = auth_code).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ShopServer.Response;
import static server.Store.rec;

final class KitchenApi {

    private KitchenApi() {
    }

    static void register() {
        ShopServer.on("api/v2/login", r -> {
            boolean zh = String.valueOf(r.header("Accept-Language")).startsWith("zh");
            String user = r.p("username", ""), pass = r.p("password", "");
            if (user.isEmpty() || pass.isEmpty()) {
                return Response.of(400, rec("meta", rec("reasonCode", "VALIDATION_ERROR",
                        "reason", zh ? "账号和密码不能为空" : "The username and password are required",
                        "validationError", rec(user.isEmpty() ? "username" : "password", "required"))));
            }
            Store.Shop shop = Store.shopWith("licences", "auth_code", user);
            Map<String, Object> licence = shop == null ? null : shop.first("licences", "auth_code", user);
            String role = r.p("role_id");
            // Refusals are 400 Bad Request: the apps read the reason from the error body, and on the JVM host
            // (HttpURLConnection in streaming mode) the body of a 401 answer to a POST is lost.
            if (licence == null || !pass.equals(licence.get("password"))
                    || (role != null && licence.get("role_id") != null && !Store.same(role, licence.get("role_id")))) {
                return Response.of(400, rec("meta", rec("reasonCode", "LOGIN_FAILED",
                        "reason", zh ? "账号或密码错误" : "Wrong account or password")));
            }
            if (!"1".equals(String.valueOf(licence.get("status")))) {
                return Response.of(400, rec("meta", rec("reasonCode", "LICENSE_DISABLED",
                        "reason", zh ? "授权已停用" : "This licence is disabled")));
            }
            String token = Store.newToken(shop.companyId, licence);
            Object name;
            synchronized (Store.LOCK) {
                name = shop.info.get("company_name");
            }
            return Response.ok(rec("token", token,
                    "data", rec("license", rec("company_id", shop.companyId, "auth_code", licence.get("auth_code"),
                            "company_name", name, "status", licence.get("status"))),
                    "meta", rec("reasonCode", "LOGIN_LICENSE_SUCCESS", "reason", zh ? "登录成功" : "Logged in")));
        });
        ShopServer.on("api/v2/logout", r -> {
            if (!Store.dropToken(r.token)) {
                return Response.of(401, rec("meta", rec("reasonCode", "UNAUTHORIZED", "reason", "Unauthenticated")));
            }
            return Response.ok(rec("meta", rec("reasonCode", "LOGOUT_SUCCESS", "reason", "Logged out")));
        });
        // The open dish lines (statu 0/1) of each order, one list per order, oldest first; category_id ("" = all)
        // keeps the lines whose dish is in that category or in one of its sub-categories.
        ShopServer.on("Home/Cook/getcook", r -> {
            Store.Shop shop = r.shop();
            String category = r.p("category_id", "");
            Map<String, List<Map<String, Object>>> byCode = new LinkedHashMap<>();
            for (Map<String, Object> line : shop.all("order_dishes")) {
                if ("2".equals(line.get("statu"))) continue;
                Map<String, Object> dish = shop.first("dishes", "dish_id", line.get("dish_id"));
                if (!category.isEmpty() && !inCategory(shop, dish, category)) continue;
                byCode.computeIfAbsent(String.valueOf(line.get("code")), k -> new ArrayList<>()).add(boardLine(shop, line, dish));
            }
            return Response.ok(new ArrayList<>(byCode.values()));
        });
        // The card's "complete": every line of the order is done.
        ShopServer.on("Home/Cook/alldone", r -> {
            Store.Shop shop = r.shop();
            boolean found = shop.update("order_dishes", "code", r.p("code"), rec("statu", "2")) != null;
            return Response.ok(rec("msg", found ? "1" : "0"));
        });
        // One line's status: 0 waiting, 1 cooking, 2 done.
        ShopServer.on("Home/Cook/gethouchustatus", r -> {
            Store.Shop shop = r.shop();
            String statu = r.p("statu", "");
            boolean ok = statu.matches("[012]") && shop.update("order_dishes", "orders_id", r.p("orders_id"), rec("statu", statu)) != null;
            return Response.ok(rec("msg", ok ? "1" : "0"));
        });
        // Settings' "all served": every open line of the shop is done.
        ShopServer.on("Home/Cook/OneKeyDone", r -> {
            Store.Shop shop = r.shop();
            shop.update("order_dishes", "statu", "0", rec("statu", "2"));
            shop.update("order_dishes", "statu", "1", rec("statu", "2"));
            return Response.ok(rec("msg", "1"));
        });
        // Push registration of a device (role_id 7 = kitchen) after its login, and its removal at logout.
        ShopServer.on("Home/user/getgetuiCid", r -> {
            Store.Shop shop = r.shop();
            shop.delete("push_devices", "device_id", r.p("device_id"));
            shop.insert("push_devices", rec("device_cid", r.p("device_cid", ""), "device_id", r.p("device_id"),
                    "role_id", r.p("role_id"), "create_time", r.p("create_time")));
            return Response.ok(rec("msg", "1"));
        });
        ShopServer.on("Home/user/OutgetuiCid", r -> {
            int n = r.shop().delete("push_devices", "device_id", r.p("device_id"));
            return Response.ok(rec("msg", n > 0 ? "1" : "0"));
        });
    }

    private static boolean inCategory(Store.Shop shop, Map<String, Object> dish, String category) {
        if (dish == null) return false;
        if (Store.same(dish.get("category_id"), category)) return true;
        Map<String, Object> c = shop.first("dish_categories", "category_id", dish.get("category_id"));
        return c != null && Store.same(c.get("parent_id"), category);
    }

    /**
     * A stored line in the board's shape (eKitchenOrderInfo): the line's fields (portions in part), its table's number
     * (number, ennumber, frnumber) and the dish's names and price.
     */
    private static Map<String, Object> boardLine(Store.Shop shop, Map<String, Object> line, Map<String, Object> dish) {
        Map<String, Object> out = new LinkedHashMap<>(line);
        Map<String, Object> table = shop.first("tables", "table_id", line.get("table_id"));
        for (String f : new String[]{"number", "ennumber", "frnumber"}) out.put(f, table == null ? null : table.get("number"));
        List<Map<String, Object>> labels = new ArrayList<>(), garnishes = new ArrayList<>();
        for (String id : Store.ids(line.get("label_id"))) {
            Map<String, Object> l = shop.first("labels", "dishgarnish_id", id.trim());
            if (l != null) labels.add(rec("name", l.get("name"), "ename", l.get("name"), "frname", l.get("name"),
                    "price", l.get("price"), "disprice", l.get("disprice")));
        }
        String[] g = Store.ids(line.get("garnish_id")), n = Store.ids(line.get("garnish_part"));
        for (int i = 0; i < g.length; i++) {
            Map<String, Object> x = shop.first("xiaocai", "garnish_id", g[i].trim());
            if (x != null) garnishes.add(rec("name", x.get("name"), "enname", x.get("name"), "price", x.get("price"),
                    "disprice", x.get("disprice"), "part", i < n.length ? n[i].trim() : "1"));
        }
        out.put("labels", labels);
        out.put("garnishes", garnishes);
        if (dish != null) {
            out.put("name", dish.get("name"));
            out.put("enname", dish.get("enname"));
            out.put("frname", dish.get("frname"));
            out.put("price", dish.get("price"));
        }
        return out;
    }
}
