/*
 * Robolectric tests for the category screen in dish-category mode (Identifier 0) on shop 174, the
 * shop that BossTestSupport reads. Names carry a suffix from uniq so rows left by other tests in
 * the same store do not clash. The tests check list rows, toasts and dish_categories records. One
 * test points HttpContants.URL at an unreachable port to force a load failure, and restores the
 * URL in finally.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static sylalio.merchantedition.boss.BossTestSupport.category;
import static sylalio.merchantedition.boss.BossTestSupport.row;
import static sylalio.merchantedition.boss.BossTestSupport.shop;
import static sylalio.merchantedition.boss.BossTestSupport.uniq;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.CategoryManagementActivity;

/** Job 15: dish categories (Identifier 0): list, add, rename, delete; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class DishCategoryTest {

    /**
     * The screen and list are set by open and shared by the steps of a test.
     */
    private CategoryManagementActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        // 174 is the company id that BossTestSupport.shop() reads, so the screen and the asserts
        // see the same records.
        Text.boss_company_id = "174";
    }

    private void open(String waitFor) {
        screen = Robolectric.buildActivity(CategoryManagementActivity.class, new Intent().putExtra("Identifier", 0)).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.cama_recyc);
        // Waits until a row showing waitFor exists, so the tests act on a loaded list.
        Backend.await(() -> row(list, waitFor) != null);
    }

    @Test
    public void addRenameAndDeleteACategory() {
        String old = "Drinks " + uniq();
        category(old);
        open(old);

        String added = "Desserts " + uniq();
        screen.findViewById(R.id.iv_add).performClick();
        ((EditText) screen.findViewById(R.id.et_leibie)).setText(added);
        screen.findViewById(R.id.btn_con).performClick();
        Backend.await(() -> row(list, added) != null);
        assertEquals(added, shop().first("dish_categories", "name", added).get("name"));

        // The id is read before the rename because the lookup by the old name stops working
        // afterwards.
        String id = String.valueOf(shop().first("dish_categories", "name", old).get("category_id"));
        row(list, old).findViewById(R.id.tv_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("Cold drinks " + id);
        rename.findViewById(R.id.button).performClick();
        Backend.await(() -> row(list, "Cold drinks " + id) != null);
        assertEquals("Cold drinks " + id, shop().first("dish_categories", "category_id", id).get("name"));

        row(list, "Cold drinks " + id).findViewById(R.id.tv_dele).performClick();
        // The delete must be confirmed in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        Backend.await(() -> row(list, "Cold drinks " + id) == null);
        assertNull(shop().first("dish_categories", "category_id", id));
    }

    @Test
    public void aListThatFailsToLoadShowsAnErrorAndClosesTheLoadingDialog() {
        // The saved URL is put back in finally, so later tests reach the real address even if the
        // wait fails.
        String url = HttpContants.URL;
        // Port 1 on this host is expected to refuse connections, which makes the list load fail.
        HttpContants.URL = "https://www.dining-host.example:1/";
        try {
            screen = Robolectric.buildActivity(CategoryManagementActivity.class, new Intent().putExtra("Identifier", 0)).setup().get();
            Backend.await(() -> screen.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpContants.URL = url;
        }
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // After the failure the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyNameIsRefused() {
        String old = "Wine " + uniq();
        category(old);
        open(old);
        int before = shop().all("dish_categories").size();
        screen.findViewById(R.id.iv_add).performClick();
        // Confirming with the field untouched is refused with the error toast.
        screen.findViewById(R.id.btn_con).performClick();
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast()); // the screen's addFail text
        row(list, old).findViewById(R.id.tv_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText(" ");
        rename.findViewById(R.id.button).performClick();
        assertEquals(screen.getString(R.string.add_not_empty), ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the store: the count is the same and the old name is intact.
        assertEquals(before, shop().all("dish_categories").size());
        assertEquals(old, shop().first("dish_categories", "name", old).get("name"));
    }
}
