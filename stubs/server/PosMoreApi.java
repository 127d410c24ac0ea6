// Backend replacement (stand-in for the remote shop server): the routes of the till's and waiter screen's "More" screen
//: the shop's currency (info money_type and its symbol, read back by BossApi's getMoneyType), today's
// income (from the bills the checkout marked paid, PosBillApi: pay_time, price, trade_*_money, discount; today's
// "refunds" and "member_recharges"), and staff management on the shared "staff" records (as boss keeps them).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ShopServer.Response;
import static server.Store.rec;

final class PosMoreApi {

    private PosMoreApi() {
    }

    /** The symbol of each money_type code the till offers (CurrencyDialog: 1..21). */
    static final String[] SYMBOLS = {"", "¥", "$", "€", "₩", "RM", "₫", "₱", "din", "S$", "A$", "B$", "C$", "HK$", "C$", "NT$",
            "₺", "฿", "J¥", "£", "Rs", "Rp"};

    static void register() {
        ShopServer.on("Home/user/saveMoneyType", PosMoreApi::saveCurrency);
        ShopServer.on("Home/user/reportStyle", PosMoreApi::todayIncome);
        ShopServer.on("Home/user/addshopusers", BossManageApi::addStaff);
        ShopServer.on("Home/user/searchuser", PosMoreApi::searchStaff);
        ShopServer.on("Home/user/edit", PosMoreApi::editStaff);
        ShopServer.on("Home/Admin/Deluser", r -> msg(r.shop().delete("staff", "user_id", r.p("user_id", "")) > 0 ? "1" : "0"));
    }

    static Response msg(String m) {
        return Response.ok(rec("msg", m));
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    /** SAVEMONEYTYPE: money_type 1..21 becomes the shop's currency. */
    static Response saveCurrency(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        int type = Store.parts(r.p("money_type", ""));
        if (type < 1 || type >= SYMBOLS.length) return msg("0");
        synchronized (Store.LOCK) {
            shop.info.put("money_type", String.valueOf(type));
            shop.info.put("symbol", SYMBOLS[type]);
        }
        return msg("1");
    }

    /**
     * REPORTSTYLE: today's takings by payment method from the bills paid today (cash is what the till kept, change
     * already taken off), their discounts, today's refunds and member recharges; zong = paid bills less refunds.
     * msg "0" when nothing happened today.
     */
    static Response todayIncome(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        double paid = 0, cash = 0, wechat = 0, alipay = 0, bank = 0, vip = 0, coupon = 0, discount = 0, refund = 0, recharge = 0;
        int bills = 0;
        for (Map<String, Object> o : shop.all("orders")) {
            if (!str(o.get("pay_time")).startsWith(today)) continue;
            bills++;
            paid += BossApi.num(o.get("price"));
            cash += BossApi.num(o.get("trade_money"));
            wechat += BossApi.num(o.get("trade_weichat_money"));
            alipay += BossApi.num(o.get("trade_alipay_money"));
            bank += BossApi.num(o.get("trade_bank_money"));
            vip += BossApi.num(o.get("trade_vip_money"));
            coupon += BossApi.num(o.get("trade_coupon_money"));
            discount += BossApi.num(o.get("discount"));
        }
        int events = bills;
        for (Map<String, Object> f : shop.all("refunds"))
            if (str(f.get("create_time")).startsWith(today)) {
                refund += BossApi.num(f.get("refundmoney"));
                events++;
            }
        for (Map<String, Object> c : shop.all("member_recharges"))
            if (str(c.get("create_time")).startsWith(today)) {
                recharge += BossApi.num(c.get("price"));
                events++;
            }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msg", events > 0 ? "1" : "0");
        out.put("zong", Math.round((paid - refund) * 100) / 100.0);
        out.put("money", BossApi.money(cash));
        out.put("wechat", BossApi.money(wechat));
        out.put("alipay", BossApi.money(alipay));
        out.put("bankcard", BossApi.money(bank));
        out.put("vip", BossApi.money(vip));
        out.put("recharge", BossApi.money(recharge));
        out.put("coupon", BossApi.money(coupon));
        out.put("discount", BossApi.money(discount));
        out.put("refund", BossApi.money(refund));
        out.put("bill", String.valueOf(bills));
        out.put("other", new ArrayList<>());
        return Response.ok(out);
    }

    /** SEARCHUSER: the staff whose name or work number contains name (all when empty), as WaiterInfo rows (role in English for "en"). */
    static Response searchStaff(ShopServer.Request r) {
        String name = r.p("name", "").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : r.shop().all("staff")) {
            if (!name.isEmpty() && !str(s.get("pername")).toLowerCase().contains(name)
                    && !str(s.get("worknumber")).toLowerCase().contains(name)) continue;
            String en = str(s.get("enpername")).isEmpty() ? str(s.get("pername")) : str(s.get("enpername"));
            out.add(rec("user_id", str(s.get("user_id")), "pername", str(s.get("pername")), "enpername", en, "frpername", en,
                    "worknumber", str(s.get("worknumber")), "mobile", str(s.get("mobile")), "role_id", str(s.get("role_id")),
                    "rolename", str(s.get("en".equals(r.header("Accept-Language")) ? "enrolename" : "rolename"))));
        }
        return Response.ok(out);
    }

    /** EDIT: name, work number and mobile of user_id (password kept); msg 2 when the work number is someone else's. */
    static Response editStaff(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String id = r.p("user_id", ""), name = r.p("pername", "").trim(), no = r.p("worknumber", "").trim();
        if (name.isEmpty() || no.isEmpty() || shop.first("staff", "user_id", id) == null) return msg("0");
        synchronized (Store.LOCK) {
            Map<String, Object> other = shop.first("staff", "worknumber", no);
            if (other != null && !Store.same(other.get("user_id"), id)) return msg("2");
            shop.update("staff", "user_id", id, rec("pername", name, "enpername", name, "worknumber", no,
                    "mobile", r.p("mobile", "").trim()));
        }
        return msg("1");
    }
}
