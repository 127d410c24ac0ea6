/*
 * Robolectric tests of the boss app's dish screens against the backend started before each test:
 * the dish list (CommoditManagementActivity), the add and edit form (MenuEditingActivity) and the
 * waiter's menu. Each test seeds a category and dishes with unique names through BossTestSupport
 * and drives the screens by clicking views. It then waits for the asynchronous answer and checks
 * both the shop's stored rows and what the screens show. The form is opened with the "caipin"
 * extra, 0 when adding a dish and 1 when the list opens it for editing.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossTestSupport.category;
import static sylalio.merchantedition.boss.BossTestSupport.dish;
import static sylalio.merchantedition.boss.BossTestSupport.prompt;
import static sylalio.merchantedition.boss.BossTestSupport.row;
import static sylalio.merchantedition.boss.BossTestSupport.shop;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossTestSupport.started;
import static sylalio.merchantedition.boss.BossTestSupport.uniq;
import static sylalio.merchantedition.boss.BossTestSupport.withText;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.CommoditManagementActivity;
import sylalio.merchantedition.boss.activity.MenuEditingActivity;
import sylalio.merchantedition.boss.activity.SpecialActivity;
import sylalio.merchantedition.ePos.entity.ShopInfo;
import sylalio.merchantedition.eService.OrderingTestSupport;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;

/** Jobs 11-14: the dish list, delete, hot/recommended marks, adding and editing a dish; a saved dish is on the waiter's menu. */
@RunWith(RobolectricTestRunner.class)
public class DishesTest {

    /**
     * Runs before every test: starts the backend and fixes the language to zh and the boss company
     * id to 174, all before any activity is built in the tests.
     */
    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        Text.boss_company_id = "174";
    }

    /**
     * The list activity from the latest openList call; tests wait on it to finish and read which
     * activity it started next.
     */
    private CommoditManagementActivity list;

    /**
     * Builds a fresh list activity and waits until a row showing waitFor is bound, so callers pass
     * the last seeded dish name to know the whole list has loaded; returns the list's
     * RecyclerView.
     */
    private RecyclerView openList(String waitFor) {
        list = Robolectric.buildActivity(CommoditManagementActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.cmm_recyc);
        Backend.await(() -> row(rv, waitFor) != null);
        return rv;
    }

    /**
     * Clicking a row's hot mark stores hot as "1" and reopens the list; the second half swipes one
     * row open and deletes only that dish.
     */
    @Test
    public void listMarksAndDeletesDishes() {
        String cat = category("Soups " + uniq());
        String hot = "Hot soup " + uniq(), gone = "Old soup " + uniq();
        String hotId = dish(hot, "12.5", cat), goneId = dish(gone, "8", cat);
        RecyclerView rv = openList(gone);
        // Expects the name and 12.5 as neighbouring texts of the row, in the '|'-joined form that
        // shown returns.
        assertTrue(shown(row(rv, hot)).contains(hot + "| 12.5|"));
        TextView price = (TextView) row(rv, hot).findViewById(R.id.tv_shop_money);
        // The price view must be at least one line tall plus its top and bottom padding, so the
        // price text is not cut off.
        assertTrue(price.getHeight() >= price.getLineHeight() + price.getTotalPaddingTop() + price.getTotalPaddingBottom());

        row(rv, hot).findViewById(R.id.iv_shop_hot).performClick();
        Backend.await(list::isFinishing);
        // The hot click is written to the stored dish before the list finishes and restarts
        // itself, which started reports.
        assertEquals("1", shop().first("dishes", "dish_id", hotId).get("hot"));
        assertEquals(CommoditManagementActivity.class.getName(), started(list));

        // A new list activity is needed because the previous one has finished.
        rv = openList(gone);
        View goneRow = row(rv, gone);
        ((SwipeMenuRecyclerView) rv).smoothOpenRightMenu(rv.getChildAdapterPosition(goneRow), 0); // the swipe
        // Advances the main looper one second of fake time so the opening menu runs to its end
        // before its delete label is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        goneRow.computeScroll(); // the frame that draws the opened menu
        // Finds the delete label by its string resource; the click below goes to the label's
        // parent, the menu item itself.
        View delete = withText(goneRow, list.getString(R.string.DeleteText));
        ((View) delete.getParent()).performClick(); // the swipe menu's delete item
        Backend.await(list::isFinishing);
        // Only the swiped dish is gone and the hot dish remains, so the delete hit the intended
        // row and not a neighbour.
        assertNull(shop().first("dishes", "dish_id", goneId));
        assertNotNull(shop().first("dishes", "dish_id", hotId));
    }

    @Test
    public void aDishAddedInTheFormIsListedWithItsNameAndPrice() throws java.io.IOException {
        String catName = "Noodles " + uniq();
        String cat = category(catName);
        // caipin 0 opens the form empty, for a new dish.
        MenuEditingActivity form = Robolectric.buildActivity(MenuEditingActivity.class,
                new Intent().putExtra("caipin", 0)).setup().get();
        String name = "Beef noodles " + uniq();
        form.findViewById(R.id.iv_dish_image).performClick(); // a picture picked in the gallery: the form previews it
        // Writes a real 8 by 8 PNG into the cache directory and hands its file uri back as the
        // result of the gallery intent the click started, so the form has an image it can load.
        java.io.File picture = new java.io.File(form.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        android.widget.ImageView preview = (android.widget.ImageView) form.findViewById(R.id.iv_dish_image);
        // The preview is loaded asynchronously by Glide; the wait ends once the ImageView holds a
        // Glide drawable.
        Backend.await(() -> preview.getDrawable() instanceof GlideDrawable);
        assertTrue(preview.getDrawable() instanceof GlideDrawable);
        ((EditText) form.findViewById(R.id.et_dish_price)).setText("26");
        // Saving with a price but no name must stop at the name prompt rather than finish the
        // form.
        form.findViewById(R.id.btn_dish_save).performClick();
        assertEquals(form.getString(R.string.please_input_name), prompt());

        ((EditText) form.findViewById(R.id.et_dish_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_dish_unit)).setText("bowl");
        pickCategory(form, catName);
        form.findViewById(R.id.btn_dish_save).performClick();
        // A complete save finishes the form and returns to the dish list.
        Backend.await(form::isFinishing);
        assertEquals(CommoditManagementActivity.class.getName(), started(form));

        // The stored row keeps the price as the typed text "26", the chosen category's id and the
        // unit under danwei.
        Map<String, Object> stored = shop().first("dishes", "name", name);
        assertEquals("26", stored.get("price"));
        assertEquals(cat, stored.get("category_id"));
        assertEquals("bowl", stored.get("danwei"));
        RecyclerView rv = openList(name);
        // The list shows the new dish with its price 26 right after its name.
        assertTrue(shown(row(rv, name)).contains(name + "| 26|"));
    }

    /**
     * Clicks the category field again on each try until the dialog's list has loaded and contains
     * catName, because categories arrive asynchronously. It then clicks every item whose text
     * equals catName exactly and checks the field now shows that name.
     */
    private static void pickCategory(MenuEditingActivity form, String catName) {
        Backend.await(() -> {
            form.findViewById(R.id.tv_dish_category).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.getListView().getAdapter().getCount() > 0 && shown(d.getListView()).contains(catName);
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shown(d.getListView());
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++)
            if (catName.equals(d.getListView().getAdapter().getItem(i).toString())) shadowOf(d).clickOnItem(i);
        // Fails if no item matched, since the field then keeps its earlier text.
        assertEquals(catName, ((TextView) form.findViewById(R.id.tv_dish_category)).getText().toString());
    }

    @Test
    public void aDishSavedInBossIsOnTheWaitersMenu() {
        String catName = "Desserts " + uniq(), name = "Mango pudding " + uniq();
        category(catName);
        MenuEditingActivity form = Robolectric.buildActivity(MenuEditingActivity.class,
                new Intent().putExtra("caipin", 0)).setup().get();
        ((EditText) form.findViewById(R.id.et_dish_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_dish_price)).setText("18.5");
        // The category is picked through the dialog, as in the add test, so the saved dish carries
        // it.
        pickCategory(form, catName);
        form.findViewById(R.id.btn_dish_save).performClick();
        Backend.await(form::isFinishing);

        OrderingTestSupport.atTable("0", "D1", ""); // the waiter's menu, as the table map opens it
        Eservice_ShopInfoActivity menu = Robolectric.setupActivity(Eservice_ShopInfoActivity.class);
        ListView dishes = (ListView) menu.findViewById(R.id.dishsListView);
        // Waits for the menu's first load, so the search below filters a list that is already
        // filled.
        Backend.await(() -> dishes.getAdapter().getCount() > 0);
        menu.findViewById(R.id.searchLayout).performClick();
        EditText search = (EditText) menu.findViewById(R.id.edt_search_right);
        search.setText(name);
        // Pressing Enter in the search field runs the search; the wait ends when exactly one dish,
        // the new one, remains.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Backend.await(() -> dishes.getAdapter().getCount() == 1);
        assertEquals(name, ((ShopInfo) dishes.getAdapter().getItem(0)).getName());
        // The menu formats prices with two decimals, so the saved 18.5 shows as 18.50.
        assertTrue(shown(dishes.getAdapter().getView(0, null, dishes)).contains("18.50"));
    }

    @Test
    public void editingADishFromTheListSavesItsNewPrice() {
        String cat = category("Rice " + uniq());
        String name = "Fried rice " + uniq();
        String id = dish(name, "15", cat);
        RecyclerView rv = openList(name);
        // Clicking a row starts the form for editing, with caipin set to 1.
        row(rv, name).findViewById(R.id.ll_item).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("caipin", 0));
        // Builds the form from that same intent, so it loads the clicked dish and shows its name.
        MenuEditingActivity form = Robolectric.buildActivity(MenuEditingActivity.class, edit).setup().get();
        assertEquals(name, ((EditText) form.findViewById(R.id.et_dish_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_dish_price)).setText("17.5");
        form.findViewById(R.id.btn_dish_save).performClick();
        Backend.await(form::isFinishing);
        // The row with the same dish id now holds 17.5 instead of 15, so the edit updated that
        // dish in place.
        assertEquals("17.5", shop().first("dishes", "dish_id", id).get("price"));

        // A second form from the same intent checks the side-dish link: it starts SpecialActivity
        // with recognition 1 and the dish's id.
        form = Robolectric.buildActivity(MenuEditingActivity.class, edit).setup().get();
        form.findViewById(R.id.tv_side_dish).performClick();
        Intent extras = shadowOf(form).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), extras.getComponent().getClassName());
        assertEquals(1, extras.getIntExtra("recognition", 0));
        assertEquals(id, extras.getStringExtra("dish_id"));
    }
}
