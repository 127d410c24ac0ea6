package sylalio.merchantedition.boss;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import android.os.Looper;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.dialog.DialogUtil;

/** Reading and clicking what the boss screens show. */
final class BossTestSupport {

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

    /** The first view under root whose text starts with text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View f = withText(((ViewGroup) root).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The row (child of the list) that shows text. */
    static View row(ViewGroup list, String text) {
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** The text of the prompt DialogUtil shows now, or "". */
    static String prompt() {
        Dialog d = DialogUtil.dialog;
        if (d == null || !d.isShowing()) return "";
        TextView tv = (TextView) d.findViewById(R.id.tv_prompt);
        return tv == null ? "" : tv.getText().toString();
    }

    /** The class of the next activity the screen started (null if none). */
    static String started(Activity a) {
        android.content.Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Like Backend.await, but lets the screen's clock run too (the lists reload 500 ms after a change). */
    static void awaitTicking(BooleanSupplier cond) {
        Backend.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private static int next = (int) (System.currentTimeMillis() % 100000);

    static String uniq() {
        return String.valueOf(next++);
    }

    static Store.Shop shop() {
        return Store.shop("174");
    }

    /** A dish category of shop 174, stored as the category screen stores it; returns its id. */
    static String category(String name) {
        return String.valueOf(shop().insert("dish_categories", "category_id", Store.rec("name", name, "enname", name)).get("category_id"));
    }

    /** A dish of shop 174, stored as the dish form stores it; returns its id. */
    static String dish(String name, String price, String categoryId) {
        Map<String, Object> d = shop().insert("dishes", "dish_id", Store.rec("name", name, "enname", name, "category_id", categoryId,
                "price", price, "disprice", "", "discountname", "", "content", "", "danwei", "", "image", "", "hot", "0", "recommand", "0"));
        return String.valueOf(d.get("dish_id"));
    }
}
