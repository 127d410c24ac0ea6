package sylalio.merchantedition.boss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import server.Store;
import sylalio.merchantedition.app.Text;

/** Helpers of the boss management tests (tables, staff, costs, orders, reports); texts and rows through BossTestSupport. */
final class BossManageTestSupport {

    /** A shop of its own for a test (so figures of other tests do not mix in), made current for the boss screens. */
    static Store.Shop ownShop() {
        String id = "b" + BossTestSupport.uniq();
        Text.boss_company_id = id;
        Text.language = "zh";
        return Store.addShop(id);
    }

    /** The dialog shown last (its window's content). */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Swipes row `position` of a swipe-menu list open and taps its menu item showing `item`. */
    static void swipeMenu(ViewGroup list, int position, String item) {
        BossTestSupport.shown(list);
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(position);
        row.smoothOpenRightMenu(0);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            row.computeScroll();
        }
        ((View) BossTestSupport.withText(row, item).getParent()).performClick();
    }

    /** A tap on the upper (up = true) or lower half of a wheel view. */
    static void tap(View wheel, boolean up) {
        wheel.layout(0, 0, 300, 150);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, up ? 20 : 130, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, up ? 20 : 130, 0));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String dish(Store.Shop shop, String name, String price) {
        return String.valueOf(shop.insert("dishes", "dish_id", Store.rec("name", name, "enname", name, "price", price,
                "disprice", "", "category_id", "")).get("dish_id"));
    }

    static String table(Store.Shop shop, String number) {
        return String.valueOf(shop.insert("tables", "table_id", Store.rec("number", number, "personnum", "4",
                "table_category_id", "", "status", "0")).get("table_id"));
    }

    /**
     * An order placed as the till sends it (ORDER_URL, through Store.addOrder): dishes is dish id, part, dish id,
     * part ...; returns the order code.
     */
    static String order(Store.Shop shop, String tableId, String waiter, String... dishes) {
        String code = "C" + BossTestSupport.uniq();
        java.util.List<Map<String, Object>> lines = new java.util.ArrayList<>();
        for (int i = 0; i < dishes.length; i += 2)
            lines.add(Store.rec("dish_id", dishes[i], "part", dishes[i + 1], "claim", "", "garnish_id", "", "garnish_part", "",
                    "label_id", "", "order_price", "", "order_waiter", waiter));
        Store.addOrder(shop, Store.rec("code", code, "table_id", tableId, "allprice", "", "claim", "", "count", "2",
                "create_time", now(), "waiter", waiter, "dishes", lines));
        Store.refreshTotal(shop, code);
        return code;
    }

    /** Marks an order paid now as the checkout stores it: price paid and the amount of each method (key, amount ...). */
    static void pay(Store.Shop shop, String code, String... amounts) {
        Map<String, Object> changes = Store.rec("pay_time", now(), "price", shop.first("orders", "code", code).get("allprice"));
        for (int i = 0; i < amounts.length; i += 2) changes.put(amounts[i], amounts[i + 1]);
        shop.update("orders", "code", code, changes);
    }
}
