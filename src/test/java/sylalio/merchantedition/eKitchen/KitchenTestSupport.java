package sylalio.merchantedition.eKitchen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.Store;

/** Sends orders the way the till does (ORDER_URL, SendOrderInfo JSON) and reads what a screen shows. */
final class KitchenTestSupport {

    private static int next = (int) (System.currentTimeMillis() % 100000);

    static String uniq() {
        return String.valueOf(next++);
    }

    /** A dish of company 174 in category cat (stored as the boss's dish screens store it). */
    static String dish(String name, String cat) {
        String id = "9" + uniq();
        Store.shop("174").insert("dishes", "dish_id", Store.rec("dish_id", id, "name", name, "enname", name, "category_id", cat));
        return id;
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

    /** Lays the view out and returns all texts shown in it, joined by '|'. */
    static String shown(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1200, v.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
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
