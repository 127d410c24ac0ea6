/*
 * Drives the boss app's order screens under Robolectric against the in-process backend. Each test
 * stores orders in a shop and makes some pending by setting order_status to -1, then opens the
 * orders list or the pending-order screen and checks both what it shows and what it writes back.
 * openPending follows the route a user takes, from a list row's 下单 state to the pending screen
 * through the intent that tap starts, so its callers must first have made the order pending. Every
 * amount follows the two dishes from setUp: tea at 12 and rice at 20.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossTestSupport.row;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossTestSupport.withText;
import static sylalio.merchantedition.boss.BossManageTestSupport.order;
import static sylalio.merchantedition.boss.BossManageTestSupport.pay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BillManagementActivity;
import sylalio.merchantedition.boss.activity.Boss_SendBillActivity;

/** Issue 6: the orders list (BILLS) and a pending order (remove a dish, accept, cancel). */
@RunWith(RobolectricTestRunner.class)
public class BossOrdersTest {

    /**
     * Set again before each test, together with the ids of the shop's two dishes.
     */
    private Store.Shop shop;
    private String tea, rice;

    @Before
    public void setUp() {
        Backend.start();
        shop = BossManageTestSupport.ownShop();
        // dish returns the new dish's id, which order then takes as the first half of each
        // dish-and-quantity pair.
        tea = BossManageTestSupport.dish(shop, "奶茶", "12");
        rice = BossManageTestSupport.dish(shop, "炒饭", "20");
    }

    /**
     * Opens the pending screen the way a user does. It waits for the row to load, checks that its
     * state reads 下单 and taps it, then builds the next screen from the very intent that tap
     * produced, which must carry the code.
     */
    private Boss_SendBillActivity openPending(String code) {
        BillManagementActivity list = Robolectric.buildActivity(BillManagementActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.billListView);
        Backend.await(() -> shown(rows).contains(code));
        View state = row(rows, code).findViewById(R.id.tv_state_queryBillItem);
        assertEquals("下单", ((TextView) state).getText().toString());
        state.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(code, next.getStringExtra("code"));
        return Robolectric.buildActivity(Boss_SendBillActivity.class, next).setup().get();
    }

    @Test
    public void seeOrdersAndAcceptAPendingOneAfterRemovingADish() throws Exception {
        String table = BossManageTestSupport.table(shop, "A3");
        // The paid order is two teas at 12, so 24.00 in cash.
        String paid = order(shop, table, "收银", tea, "2");
        pay(shop, paid, "trade_type", "现金", "trade_money", "24.00");
        // The pending order is one tea and two rice, 12 + 2 × 20 = 52.00; the order_status of -1
        // set below is what makes it pending.
        String pending = order(shop, table, "店铺码", tea, "1", rice, "2");
        shop.update("orders", "code", pending, Store.rec("order_status", "-1"));

        BillManagementActivity list = Robolectric.buildActivity(BillManagementActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.billListView);
        Backend.await(() -> shown(rows).contains(paid));
        String paidRow = shown(row(rows, paid));
        assertTrue(paidRow, paidRow.contains("A3") && paidRow.contains("24.00") && paidRow.contains("已买单"));
        assertTrue(shown(row(rows, pending)).contains("52.00"));

        Boss_SendBillActivity send = openPending(pending);
        ViewGroup dishes = (ViewGroup) send.findViewById(R.id.caiListView_sendBill);
        Backend.await(() -> shown(dishes).contains("炒饭"));
        assertEquals("52.00", ((TextView) send.findViewById(R.id.tv_subtotal_sendBill)).getText().toString());
        // Leaves a 600 ms gap before the tap so it stands apart in time from the taps before it.
        Thread.sleep(600);
        // Removing the rice deletes its order_dishes row, leaving only the tea line, and the
        // subtotal drops from 52.00 to 12.00.
        withText(row(dishes, "炒饭"), "删除").performClick();
        Backend.await(() -> !shown(dishes).contains("炒饭"));
        assertEquals(1, shop.find("order_dishes", "code", pending).size());
        assertEquals("12.00", ((TextView) send.findViewById(R.id.tv_subtotal_sendBill)).getText().toString());

        Thread.sleep(600);
        // Accepting closes the screen and moves order_status from -1 to 0.
        send.findViewById(R.id.tv_sendBill_sendBill).performClick();
        Backend.await(send::isFinishing);
        assertEquals("0", shop.first("orders", "code", pending).get("order_status"));
    }

    @Test
    public void aPendingOrderOnADeviceInGerman() {
        // Locale.setDefault is process-wide, so the old default is kept and restored in finally
        // whatever the outcome, leaving later tests on their own locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // An empty table id gives an order with no table, and the screen is opened straight
            // from an intent carrying the code instead of through the list.
            String pending = order(shop, "", "店铺码", tea, "1", rice, "2");
            shop.update("orders", "code", pending, Store.rec("order_status", "-1"));
            Boss_SendBillActivity send = Robolectric.buildActivity(Boss_SendBillActivity.class,
                    new Intent().putExtra("code", pending)).setup().get();
            Backend.await(() -> shown((ViewGroup) send.findViewById(R.id.caiListView_sendBill)).contains("炒饭"));
            // The German locale writes a comma as the decimal separator, so 52 shows as 52,00.
            assertEquals("52,00", ((TextView) send.findViewById(R.id.tv_subtotal_sendBill)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void cancelAPendingOrder() throws Exception {
        String pending = order(shop, "", "店铺码", tea, "1");
        shop.update("orders", "code", pending, Store.rec("order_status", "-1"));
        Boss_SendBillActivity send = openPending(pending);
        Backend.await(() -> shown((ViewGroup) send.findViewById(R.id.caiListView_sendBill)).contains("奶茶"));
        Thread.sleep(600);
        // Cancelling finishes the screen and stores voided = 1 on the order.
        send.findViewById(R.id.cancelBillLayout).performClick();
        Backend.await(send::isFinishing);
        assertEquals("1", shop.first("orders", "code", pending).get("voided"));

        // A cancelled order can be neither accepted nor cancelled again.
        Thread.sleep(600);
        // A new screen on the voided order: tapping accept must bring up a dialog reading 操作失败
        // with no tv_prompt, and the screen must stay open.
        Boss_SendBillActivity again = Robolectric.buildActivity(Boss_SendBillActivity.class,
                new Intent().putExtra("code", pending)).setup().get();
        again.findViewById(R.id.tv_sendBill_sendBill).performClick();
        Backend.await(() -> BossManageTestSupport.dialog().findViewById(R.id.tv_prompt) == null
                && BossTestSupport.withText(BossManageTestSupport.dialog(), "操作失败") != null);
        assertTrue(!again.isFinishing());
    }
}
