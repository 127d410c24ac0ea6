// Backend replacement (stand-in for the remote shop server): the till's bill list, pending (online) orders, paid bills
// (refund, reverse checkout), checkout with discounts, and members. Bills are PosApi's "orders" records
// (see Store): the checkout sets pay_time, price (the amount paid), order_status "1" and the payment fields BillInfo
// reads (trade_money/trade_bank_money/trade_vip_money/trade_weichat_money/trade_alipay_money with their names, discount,
// discount_reason, moling, change).
// A pending order (from the shop's online channels, not made by this app) is an order with order_status "-1".
// Refunds are "refunds" records {code, reason, refundmoney, refundtype, create_time}; members are "members" records
// {user_id, username, mobile, password, integral, discount_ratio, balance, card}; recharges "member_recharges",
// balance payments "member_payments". The shop's refund password is its info "refundpass".
// Online payments (WeChat/Alipay, codepay, Home/Payment/*) go through a payment service that can't be had: these
// routes are a plain stand-in that answers "not paid" / "not done".
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.PosApi.money;
import static server.PosApi.msg;
import static server.PosApi.now;
import static server.PosApi.str;
import static server.ShopServer.Response;
import static server.Store.rec;

final class PosBillApi {

    private PosBillApi() {
    }

    static void register() {
        ShopServer.on("Home/Bill/billinghistory", PosBillApi::bills);
        ShopServer.on("Home/Scope/getNewpay", PosBillApi::qrBills);
        ShopServer.on("Home/user/qingtai", PosBillApi::clearTable);
        ShopServer.on("Home/Scope/getNeworders", PosApi::billLines);
        ShopServer.on("Home/Scope/deletedish", PosBillApi::deleteDish);
        ShopServer.on("Home/Scope/receiveorder", PosBillApi::receive);
        ShopServer.on("Home/Scope/CancelOrder", PosBillApi::cancel);
        ShopServer.on("Home/user/getcheckoutOrder", r -> Response.ok(rec("refundpass", str(r.shop().info.get("refundpass")))));
        ShopServer.on("Home/user/redundReason", PosBillApi::refund);
        ShopServer.on("Home/user/getredundReason", PosBillApi::refundOf);
        ShopServer.on("Home/Interface/ReturnAccount", PosBillApi::reverse);
        ShopServer.on("Home/user/pay", PosBillApi::pay);
        ShopServer.on("Home/User/getdiscount", PosBillApi::discount);
        ShopServer.on("Home/Interface/checkDiscountByStaff", PosBillApi::checkStaff);
        ShopServer.on("Home/user/checkcustomer", r -> member(r.shop().first("members", "mobile", r.p("mobile", "").trim())));
        ShopServer.on("Home/user/getservice", r -> member(cardMember(r)));
        ShopServer.on("Home/user/addcustomer", PosBillApi::addMember);
        ShopServer.on("Home/user/balance", PosBillApi::balance);
        ShopServer.on("Home/user/customRecharge", PosBillApi::recharge);
        ShopServer.on("Home/user/balancePay", PosBillApi::balancePay);
        ShopServer.on("Home/Entity/EntityUser", PosBillApi::bindCard);
        // payment service stand-in: nothing is ever paid or refunded online
        ShopServer.on("Home/Interface/searchCode", r -> msg("0"));
        ShopServer.on("Home/Payment/getpayment", r -> Response.ok(rec("msg", "0", "result", "1",
                "data", "{\"trade_state\":\"NOTPAY\"}")));
        ShopServer.on("Home/Payment/rechargequery", r -> msg("0"));
        ShopServer.on("codepay/index.php/home/request", r -> msg("0"));
        ShopServer.on("codepay/index.php/home/requestzfb", r -> msg("0"));
    }

    static Store.Shop shopOfOrder(ShopServer.Request r) {
        String id = r.p("company_id");
        if (id != null && !id.isEmpty()) return r.shop();
        Store.Shop s = Store.shopWith("orders", "code", r.p("code", ""));
        if (s == null) throw new IllegalArgumentException("no order " + r.p("code"));
        return s;
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the bill list ----

    /** GETNEWORDERSXJP: the shop's bills (BillInfo, as the boss's bill list), newest first; sort = an order_status. */
    static Response bills(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String sort = r.p("sort", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : shop.all("orders")) {
            if (!str(o.get("merged_into")).isEmpty() || !str(o.get("voided")).isEmpty()) continue;
            Map<String, Object> b = BossManageApi.bill(shop, o);
            if (!sort.isEmpty() && !sort.equals(str(b.get("order_status")))) continue;
            if (str(b.get("number")).isEmpty()) b.put("number", str(o.get("table_id")));
            // the paid-bill screen parses every *_money field (only a bad number is caught): absent ones are "0"
            for (String f : new String[]{"trade_weichat_money", "trade_alipay_money", "trade_bank_money", "trade_vip_money",
                    "trade_coupon_money"})
                if (b.get(f) == null) b.put(f, "0");
            out.add(0, b);
        }
        return Response.ok(out);
    }

    /** GETQRCODELIST: the scan-to-order bills (waiter "扫码点餐") as QRCodeInfo. */
    static Response qrBills(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : shop.find("orders", "waiter", "扫码点餐")) {
            if (!str(o.get("voided")).isEmpty()) continue;
            Map<String, Object> b = BossManageApi.bill(shop, o);
            b.put("price", num(b.get("price")));
            out.add(0, b);
        }
        return Response.ok(out);
    }

    /** QINGTAI: a bill already paid by code is closed, which frees its table. */
    static Response clearTable(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> o = shop.first("orders", "code", r.p("code"));
        if (!Store.isOpen(o)) return msg("0");
        shop.update("orders", "code", r.p("code"), rec("pay_time", now(), "order_status", "1", "cleared", "1",
                "price", money(Store.billTotal(shop, str(o.get("code"))))));
        return msg("1");
    }

    // ---- pending orders ----

    static Response deleteDish(ShopServer.Request r) {
        Store.Shop shop = shopOfOrder(r);
        String code = r.p("code", "");
        Map<String, Object> o = shop.first("orders", "code", code);
        if (o == null || !"-1".equals(str(o.get("order_status")))) return msg("0");
        int n = 0;
        synchronized (Store.LOCK) {
            for (Map<String, Object> line : shop.find("order_dishes", "code", code))
                if (Store.same(line.get("dish_id"), r.p("dish_id"))) n += shop.delete("order_dishes", "orders_id", line.get("orders_id"));
        }
        Store.refreshTotal(shop, code);
        return msg(n > 0 ? "1" : "0");
    }

    static Response receive(ShopServer.Request r) {
        Store.Shop shop = shopOfOrder(r);
        Map<String, Object> o = shop.first("orders", "code", r.p("code", ""));
        if (o == null || !"-1".equals(str(o.get("order_status")))) return msg("0");
        o.put("order_status", "0");
        return msg("1");
    }

    static Response cancel(ShopServer.Request r) {
        Store.Shop shop = shopOfOrder(r);
        Map<String, Object> o = shop.first("orders", "code", r.p("code", ""));
        if (o == null || !"-1".equals(str(o.get("order_status")))) return msg("0");
        shop.update("orders", "code", o.get("code"), rec("order_status", "-2", "voided", "1"));
        return msg("1");
    }

    // ---- paid bills ----

    /** REDUNDREASON: one refund (cash or card) of a paid bill, at most what that method took. */
    static Response refund(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String code = r.p("code", "");
        Map<String, Object> o = shop.first("orders", "code", code);
        double amount = num(r.p("refundmoney"));
        String type = r.p("refundtype", "");
        double took = num(o == null ? null : o.get(type.contains("银行卡") ? "trade_bank_money" : "trade_money"));
        if (o == null || str(o.get("pay_time")).isEmpty() || shop.first("refunds", "code", code) != null
                || amount <= 0 || amount > took + 0.001) return msg("0");
        shop.insert("refunds", rec("code", code, "reason", r.p("reason", ""), "refundmoney", money(amount), "refundtype", type,
                "create_time", now()));
        return msg("1");
    }

    static Response refundOf(ShopServer.Request r) {
        Map<String, Object> f = r.shop().first("refunds", "code", r.p("code", ""));
        if (f == null) return msg("0");
        return Response.ok(rec("msg", "1", "data", rec("reason", f.get("reason"), "refundmoney", f.get("refundmoney"),
                "refundtype", f.get("refundtype"))));
    }

    static final String[] PAID_FIELDS = {"pay_time", "price", "finalprice", "trade_type", "trade_money", "trade_bank",
            "trade_bank_money", "trade_vip", "trade_vip_money", "discount", "discount_reason", "moling", "change", "member_mobile"};

    /** RETURNACCOUNT: a paid bill (not refunded) becomes open again. */
    static Response reverse(ShopServer.Request r) {
        Store.Shop shop = shopOfOrder(r);
        String code = r.p("code", "");
        Map<String, Object> o = shop.first("orders", "code", code);
        if (o == null || str(o.get("pay_time")).isEmpty() || shop.first("refunds", "code", code) != null) return msg("0");
        synchronized (Store.LOCK) {
            for (String f : PAID_FIELDS) o.remove(f);
            o.put("order_status", "0");
        }
        return msg("1");
    }

    // ---- checkout ----

    /**
     * PAY_URL: pays an open bill. finalprice = the bill's total less its discount; cash, card, member balance, WeChat and
     * Alipay must cover it (the member balance only as far as balancePay took it for this bill); cash takes what is left
     * after the other methods (the rest is change).
     */
    static Response pay(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String code = r.p("code", "");
        Map<String, Object> o = shop.first("orders", "code", code);
        if (!Store.isOpen(o)) return msg("0");
        double total = Store.billTotal(shop, code), discount = Math.max(0, num(r.p("discount")));
        double due = Math.round((total - discount) * 100) / 100.0;
        double cash = num(r.p("trade_money")), bank = num(r.p("trade_bank_money")), vip = num(r.p("trade_vip_money"));
        double wechat = num(r.p("trade_weichat_money")), alipay = num(r.p("trade_alipay_money"));
        double paidByBalance = 0;
        for (Map<String, Object> p : shop.find("member_payments", "code", code)) paidByBalance += num(p.get("price"));
        if (total <= 0 || cash < 0 || bank < 0 || vip < 0 || wechat < 0 || alipay < 0 || vip > paidByBalance + 0.001
                || cash + bank + vip + wechat + alipay < due - 0.001)
            return msg("0");
        double change = Math.max(0, cash + bank + vip + wechat + alipay - due);
        if (change > cash + 0.001) return msg("0");
        synchronized (Store.LOCK) {
            o.putAll(rec("pay_time", now(), "order_status", "1", "price", money(due), "finalprice", money(due),
                    "discount", money(discount), "discount_reason", r.p("reason", str(o.get("discount_reason"))), "moling", "0",
                    "change", money(change), "member_mobile", r.p("mobile", "")));
            if (cash > 0) o.putAll(rec("trade_type", "现金", "trade_money", money(cash - change)));
            if (bank > 0) o.putAll(rec("trade_bank", "银行卡", "trade_bank_money", money(bank)));
            if (vip > 0) o.putAll(rec("trade_vip", "会员", "trade_vip_money", money(vip)));
            if (wechat > 0) o.putAll(rec("trade_weichat", "微信", "trade_weichat_money", money(wechat)));
            if (alipay > 0) o.putAll(rec("trade_alipay", "支付宝", "trade_alipay_money", money(alipay)));
        }
        return msg("1");
    }

    /**
     * DISCOUNT: dtype "1" = pay discount% of the bill (e.g. 85), "2" = an amount off. When the shop has staff the
     * discount needs one of them (admin_id). Stored on the bill with its reason; answered as DaZhe.
     */
    static Response discount(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String code = r.p("code", "");
        Map<String, Object> o = shop.first("orders", "code", code);
        double total = Store.billTotal(shop, code), value = num(r.p("discount"));
        boolean staffOk = shop.all("staff").isEmpty() || shop.first("staff", "user_id", r.p("admin_id", "")) != null;
        boolean amount = "2".equals(r.p("dtype"));
        if (!Store.isOpen(o) || !staffOk || value < 0 || (amount ? value > total : value > 100)) return Response.ok(rec("msg", 0));
        double off = Math.round((amount ? value : total * (100 - value) / 100) * 100) / 100.0;
        shop.update("orders", "code", code, rec("discount", money(off), "discount_reason", r.p("reason", ""),
                "discount_staff", r.p("admin_id", "")));
        return Response.ok(rec("msg", 1, "content", rec("subtotalprice", total, "totalprice",
                Math.round((total - off) * 100) / 100.0, "discountprice", off)));
    }

    static Response checkStaff(ShopServer.Request r) {
        Map<String, Object> s = r.shop().first("staff", "user_id", r.p("admin_id", ""));
        return msg(s != null && Store.same(s.get("password"), r.p("password", "")) ? "1" : "0");
    }

    // ---- members ----

    static Map<String, Object> cardMember(ShopServer.Request r) {
        String number = r.p("number", "").trim();
        return number.isEmpty() ? null : r.shop().first("members", "card", number);
    }

    static Response member(Map<String, Object> m) {
        if (m == null) return msg("0");
        return Response.ok(rec("msg", "1", "data", rec("user_id", m.get("user_id"), "username", m.get("username"),
                "mobile", m.get("mobile"), "integral", m.get("integral"), "discount_ratio", m.get("discount_ratio"))));
    }

    /** VIP_REGIST: a new member by phone (name and password optional); a phone already in use is refused. */
    static Response addMember(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        String mobile = r.p("mobile", "").trim();
        if (!mobile.matches("\\d{5,15}") || shop.first("members", "mobile", mobile) != null) return msg("0");
        return member(shop.insert("members", "user_id", rec("username", r.p("username", "").trim(), "mobile", mobile,
                "password", r.p("password", ""), "image", r.p("image", ""), "integral", "0", "discount_ratio", "100",
                "balance", "0.00", "card", "", "create_time", now())));
    }

    static Response balance(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> m = shop.first("members", "mobile", r.p("mobile", ""));
        if (m == null) return Response.ok(rec("company_id", shop.companyId));
        return Response.ok(rec("id", m.get("user_id"), "mobile", m.get("mobile"), "price", m.get("balance"), "type", "1",
                "company_id", shop.companyId));
    }

    static Response recharge(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> m = shop.first("members", "mobile", r.p("mobile", ""));
        double amount = num(r.p("price"));
        if (m == null || amount <= 0) return msg("0");
        synchronized (Store.LOCK) {
            m.put("balance", money(num(m.get("balance")) + amount));
        }
        shop.insert("member_recharges", rec("mobile", m.get("mobile"), "price", money(amount), "type", r.p("type", ""),
                "create_time", now()));
        return msg("1");
    }

    static Response balancePay(ShopServer.Request r) {
        Store.Shop shop = r.shop();
        Map<String, Object> m = shop.first("members", "mobile", r.p("mobile", ""));
        double amount = num(r.p("price"));
        synchronized (Store.LOCK) {
            if (m == null || amount <= 0 || amount > num(m.get("balance")) + 0.001 || !Store.isOpen(shop.first("orders", "code", r.p("paycode"))))
                return msg("0");
            m.put("balance", money(num(m.get("balance")) - amount));
        }
        shop.insert("member_payments", rec("mobile", m.get("mobile"), "code", r.p("paycode", ""), "price", money(amount),
                "create_time", now()));
        return msg("1");
    }

    static Response bindCard(ShopServer.Request r) {
        String number = r.p("number", "").trim();
        Store.Shop shop = Store.shopWith("members", "user_id", r.p("u_id", ""));
        if (shop == null || number.isEmpty() || shop.first("members", "card", number) != null) return msg("0");
        shop.update("members", "user_id", r.p("u_id"), rec("card", number));
        return msg("1");
    }
}
