// Backend replacement (stand-in for the remote shop server): boss routes (login, shop application, currency, home
// dashboard and trend charts, shop name for the settings tab).
package server;

import static server.ShopServer.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BossApi {

    /** Shop-opening applications sent through SHOP_NOW (they belong to no shop yet). */
    public static final List<Map<String, Object>> APPLICATIONS = new ArrayList<>();

    static void register() {
        ShopServer.on("Home/Bossbase/login", BossApi::login);
        ShopServer.on("Home/WebInfo/ApplyForShop", BossApi::applyForShop);
        ShopServer.on("Home/user/getMoneyType", BossApi::currency);
        ShopServer.on("Home/bossbase/homeBaseData", BossApi::home);
        ShopServer.on("Home/bossbase/charts", BossApi::charts);
        ShopServer.on("Home/user/showcompany", BossApi::shopName);
    }

    /** LOGIN: username + pass against the stored boss account; msg "1" with any.res "登录成功" and the company_id. */
    static Response login(ShopServer.Request r) {
        String name = r.p("username", ""), pass = r.p("pass", "");
        Store.Shop shop = Store.shopWith("boss_accounts", "username", name);
        Map<String, Object> acc = shop == null ? null : shop.first("boss_accounts", "username", name);
        if (acc == null || !pass.equals(acc.get("pass")))
            return Response.ok(Store.rec("msg", "0", "any", Store.rec("res", "账号或密码错误")));
        return Response.ok(Store.rec("msg", "1", "any", Store.rec("res", "登录成功", "company_id", shop.companyId)));
    }

    /** SHOP_NOW: stores the application; a phone number is required. */
    static Response applyForShop(ShopServer.Request r) {
        if (r.p("phone", "").trim().isEmpty()) return Response.ok(Store.rec("msg", "0"));
        Map<String, Object> a = new LinkedHashMap<>(r.params);
        a.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        synchronized (Store.LOCK) {
            APPLICATIONS.add(a);
        }
        return Response.ok(Store.rec("msg", "1"));
    }

    /** CURRENCY: the shop's money_type (info "money_type", 1 = yuan unless set) and its symbol when one is set. */
    static Response currency(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Object type = shop.info.get("money_type"), symbol = shop.info.get("symbol");
        return Response.ok(Store.rec("msg", "1", "money_type", type == null ? "1" : type, "symbol", symbol == null ? "" : symbol));
    }

    /** SALES_SHOP_NAME_DATA: the shop's name and logo path. */
    static Response shopName(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Object name = shop.info.get("company_name"), img = shop.info.get("img");
        return Response.ok(Store.rec("shopname", name == null ? "" : name, "img", img == null ? "" : img));
    }

    // ---- figures from the stored orders and costs ----

    /** A paid order: when it was paid, its amount and its number of guests. */
    static final class Sale {
        final Date time;
        final double amount;
        final int people;

        Sale(Date time, double amount, int people) {
            this.time = time;
            this.amount = amount;
            this.people = people;
        }
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    static Date date(Object o) {
        String s = str(o);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"})
            try {
                return new SimpleDateFormat(f, Locale.US).parse(s);
            } catch (Exception ignored) {
            }
        try {
            long n = Long.parseLong(s);
            return new Date(n < 100000000000L ? n * 1000 : n);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Paid orders (a pay_time, not voided) are sales: amount = price (else allprice), guests = count (else 1). */
    static List<Sale> sales(Store.Shop shop) {
        List<Sale> out = new ArrayList<>();
        for (Map<String, Object> o : shop.all("orders")) {
            Date t = date(o.get("pay_time"));
            if (t == null || !str(o.get("voided")).isEmpty()) continue;
            double amount = num(str(o.get("price")).isEmpty() ? o.get("allprice") : o.get("price"));
            int people = (int) num(o.get("count"));
            out.add(new Sale(t, amount, people > 0 ? people : 1));
        }
        return out;
    }

    static Calendar cal(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    static boolean sameDay(Date a, Date b) {
        Calendar x = cal(a), y = cal(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    static boolean sameMonth(Date a, Calendar m) {
        Calendar x = cal(a);
        return x.get(Calendar.YEAR) == m.get(Calendar.YEAR) && x.get(Calendar.MONTH) == m.get(Calendar.MONTH);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /**
     * BOSS_HOME: today's income, orders, guests and spend per guest; all-time sales; last month's costs (the "costs"
     * records, by create_time) and profit (last month's sales less those costs); the shop's service score.
     */
    static Response home(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Date now = new Date();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        double today = 0, all = 0, lastSales = 0, lastCost = 0;
        int orders = 0, people = 0;
        for (Sale s : sales(shop)) {
            all += s.amount;
            if (sameDay(s.time, now)) {
                today += s.amount;
                orders++;
                people += s.people;
            }
            if (sameMonth(s.time, last)) lastSales += s.amount;
        }
        for (Map<String, Object> c : shop.all("costs")) {
            Date t = date(c.get("create_time"));
            if (t != null && sameMonth(t, last)) lastCost += num(c.get("price"));
        }
        Object score = shop.info.get("fraction");
        return Response.ok(Store.rec("day_price", today == 0 ? "0" : money(today), "all_price", money(all),
                "cost_price", money(lastCost), "profit_price", money(lastSales - lastCost), "num", String.valueOf(orders),
                "fraction", score == null ? "" : score, "price_people", money(people == 0 ? 0 : today / people),
                "people", String.valueOf(people)));
    }

    /**
     * BOSS_LINECHAR: income and guests per day (last 7 days), week (last 4 weeks of 7 days ending today, by their first
     * day), month (last 12) and year (last 3); day and year oldest first, week and month newest first (their fragments
     * reverse them).
     */
    static Response charts(ShopServer.Request r) {
        List<Sale> sales = sales(r.shop());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("day", period(sales, Calendar.DAY_OF_YEAR, 1, 7, "MM-dd", false));
        out.put("week", period(sales, Calendar.DAY_OF_YEAR, 7, 4, "MM-dd", true));
        out.put("month", period(sales, Calendar.MONTH, 1, 12, "yyyy-MM", true));
        out.put("year", period(sales, Calendar.YEAR, 1, 3, "yyyy", false));
        return Response.ok(out);
    }

    static Map<String, Object> period(List<Sale> sales, int field, int step, int count, String label, boolean newestFirst) {
        Map<String, Object> out = new LinkedHashMap<>();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.MONTH || field == Calendar.YEAR) end.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) end.set(Calendar.MONTH, Calendar.JANUARY);
        end.add(field, 1);
        for (int k = count; k >= 1; k--) {
            int i = newestFirst ? count + 1 - k : k;
            Calendar from = (Calendar) end.clone();
            from.add(field, -step * i);
            Calendar to = (Calendar) from.clone();
            to.add(field, step);
            double money = 0;
            int peo = 0;
            for (Sale s : sales)
                if (!s.time.before(from.getTime()) && s.time.before(to.getTime())) {
                    money += s.amount;
                    peo += s.people;
                }
            out.put(new SimpleDateFormat(label, Locale.US).format(from.getTime()), Store.rec("money", (int) money, "peo", peo));
        }
        return out;
    }
}
