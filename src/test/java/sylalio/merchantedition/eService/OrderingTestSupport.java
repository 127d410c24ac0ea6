package sylalio.merchantedition.eService;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.TableInfo;

/**
 * Data of company 174 as the boss screens store it (floors, tables, categories, dishes with labels and side dishes), and
 * helpers to read screens. Every call makes new records with unique ids and names.
 */
public final class OrderingTestSupport {

    private static int next = (int) (System.currentTimeMillis() % 90000) + 10000;

    public static String uniq() {
        return String.valueOf(next++);
    }

    public static Store.Shop shop() {
        return Store.shop("174");
    }

    /** Logs in on the till's or the waiter's login screen; true when the screen closed (accepted). */
    public static boolean logIn(Activity a, String user, String pass) {
        ((EditText) a.findViewById(R.id.edt_account_login)).setText(user);
        ((EditText) a.findViewById(R.id.edt_password_login)).setText(pass);
        a.findViewById(R.id.btn_login_login).performClick();
        TextView error = a.findViewById(R.id.tv_error_login);
        Backend.await(() -> a.isFinishing() || error.getText().length() > 0);
        return a.isFinishing();
    }

    private static final java.util.List<String[]> MADE = new java.util.ArrayList<>();

    private static String made(String kind, String idField, String id) {
        MADE.add(new String[]{kind, idField, id});
        return id;
    }

    /** Removes what the tests made (and the bills of the tables they made), so other areas' tests see their own data. */
    public static void cleanUp() {
        for (String[] m : MADE) {
            if (m[0].equals("tables"))
                for (Map<String, Object> o : shop().find("orders", "table_id", m[2]))
                    for (String kind : new String[]{"order_dishes", "order_returns", "orders"}) shop().delete(kind, "code", o.get("code"));
            if (m[0].equals("dishes"))
                for (String kind : new String[]{"label_groups", "labels", "xiaocai_groups", "xiaocai"}) shop().delete(kind, "dish_id", m[2]);
            shop().delete(m[0], m[1], m[2]);
        }
        MADE.clear();
    }

    public static String floor(String name) {
        String id = "7" + uniq();
        shop().insert("table_categories", "table_category_id", Store.rec("table_category_id", made("table_categories", "table_category_id", id), "name", name));
        return id;
    }

    public static String table(String floor, String number) {
        String id = "6" + uniq();
        shop().insert("tables", "table_id", Store.rec("table_id", made("tables", "table_id", id), "table_category_id", floor, "number", number, "personnum", "4"));
        return id;
    }

    public static String category(String name, String parent) {
        String id = "5" + uniq();
        shop().insert("dish_categories", "category_id", Store.rec("category_id", made("dish_categories", "category_id", id), "name", name, "enname", name,
                "parent_id", parent == null ? "" : parent));
        return id;
    }

    public static String dish(String cat, String name, String price) {
        String id = "4" + uniq();
        shop().insert("dishes", "dish_id", Store.rec("dish_id", made("dishes", "dish_id", id), "category_id", cat, "name", name, "enname", name,
                "price", price, "disprice", "", "image", "", "stock", "", "is_del", "0", "content", "", "danwei", "", "hot", "0", "recommand", "0"));
        return id;
    }

    /** A requirement (label) group of the dish with one option; returns the option's id. */
    public static String label(String dishId, String group, String option, String price) {
        String g = "3" + uniq(), id = "3" + uniq();
        shop().insert("label_groups", "support_id", Store.rec("support_id", g, "dish_id", dishId, "name", group));
        shop().insert("labels", "dishgarnish_id", Store.rec("dishgarnish_id", id, "support_id", g, "dish_id", dishId,
                "name", option, "price", price, "disprice", ""));
        return id;
    }

    /** A side-dish group of the dish with one side dish; returns its id. */
    public static String side(String dishId, String group, String name, String price) {
        String g = "2" + uniq(), id = "2" + uniq();
        shop().insert("xiaocai_groups", "supporting_id", Store.rec("supporting_id", g, "dish_id", dishId, "name", group));
        shop().insert("xiaocai", "garnish_id", Store.rec("garnish_id", id, "supporting_id", g, "dish_id", dishId,
                "name", name, "price", price, "disprice", ""));
        return id;
    }

    /** An open bill at the table with one line per {dish_id, part}, stored as ORDER_URL stores it. */
    public static String bill(String tableId, String... dishParts) {
        String code = "0" + tableId + uniq();
        java.util.List<Object> dishes = new java.util.ArrayList<>();
        for (int i = 0; i + 1 < dishParts.length; i += 2)
            dishes.add(Store.rec("dish_id", dishParts[i], "part", dishParts[i + 1], "claim", "", "label_id", "",
                    "garnish_id", "", "garnish_part", ""));
        Store.addOrder(shop(), Store.rec("code", code, "table_id", tableId, "create_time",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "waiter", "Cashier",
                "claim", "", "dishes", dishes));
        Store.refreshTotal(shop(), code);
        return code;
    }

    public static Map<String, Object> order(String code) {
        return shop().first("orders", "code", code);
    }

    /** The activity the given one started last (built and set up), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) return null;
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Puts the till/waiter state as the table map leaves it for this table. */
    public static void atTable(String tableId, String number, String code) {
        sylalio.merchantedition.ePos.entity.TableInfo t = new sylalio.merchantedition.ePos.entity.TableInfo();
        t.setTable_id(tableId);
        t.setNumber(number);
        sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity.tableInfo = t;
        Text.table_id = tableId;
        Text.tableNumber = number;
        Text.code = code;
        Text.eServer_Company_Id = "174";
        Text.epos_company_id = "174";
        Text.language = "zh";
        Text.currencyText = "￥";
    }

    /** On the table map, taps the table and, when it is free, answers the guest prompt with this number. */
    public static void pickTable(Activity map, String tableId, String guests) {
        GridView tables = map.findViewById(R.id.tableGridView_allTaiWei);
        Backend.await(() -> tables.getAdapter().getCount() > 0);
        for (int i = 0; i < tables.getAdapter().getCount(); i++)
            if (tableId.equals(((TableInfo) tables.getAdapter().getItem(i)).getTable_id())) tables.performItemClick(null, i, i);
        if (guests == null) return;
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) prompt.findViewById(R.id.custom)).getChildAt(0)).setText(guests);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lays the view out and returns all texts shown in it, joined by '|'. */
    public static String shown(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1200, v.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
