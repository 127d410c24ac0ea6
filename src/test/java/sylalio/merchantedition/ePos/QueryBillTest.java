/*
 * Checks the till's bill list. It is reached from the table map and shows open, paid and pending
 * bills. It filters to paid ones and reloads on an "Epos_QueryBillActivity" broadcast. A click on
 * a row opens a screen chosen by that bill's state. Each check waits with Backend.await because
 * the rows fill asynchronously. Clicks hand the chosen bill on through static Text fields and the
 * started intent, which the tests read back through Robolectric's shadow. A second test opens the
 * bill detail screen with a long press.
 */
package sylalio.merchantedition.ePos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.ePos.BillTestSupport.*;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eService.OrderingTestSupport;
import sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity;
import sylalio.merchantedition.ePos.ui.Epos_BillInfoActivity;
import sylalio.merchantedition.ePos.ui.Epos_CashierActivity;
import sylalio.merchantedition.ePos.ui.Epos_MyBillInfoActivity;
import sylalio.merchantedition.ePos.ui.Epos_QueryBillActivity;
import sylalio.merchantedition.ePos.ui.Epos_SendBillActivity;

/** The bill list at the till: states, sorting, reload on push, opening a bill by its state. */
@RunWith(RobolectricTestRunner.class)
public class QueryBillTest {

    @Before
    public void setUp() {
        till();
    }

    @org.junit.After
    public void tearDown() {
        cleanUp();
    }

    @Test
    public void listsBillsByStateAndOpensThemByState() {
        // Three bills in different states: openBill unpaid, paidBill settled, pendingOrder
        // awaiting confirmation.
        String open = openBill("30"), paid = paidBill("45"), pending = pendingOrder("12");
        // the till's home (its table map) opens the bill list
        Eservice_AllTaiWeiActivity home = Robolectric.buildActivity(Eservice_AllTaiWeiActivity.class).setup().get();
        home.findViewById(R.id.tv_bills_allTaiWei).performClick();
        Epos_QueryBillActivity a = OrderingTestSupport.next(home, Epos_QueryBillActivity.class);
        ListView list = a.findViewById(R.id.billListView_queryBill);
        // Once the pending bill is listed, the other two are checked in the same snapshot of the
        // rows.
        Backend.await(() -> rows(list).contains(pending));
        String rows = rows(list);
        assertTrue(rows, rows.contains(open + "|") && rows.contains(paid + "|"));

        // sorting: only the paid ones
        a.findViewById(R.id.tv_paid_queryBill).performClick();
        // Filtering is confirmed by the unpaid bill disappearing; the remaining rows must hold the
        // paid code with the checked-out label and not the pending one.
        Backend.await(() -> !rows(list).contains(open));
        rows = rows(list);
        assertTrue(rows, rows.contains(paid) && rows.contains(a.getString(R.string.kehuduan_myOrder_alreadyCheckOut)) && !rows.contains(pending));

        // a push reloads the list
        a.findViewById(R.id.tv_all_queryBill).performClick();
        // The list is back on all bills before the new bill is added, so the reload can show it.
        Backend.await(() -> rows(list).contains(open));
        String later = openBill("8");
        // The test relies on this broadcast to make the open list pick up the bill added after it
        // first loaded.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("Epos_QueryBillActivity"));
        Backend.await(() -> rows(list).contains(later));

        // pending -> confirm screen; unpaid -> checkout; paid -> paid bill in queryBill mode
        clickRow(list, pending);
        // Each click sets static Text fields and starts a screen; getNextStartedActivity consumes
        // the started intent, so each check sees only the latest click.
        assertEquals(pending, Text.code);
        assertEquals(Epos_SendBillActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, open);
        // An unpaid bill goes to checkout as Text.billInfo, its price of 30 formatted as "30.00".
        assertEquals("30.00", Text.billInfo.getPrice());
        assertEquals(Epos_CashierActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, paid);
        Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Epos_MyBillInfoActivity.class.getName(), i.getComponent().getClassName());
        // A paid bill opens Epos_MyBillInfoActivity with comeFromWhereToMyBill "queryBill", and
        // Text.tableNumber is filled for it.
        assertEquals("queryBill", i.getStringExtra("comeFromWhereToMyBill"));
        assertEquals(paid, Text.billInfo.getOrder_code());
        assertFalse(Text.tableNumber.isEmpty());
    }

    @Test
    public void billInfoScreenLoadsItsBill() {
        String code = paidBill("27.5");
        // discount and moling are set on the stored order before the list loads, so the detail
        // screen's header shows them.
        order(code).putAll(server.Store.rec("discount", "2.00", "moling", "0.50"));
        // a long press on the bill in the list
        Epos_QueryBillActivity list = Robolectric.setupActivity(Epos_QueryBillActivity.class);
        ListView bills = list.findViewById(R.id.billListView_queryBill);
        Backend.await(() -> rows(bills).contains(code));
        // A long press, not a click, opens Epos_BillInfoActivity; the row index is found by
        // matching the order code of each BillInfo item.
        for (int i = 0; i < bills.getAdapter().getCount(); i++)
            if (code.equals(((sylalio.merchantedition.ePos.entity.BillInfo) bills.getAdapter().getItem(i)).getOrder_code()))
                bills.getOnItemLongClickListener().onItemLongClick(bills, null, i, i);
        Epos_BillInfoActivity a = OrderingTestSupport.next(list, Epos_BillInfoActivity.class);
        String header = "";
        // The header texts are joined with "|" so one assertion covers number, day, discount and
        // rounding together.
        for (int id : new int[]{R.id.tv_billNumBillInfo, R.id.tv_time_billInfoLayout, R.id.tv_discount_billInfoLayout, R.id.tv_rounding_billInfoLayout})
            header += ((android.widget.TextView) a.findViewById(id)).getText() + "|";
        assertEquals(code + "|" + DAY + "|2.00|0.50|", header);
        // The total arrives after the header, so it is awaited before comparing; paidBill("27.5")
        // shows as "27.50".
        Backend.await(() -> ((android.widget.TextView) a.findViewById(R.id.tv_totalPrice_billInfoLayout)).getText().length() > 0);
        assertEquals("27.50", ((android.widget.TextView) a.findViewById(R.id.tv_totalPrice_billInfoLayout)).getText().toString());
        assertEquals(1, ((ListView) a.findViewById(R.id.dishListView_billInfoLayout)).getAdapter().getCount());
        // The last dialog the screen showed must no longer be showing once the bill has loaded.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
