/*
 * Drives the till's bill screens end to end. Each test seeds an order through the BillTestSupport
 * helpers, then opens a screen either from the bill list or directly through Text.code. It taps
 * views, then waits with Backend.await until the shop "174" records show the expected change. The
 * selected bill reaches each screen through static Text fields, so a test sets them before it
 * launches an activity.
 */
package sylalio.merchantedition.ePos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.ePos.BillTestSupport.*;

import android.bluetooth.BluetoothDevice;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eService.OrderingTestSupport;
import sylalio.merchantedition.ePos.ui.Epos_ConnectionPrintingActivity;
import sylalio.merchantedition.ePos.ui.Epos_MyBillInfoActivity;
import sylalio.merchantedition.ePos.ui.Epos_QueryBillActivity;
import sylalio.merchantedition.ePos.ui.Epos_SendBillActivity;

/** Pending orders and paid bills at the till: confirm/delete/cancel, refund, print, reverse checkout. */
@RunWith(RobolectricTestRunner.class)
public class PaidBillTest {

    @Before
    public void setUp() {
        till();
    }

    @org.junit.After
    public void tearDown() {
        cleanUp();
    }

    /** Opens the bill from the bill list, as the cashier does. */
    private static <T extends android.app.Activity> T openFromList(String code, Class<T> type) {
        // setup() takes the list activity through create, start and resume, so its adapter begins
        // loading before the row is looked for.
        Epos_QueryBillActivity list = Robolectric.buildActivity(Epos_QueryBillActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.billListView_queryBill);
        // The list fills asynchronously, so the row for this code must be present before clickRow
        // can find and click it.
        Backend.await(() -> rows(lv).contains(code));
        clickRow(lv, code);
        // next picks up the screen the row click started, typed as T; settle() then lets that
        // screen's own loading run before the caller inspects it.
        T screen = OrderingTestSupport.next(list, type);
        settle();
        return screen;
    }

    @Test
    public void pendingOrderDishRemovedThenConfirmed() {
        // Two dishes at 12 and 7 give the two adapter rows and the 19.00 subtotal checked below.
        String code = pendingOrder("12", "7");
        Epos_SendBillActivity a = openFromList(code, Epos_SendBillActivity.class);
        ListView dishes = a.findViewById(R.id.caiListView_sendBill);
        Backend.await(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() == 2);
        // Keeping only digits and the dot strips any label or currency sign, so just the amount is
        // compared.
        assertEquals("19.00", ((TextView) a.findViewById(R.id.tv_subtotal_sendBill)).getText().toString().replaceAll("[^0-9.]", ""));
        // Deletes the first dish; the store is checked first and the adapter second, since the
        // list shrinks only after the backend has removed the dish.
        tap(dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.btnDelete));
        Backend.await(() -> Store.shop("174").find("order_dishes", "code", code).size() == 1);
        Backend.await(() -> dishes.getAdapter().getCount() == 1);
        // Confirming finishes the screen, and the test expects order_status "0" on the order
        // afterwards.
        tap(a.findViewById(R.id.tv_sendBill_sendBill));
        Backend.await(a::isFinishing);
        assertEquals("0", order(code).get("order_status"));
    }

    @Test
    public void pendingOrderShownOnATillInGerman() {
        // The default locale is saved and restored in finally, so the German setting cannot leak
        // into later tests in the same JVM.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            String code = pendingOrder("12.5", "7");
            // Text.code selects the order the send-bill screen loads when it is launched directly
            // rather than from the list.
            Text.code = code;
            Epos_SendBillActivity a = Robolectric.buildActivity(Epos_SendBillActivity.class).setup().get();
            ListView dishes = a.findViewById(R.id.caiListView_sendBill);
            Backend.await(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() == 2);
            // Under Locale.GERMANY the decimal separator is a comma, so 12.5 + 7 shows as 19,50;
            // only digits and commas are kept for the comparison.
            assertEquals("19,50", ((TextView) a.findViewById(R.id.tv_subtotal_sendBill)).getText().toString().replaceAll("[^0-9,]", ""));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void pendingOrderCancelled() {
        String code = pendingOrder("5");
        Text.code = code;
        Epos_SendBillActivity a = Robolectric.buildActivity(Epos_SendBillActivity.class).setup().get();
        // Cancelling finishes the screen and leaves the order in the store, marked with voided
        // "1".
        tap(a.findViewById(R.id.cancelBillLayout));
        Backend.await(a::isFinishing);
        assertEquals("1", order(code).get("voided"));
    }

    @Test
    public void paidBillRefundedByCashPrintedAndNotTwice() throws Exception {
        // printer() supplies the Bluetooth device whose output printed() reads back for the
        // receipt and the refund slip.
        String code = paidBill("100.00");
        BluetoothDevice printer = printer();
        Epos_MyBillInfoActivity a = openFromList(code, Epos_MyBillInfoActivity.class);
        ListView payments = a.findViewById(R.id.payMentListView_myBill);
        // Two separate loads must finish before the refund flow starts: the refund password in
        // Text.reverseChckoutAndRefound and the payment rows.
        Backend.await(() -> "8888".equals(Text.reverseChckoutAndRefound) && rows(payments).contains("100"));
        assertTrue(rows(payments), rows(payments).contains(a.getString(R.string.CashText)));

        tap(a.findViewById(R.id.tv_printer_myBill));
        String receipt = printed(printer);
        assertTrue(receipt, receipt.contains(code) && receipt.contains("Dish"));

        tap(a.findViewById(R.id.tv_refund_myBill));
        // Chooses the cash refund path; the amount, reason and password fields set next belong to
        // the form it opens.
        tap(a.findViewById(R.id.cashRefundLayout));
        ((EditText) a.findViewById(R.id.edt_refundAmount)).setText("30");
        ((EditText) a.findViewById(R.id.edt_refundReason)).setText("cold soup");
        ((EditText) a.findViewById(R.id.edt_refundPassword)).setText("1234");
        // With password "1234" the refund is refused and no refunds record exists; the accepted
        // password is then entered on the same form and confirmed again.
        tap(a.findViewById(R.id.tv_confirm_myBill));
        assertNull("wrong password refused", Store.shop("174").first("refunds", "code", code));
        ((EditText) a.findViewById(R.id.edt_refundPassword)).setText("8888");
        tap(a.findViewById(R.id.tv_confirm_myBill));
        Backend.await(() -> Store.shop("174").first("refunds", "code", code) != null);
        // After a refund the refund button is disabled and its label switches to refundText2,
        // marking the bill as already refunded.
        Backend.await(() -> !a.findViewById(R.id.tv_refund_myBill).isEnabled());
        assertEquals(a.getString(R.string.refundText2), ((TextView) a.findViewById(R.id.tv_refund_myBill)).getText().toString());
        // The entered amount "30" is stored with two decimals as "30.00".
        assertEquals("30.00", Store.shop("174").first("refunds", "code", code).get("refundmoney"));
        String slip = printed(printer);
        // The refund slip carries the amount as ":30" and the reason text.
        assertTrue(slip, slip.contains(":30") && slip.contains("cold soup"));

        // opened again: already refunded, no second refund, and no reverse checkout
        Epos_MyBillInfoActivity again = openFromList(code, Epos_MyBillInfoActivity.class);
        // Reopened, the screen reads the existing refund and keeps the refund button disabled.
        Backend.await(() -> !again.findViewById(R.id.tv_refund_myBill).isEnabled());
        // Tapping recover on a refunded bill leaves pay_time set, so the checkout stays in place,
        // and only one refunds record exists.
        tap(again.findViewById(R.id.tv_recover_myBill));
        assertNotNull(order(code).get("pay_time"));
        assertEquals(1, Store.shop("174").find("refunds", "code", code).size());
    }

    @Test
    public void paidBillCheckoutReversed() {
        String code = paidBill("42.00");
        Epos_MyBillInfoActivity a = openFromList(code, Epos_MyBillInfoActivity.class);
        // An enabled refund button shows the bill has loaded and has no refund yet.
        Backend.await(() -> a.findViewById(R.id.tv_refund_myBill).isEnabled());
        Text.service = null; // no printer ever connected: printing opens the connection screen
        // With Text.service null, printing starts Epos_ConnectionPrintingActivity instead of
        // printing.
        tap(a.findViewById(R.id.tv_printer_myBill));
        assertEquals(Epos_ConnectionPrintingActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.tv_recover_myBill));
        // Reversing needs confirmation; the confirm view is tapped in the latest dialog shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_recoverDialog));
        // A reversed checkout has pay_time cleared and order_status back at "0"; the screen then
        // starts the bill list, which is awaited since it follows the backend reply.
        Backend.await(() -> order(code).get("pay_time") == null);
        assertEquals("0", order(code).get("order_status"));
        Backend.await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Epos_QueryBillActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatRefundRefused_waitDialogClosesAndRefundStaysOpen() {
        String code = paidBill("50.00");
        // Rewrites the payment fields so the whole 50.00 sits under trade_weichat_money with
        // trade_money "0" and an empty trade_type.
        order(code).putAll(Store.rec("trade_type", "", "trade_money", "0", "trade_weichat", "微信", "trade_weichat_money", "50.00"));
        Epos_MyBillInfoActivity a = openFromList(code, Epos_MyBillInfoActivity.class);
        Backend.await(() -> "8888".equals(Text.reverseChckoutAndRefound) && a.findViewById(R.id.tv_refund_myBill).isEnabled());
        tap(a.findViewById(R.id.tv_refund_myBill));
        tap(a.findViewById(R.id.weChatRefundLayout));
        ((EditText) a.findViewById(R.id.edt_refundAmount)).setText("50");
        ((EditText) a.findViewById(R.id.edt_refundReason)).setText("wrong dish");
        ((EditText) a.findViewById(R.id.edt_refundPassword)).setText("8888");
        android.app.Dialog loading = null;
        tap(a.findViewById(R.id.tv_confirm_myBill));
        // The backend refuses this refund, so the test waits for the latest dialog to show
        // bill_msg_refund_error.
        Backend.await(() -> OrderingTestSupport.shown(latestDialogView()).contains(a.getString(R.string.bill_msg_refund_error)));
        // Any shown dialog whose content has no visible text is taken as the loading dialog; it
        // must be closed, and the refund button must stay enabled for another try.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(android.R.id.content) != null && OrderingTestSupport.shown(d.getWindow().getDecorView()).isEmpty()) loading = d;
        assertTrue("the loading dialog is closed", loading == null || !loading.isShowing());
        assertTrue(a.findViewById(R.id.tv_refund_myBill).isEnabled());
    }
}
