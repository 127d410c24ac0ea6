// Backend replacement (stand-in for the remote shop server): its in-memory data. One Shop per company_id, each with
// named collections of records (LinkedHashMap) that every area reads and writes; login tokens; stored files (images).
// Filled from seed.json (the login accounts, the shop's score and photo, its advert banner, petty cash).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** One shop: its own fields (info) and its collections of records, each a LinkedHashMap of field to value. */
    public static final class Shop {
        public final String companyId;
        /** Shop-level fields (company_name, ...). Read/write inside synchronized (Store.LOCK). */
        public final Map<String, Object> info = new LinkedHashMap<>();
        private final Map<String, List<Map<String, Object>>> kinds = new LinkedHashMap<>();
        private long counter = 1;

        Shop(String companyId) {
            this.companyId = companyId;
        }

        private List<Map<String, Object>> list(String kind) {
            return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        /** A copy of the collection's list (the records themselves are the stored ones). */
        public List<Map<String, Object>> all(String kind) {
            synchronized (LOCK) {
                return new ArrayList<>(list(kind));
            }
        }

        /** Records whose field equals value (compared as strings, so 5 matches "5"). */
        public List<Map<String, Object>> find(String kind, String field, Object value) {
            synchronized (LOCK) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : list(kind)) if (same(r.get(field), value)) out.add(r);
                return out;
            }
        }

        public Map<String, Object> first(String kind, String field, Object value) {
            List<Map<String, Object>> l = find(kind, field, value);
            return l.isEmpty() ? null : l.get(0);
        }

        /** Adds the record, giving it a fresh "id" (string) unless it has one. Returns the stored record. */
        public Map<String, Object> insert(String kind, Map<String, Object> rec) {
            return insert(kind, "id", rec);
        }

        /** Adds the record, giving idField a fresh id unique in this collection unless it is set. */
        public Map<String, Object> insert(String kind, String idField, Map<String, Object> rec) {
            synchronized (LOCK) {
                Map<String, Object> r = new LinkedHashMap<>(rec);
                if (r.get(idField) == null || "".equals(r.get(idField))) {
                    String id;
                    do id = nextId(); while (first(kind, idField, id) != null);
                    r.put(idField, id);
                }
                list(kind).add(r);
                return r;
            }
        }

        /** Puts changes into every record whose field equals value; returns the first changed record or null. */
        public Map<String, Object> update(String kind, String field, Object value, Map<String, ?> changes) {
            synchronized (LOCK) {
                List<Map<String, Object>> l = find(kind, field, value);
                for (Map<String, Object> r : l) r.putAll(changes);
                return l.isEmpty() ? null : l.get(0);
            }
        }

        /** Removes the records whose field equals value; returns how many. */
        public int delete(String kind, String field, Object value) {
            synchronized (LOCK) {
                List<Map<String, Object>> l = list(kind);
                int n = l.size();
                l.removeIf(r -> same(r.get(field), value));
                return n - l.size();
            }
        }

        /** A new id, unique within this shop (a number as a string). */
        public String nextId() {
            synchronized (LOCK) {
                return String.valueOf(counter++);
            }
        }
    }

    /** The one lock of all data. */
    public static final Object LOCK = new Object();
    private static final Map<String, Shop> SHOPS = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> TOKENS = new LinkedHashMap<>();
    private static final Map<String, byte[]> FILES = new LinkedHashMap<>();

    /** The shop of this company_id, or null. */
    public static Shop shop(String companyId) {
        synchronized (LOCK) {
            return companyId == null ? null : SHOPS.get(companyId);
        }
    }

    /** The shop of this company_id, made empty if new (a test keeps its figures apart under its own company_id). */
    public static Shop addShop(String companyId) {
        synchronized (LOCK) {
            return SHOPS.computeIfAbsent(companyId, Shop::new);
        }
    }

    public static Collection<Shop> shops() {
        synchronized (LOCK) {
            return new ArrayList<>(SHOPS.values());
        }
    }

    /** The first shop holding a record of this kind whose field equals value (e.g. the shop of a login account). */
    public static Shop shopWith(String kind, String field, Object value) {
        for (Shop s : shops()) if (s.first(kind, field, value) != null) return s;
        return null;
    }

    /** A record from field/value pairs: rec("name", "Tea", "price", "5"). */
    public static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Issues a login token for an account record of a shop. */
    public static String newToken(String companyId, Map<String, Object> account) {
        synchronized (LOCK) {
            String t = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> m = new LinkedHashMap<>(account);
            m.put("company_id", companyId);
            TOKENS.put(t, m);
            return t;
        }
    }

    /** The account a token was issued for (with its company_id), or null. */
    public static Map<String, Object> account(String token) {
        synchronized (LOCK) {
            return token == null ? null : TOKENS.get(token);
        }
    }

    public static String companyOfToken(String token) {
        Map<String, Object> a = account(token);
        return a == null ? null : String.valueOf(a.get("company_id"));
    }

    /** Ends a token; false if it was not valid. */
    public static boolean dropToken(String token) {
        synchronized (LOCK) {
            return token != null && TOKENS.remove(token) != null;
        }
    }

    /** Stores a file (e.g. an uploaded dish image) and returns its path ("uploads/7_dish.png"), which ShopServer serves. */
    public static String putFile(String name, byte[] data) {
        synchronized (LOCK) {
            String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = ("uploads/" + (FILES.size() + 1) + "_" + safe).toLowerCase();
            FILES.put(path, data);
            return path;
        }
    }

    public static byte[] getFile(String path) {
        synchronized (LOCK) {
            return FILES.get(ShopServer.norm(path).toLowerCase());
        }
    }

    /** (Re)loads seed.json: from the class path (server/seed.json), else from stubs/server/seed.json. */
    public static void load() {
        InputStream res = Store.class.getResourceAsStream("seed.json");
        try (InputStream in = res != null ? res : Files.newInputStream(Paths.get("stubs/server/seed.json"))) {
            JsonElement seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            synchronized (LOCK) {
                SHOPS.clear();
                TOKENS.clear();
                FILES.clear();
                for (Object o : (List<?>) plain(seed.getAsJsonObject().get("shops"))) {
                    Map<?, ?> s = (Map<?, ?>) o;
                    Shop shop = new Shop(String.valueOf(s.get("company_id")));
                    if (s.get("info") != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) s.get("info")).entrySet())
                        shop.info.put(String.valueOf(e.getKey()), e.getValue());
                    if (shop.info.get("img") != null) seedFile(res != null, (String) shop.info.get("img")); // the shop photo
                    if (s.get("records") != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) s.get("records")).entrySet())
                        for (Object r : (List<?>) e.getValue()) {
                            @SuppressWarnings("unchecked") Map<String, Object> rec = (Map<String, Object>) r;
                            rec.replaceAll((k, v) -> seedDate(v));
                            shop.list(String.valueOf(e.getKey())).add(rec);
                        }
                    for (Map<String, Object> b : shop.list("banners")) // a banner's picture, named by its URL
                        seedFile(res != null, String.valueOf(b.get("image")).replaceAll(".*/", ""));
                    SHOPS.put(shop.companyId, shop);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** Stores a file that lies beside seed.json (on the class path or in stubs/server) under its name. */
    static void seedFile(boolean classPath, String name) throws Exception {
        FILES.put(name, Files.readAllBytes(classPath ? Paths.get(Store.class.getResource(name).toURI()) : Paths.get("stubs/server", name)));
    }

    /** A seed date relative to the load: "today" is now, "today-3" three days before ("yyyy-MM-dd HH:mm:ss"). */
    static Object seedDate(Object v) {
        if (!String.valueOf(v).matches("today(-\\d+)?")) return v;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_YEAR, parts(String.valueOf(v).substring(5)));
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(c.getTime());
    }

    /** JSON to LinkedHashMap / ArrayList / String (numbers kept as their text) / Boolean / null. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    // ---- Orders (KitchenApi; the till/waiter route for ORDER_URL reuses this) ----------------------------------
    // An order as ORDER_URL (index.php/Home/user/order) sends it: the JSON of ePos.entity.SendOrderInfo
    // {code, oldcode, allprice, claim, company_id, count, create_time, table_id, waiter,
    //  dishes: [{claim, dish_id, garnish_id, garnish_part, label_id, order_price, order_waiter, part}]}.
    // Stored as one "orders" record (code, table_id, allprice, claim, count, create_time, waiter, company_id) and one
    // "order_dishes" record per dish line: orders_id (line id), code, table_id, dish_id, part, claim, garnish_id,
    // garnish_part, label_id, order_price, order_waiter, create_time, company_id, statu ("0" waiting, "1" cooking,
    // "2" done: set by the kitchen), remind ("0"; "1" when the till rushes it). With oldcode (dishes added to an open
    // order) the old order and its lines take the new code.

    /** Stores an order sent through ORDER_URL (see above) and returns its "orders" record. */
    public static Map<String, Object> addOrder(Shop shop, Map<String, Object> sent) {
        synchronized (LOCK) {
            String code = String.valueOf(sent.get("code"));
            Object oldcode = sent.get("oldcode");
            if (oldcode != null && !"".equals(oldcode) && shop.first("orders", "code", oldcode) != null) {
                shop.update("order_dishes", "code", oldcode, rec("code", code));
                shop.update("orders", "code", oldcode, rec("code", code, "allprice", sent.get("allprice")));
            }
            Map<String, Object> order = shop.first("orders", "code", code);
            if (order == null) {
                order = shop.insert("orders", "code", rec("code", code, "table_id", sent.get("table_id"),
                        "allprice", sent.get("allprice"), "claim", sent.get("claim"), "count", sent.get("count"),
                        "create_time", sent.get("create_time"), "waiter", sent.get("waiter"), "company_id", shop.companyId));
            }
            if (sent.get("dishes") instanceof List) for (Object o : (List<?>) sent.get("dishes")) {
                Map<?, ?> d = (Map<?, ?>) o;
                Map<String, Object> line = rec("code", code, "table_id", sent.get("table_id"), "create_time", sent.get("create_time"),
                        "company_id", shop.companyId, "statu", "0", "remind", "0");
                for (String f : new String[]{"dish_id", "part", "claim", "garnish_id", "garnish_part", "label_id", "order_price", "order_waiter"})
                    line.put(f, d.get(f) == null ? "" : String.valueOf(d.get(f)));
                shop.insert("order_dishes", "orders_id", line);
            }
            return order;
        }
    }

    // ---- Bills of the till/waiter (PosApi) --------------------------------------------------------------
    // A bill is an "orders" record (above) with its "order_dishes" lines. PosApi adds to the order record:
    //   allprice     kept equal to billTotal after every change of its lines (so readers see the current total);
    //   merged_into  code of the bill it was merged into (MERGEORDER): such a bill is hidden until restored;
    //   voided       "1" after the whole bill was voided (its lines are removed);
    // and to a line: merged_from (code of the bill the line came from by a merge). The checkout marks a bill
    // paid by setting pay_time (and price = the amount paid), as BossApi's reports read it. A bill is open while it has
    // no pay_time, merged_into or voided.
    // Returned portions are "order_returns" records {code, orders_id, dish_id, name, price, disprice, part, create_time}
    // (the line's part is lowered by them, a line at 0 is removed). Kitchen reminders/notices are "kitchen_pushes"
    // records {table, content, create_time}.
    // Line amount = (dish disprice-or-price + each chosen label's disprice-or-price (label_id: dishgarnish_ids, comma
    // separated)) x part + each side dish's disprice-or-price x its count (garnish_id / garnish_part, comma separated).

    /** True while the bill can still be changed and paid (no pay_time, not merged away, not voided). */
    public static boolean isOpen(Map<String, Object> order) {
        return order != null && empty(order.get("pay_time")) && empty(order.get("merged_into")) && empty(order.get("voided"));
    }

    static boolean empty(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    static double price(Map<String, Object> rec) {
        if (rec == null) return 0;
        Object p = empty(rec.get("disprice")) ? rec.get("price") : rec.get("disprice");
        try {
            return Double.parseDouble(String.valueOf(p).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String[] ids(Object csv) {
        return empty(csv) ? new String[0] : String.valueOf(csv).split(",");
    }

    /** One portion of a line: its dish's price plus the prices of its chosen labels. */
    public static double unitPrice(Shop shop, Map<String, Object> line) {
        double unit = price(shop.first("dishes", "dish_id", line.get("dish_id")));
        for (String id : ids(line.get("label_id"))) unit += price(shop.first("labels", "dishgarnish_id", id.trim()));
        return unit;
    }

    /** The amount of a line (see above). */
    public static double lineAmount(Shop shop, Map<String, Object> line) {
        double sum = unitPrice(shop, line) * parts(line.get("part"));
        String[] g = ids(line.get("garnish_id")), n = ids(line.get("garnish_part"));
        for (int i = 0; i < g.length; i++)
            sum += price(shop.first("xiaocai", "garnish_id", g[i].trim())) * (i < n.length ? parts(n[i]) : 1);
        return Math.round(sum * 100) / 100.0;
    }

    static int parts(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The total of a bill: the sum of its lines' amounts, rounded to cents. */
    public static double billTotal(Shop shop, String code) {
        double sum = 0;
        for (Map<String, Object> line : shop.find("order_dishes", "code", code)) sum += lineAmount(shop, line);
        return Math.round(sum * 100) / 100.0;
    }

    /** Sets the bill's allprice to its current total ("0.00" format). */
    public static void refreshTotal(Shop shop, String code) {
        shop.update("orders", "code", code, rec("allprice", String.format(java.util.Locale.US, "%.2f", billTotal(shop, code))));
    }
}
