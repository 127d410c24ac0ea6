/*
 * Checks the ordering screen's bill-list dialog (picking, starting, moving, merging and restoring
 * a table's bills) and the open-bill screen (lines, totals, returns, reminders, extra portions,
 * splitting and voiding). setUp starts the backend and makes one category with rice at 5 and fish
 * at 30, plus a 2 label and a 3 side on the fish. Each test builds its own floor, table and bills
 * through OrderingTestSupport, drives the screens, and reads the results from the shop's store.
 * The Text.code and Text.tableInfos statics carry the choices between the screens, and the tests
 * assert on them.
 */
package sylalio.merchantedition.ePos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eService.OrderingTestSupport.*;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.TableInfo;
import sylalio.merchantedition.ePos.ui.Epos_MyBill_NonCheckoutActivity;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenBillTest {

    /**
     * Ids of the records setUp creates; JUnit makes a new instance for each test method, so every
     * test gets fresh ones.
     */
    private String cat, rice, fish, spicy, sauce;

    @After
    public void tearDown() {
        // The tables here come straight from OrderingTestSupport, not from the bill helpers, so
        // cleanUp's table list stays empty; what it does here is let pending dialog timers fire.
        cleanUp();
    }

    @Before
    public void setUp() {
        Backend.start();
        cat = category("Bill" + uniq(), null);
        rice = dish(cat, "Rice" + uniq(), "5");
        fish = dish(cat, "Fish" + uniq(), "30");
        // Spicy adds 2 to the fish, so a fish line shows 32.00.
        spicy = label(fish, "Taste", "Spicy", "2");
        // Sauce adds 3 per portion, so one fish with one sauce costs 30 + 2 + 3 = 35.
        sauce = side(fish, "Sides", "Sauce", "3");
    }

    /**
     * Both fields carry over between billList calls within a test: the ordering screen is built
     * once, while the list is looked up again each time.
     */
    private Eservice_ShopInfoActivity shop;
    private ListView bills;

    /** The ordering screen at the table with its bill list open (loaded). */
    private void billList(String tableId, int count) {
        atTable(tableId, "N" + tableId, "");
        // A later call reuses the same screen and opens the dialog again with the new-bill icon.
        if (shop == null) shop = Robolectric.setupActivity(Eservice_ShopInfoActivity.class);
        shop.findViewById(R.id.iv_newBill).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        bills = list.findViewById(R.id.billListView_billDialog);
        // Waits until the adapter reports exactly count bills, so a list still loading is not
        // checked.
        Backend.await(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == count);
        assertEquals(count, bills.getAdapter().getCount());
    }

    /**
     * Each call inflates a new row view for the matching code, so clicks go to that view's own
     * listeners.
     */
    private View billRow(String code) {
        for (int i = 0; i < bills.getAdapter().getCount(); i++) {
            View row = bills.getAdapter().getView(i, null, bills);
            // Codes must match exactly; a code that only starts with the wanted one does not
            // count.
            if (code.equals(((TextView) row.findViewById(R.id.tv_code_orderItem)).getText().toString())) return row;
        }
        throw new AssertionError("no bill " + code);
    }

    private static String toast() {
        // Reads the text of the latest toast's view through shown().
        return shown(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void tableBills_pickCurrentStartNewAndOpenOne() {
        String t = table(floor("F" + uniq()), "B" + uniq());
        // Two rice at 5 give the full bill its 10.00; the second bill has no dishes.
        String full = bill(t, rice, "2"), empty = bill(t);
        billList(t, 2);
        assertTrue(shown(billRow(full)).contains("￥ 10.00"));
        // Tapping a row makes that bill current, even an empty one.
        billRow(empty).findViewById(R.id.itemLayout).performClick();
        assertEquals(empty, Text.code);

        billList(t, 2);
        bills.getRootView().findViewById(R.id.tv_addNewBill).performClick();
        // The new bill is added at the top, with a 0.00 total.
        assertEquals(3, bills.getAdapter().getCount());
        assertTrue(shown(bills.getAdapter().getView(0, null, bills)).contains("￥ 0.00"));
        billRow(empty).findViewById(R.id.tv_bill_orderItem).performClick();
        // Opening a bill with no dishes is refused with a toast, and the screen stays.
        assertTrue(toast().contains("该账单没有菜品"));
        billRow(full).findViewById(R.id.tv_bill_orderItem).performClick();
        assertEquals(full, Text.code);
        // Opening a bill with dishes finishes the ordering screen and goes to the open-bill
        // screen.
        assertTrue(shop.isFinishing());
        assertNotNull(next(shop, Epos_MyBill_NonCheckoutActivity.class));
    }

    @Test
    public void changeTable_emptyBillIsRefused_aBillMovesWithItsLines() {
        String f = floor("F" + uniq()), from = table(f, "C" + uniq()), to = table(f, "D" + uniq());
        String full = bill(from, rice, "1"), empty = bill(from);
        TableInfo target = new TableInfo();
        target.setTable_id(to);
        target.setNumber("D");
        List<TableInfo> all = new ArrayList<>();
        all.add(target);
        billList(from, 2);
        // The change-table list is filled from Text.tableInfos, so it holds only table D. It is
        // set after the bill list has loaded.
        Text.tableInfos = all;
        ListView tables = bills.getRootView().findViewById(R.id.allTaiWeiListView);
        billRow(empty).findViewById(R.id.tv_changeTable_orderItem).performClick();
        assertTrue(toast().contains("空账单不能换台"));
        // After the refusal, the target-table list stays hidden.
        assertEquals(View.GONE, tables.getVisibility());

        billRow(full).findViewById(R.id.tv_changeTable_orderItem).performClick();
        assertEquals(View.VISIBLE, tables.getVisibility());
        // Position 0 is the only entry, table D.
        shadowOf(tables).performItemClick(0);
        Backend.await(() -> shop.isFinishing());
        assertEquals(to, order(full).get("table_id"));
        // The bill's dish lines move to the new table along with the bill.
        assertEquals(to, shop().first("order_dishes", "code", full).get("table_id"));
        // The empty bill is not moved.
        assertEquals(from, order(empty).get("table_id"));
        // Text.code is cleared once the move finishes.
        assertEquals("", Text.code);
    }

    @Test
    public void mergeTwoBillsThenRestoreThem() {
        String t = table(floor("F" + uniq()), "M" + uniq());
        String a = bill(t, rice, "1"), b = bill(t, fish, "1");
        billList(t, 2);
        View root = bills.getRootView();
        // Enters selection mode, which shows a checkbox on each row.
        root.findViewById(R.id.tv_operatingBill).performClick();
        billRow(a).findViewById(R.id.iv_isChecked_item).performClick();
        root.findViewById(R.id.tv_Merger).performClick();
        // With one bill ticked, merging is refused: at least two are needed.
        assertTrue(toast().contains("请至少选择两个账单"));
        billRow(b).findViewById(R.id.iv_isChecked_item).performClick();
        root.findViewById(R.id.tv_Merger).performClick();
        // The test does not fix which bill survives; it only requires that one of the two codes
        // becomes current.
        Backend.await(() -> a.equals(Text.code) || b.equals(Text.code));
        String into = Text.code, gone = into.equals(a) ? b : a;
        // The surviving bill adds up rice 5 + fish 30 = 35.00 and holds both lines; the other bill
        // points to it through merged_into.
        assertEquals("35.00", order(into).get("allprice"));
        assertEquals(2, shop().find("order_dishes", "code", into).size());
        assertEquals(into, order(gone).get("merged_into"));

        // After the merge the table lists one bill.
        billList(t, 1);
        root = bills.getRootView();
        root.findViewById(R.id.tv_operatingBill).performClick();
        billRow(into).findViewById(R.id.iv_isChecked_item).performClick();
        root.findViewById(R.id.tv_Restore).performClick();
        // Restoring reopens the merged-away bill.
        Backend.await(() -> Store.isOpen(order(gone)));
        // Each bill gets back its own total and its single line.
        assertEquals("5.00", order(a).get("allprice"));
        assertEquals("30.00", order(b).get("allprice"));
        assertEquals(1, shop().find("order_dishes", "code", a).size());
        assertEquals(1, shop().find("order_dishes", "code", b).size());
    }

    /**
     * Sets the Text statics the screen reads (bill code, table "T1", shop, language, currency)
     * before building it. The optional where extra is passed through.
     */
    private Epos_MyBill_NonCheckoutActivity openBill(String code, String where) {
        Text.code = code;
        Text.tableNumber = "T1";
        Text.epos_company_id = "174";
        Text.language = "zh";
        Text.currencyText = "￥";
        Intent i = new Intent(MyApplication.getInstace(), Epos_MyBill_NonCheckoutActivity.class);
        if (where != null) i.putExtra("where", where);
        Epos_MyBill_NonCheckoutActivity bill = Robolectric.buildActivity(Epos_MyBill_NonCheckoutActivity.class, i).setup().get();
        ListView lines = bill.findViewById(R.id.billInfoListView_notCheck);
        // Waits for the bill lines to load, so callers can read totals and rows right away.
        Backend.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
        return bill;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Tapping a line opens that line's action dialog, which is returned as the latest dialog.
     */
    private static Dialog lineDialog(Epos_MyBill_NonCheckoutActivity bill, int position) {
        ListView lines = bill.findViewById(R.id.billInfoListView_notCheck);
        lines.getAdapter().getView(position, null, lines).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openBill_linesAndTotals_returnOneOfTwoPortions_remindAndAddMore() {
        String t = table(floor("F" + uniq()), "O" + uniq());
        String code = "0" + t + uniq();
        // Rice has 2 portions; fish has 1 portion with the Spicy label and 1 sauce. The order also
        // carries a general remark.
        Store.addOrder(shop(), Store.rec("code", code, "table_id", t, "claim", "no onions", "create_time", "2026-12-18 12:00:00",
                "dishes", java.util.Arrays.asList(Store.rec("dish_id", rice, "part", "2", "claim", ""),
                        Store.rec("dish_id", fish, "part", "1", "claim", "well done", "label_id", spicy, "garnish_id", sauce, "garnish_part", "1"))));
        Epos_MyBill_NonCheckoutActivity bill = openBill(code, null);
        // 2 × 5 + 32 + 3 = 45.00.
        assertEquals("45.00", text(bill, R.id.tv_subtotal_notCheck));
        assertEquals("￥45.00", text(bill, R.id.tv_sumPrices_notCheck));
        assertEquals("no onions", text(bill, R.id.tv_gneralRemarks_notCheck));
        ListView lines = bill.findViewById(R.id.billInfoListView_notCheck);
        // The line at index 1 is the fish.
        String fishRow = shown(lines.getAdapter().getView(1, null, lines));
        assertTrue(fishRow, fishRow.contains("￥32.00") && fishRow.contains("Spicy") && fishRow.contains("well done") && fishRow.contains("Sauce"));

        // return one of the two rice portions: the total drops by one portion
        Dialog d = lineDialog(bill, 0);
        d.findViewById(R.id.ll_tuidan).performClick();
        // Return mode; lowering the count from 2 to 1 returns a single portion.
        d.findViewById(R.id.iv_jian).performClick();
        assertEquals("1", ((TextView) d.findViewById(R.id.tv_numbers)).getText().toString());
        d.findViewById(R.id.btn_queding).performClick();
        // 45 - 5 = 40. A third line appears because the returned portion gets its own row, which
        // is checked at index 2.
        Backend.await(() -> "40.00".equals(text(bill, R.id.tv_subtotal_notCheck)) && lines.getAdapter().getCount() == 3);
        assertEquals("40.00", order(code).get("allprice"));
        // The return is recorded with its portion count.
        assertEquals("1", shop().first("order_returns", "code", code).get("part"));
        assertTrue(shown(lines.getAdapter().getView(2, null, lines)).contains("已退"));
        // The kitchen notice is filed under "T1", the table number openBill put in Text.
        Backend.await(() -> shop().first("kitchen_pushes", "table", "T1") != null);

        // remind the kitchen about the fish
        d = lineDialog(bill, 1);
        d.findViewById(R.id.ll_cuidan).performClick();
        // The reminder sets the remind flag on the fish's stored line.
        Backend.await(() -> "1".equals(shop().first("order_dishes", "dish_id", fish).get("remind")));
        assertEquals("1", shop().first("order_dishes", "dish_id", fish).get("remind"));

        // add two more rice: the bill takes a new code and its total grows
        d = lineDialog(bill, 0);
        d.findViewById(R.id.ll_jiadan).performClick();
        d.findViewById(R.id.iv_jia).performClick();
        d.findViewById(R.id.btn_queding).performClick();
        // The subtotal grows from 40 to 50, that is 2 × 5 more, and the current bill code changes.
        Backend.await(() -> !code.equals(Text.code) && "50.00".equals(text(bill, R.id.tv_subtotal_notCheck)));
        assertEquals("50.00", order(Text.code).get("allprice"));
        // The old code no longer has an order.
        assertNull(order(code));

        // checkout goes to the till's cashier; back goes to the ordering screen
        bill.findViewById(R.id.toCashierLayout_notCheck).performClick();
        // getNextStartedActivity removes the intent from the queue, so the next call sees the back
        // navigation.
        Intent cashier = shadowOf(bill).getNextStartedActivity();
        assertEquals("sylalio.merchantedition.ePos.ui.Epos_CashierActivity", cashier.getComponent().getClassName());
        assertEquals("myBillNon", cashier.getStringExtra("toCashier"));
        bill.findViewById(R.id.iv_goBack_notCheck).performClick();
        assertEquals(Eservice_ShopInfoActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void split_atTheTill_thenVoidWithAStaffPassword() {
        String t = table(floor("F" + uniq()), "V" + uniq());
        String code = bill(t, rice, "2", fish, "1");
        // Opens the bill with where set to "isCashier", the mode this test splits in.
        Epos_MyBill_NonCheckoutActivity bill = openBill(code, "isCashier");
        bill.findViewById(R.id.iv_split_bill).performClick();
        ListView lines = bill.findViewById(R.id.billInfoListView_notCheck);
        // Ticking the rice line (2 portions) opens a count dialog; reducing the count moves 1
        // portion to the new bill.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.iv_check_billItem).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        number.findViewById(R.id.img_reduce).performClick();
        number.findViewById(R.id.btn_confirm).performClick();
        bill.findViewById(R.id.linear_split).performClick();
        Backend.await(bill::isFinishing);
        String split = Text.code;
        // The split bill holds one rice (5.00); the original keeps 5 + 30 = 35.00.
        assertEquals("5.00", order(split).get("allprice"));
        assertEquals("35.00", order(code).get("allprice"));

        // The returned record carries the new user_id, which is used below to find this staff
        // member and remove them.
        Map<String, Object> staff = shop().insert("staff", "user_id", Store.rec("pername", "Ann" + uniq(), "password", "246"));
        // commit writes the token synchronously, so it is in place before the bill screen is built
        // again.
        MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).edit()
                .putString("token", Store.newToken("174", Store.rec("auth_code", "till174"))).commit();
        bill = openBill(code, null);
        bill.findViewById(R.id.iv_delete_bill).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.waiter_gallery) != null);
        Dialog waiter = ShadowDialog.getLatestDialog();
        Gallery gallery = waiter.findViewById(R.id.waiter_gallery);
        // Stays -1 if the staff member is missing from the gallery.
        int pos = -1;
        for (int i = 0; i < gallery.getAdapter().getCount(); i++)
            if (staff.get("user_id").equals(((sylalio.merchantedition.ePos.entity.WaiterInfo) gallery.getAdapter().getItem(i)).getUser_id())) pos = i;
        AdapterView.OnItemSelectedListener pick = gallery.getOnItemSelectedListener();
        // Calls the gallery's selection listener by hand with the staff member's position, instead
        // of setting the selection.
        pick.onItemSelected(gallery, null, pos, pos);
        // Clears earlier toasts, so the wait below stops only on the toast for the wrong password.
        ShadowToast.reset();
        ((EditText) waiter.findViewById(R.id.edit_pwd)).setText("000");
        waiter.findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong password leaves the bill open.
        assertTrue(Store.isOpen(order(code)));

        ((EditText) waiter.findViewById(R.id.edit_pwd)).setText("246");
        waiter.findViewById(R.id.btn_confirm).performClick();
        Epos_MyBill_NonCheckoutActivity voided = bill;
        Backend.await(voided::isFinishing);
        // The bill is marked voided, its lines are removed, and there is no current bill any more.
        assertEquals("1", order(code).get("voided"));
        assertTrue(shop().find("order_dishes", "code", code).isEmpty());
        assertEquals("", Text.code);
        // Deletes the staff member, so other tests' staff galleries stay as they were.
        shop().delete("staff", "user_id", staff.get("user_id"));
    }
}
