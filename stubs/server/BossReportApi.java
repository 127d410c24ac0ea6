// Backend replacement (stand-in for the remote shop server): boss report routes. Every figure is computed from the
// stored bills ("orders" with a pay_time, their "order_dishes" lines), their payments (on the order: trade_money =
// cash, trade_weichat_money, trade_alipay_money, trade_bank_money, trade_vip_money, trade_coupon_money, discount;
// a paid bill without any of these counts as paid in cash), the returns ("order_returns"), the till's refunds
// ("refunds" {code, refundmoney, create_time}, PosBillApi) and the petty-cash entries
// ("petty_cash" {type ("0" expenditure, "1" advance), amount, item, time, operator}).
// Periods, from this server's clock: day = since 00:00 today, week = the last 7 days, month = since the same day last
// month, year = since the same day last year (the app's returned-orders tab sends "mounth" for month).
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

final class BossReportApi {

    static final String[] PERIODS = {"day", "week", "month", "year"};
    /** The payment amounts of a bill, in the order of the sales report's boxes. */
    static final String[] PAYMENTS = {"trade_money", "trade_weichat_money", "trade_alipay_money", "trade_bank_money",
            "trade_vip_money", "trade_coupon_money"};

    static void register() {
        ShopServer.on("Home/Bossbase/typeReport", BossReportApi::salesList);
        ShopServer.on("Home/Bossbase/typeReportChart", BossReportApi::salesChart);
        ShopServer.on("Home/bossbase/dishReport", BossReportApi::ranking);
        ShopServer.on("Home/Bossbase/priceReport", BossReportApi::receipts);
        ShopServer.on("Home/Bossbase/tableReport", BossReportApi::perTable);
        ShopServer.on("Home/Bossbase/payResult", BossReportApi::payment);
        ShopServer.on("home/user/getOrders", r -> Response.ok(BossManageApi.billLines(BossManageApi.shopOfOrder(r), r.p("code"))));
        ShopServer.on("Home/OrderReturned/getReturnedOrder", BossReportApi::returns);
        ShopServer.on("api/v1/pettycash", BossReportApi::pettyCash);
        ShopServer.on("api/v1/epay", BossReportApi::epay);
        ShopServer.on("Home/Table/gettable", BossReportApi::tableList);
    }

    /** The start of a period ("mounth" is month). */
    static Date since(String period) {
        Calendar c = Calendar.getInstance();
        switch (period) {
            case "day":
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                break;
            case "week":
                c.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case "month":
            case "mounth":
                c.add(Calendar.MONTH, -1);
                break;
            default:
                c.add(Calendar.YEAR, -1);
        }
        return c.getTime();
    }

    static boolean within(Date t, Date from) {
        return t != null && !t.before(from) && !t.after(new Date());
    }

    /** The shop's paid bills, oldest first. */
    static List<Map<String, Object>> paid(Store.Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : shop.all("orders"))
            if (BossApi.date(o.get("pay_time")) != null && Store.empty(o.get("voided"))) out.add(o);
        return out;
    }

    static double amount(Map<String, Object> o) {
        return BossApi.num(Store.empty(o.get("price")) ? o.get("allprice") : o.get("price"));
    }

    /** What a bill took by one payment (PAYMENTS key, or "discount"). */
    static double paidBy(Map<String, Object> o, String key) {
        if ("trade_money".equals(key)) {
            boolean any = false;
            for (String k : PAYMENTS) any |= !Store.empty(o.get(k));
            if (!any) return amount(o);
        }
        return BossApi.num(o.get(key));
    }

    static String tableName(Store.Shop shop, Object tableId) {
        Map<String, Object> t = shop.first("tables", "table_id", tableId);
        return t == null ? null : BossApi.str(t.get("number"));
    }

    /** Returned portions: amount = part x (disprice, else price). */
    static double returned(Map<String, Object> ret) {
        return Math.max(1, Store.parts(ret.get("part"))) * Store.price(ret);
    }

    // ---- sales report ----

    /** SALES_REPORT: per period and payment type, one row per paid bill that used it (and one per till refund for refund). */
    static Response salesList(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : PERIODS) {
            Date from = since(p);
            Map<String, Object> types = new LinkedHashMap<>();
            for (String key : new String[]{"trade_money", "trade_weichat_money", "trade_alipay_money", "trade_bank_money",
                    "trade_vip_money", "trade_coupon_money", "discount"}) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> o : paid(shop)) {
                    double v = paidBy(o, key);
                    if (v > 0 && within(BossApi.date(o.get("pay_time")), from))
                        rows.add(Store.rec("order_code", o.get("code"), "number", tableName(shop, o.get("table_id")),
                                "price", BossApi.money(v), "pay_time", o.get("pay_time")));
                }
                types.put(key, rows);
            }
            List<Map<String, Object>> refunds = new ArrayList<>();
            for (Map<String, Object> f : shop.all("refunds"))
                if (within(BossApi.date(f.get("create_time")), from)) {
                    Map<String, Object> o = shop.first("orders", "code", f.get("code"));
                    refunds.add(Store.rec("order_code", f.get("code"), "number", o == null ? null : tableName(shop, o.get("table_id")),
                            "price", f.get("refundmoney"), "pay_time", f.get("create_time")));
                }
            types.put("refund", refunds);
            out.put(p, types);
        }
        return Response.ok(ShopServer.GSON.newBuilder().serializeNulls().create().toJson(out));
    }

    /** The chart buckets of a period: hours of today, days of the week and month, months of the year (oldest first). */
    static List<Date[]> buckets(String period) {
        List<Date[]> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int field, n;
        if ("day".equals(period)) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            field = Calendar.HOUR_OF_DAY;
            n = 24;
        } else if ("year".equals(period)) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -11);
            field = Calendar.MONTH;
            n = 12;
        } else {
            c.set(Calendar.HOUR_OF_DAY, 0);
            n = "week".equals(period) ? 7 : 31;
            c.add(Calendar.DAY_OF_YEAR, 1 - n);
            field = Calendar.DAY_OF_YEAR;
        }
        for (int i = 0; i < n; i++) {
            Date a = c.getTime();
            c.add(field, 1);
            out.add(new Date[]{a, c.getTime()});
        }
        return out;
    }

    static String label(String period, Date d) {
        String f = "day".equals(period) ? "HH:00" : "year".equals(period) ? "yyyy-MM" : "MM-dd";
        return new SimpleDateFormat(f, Locale.US).format(d);
    }

    /**
     * SALES_LINE_CHAR: per period and payment type, the amount per bucket ({"09:00": {"price": 30}, ...}). The week and
     * month tabs reverse what they get, so those two are sent newest first and show oldest first.
     */
    static Response salesChart(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : PERIODS) {
            List<Date[]> buckets = buckets(p);
            if (p.equals("week") || p.equals("month")) java.util.Collections.reverse(buckets);
            Map<String, Object> types = new LinkedHashMap<>();
            for (String key : new String[]{"trade_money", "trade_weichat_money", "trade_alipay_money", "trade_bank_money",
                    "trade_vip_money", "trade_coupon_money", "discount", "refund"}) {
                Map<String, Object> points = new LinkedHashMap<>();
                for (Date[] b : buckets) {
                    double sum = 0;
                    if (key.equals("refund")) {
                        for (Map<String, Object> f : shop.all("refunds")) {
                            Date t = BossApi.date(f.get("create_time"));
                            if (t != null && !t.before(b[0]) && t.before(b[1])) sum += BossApi.num(f.get("refundmoney"));
                        }
                    } else {
                        for (Map<String, Object> o : paid(shop)) {
                            Date t = BossApi.date(o.get("pay_time"));
                            if (!t.before(b[0]) && t.before(b[1])) sum += paidBy(o, key);
                        }
                    }
                    points.put(label(p, b[0]), Store.rec("price", Math.round(sum * 100) / 100.0));
                }
                types.put(key, points);
            }
            out.put(p, types);
        }
        return Response.ok(out);
    }

    // ---- ranking, receipts, tables ----

    /** SALES_RANKING: per period, each dish sold on the paid bills: portions (part), unit price, takings; most sold first. */
    static Response ranking(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : PERIODS) {
            Date from = since(p);
            Map<String, Map<String, Object>> byDish = new LinkedHashMap<>();
            for (Map<String, Object> o : paid(shop)) {
                if (!within(BossApi.date(o.get("pay_time")), from)) continue;
                for (Map<String, Object> line : shop.find("order_dishes", "code", o.get("code"))) {
                    String id = BossApi.str(line.get("dish_id"));
                    Map<String, Object> dish = shop.first("dishes", "dish_id", id);
                    Map<String, Object> row = byDish.get(id);
                    if (row == null) {
                        Map<String, Object> cat = dish == null ? null : shop.first("dish_categories", "category_id", dish.get("category_id"));
                        row = Store.rec("dish_id", id, "dish_name", dish == null ? id : dish.get("name"),
                                "dish_enname", dish == null ? id : dish.get("enname"), "dish_price", BossApi.money(Store.price(dish)),
                                "part", 0, "price_price", 0.0, "time", o.get("pay_time"),
                                "cate_name", cat == null ? "" : cat.get("name"), "cate_enname", cat == null ? "" : cat.get("enname"));
                        byDish.put(id, row);
                    }
                    row.put("part", (Integer) row.get("part") + Store.parts(line.get("part")));
                    row.put("price_price", (Double) row.get("price_price") + Store.lineAmount(shop, line));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>(byDish.values());
            rows.sort((a, b) -> (Integer) b.get("part") - (Integer) a.get("part"));
            for (Map<String, Object> row : rows) {
                row.put("part", String.valueOf(row.get("part")));
                row.put("price_price", BossApi.money((Double) row.get("price_price")));
            }
            out.put(p, rows);
        }
        return Response.ok(out);
    }

    /** RECEIP_REPORT: per period one entry with the takings by payment method (the app shows the last entry). */
    static Response receipts(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : PERIODS) {
            Date from = since(p);
            double total = 0, discount = 0;
            double[] by = new double[PAYMENTS.length];
            for (Map<String, Object> o : paid(shop)) {
                if (!within(BossApi.date(o.get("pay_time")), from)) continue;
                total += amount(o);
                discount += paidBy(o, "discount");
                for (int i = 0; i < PAYMENTS.length; i++) by[i] += paidBy(o, PAYMENTS[i]);
            }
            Map<String, Object> e = Store.rec("price", BossApi.money(total), "discount", BossApi.money(discount));
            for (int i = 0; i < PAYMENTS.length; i++) e.put(PAYMENTS[i], BossApi.money(by[i]));
            List<Object> l = new ArrayList<>();
            l.add(e);
            out.put(p, l);
        }
        return Response.ok(out);
    }

    /** STATION_SALES_STATISTICS: per period and table, the paid takings (all_price) and number of paid bills. */
    static Response perTable(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : PERIODS) {
            Date from = since(p);
            Map<String, double[]> byTable = new LinkedHashMap<>();
            for (Map<String, Object> o : paid(shop)) {
                if (!within(BossApi.date(o.get("pay_time")), from)) continue;
                String name = tableName(shop, o.get("table_id"));
                double[] v = byTable.computeIfAbsent(name == null ? "店铺码" : name, k -> new double[2]);
                v[0] += amount(o);
                v[1]++;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byTable.entrySet())
                rows.add(Store.rec("number", e.getKey(), "all_price", BossApi.money(e.getValue()[0]), "table_num", String.valueOf((int) e.getValue()[1])));
            out.put(p, rows);
        }
        return Response.ok(out);
    }

    // ---- one bill ----

    /** SALES_DATA: the payment of a bill (code), as one entry with its amounts by method ("0" when unused). */
    static Response payment(ShopServer.Request r) {
        Store.Shop shop = BossManageApi.shopOfOrder(r);
        Map<String, Object> o = shop == null ? null : shop.first("orders", "code", r.p("code"));
        List<Object> out = new ArrayList<>();
        if (o == null) return Response.ok(out);
        String[][] names = {{"trade_type", "现金"}, {"trade_weichat", "微信"}, {"trade_alipay", "支付宝"}, {"trade_bank", "银行卡"},
                {"trade_vip", "会员卡"}, {"trade_coupon", "优惠券"}};
        Map<String, Object> e = Store.rec("price", BossApi.money(amount(o) + paidBy(o, "discount")), "discount", BossApi.money(paidBy(o, "discount")));
        for (int i = 0; i < PAYMENTS.length; i++) {
            double v = paidBy(o, PAYMENTS[i]);
            e.put(names[i][0], Store.empty(o.get(names[i][0])) ? names[i][1] : o.get(names[i][0]));
            e.put(PAYMENTS[i], v == 0 ? "0" : BossApi.money(v));
        }
        out.add(e);
        return Response.ok(out);
    }

    /**
     * getReturnedOrder: with a code, that bill's returned portions ([[{name, price}], ...], one per portion); with a
     * type (period), the shop's returns in it, newest first.
     */
    static Response returns(ShopServer.Request r) {
        Store.Shop shop = BossManageApi.shopOfOrder(r);
        List<Object> out = new ArrayList<>();
        if (shop == null) return Response.ok(out);
        if (!BossApi.str(r.p("code")).isEmpty()) {
            for (Map<String, Object> ret : shop.find("order_returns", "code", r.p("code")))
                for (int i = 0; i < Math.max(1, Store.parts(ret.get("part"))); i++) {
                    List<Object> one = new ArrayList<>();
                    one.add(Store.rec("name", ret.get("name"), "price", BossApi.money(Store.price(ret))));
                    out.add(one);
                }
            return Response.ok(out);
        }
        Date from = since(r.p("type", "day"));
        for (Map<String, Object> ret : shop.all("order_returns")) {
            if (!within(BossApi.date(ret.get("create_time")), from)) continue;
            Map<String, Object> o = shop.first("orders", "code", ret.get("code"));
            Object table = o == null ? null : o.get("table_id");
            Map<String, Object> b = Store.rec("code", ret.get("code"), "table_id", table, "dish_id", ret.get("dish_id"),
                    "garnish_id", "", "garnish_part", "", "part", ret.get("part"), "create_time", ret.get("create_time"),
                    "label_id", "", "company_id", shop.companyId, "order_waiter", o == null ? "" : o.get("waiter"),
                    "table_name", tableName(shop, table), "dish_name", ret.get("name"), "price", BossApi.money(returned(ret)),
                    "name", ret.get("name"), "orders_id", ret.get("orders_id"));
            out.add(0, b);
        }
        return Response.ok(out);
    }

    // ---- petty cash, e-payments ----

    /** PERRYCASH (GET company_id, type): the petty-cash entries of the period. */
    static Response pettyCash(ShopServer.Request r) {
        Date from = since(r.p("type", "day"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> e : r.shop().all("petty_cash"))
            if (within(BossApi.date(e.get("time")), from)) data.add(e);
        return Response.ok(Store.rec("data", data));
    }

    /**
     * EPAY (GET company_id, start_time, end_time, table_id optional): each WeChat (type "0") and Alipay ("1") payment of
     * a bill paid in the range, and the e-paid amount per day (per month when the range is over 31 days).
     */
    static Response epay(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Date from = BossApi.date(r.p("start_time")), to = BossApi.date(r.p("end_time"));
        if (from == null || to == null)
            return Response.ok(Store.rec("meta", Store.rec("reasonCode", "1", "reason", "bad time range")));
        String table = BossApi.str(r.p("table_id"));
        boolean byMonth = to.getTime() - from.getTime() > 31L * 24 * 3600 * 1000;
        SimpleDateFormat f = new SimpleDateFormat(byMonth ? "yyyy-MM" : "MM-dd", Locale.US);
        Map<String, Object> series = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        while (!c.getTime().after(to)) {
            series.put(f.format(c.getTime()), 0.0);
            c.add(byMonth ? Calendar.MONTH : Calendar.DAY_OF_YEAR, 1);
        }
        series.put(f.format(to), series.getOrDefault(f.format(to), 0.0));
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map<String, Object> o : paid(shop)) {
            Date t = BossApi.date(o.get("pay_time"));
            if (t.before(from) || t.after(to) || (!table.isEmpty() && !table.equals(BossApi.str(o.get("table_id"))))) continue;
            Map<String, Object> tab = shop.first("tables", "table_id", o.get("table_id"));
            for (int type = 0; type < 2; type++) {
                double v = paidBy(o, type == 0 ? "trade_weichat_money" : "trade_alipay_money");
                if (v <= 0) continue;
                res.add(Store.rec("id", o.get("code") + "-" + type, "type", String.valueOf(type), "code", o.get("code"),
                        "table_id", BossApi.str(o.get("table_id")), "table_name", tab == null ? "" : BossApi.str(tab.get("number")),
                        "companyid", shop.companyId, "price", BossApi.money(v), "create_time", o.get("pay_time"),
                        "table_category_id", tab == null ? "" : BossApi.str(tab.get("table_category_id"))));
                series.merge(f.format(t), v, (a, b) -> (Double) a + (Double) b);
            }
        }
        Map<String, Object> s = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : series.entrySet()) s.put(e.getKey(), BossApi.money((Double) e.getValue()));
        return Response.ok(Store.rec("meta", Store.rec("reasonCode", "0", "reason", "ok"), "data", Store.rec("res", res, "series", s)));
    }

    /** GETTABLE_URL: the shop's tables with their category, seats, status and the total of their open bill. */
    static Response tableList(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : shop.all("tables")) {
            Map<String, Object> c = shop.first("table_categories", "table_category_id", t.get("table_category_id"));
            double open = 0;
            boolean used = false;
            for (Map<String, Object> o : shop.find("orders", "table_id", t.get("table_id")))
                if (Store.isOpen(o)) {
                    used = true;
                    open += Store.billTotal(shop, String.valueOf(o.get("code")));
                }
            out.add(Store.rec("table_id", BossApi.str(t.get("table_id")), "catename", c == null ? "" : BossApi.str(c.get("name")),
                    "number", BossApi.str(t.get("number")), "status", used ? "1" : "0", "personnum", BossApi.str(t.get("personnum")),
                    "price", BossApi.money(open), "tot", used ? "1" : "0"));
        }
        return Response.ok(out);
    }
}
