// Backend replacement (stand-in for the remote shop server): eQueu routes. The kiosk's login/logout is the shared
// licence login in KitchenApi (api/v2/login, api/v2/logout; seed licence 664499153 = Text.eQueue_default).
// Areas are the shop's table categories ("table_categories": table_category_id, name, enname, frname; listed by
// PosApi's FLOORS_URL = URI_TABLECATEGORY route) and party sizes go up to the most seats of its tables ("tables":
// personnum). A ticket is a "queues" record: queueNumber (area letter by category order + a 3-digit number counted
// per area and day), area (the category's name), personNum, mobile, status ("0" waiting, "2" seated), call_times,
// call_time, create_time. Meal-number calling marks the till's "orders"
// records: call_status ("1" called, "2" picked up) and call_times.
package server;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ShopServer.Response;
import static server.Store.rec;

final class QueueApi {

    private QueueApi() {
    }

    static void register() {
        ShopServer.on("Home/user/callpersonNum", r -> {
            int most = 0;
            for (Map<String, Object> t : r.shop().all("tables")) most = Math.max(most, (int) BossApi.num(t.get("personnum")));
            List<String> out = new ArrayList<>();
            for (int i = 1; i <= most; i++) out.add(String.valueOf(i));
            return Response.ok(out);
        });
        ShopServer.on("Home/user/queueNumber", QueueApi::takeNumber);
        ShopServer.on("Home/user/outQueue", r -> Response.ok(waiting(r.shop(), null)));
        ShopServer.on("Home/user/selectQueue", r -> Response.ok(waiting(r.shop(), r.p("area", ""))));
        ShopServer.on("Home/user/historyQueue", r -> {
            Store.Shop shop = r.shop();
            List<Map<String, Object>> seated = shop.find("queues", "status", "2");
            seated.sort(Comparator.comparing((Map<String, Object> q) -> BossApi.str(q.get("seat_time"))).reversed());
            return Response.ok(shape(shop, seated));
        });
        // A call of a waiting guest: counted and timed; the most recent call heads the live list.
        ShopServer.on("Home/Queue/callNumber", r -> {
            Store.Shop shop = r.shop();
            Map<String, Object> q = shop.first("queues", "queueNumber", r.p("queueNumber"));
            if (q == null || !"0".equals(q.get("status"))) return Response.of(400, rec("msg", "0"));
            synchronized (Store.LOCK) {
                q.put("call_times", String.valueOf((int) BossApi.num(q.get("call_times")) + 1));
                q.put("call_time", now());
            }
            return Response.ok(one(shop, q));
        });
        ShopServer.on("Home/user/queueStatus", r -> {
            Store.Shop shop = r.shop();
            String status = r.p("status", "");
            Map<String, Object> q = shop.first("queues", "queueNumber", r.p("queueNumber"));
            if (q == null || !status.matches("[0-3]")) return Response.ok(rec("msg", "0"));
            shop.update("queues", "queueNumber", r.p("queueNumber"), rec("status", status, "seat_time", now()));
            return Response.ok(rec("msg", "1"));
        });
        // Refresh signal for the shop's queue boards; kept as a "pushes" record (there is no push service here).
        ShopServer.on("Home/push/pushMessageToList", r -> {
            r.shop().insert("pushes", rec("content", r.p("content", ""), "create_time", now()));
            return Response.ok(rec("msg", "1"));
        });
        // The kiosk device: its open password (MD5, as PasswordDialog compares) is that of the shop's eQueu licence.
        ShopServer.on("api/v2/devices", r -> {
            Map<String, Object> licence = r.shop().first("licences", "device", "eQueu");
            if (licence == null) return Response.of(404, rec("meta", rec("reasonCode", "NOT_FOUND", "reason", "no kiosk")));
            Object pass = licence.get("open_password") != null ? licence.get("open_password") : licence.get("password");
            return Response.ok(rec("open_password", md5(String.valueOf(pass))));
        });
        ShopServer.on("api/v2/banners", r -> Response.ok(r.shop().all("banners")));
        // Meal-number calling over the till's orders (token of the kiosk login).
        ShopServer.on("api/v2/orders/call", r -> {
            Store.Shop shop = tokenShop(r);
            if (shop == null) return unauthorized();
            boolean history = "1".equals(r.p("history"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : shop.all("orders")) {
                boolean picked = "2".equals(o.get("call_status"));
                if (picked != history) continue;
                out.add(rec("id", o.get("code"), "code", o.get("code"), "create_time", BossApi.str(o.get("create_time")),
                        "call_status", o.get("call_status") == null ? "0" : o.get("call_status"),
                        "call_times", o.get("call_times") == null ? "0" : o.get("call_times")));
            }
            return Response.ok(rec("orders", out));
        });
        ShopServer.on("api/v2/orders/call/push", r -> {
            Store.Shop shop = tokenShop(r);
            if (shop == null) return unauthorized();
            Map<String, Object> o = shop.first("orders", "code", r.p("voice"));
            if (o == null || "2".equals(o.get("call_status"))) return Response.of(400, rec("msg", "0"));
            int times = Math.max(1, (int) BossApi.num(r.p("call_times")));
            synchronized (Store.LOCK) {
                o.put("call_status", "1");
                o.put("call_times", String.valueOf((int) BossApi.num(o.get("call_times")) + times));
            }
            shop.insert("pushes", rec("content", r.p("voice"), "create_time", now()));
            return Response.ok(rec("msg", "1"));
        });
        ShopServer.on("Home/Push/removeCall", r -> {
            Store.Shop shop = tokenShop(r);
            if (shop == null) return unauthorized();
            boolean ok = shop.update("orders", "code", r.p("id"), rec("call_status", "2")) != null;
            return Response.ok(rec("msg", ok ? "1" : "0"));
        });
    }

    /** Takes a number: needs the kiosk's token (401 otherwise), a known area (any of its names) and a party size. */
    private static Response takeNumber(ShopServer.Request r) {
        Store.Shop shop = tokenShop(r);
        if (shop == null) return unauthorized();
        String area = r.p("area", ""), persons = r.p("personNum", "").trim();
        List<Map<String, Object>> categories = shop.all("table_categories");
        int index = -1;
        for (int i = 0; i < categories.size() && index < 0; i++)
            for (String f : new String[]{"name", "enname", "frname"})
                if (!area.isEmpty() && area.equals(categories.get(i).get(f))) index = i;
        if (index < 0 || persons.isEmpty())
            return Response.of(400, rec("meta", rec("reasonCode", "VALIDATION_ERROR", "reason", index < 0 ? "unknown area" : "party size required")));
        String name = BossApi.str(categories.get(index).get("name"));
        Map<String, Object> q;
        synchronized (Store.LOCK) {
            String day = now().substring(0, 10);
            int n = 0;
            for (Map<String, Object> x : shop.find("queues", "area", name))
                if (BossApi.str(x.get("create_time")).startsWith(day)) n++;
            String prefix = index < 26 ? String.valueOf((char) ('A' + index)) : "Z";
            q = shop.insert("queues", rec("queueNumber", prefix + String.format(Locale.US, "%03d", n + 1), "area", name,
                    "personNum", persons, "mobile", r.p("mobile", "").trim(), "status", "0", "call_times", "0",
                    "call_time", "", "create_time", now()));
        }
        return Response.ok(one(shop, q));
    }

    /** The waiting entries (of one area when given): the last called first, then in the order taken. */
    private static List<Map<String, Object>> waiting(Store.Shop shop, String area) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : shop.find("queues", "status", "0"))
            if (area == null || area.equals(q.get("area"))) list.add(q);
        Map<String, Object> last = null;
        for (Map<String, Object> q : list)
            if (!BossApi.str(q.get("call_time")).isEmpty()
                    && (last == null || BossApi.str(q.get("call_time")).compareTo(BossApi.str(last.get("call_time"))) >= 0)) last = q;
        if (last != null) {
            list.remove(last);
            list.add(0, last);
        }
        return shape(shop, list);
    }

    private static List<Map<String, Object>> shape(Store.Shop shop, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : list) out.add(one(shop, q));
        return out;
    }

    /** An entry as QueueInfo: waitperson = parties of its area taken before it and still waiting; waitTime = minutes waited. */
    private static Map<String, Object> one(Store.Shop shop, Map<String, Object> q) {
        int ahead = 0;
        for (Map<String, Object> x : shop.find("queues", "area", q.get("area")))
            if ("0".equals(x.get("status")) && BossApi.num(x.get("id")) < BossApi.num(q.get("id"))) ahead++;
        Date taken = BossApi.date(q.get("create_time"));
        long minutes = taken == null ? 0 : Math.max(0, (System.currentTimeMillis() - taken.getTime()) / 60000);
        return rec("queueNumber", q.get("queueNumber"), "personNum", q.get("personNum"), "area", q.get("area"),
                "mobile", q.get("mobile"), "waitperson", String.valueOf(ahead), "waitTime", minutes + "分钟",
                "call_times", q.get("call_times"));
    }

    private static Store.Shop tokenShop(ShopServer.Request r) {
        return Store.shop(Store.companyOfToken(r.token));
    }

    private static Response unauthorized() {
        return Response.of(401, rec("meta", rec("reasonCode", "UNAUTHORIZED", "reason", "Unauthenticated")));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
