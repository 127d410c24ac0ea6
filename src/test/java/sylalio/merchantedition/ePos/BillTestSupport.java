package sylalio.merchantedition.ePos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.eService.OrderingTestSupport;

/** Bills of shop 174 in the states the till meets them, a Bluetooth printer under Robolectric's shadows, list clicks. */
final class BillTestSupport {

    static final String DAY = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());

    /** A table with an open bill of one dish at this price (part 1); returns the bill code. */
    static String openBill(String price) {
        String cat = OrderingTestSupport.category("C" + OrderingTestSupport.uniq(), null);
        String table = OrderingTestSupport.table("", "T" + OrderingTestSupport.uniq());
        TABLES.add(table);
        String dish = OrderingTestSupport.dish(cat, "Dish" + OrderingTestSupport.uniq(), price);
        forget(cat);
        return OrderingTestSupport.bill(table, dish, "1");
    }

    private static final java.util.List<String> TABLES = new java.util.ArrayList<>();

    /** After a test: its tables go again (the bills keep their codes), so other screens' table lists stay as they were. */
    static void cleanUp() {
        // the screens close their message dialogs with a 1.5 s Timer: let those fire inside this test
        settle();
        settle();
        for (String t : TABLES) Store.shop("174").delete("tables", "table_id", t);
        TABLES.clear();
    }

    /** The dish category only names the dishes: it is removed again so the boss screens' category lists stay as they were. */
    private static void forget(String category) {
        Store.shop("174").delete("dish_categories", "category_id", category);
    }

    static Map<String, Object> order(String code) {
        return OrderingTestSupport.order(code);
    }

    /** A bill paid in cash as the checkout stores it. */
    static String paidBill(String price) {
        String code = openBill(price);
        order(code).putAll(Store.rec("pay_time", DAY, "order_status", "1", "price", price, "finalprice", price, "discount", "0.00",
                "moling", "0", "change", "0.00", "trade_type", "现金", "trade_money", price));
        return code;
    }

    /** An online order not yet confirmed (order_status -1) with these dishes (price each, part 1). */
    static String pendingOrder(String... prices) {
        String cat = OrderingTestSupport.category("C" + OrderingTestSupport.uniq(), null);
        String table = OrderingTestSupport.table("", "T" + OrderingTestSupport.uniq());
        TABLES.add(table);
        String[] parts = new String[prices.length * 2];
        for (int i = 0; i < prices.length; i++) {
            parts[2 * i] = OrderingTestSupport.dish(cat, "Dish" + OrderingTestSupport.uniq(), prices[i]);
            parts[2 * i + 1] = "1";
        }
        forget(cat);
        String code = OrderingTestSupport.bill(table, parts);
        order(code).put("order_status", "-1");
        return code;
    }

    static void till() {
        Backend.start();
        Text.epos_company_id = "174";
        Text.eServer_Company_Id = "174";
        Text.language = "zh";
        Text.currencyText = "￥";
    }

    /** Clicks the row of the list whose texts contain the given text. */
    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (OrderingTestSupport.shown(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The texts of every row of the list (through its adapter), joined by '|'. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        if (list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(OrderingTestSupport.shown(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** A user's tap: the screens ignore a second tap within 500 ms (isFastDoubleClick). */
    static void tap(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Backend.await(() -> true);
    }

    /** Lets answers arrive and frames run (dialogs shown and closed) for about a second. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // ---- Bluetooth printer ----

    static BluetoothDevice printer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AB:" + (10 + (int) (Math.random() * 80)));
        shadowOf(device).setName("Printer");
        BluetoothService service = new BluetoothService(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        service.connect(device);
        Backend.await(() -> service.getState() == 3);
        Text.service = service;
        return device;
    }

    static String printed(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] b = new byte[in.available()];
        int n = in.read(b);
        return new String(b, 0, Math.max(n, 0), Charset.forName(Text.encode));
    }
}
