/*
 * Drives the till's cashier screen of shop 174 under Robolectric: mixed cash and card payments, a
 * WeChat payment, a discount authorised by staff, and a member who pays from a balance. Each test
 * makes a fresh bill through the bill helpers and reaches the cashier through the open-bill
 * screen's checkout button. It then enters amounts or picks methods and confirms. Before reading
 * stored fields, it waits until the order is no longer open and the screen is finishing. The tests
 * share global state: the static Text fields (shop ids, language, currency, current bill code) and
 * the static Epos_CashierActivity.otherTotalPrice.
 */
package sylalio.merchantedition.ePos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.ePos.BillTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.ShopServer;
import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.EPayActivity;
import sylalio.merchantedition.eService.OrderingTestSupport;
import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.ePos.ui.Epos_CashierActivity;
import sylalio.merchantedition.ePos.ui.Epos_MembershipActivity;
import sylalio.merchantedition.ePos.ui.Epos_MyBill_NonCheckoutActivity;
import sylalio.merchantedition.ePos.ui.Epos_QueryBillActivity;

/** Checkout, discounts and members at the till. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    /**
     * The screens read the shop id, language and currency from static Text fields, so till() must
     * run before any activity is built.
     */
    @Before
    public void setUp() {
        // This also starts the backend that answers the screens' requests and holds the shop's
        // records.
        till();
    }

    /**
     * Runs after every test, including failed ones, so the tables that test created do not show up
     * on other screens' table lists.
     */
    @org.junit.After
    public void tearDown() {
        // Lets the 1.5 s dialog timers fire inside this test before the test's tables are deleted.
        cleanUp();
    }

    /** The open bill's "checkout" opens the cashier with toCashier=myBillNon; waits for the bill total. */
    private static Epos_CashierActivity cashierFor(String code) {
        // The bill screen loads whichever bill Text.code names, so the code is set before the
        // screen is built.
        Text.code = code;
        Epos_MyBill_NonCheckoutActivity bill = Robolectric.buildActivity(Epos_MyBill_NonCheckoutActivity.class).setup().get();
        // tap() waits more than 500 ms first, so the screen's double-click guard does not swallow
        // this click.
        tap(bill.findViewById(R.id.toCashierLayout_notCheck));
        // peekNextStartedActivity leaves the intent queued, so OrderingTestSupport.next can still
        // open the cashier from it.
        assertEquals("myBillNon", shadowOf(bill).peekNextStartedActivity().getStringExtra("toCashier"));
        Epos_CashierActivity c = OrderingTestSupport.next(bill, Epos_CashierActivity.class);
        // The cashier stores the loaded bill total in this static, so waiting for a value above
        // zero means the total has arrived; a bill with a zero total would never satisfy this
        // wait.
        Backend.await(() -> Epos_CashierActivity.otherTotalPrice > 0);
        return c;
    }

    /**
     * Selects a payment method by its position in the method grid; callers pass the position
     * constants that Epos_CashierActivity defines.
     */
    private static void method(Activity a, int position) {
        RecyclerView grid = a.findViewById(R.id.rv_payMethod_cashier);
        OrderingTestSupport.shown(a.getWindow().getDecorView());
        // findViewHolderForAdapterPosition returns null for a row the RecyclerView has not bound,
        // so the grid must be laid out before this click.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Applies the typed amount to the selected method, as a cashier does: with 100 due, taking 60
     * leaves 40.00 due.
     */
    private static void take(Activity a, String amount) {
        ((EditText) a.findViewById(R.id.edt_amount_cashier)).setText(amount);
        a.findViewById(R.id.tv_enter_cashier).performClick();
    }

    /**
     * Reads the amount still due, formatted with two decimals.
     */
    private static String due(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_totalPrice_cashier)).getText().toString();
    }

    @Test
    public void billOf100PaidByCashAndCard() {
        String code = openBill("100");
        Epos_CashierActivity c = cashierFor(code);
        assertEquals("100.00", due(c));
        take(c, "60");
        assertEquals("40.00", due(c));
        c.findViewById(R.id.tv_confirm_cashier).performClick();
        Backend.await(() -> true);
        // Confirming with 40.00 still unpaid must leave the bill open.
        assertTrue("not paid in full: refused", Store.isOpen(order(code)));
        method(c, Epos_CashierActivity.BANK);
        take(c, "40");
        assertEquals("0.00", due(c));
        // Choosing cash again and entering 70 replaces the earlier 60 instead of adding to it: the
        // change shown is 70 - 60 = 10.00.
        method(c, Epos_CashierActivity.CASH);
        take(c, "70"); // the customer hands 70 in cash instead of 60
        assertEquals(c.getString(R.string.give_change), ((TextView) c.findViewById(R.id.tv_giveChange)).getText().toString());
        assertEquals("10.00", ((TextView) c.findViewById(R.id.tv_smallChange)).getText().toString());
        c.findViewById(R.id.tv_confirm_cashier).performClick();
        // Waits for both conditions: the bill is closed in the store and the cashier has finished.
        Backend.await(() -> !Store.isOpen(order(code)) && c.isFinishing());
        Map<String, Object> o = order(code);
        // The stored cash amount is the 60 that counts toward the bill, not the 70 handed over;
        // the 10 is kept separately as change.
        assertEquals("60.00", o.get("trade_money"));
        assertEquals("10.00", o.get("change"));
        assertEquals("40.00", o.get("trade_bank_money"));
        assertEquals("100.00", o.get("price"));
        // After checkout, the cashier moves on to the bill query list.
        Epos_QueryBillActivity list = OrderingTestSupport.next(c, Epos_QueryBillActivity.class);
        ListView lv = list.findViewById(R.id.billListView_queryBill);
        Backend.await(() -> rows(lv).contains(code));
        // Cuts the joined text at this bill's code, so rows of other bills before it do not affect
        // the check.
        String row = rows(lv).substring(rows(lv).indexOf(code));
        // The row must begin with the code, then "Cashier" as its source, then the
        // already-checked-out status text.
        assertTrue(row, row.startsWith(code + "|Cashier|" + list.getString(R.string.kehuduan_myOrder_alreadyCheckOut)));
    }

    @Test
    public void billOf30_30PaidExactlyByCashAndCard_isClosed() {
        // 10.10 + 20.20 must bring the due amount to exactly 0.00, with no rounding remainder that
        // would keep the bill from closing.
        String code = openBill("30.30");
        Epos_CashierActivity c = cashierFor(code);
        take(c, "10.10");
        method(c, Epos_CashierActivity.BANK);
        take(c, "20.20");
        assertEquals("0.00", due(c));
        c.findViewById(R.id.tv_confirm_cashier).performClick();
        Backend.await(() -> !Store.isOpen(order(code)) && c.isFinishing());
        assertFalse("paid in full: closed", Store.isOpen(order(code)));
        assertEquals("20.20", order(code).get("trade_bank_money"));
    }

    /** Today's total of the boss's e-pay report for shop 174, once it has loaded. */
    private static double ePayToday() {
        // The report screen reads the boss's shop id from Text, not the till's.
        Text.boss_company_id = "174"; // as the boss login of shop 174 leaves it
        EPayActivity a = Robolectric.buildActivity(EPayActivity.class).setup().get();
        OrderingTestSupport.shown(a.getWindow().getDecorView());
        // The total is shown in the report's first fragment, not in the activity's own layout.
        TextView total = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_zong);
        // parseDouble would throw on the empty text shown before the report loads.
        Backend.await(() -> total.getText().length() > 0);
        return Double.parseDouble(total.getText().toString());
    }

    @Test
    public void weChatAnsweredPaid_isStoredAndInTheBossEPayReport() {
        // The e-pay total is read before the test's own payment, so WeChat payments other bills
        // made today only shift both readings.
        double before = ePayToday();
        // the payment service stand-in answers not paid: for this test only it answers paid
        ShopServer.on("codepay/index.php/home/request", r -> ShopServer.Response.ok(Store.rec("msg", "1")));
        // The finally block puts back the not-paid answer even when an assertion fails, so later
        // tests see the usual answer.
        try {
            String code = openBill("36");
            Epos_CashierActivity c = cashierFor(code);
            method(c, Epos_CashierActivity.WECHAT);
            // Once the service answers paid, WeChat takes the whole due amount in one step, with
            // nothing typed.
            Backend.await(() -> "0.00".equals(due(c)));
            c.findViewById(R.id.tv_confirm_cashier).performClick();
            Backend.await(() -> !Store.isOpen(order(code)) && c.isFinishing());
            assertEquals("36.00", order(code).get("trade_weichat_money"));
        } finally {
            ShopServer.on("codepay/index.php/home/request", r -> ShopServer.Response.ok(Store.rec("msg", "0")));
        }
        // The report must grow by exactly this bill's 36; the 0.001 delta absorbs floating-point
        // error.
        assertEquals(before + 36, ePayToday(), 0.001);
    }

    @Test
    public void discountByPercentAuthorisedByStaffWithReason() {
        // The unique id keeps this staff member apart from others the gallery lists; the password
        // 4321 is the one typed later.
        String staff = "9" + OrderingTestSupport.uniq();
        Store.shop("174").insert("staff", "user_id", Store.rec("user_id", staff, "pername", "Mia" + staff, "password", "4321",
                "worknumber", staff, "mobile", "130" + staff));
        String code = openBill("100");
        Epos_CashierActivity c = cashierFor(code);
        c.findViewById(R.id.tv_discount_cashier).performClick();
        View d = latestDialogView();
        ((EditText) d.findViewById(R.id.edt_discount)).setText("90");
        ((EditText) d.findViewById(R.id.edt_reason)).setText("birthday");
        d.findViewById(R.id.confirm_discountLayout).performClick();
        // Confirming the discount opens a second dialog, where a staff member must pick themselves
        // and enter a password.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.waiter_gallery) != null);
        View w = latestDialogView();
        Gallery gallery = w.findViewById(R.id.waiter_gallery);
        // Finds the inserted staff member's position in the gallery; if they are missing, at stays
        // 0 and the first entry is used.
        int at = 0;
        for (int i = 0; i < gallery.getAdapter().getCount(); i++)
            if (staff.equals(((WaiterInfo) gallery.getAdapter().getItem(i)).getUser_id())) at = i;
        gallery.setSelection(at);
        OrderingTestSupport.shown(w);
        Backend.await(() -> true);
        ((EditText) w.findViewById(R.id.edit_pwd)).setText("4321");
        w.findViewById(R.id.btn_confirm).performClick();
        // The store keeps the discount as an amount off (10.00), not as the percentage typed.
        Backend.await(() -> "10.00".equals(order(code).get("discount")));
        Backend.await(() -> "90.00".equals(due(c)));
        assertEquals("birthday", order(code).get("discount_reason"));
        assertEquals(staff, order(code).get("discount_staff"));
        take(c, "90");
        c.findViewById(R.id.tv_confirm_cashier).performClick();
        Backend.await(() -> !Store.isOpen(order(code)) && c.isFinishing());
        // The stored price is the price after the discount.
        assertEquals("90.00", order(code).get("price"));
        assertEquals("birthday", order(code).get("discount_reason"));
    }

    @Test
    public void memberRegisteredRechargedPaysFromBalanceAndBindsCard() {
        String code = openBill("80");
        Epos_CashierActivity c = cashierFor(code);
        method(c, Epos_CashierActivity.MEMBER);
        // The unique part keeps the phone, which is the member's key in the members table, from
        // matching a member made by another test.
        String phone = "139" + OrderingTestSupport.uniq() + "1";
        ((EditText) c.findViewById(R.id.edt_memberPhone_cashier)).setText(phone);
        ((EditText) c.findViewById(R.id.edt_memberName_cashier)).setText("Ann");
        ((EditText) c.findViewById(R.id.edt_memberPass_cashier)).setText("pw");
        c.findViewById(R.id.tv_memberRegist_cashier).performClick();
        // Registering opens the membership screen for a result. Robolectric does not launch it, so
        // the test builds it from the queued intent.
        Backend.await(() -> shadowOf(c).peekNextStartedActivityForResult() != null);
        Intent toMember = shadowOf(c).getNextStartedActivityForResult().intent;
        Epos_MembershipActivity m = Robolectric.buildActivity(Epos_MembershipActivity.class, toMember).setup().get();
        TextView balance = m.findViewById(R.id.tv_balanceMember);
        // A newly registered member starts with a 0.00 balance.
        Backend.await(() -> "0.00".equals(balance.getText().toString()));
        assertEquals("Ann", ((TextView) m.findViewById(R.id.tv_memberName)).getText().toString());

        tap(m.findViewById(R.id.tv_recharge));
        // Picks the first preset amount, which the next checks show to be 500.
        m.findViewById(R.id.tv_moneyOne).performClick();
        m.findViewById(R.id.cashMembershipLayout).performClick();
        tap(m.findViewById(R.id.tv_confirmRecharge));
        // The balance on screen and the stored balance must both show the 500 recharge.
        Backend.await(() -> "500.00".equals(balance.getText().toString()));
        assertEquals("500.00", Store.shop("174").first("members", "mobile", phone).get("balance"));

        tap(m.findViewById(R.id.iv_cover_membership));
        tap(m.findViewById(R.id.tv_balancePayment));
        // Paying from the balance takes the full 80 of the bill.
        assertEquals("80.00", ((TextView) m.findViewById(R.id.tv_totalConsumption)).getText().toString());
        tap(m.findViewById(R.id.tv_confirm_membership));
        Backend.await(m::isFinishing);
        // The membership screen finishes with result code 5, which the test hands back unchanged
        // to the cashier below.
        assertEquals(5, shadowOf(m).getResultCode());
        // 500 - 80 = 420 is left after paying the bill.
        assertEquals("420.00", Store.shop("174").first("members", "mobile", phone).get("balance"));
        assertEquals("0.00", due(c));
        // Delivers the membership result to the cashier, which the framework would do when the
        // screen closes.
        shadowOf(c).receiveResult(toMember, 5, shadowOf(m).getResultIntent());
        c.findViewById(R.id.tv_confirm_cashier).performClick();
        Backend.await(() -> !Store.isOpen(order(code)) && c.isFinishing());
        // The member payment is recorded under trade_vip_money.
        assertEquals("80.00", order(code).get("trade_vip_money"));

        // a physical card is bound by scanning it (the scanner stand-in returns what is typed)
        Epos_MembershipActivity m2 = Robolectric.buildActivity(Epos_MembershipActivity.class, toMember).setup().get();
        // Binding a card starts the scan screen for a result, which the test again builds from the
        // queued intent.
        tap(m2.findViewById(R.id.tv_binding));
        Intent scan = shadowOf(m2).getNextStartedActivityForResult().intent;
        com.uuzuche.lib_zxing.activity.CaptureActivity cam = Robolectric.buildActivity(com.uuzuche.lib_zxing.activity.CaptureActivity.class, scan).setup().get();
        cam.input.setText("CARD" + phone);
        cam.ok.performClick();
        // The scanned text goes back to the membership screen, which stores it as the member's
        // card.
        shadowOf(m2).receiveResult(scan, Activity.RESULT_OK, shadowOf(cam).getResultIntent());
        Backend.await(() -> ("CARD" + phone).equals(Store.shop("174").first("members", "mobile", phone).get("card")));

        // next visit Ann, now with a 90% ratio, logs in by phone: a bill of 80 takes 72 from her balance, discounted once
        Store.shop("174").update("members", "mobile", phone, Store.rec("discount_ratio", "90"));
        String code2 = openBill("80");
        // A second bill of 80 for the same member, now with a 90% ratio.
        Epos_CashierActivity c2 = cashierFor(code2);
        method(c2, Epos_CashierActivity.MEMBER);
        ((EditText) c2.findViewById(R.id.edt_memberPhone_cashier)).setText(phone);
        c2.findViewById(R.id.tv_memberLogin_cashier).performClick();
        Backend.await(() -> shadowOf(c2).peekNextStartedActivityForResult() != null);
        Intent toMember2 = shadowOf(c2).getNextStartedActivityForResult().intent;
        Epos_MembershipActivity m3 = Robolectric.buildActivity(Epos_MembershipActivity.class, toMember2).setup().get();
        // The balance left after the first visit carries over: 420.00.
        Backend.await(() -> "420.00".equals(((TextView) m3.findViewById(R.id.tv_balanceMember)).getText().toString()));
        tap(m3.findViewById(R.id.tv_balancePayment));
        // 80 × 90% = 72.00; a second discount would have given 64.80.
        assertEquals("72.00", ((TextView) m3.findViewById(R.id.tv_totalConsumption)).getText().toString());
        tap(m3.findViewById(R.id.tv_confirm_membership));
        Backend.await(m3::isFinishing);
        shadowOf(c2).receiveResult(toMember2, 5, shadowOf(m3).getResultIntent());
        assertEquals("0.00", due(c2));
        // The member payment exactly covers the bill, so no change is shown.
        assertEquals("0.00", ((TextView) c2.findViewById(R.id.tv_smallChange)).getText().toString());
        c2.findViewById(R.id.tv_confirm_cashier).performClick();
        Backend.await(() -> !Store.isOpen(order(code2)) && c2.isFinishing());
        assertEquals("72.00", order(code2).get("price"));
        assertEquals("72.00", order(code2).get("trade_vip_money"));
        // 420 - 72 = 348 is left on the card.
        assertEquals("348.00", Store.shop("174").first("members", "mobile", phone).get("balance"));
    }
}
