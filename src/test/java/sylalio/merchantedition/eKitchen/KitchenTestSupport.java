package sylalio.merchantedition.eKitchen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Store;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.SendOrderInfo;
import sylalio.merchantedition.ePos.entity.orderBean.DishBean;
import sylalio.merchantedition.httptool.HttpFactory;
import sylalio.merchantedition.httptool.ZCallback;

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

    /** Sends an order of one dish line on a new table numbered table to ORDER_URL as the till does (SendOrderInfo JSON, app transport); returns its code. */
    static String sendOrder(String table, String dishId, int part) {
        String code = "0" + table + uniq();
        SendOrderInfo order = new SendOrderInfo();
        order.setCode(code);
        order.setAllprice("10.00");
        order.setClaim("");
        order.setCompany_id("174");
        order.setCount("");
        order.setCreate_time("2026-12-18 12:00:00");
        order.setDishes(Collections.singletonList(new DishBean("", Integer.parseInt(dishId), "", "", "", "10.00", "Cashier", part)));
        order.setTable_id(String.valueOf(Store.shop("174").insert("tables", "table_id", Store.rec("number", table, "personnum", "4",
                "table_category_id", "", "status", "0")).get("table_id")));
        order.setWaiter("Cashier");
        Map<String, String> head = new HashMap<>();
        head.put("Accept-Language", Text.language);
        String[] answer = new String[1];
        HttpFactory.create().jsonPost("https://www.dining-host.example/" + HttpContants.ORDER_URL, head, new Gson().toJson(order), new ZCallback() {
            public void onSuccess(String result) {
                answer[0] = result;
            }

            public void onError(String error) {
                answer[0] = error;
            }
        });
        await(() -> answer[0] != null);
        if (answer[0] == null || !answer[0].replace(" ", "").contains("\"msg\":\"1\"")) throw new IllegalStateException("ORDER_URL answered " + answer[0]);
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
