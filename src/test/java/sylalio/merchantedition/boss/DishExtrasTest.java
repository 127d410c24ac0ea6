/*
 * Robolectric tests for a dish's extras. Groups are created on UpdataActivity: recognition 0
 * writes label_groups and labels, and recognition 1 writes xiaocai_groups and xiaocai. Items are
 * added on SpecialActivity. addGroup must run first, because going back from the group screen
 * starts SpecialActivity, and the tests build that screen from the returned intent. Waits use
 * awaitTicking, which advances the main looper clock so the delayed list reloads run, and the
 * asserts read shop 174's records.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossTestSupport.awaitTicking;
import static sylalio.merchantedition.boss.BossTestSupport.category;
import static sylalio.merchantedition.boss.BossTestSupport.dish;
import static sylalio.merchantedition.boss.BossTestSupport.prompt;
import static sylalio.merchantedition.boss.BossTestSupport.row;
import static sylalio.merchantedition.boss.BossTestSupport.shop;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossTestSupport.uniq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.SpecialActivity;
import sylalio.merchantedition.boss.activity.UpdataActivity;

/** Jobs 16-18: a dish's special requirements and side dishes (SpecialActivity) and their groups (UpdataActivity). */
@RunWith(RobolectricTestRunner.class)
public class DishExtrasTest {

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        Text.boss_company_id = "174";
    }

    /**
     * Sets an EditText found under root by id.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Adds a group on UpdataActivity and goes back from it; returns the SpecialActivity intent it starts. */
    private Intent addGroup(String dishId, int recognition, String group, String groupKind) {
        // recognition picks the kind of extra, and dish_id1 ties the new group to the dish.
        UpdataActivity up = Robolectric.buildActivity(UpdataActivity.class,
                new Intent().putExtra("recognition", recognition).putExtra("dish_id1", dishId)).setup().get();
        up.findViewById(R.id.iv_add).performClick();
        type(up.getWindow().getDecorView(), R.id.et_leibie, group);
        up.findViewById(R.id.btn_con).performClick();
        RecyclerView groups = (RecyclerView) up.findViewById(R.id.up_recyc);
        // Each poll advances the clock by 100 ms until the group row appears.
        awaitTicking(() -> row(groups, group) != null);
        // The stored group carries the dish's id, which proves the link.
        assertEquals(dishId, shop().first(groupKind, "name", group).get("dish_id"));
        up.findViewById(R.id.iv_goBack).performClick();
        // Going back starts SpecialActivity, and that intent is returned for the caller to build
        // the screen.
        Intent back = shadowOf(up).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), back.getComponent().getClassName());
        return back;
    }

    /** Adds an item to the open group of SpecialActivity and waits until the list shows it. */
    private View addItem(SpecialActivity s, String name, String price, String disprice) {
        RecyclerView items = (RecyclerView) s.findViewById(R.id.get_recyc);
        // Fills the name, price and discount price fields of SpecialActivity.
        type(s.getWindow().getDecorView(), R.id.et_alable_name, name);
        type(s.getWindow().getDecorView(), R.id.et_lable_name, price);
        type(s.getWindow().getDecorView(), R.id.et_discount_name, disprice);
        s.findViewById(R.id.btn_add).performClick();
        // row matches by text prefix, so "Less sugar:0.5" also finds a row showing "Less
        // sugar:0.5()".
        awaitTicking(() -> row(items, name + ":" + price) != null);
        return row(items, name + ":" + price);
    }

    /**
     * Tapping the row shows its action buttons; the action then opens a dialog, which is returned.
     */
    private Dialog tapRowThen(View row, int action) {
        row.performClick();
        row.findViewById(action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void specialRequirementsAreAddedEditedAndDeleted() {
        String dishId = dish("Tea " + uniq(), "6", category("Tea " + uniq()));
        String group = "Sugar " + uniq();
        Intent back = addGroup(dishId, 0, group, "label_groups");
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, back).setup().get();
        awaitTicking(() -> shown(s.findViewById(R.id.recyc_heng)).contains(group));

        // Pressing add with empty fields only shows the lab prompt.
        s.findViewById(R.id.btn_add).performClick();
        assertEquals(s.getString(R.string.lab), prompt());
        View row = addItem(s, "Less sugar", "0.5", "");
        Map<String, Object> item = shop().first("labels", "name", "Less sugar" );
        // The item is tied to its group through support_id.
        assertEquals(shop().first("label_groups", "name", group).get("support_id"), item.get("support_id"));
        // An empty discount shows as empty brackets after the price.
        assertTrue(shown(row).contains("Less sugar:0.5()"));

        Dialog edit = tapRowThen(row, R.id.tsyq_tv_edit);
        type(edit.getWindow().getDecorView(), R.id.et_up_price, "1");
        edit.findViewById(R.id.btn_carry_out).performClick();
        RecyclerView items = (RecyclerView) s.findViewById(R.id.get_recyc);
        // The price is now 1, so the row shows "Less sugar:1" and the stored price is "1".
        awaitTicking(() -> row(items, "Less sugar:1") != null);
        assertEquals("1", shop().first("labels", "dishgarnish_id", item.get("dishgarnish_id")).get("price"));

        // tv_queding_up confirms the delete.
        tapRowThen(row(items, "Less sugar:1"), R.id.tsyq_tv_dele).findViewById(R.id.tv_queding_up).performClick();
        awaitTicking(() -> shop().first("labels", "dishgarnish_id", item.get("dishgarnish_id")) == null);
        assertNull(shop().first("labels", "dishgarnish_id", item.get("dishgarnish_id")));
    }

    @Test
    public void sideDishesAreAddedEditedAndDeleted() {
        String dishId = dish("Rice set " + uniq(), "30", category("Sets " + uniq()));
        String group = "Sides " + uniq();
        // Recognition 1 makes a side-dish group.
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, addGroup(dishId, 1, group, "xiaocai_groups")).setup().get();
        awaitTicking(() -> shown(s.findViewById(R.id.recyc_heng)).contains(group));
        View row = addItem(s, "Egg", "3", "2");
        Map<String, Object> item = shop().first("xiaocai", "name", "Egg");
        // A side dish links to its group by supporting_id and also stores the dish id.
        assertEquals(shop().first("xiaocai_groups", "name", group).get("supporting_id"), item.get("supporting_id"));
        assertEquals(dishId, item.get("dish_id"));

        Dialog edit = tapRowThen(row, R.id.tsyq_tv_edit);
        type(edit.getWindow().getDecorView(), R.id.et_up_name, "Fried egg");
        edit.findViewById(R.id.btn_carry_out).performClick();
        // The edit reports success with the edited_successfully prompt.
        awaitTicking(() -> prompt().equals(s.getString(R.string.edited_successfully)));
        assertEquals("Fried egg", shop().first("xiaocai", "garnish_id", item.get("garnish_id")).get("name"));

        RecyclerView items = (RecyclerView) s.findViewById(R.id.get_recyc);
        // Price 3 and discount 2 show as "3(2)".
        awaitTicking(() -> row(items, "Fried egg:3(2)") != null);
        tapRowThen(row(items, "Fried egg:3(2)"), R.id.tsyq_tv_dele).findViewById(R.id.tv_queding_up).performClick();
        awaitTicking(() -> prompt().equals(s.getString(R.string.deleteSuccessful)));
        assertNull(shop().first("xiaocai", "garnish_id", item.get("garnish_id")));
    }

    @Test
    public void twoSideDishesAddedBackToBackListTheGroupAndEachItemOnce() throws InterruptedException {
        String dishId = dish("Noodles " + uniq(), "20", category("Noodles " + uniq()));
        String group = "Toppings " + uniq();
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, addGroup(dishId, 1, group, "xiaocai_groups")).setup().get();
        RecyclerView tabs = (RecyclerView) s.findViewById(R.id.recyc_heng);
        RecyclerView items = (RecyclerView) s.findViewById(R.id.get_recyc);
        awaitTicking(() -> shown(tabs).contains(group));
        // The two items are added back to back, without waiting in between.
        for (String name : new String[]{"Pork", "Tofu"}) {
            type(s.getWindow().getDecorView(), R.id.et_alable_name, name);
            type(s.getWindow().getDecorView(), R.id.et_lable_name, "4");
            s.findViewById(R.id.btn_add).performClick();
        }
        awaitTicking(() -> row(items, "Pork:4") != null && row(items, "Tofu:4") != null);
        // The real half-second sleep plus one more ticking pass lets any late reload finish before
        // counting, so a duplicate would show up.
        Thread.sleep(500);
        awaitTicking(() -> true);
        // The group tab appears once and each item once.
        assertEquals(1, tabs.getAdapter().getItemCount());
        assertEquals(2, items.getAdapter().getItemCount());
    }

    @Test
    public void groupsAreRenamedAndDeletedWithTheirItems() {
        String dishId = dish("Coffee " + uniq(), "9", category("Coffee " + uniq()));
        String group = "Milk " + uniq();
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, addGroup(dishId, 0, group, "label_groups")).setup().get();
        awaitTicking(() -> shown(s.findViewById(R.id.recyc_heng)).contains(group));
        addItem(s, "Oat milk", "2", "");
        // The support id is read before the group is renamed.
        String supportId = String.valueOf(shop().first("label_groups", "name", group).get("support_id"));

        // This button starts the group screen, which is built from the started intent.
        s.findViewById(R.id.iv_jiahao).performClick();
        Intent toGroups = shadowOf(s).getNextStartedActivity();
        Activity up = Robolectric.buildActivity(UpdataActivity.class, toGroups).setup().get();
        RecyclerView groups = (RecyclerView) up.findViewById(R.id.up_recyc);
        awaitTicking(() -> row(groups, group) != null);

        Dialog rename = tapRowThen(row(groups, group), R.id.tv_edit);
        // The group is renamed to include its support id, which keeps the name unique.
        type(rename.getWindow().getDecorView(), R.id.et_kouwei, "Milks " + supportId);
        rename.findViewById(R.id.btn_queren).performClick();
        awaitTicking(() -> row(groups, "Milks " + supportId) != null);
        assertEquals("Milks " + supportId, shop().first("label_groups", "support_id", supportId).get("name"));

        // Deleting the group removes its labels but keeps the dish.
        tapRowThen(row(groups, "Milks " + supportId), R.id.tv_dele).findViewById(R.id.tv_queding_up).performClick();
        awaitTicking(() -> row(groups, "Milks " + supportId) == null);
        assertNull(shop().first("label_groups", "support_id", supportId));
        assertNull(shop().first("labels", "support_id", supportId));
        assertNotNull(shop().first("dishes", "dish_id", dishId));
    }
}
