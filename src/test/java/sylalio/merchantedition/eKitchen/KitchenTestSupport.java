package sylalio.merchantedition.eKitchen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Store;

/** Sends orders the way the till does (ORDER_URL, SendOrderInfo JSON) and reads what a screen shows. */
final class KitchenTestSupport {

    private static int next = (int) (System.currentTimeMillis() % 100000);

    static String uniq() {
        return String.valueOf(next++);
    }

    /** A dish of company 174 in category cat, stored in the shape the boss's dish form stores (category made if new). */
    static String dish(String name, String cat) {
        Store.Shop shop = Store.shop("174");
        if (shop.first("dish_categories", "category_id", cat) == null)
            shop.insert("dish_categories", "category_id", Store.rec("category_id", cat, "name", "Cat" + cat, "enname", "Cat" + cat));
        return String.valueOf(shop.insert("dishes", "dish_id", Store.rec("category_id", cat, "price", "10", "disprice", "",
                "discountname", "", "content", "", "danwei", "", "name", name, "enname", name, "hot", "0", "recommand", "0",
                "stock", "", "is_del", "0", "image", "")).get("dish_id"));
    }

    /** POSTs an order of one dish line to ORDER_URL as the till does; returns its code. */
    static String sendOrder(String table, String dishId, int part) throws Exception {
        String code = "0" + table + uniq();
        String body = "{\"code\":\"" + code + "\",\"allprice\":\"10.00\",\"claim\":\"\",\"company_id\":\"174\",\"count\":\"\","
                + "\"create_time\":\"2026-12-18 12:00:00\",\"table_id\":\"" + table + "\",\"waiter\":\"Cashier\",\"dishes\":[{\"claim\":\"\","
                + "\"dish_id\":" + dishId + ",\"garnish_id\":\"\",\"garnish_part\":\"\",\"label_id\":\"\",\"order_price\":\"10.00\","
                + "\"order_waiter\":\"Cashier\",\"part\":" + part + "}]}";
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.dining-host.example/index.php/Home/user/order").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IllegalStateException("ORDER_URL answered " + c.getResponseCode());
        c.getInputStream().close();
        return code;
    }

    static Map<String, Object> line(String code) {
        return Store.shop("174").first("order_dishes", "code", code);
    }

    /**
     * Like Backend.await, but lets the fake clock run 16 ms a step, so screen frames (whose sync barrier holds back the
     * xUtils answers) are drawn.
     */
    static void await(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The cards of the board as its adapter binds them (one view per order). */
    static List<View> cards(RecyclerView board) {
        RecyclerView.Adapter adapter = board.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(board, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /** All texts a view (or the board's cards) shows, joined by '|'. */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof RecyclerView) for (View c : cards((RecyclerView) v)) collect(c, sb);
        else collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The first view under root whose text is exactly text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View f = withText(((ViewGroup) root).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
