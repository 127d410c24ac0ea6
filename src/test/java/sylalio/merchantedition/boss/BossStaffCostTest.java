/*
 * Robolectric tests that drive the boss staff and cost screens against a started Backend and check
 * the shop's stored records. Each step fills a dialog or picks a swipe-menu action, then waits
 * with Backend.await for a prompt, for list text or for the screen to finish. A successful change
 * makes the screen finish and start itself again, so the test continues on the new instance
 * returned by restarted. setUp must start the backend before it takes the shop that the asserts
 * read.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossTestSupport.prompt;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossManageTestSupport.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;
import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.CostManagementActivity;
import sylalio.merchantedition.boss.activity.StaffManagementActivity;

/** Issue 6: staff (list, add, repeated work number refused, edit, delete) and costs (list with chart, add, edit, delete). */
@RunWith(RobolectricTestRunner.class)
public class BossStaffCostTest {

    /**
     * The store view that the tests seed and read back, set afresh in setUp for each test.
     */
    private Store.Shop shop;

    @Before
    public void setUp() {
        Backend.start();
        shop = BossManageTestSupport.ownShop();
    }

    /** The screen a finished screen started again (they reload by restarting themselves). */
    private static <T extends Activity> T restarted(Activity a, Class<T> c) {
        // The finished screen's own launch intent is taken, and its class is asserted so that a
        // jump to another screen fails here. The new screen is built from that same intent so any
        // extras carry over.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /**
     * Types all four staff fields and presses confirm, so one call submits the form; callers pass
     * the dialog view currently showing.
     */
    private static void fill(View form, String name, String work, String phone, String pwd) {
        ((EditText) form.findViewById(R.id.et_staff_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_staff_worknum)).setText(work);
        ((EditText) form.findViewById(R.id.et_staff_staff_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_staff_pwd)).setText(pwd);
        form.findViewById(R.id.btn_staff_confirm).performClick();
    }

    @Test
    public void manageStaff() {
        StaffManagementActivity a = Robolectric.buildActivity(StaffManagementActivity.class).setup().get();
        a.findViewById(R.id.iv_add).performClick();
        // Work number 007 is reused by the second add below to trigger the duplicate refusal.
        fill(dialog(), "张三", "007", "13800000000", "pw1");
        Backend.await(() -> prompt().equals("添加成功"));
        // Finishing, rather than a list refresh, is how a successful add shows itself.
        assertTrue(a.isFinishing());
        a = restarted(a, StaffManagementActivity.class);
        // a was reassigned just above, so lambdas cannot capture it; b is an effectively final
        // copy for the waits that follow.
        StaffManagementActivity b = a;
        ViewGroup list = (ViewGroup) b.findViewById(R.id.stm_recyc);
        Backend.await(() -> shown(list).contains("张三"));
        assertTrue(shown(list).contains("13800000000"));

        b.findViewById(R.id.iv_add).performClick();
        fill(dialog(), "李四", "007", "13900000000", "pw2");
        // The second form repeats 007, so the add is refused with this prompt.
        Backend.await(() -> prompt().equals("工号重复了哦，请换一个！"));
        // Only the first staff row is stored after the refusal.
        assertEquals(1, shop.all("staff").size());

        BossManageTestSupport.swipeMenu(list, 0, "编辑");
        View edit = dialog();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_staff_name)).getText().toString());
        // Changing the work number to 008 lets the lookup below prove the edit wrote the new
        // values to the stored row.
        fill(edit, "张三丰", "008", "13800000000", "pw3");
        // An edit signals success by finishing the screen, not by a prompt.
        Backend.await(() -> b.isFinishing());
        Map<String, Object> s = shop.first("staff", "worknumber", "008");
        assertEquals("张三丰", s.get("pername"));
        assertEquals("pw3", s.get("password"));

        StaffManagementActivity c = restarted(b, StaffManagementActivity.class);
        ViewGroup list2 = (ViewGroup) c.findViewById(R.id.stm_recyc);
        Backend.await(() -> shown(list2).contains("张三丰"));
        // Row 0 is the only staff member, so this deletes it and the table ends empty.
        BossManageTestSupport.swipeMenu(list2, 0, "删除");
        Backend.await(() -> c.isFinishing());
        assertTrue(shop.all("staff").isEmpty());
    }

    @Test
    public void manageCosts() {
        // One cost is dated a month back and one now, so the month total and the chart can be told
        // apart.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The timestamp layout matches the stored create_time; Locale.US keeps the digits ASCII.
        String lastMonth = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(last.getTime());
        shop.insert("costs", Store.rec("costname", "房租", "price", "300.00", "create_time", lastMonth));
        shop.insert("costs", Store.rec("costname", "水电", "price", "120.00", "create_time", BossManageTestSupport.now()));
        CostManagementActivity a = Robolectric.buildActivity(CostManagementActivity.class).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.cm_recyc);
        // Waits for both the list and the total text, so the asserts below never read a
        // half-loaded screen.
        Backend.await(() -> shown(list).contains("房租") && !((TextView) a.findViewById(R.id.tv_two_price)).getText().toString().isEmpty());
        assertTrue(shown(list).contains("水电"));
        // Only the current-month cost counts: 120.00 from 水电 shows as "120", and the 300 from last
        // month is left out.
        assertEquals("120", ((TextView) a.findViewById(R.id.tv_two_price)).getText().toString());
        LineChartView chart = (LineChartView) a.findViewById(R.id.cost_linecharview);
        // The chart's second line holds 300 at its fifth point, the value of last month's 房租
        // entry.
        assertEquals(300f, chart.getLineChartData().getLines().get(1).getValues().get(4).getY(), 0.01);

        a.findViewById(R.id.iv_cost_add).performClick();
        View form = dialog();
        ((EditText) form.findViewById(R.id.et_cost_name)).setText("燃气");
        ((EditText) form.findViewById(R.id.et_cost_money)).setText("80");
        form.findViewById(R.id.btn_cost_queren).performClick();
        Backend.await(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The typed "80" is stored with two decimals as "80.00".
        assertEquals("80.00", shop.first("costs", "costname", "燃气").get("price"));

        CostManagementActivity b = restarted(a, CostManagementActivity.class);
        ViewGroup list2 = (ViewGroup) b.findViewById(R.id.cm_recyc);
        Backend.await(() -> shown(list2).contains("燃气"));
        // The month total is now 120 + 80 = 200.
        assertEquals("200", ((TextView) b.findViewById(R.id.tv_two_price)).getText().toString());
        BossManageTestSupport.swipeMenu(list2, 0, "编辑");
        View edit = dialog();
        // The edit form is prefilled with the stored "80.00", which shows that row 0 is 燃气.
        assertEquals("80.00", ((EditText) edit.findViewById(R.id.et_cost_money)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_cost_money)).setText("95");
        edit.findViewById(R.id.btn_cost_queren).performClick();
        Backend.await(b::isFinishing);
        // The edit updates the row in place, so there are still three costs, not four.
        assertEquals(3, shop.all("costs").size());
        assertEquals("95.00", shop.first("costs", "costname", "燃气").get("price"));

        CostManagementActivity c = restarted(b, CostManagementActivity.class);
        ViewGroup list3 = (ViewGroup) c.findViewById(R.id.cm_recyc);
        Backend.await(() -> shown(list3).contains("燃气"));
        // Row 0 is still 燃气, and deleting it leaves the two seeded costs.
        BossManageTestSupport.swipeMenu(list3, 0, "删除");
        Backend.await(c::isFinishing);
        assertNull(shop.first("costs", "costname", "燃气"));
        assertEquals(2, shop.all("costs").size());
    }
}
