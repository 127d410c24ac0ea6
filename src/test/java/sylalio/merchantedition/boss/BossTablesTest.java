package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.boss.BossaTestSupport.shown;
import static sylalio.merchantedition.boss.BossaTestSupport.withText;
import static sylalio.merchantedition.boss.BossbTestSupport.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.StationManagementActivity;

/** Issue 6: tables (list, add with a category chosen on the wheel, edit, delete, QR image) and table categories. */
@RunWith(RobolectricTestRunner.class)
public class BossTablesTest {

    private Store.Shop shop;

    @Before
    public void setUp() {
        Backend.start();
        shop = BossbTestSupport.ownShop();
    }

    private String category(String name) {
        return String.valueOf(shop.insert("table_categories", "table_category_id", Store.rec("name", name)).get("table_category_id"));
    }

    @Test
    public void addEditAndDeleteATable() {
        category("大厅");
        String rooms = category("包间");
        StationManagementActivity a = Robolectric.buildActivity(StationManagementActivity.class).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.sma_recyc);

        a.findViewById(R.id.iv_add).performClick();
        View form = dialog();
        form.findViewById(R.id.et_cate).performClick();
        View wheel = dialog();
        BossbTestSupport.tap(wheel.findViewById(R.id.wv), false);
        wheel.findViewById(R.id.btn_confirm).performClick();
        assertEquals("包间", ((TextView) form.findViewById(R.id.et_cate)).getText().toString());
        ((EditText) form.findViewById(R.id.et_tablename)).setText("A8");
        ((EditText) form.findViewById(R.id.et_number_of_seats)).setText("6");
        form.findViewById(R.id.btn_sta_confir).performClick();
        Backend.await(() -> shown(list).contains("A8"));
        Map<String, Object> t = shop.first("tables", "number", "A8");
        assertEquals(rooms, t.get("table_category_id"));
        assertEquals("6", t.get("personnum"));
        assertTrue(shown(list).contains("空闲"));

        BossbTestSupport.swipeMenu(list, 0, "编辑");
        View edit = dialog();
        assertEquals("包间", ((TextView) edit.findViewById(R.id.et_cate)).getText().toString());
        edit.findViewById(R.id.et_cate).performClick();
        View wheel2 = dialog();
        wheel2.findViewById(R.id.btn_confirm).performClick();
        ((EditText) edit.findViewById(R.id.et_tablename)).setText("A9");
        edit.findViewById(R.id.btn_sta_confir).performClick();
        Backend.await(() -> shown(list).contains("A9"));
        assertEquals("大厅", shop.first("tables", "number", "A9").get("table_category_id").equals(rooms) ? "包间" : "大厅");

        BossbTestSupport.swipeMenu(list, 0, "删除");
        Backend.await(() -> !shown(list).contains("A9"));
        assertTrue(shop.all("tables").isEmpty());
    }
}
