/*
 * Robolectric tests of the waiter's menu screen: paging, category and sub-category filters,
 * search, a cart with a plain dish, a dish with options and an off-menu dish, sending the order, a
 * decimal comma locale, and a send the server refuses. Each test makes its own records through
 * OrderingTestSupport, then reaches the menu through the table map with openMenu. openMenu sets
 * the shop and dishes fields that row, search and badge read, so it must run first in each test.
 * Private state of the screen and of its list is read by reflection through field, and results are
 * checked on adapters, the badge and the stored records.
 */
package sylalio.merchantedition.eService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eService.OrderingTestSupport.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.HorizontalListView;
import sylalio.merchantedition.ePos.entity.ShopInfo;
import sylalio.merchantedition.ePos.entity.dishInfo.CaiXi;
import sylalio.merchantedition.ePos.ui.Epos_MyBill_NonCheckoutActivity;
import sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class PosOrderingTest {

    /**
     * The open menu activity and its dish list, both set by openMenu.
     */
    private Eservice_ShopInfoActivity shop;
    private ListView dishes;

    @After
    public void tearDown() {
        // Deletes the records each test made, passed or failed.
        cleanUp();
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Picks the table on the table map (a free one with this many guests) and waits for the menu it opens. */
    private void openMenu(String tableId, String guests) {
        // Clears any table and bill left by an earlier test before the map loads.
        atTable("", "", "");
        Eservice_AllTaiWeiActivity map = Robolectric.setupActivity(Eservice_AllTaiWeiActivity.class);
        pickTable(map, tableId, guests);
        // the menu shows the list of the menu opened before until its own load answers: wait for that
        List<ShopInfo> before = Eservice_ShopInfoActivity.shopInfos;
        shop = next(map, Eservice_ShopInfoActivity.class);
        dishes = shop.findViewById(R.id.dishsListView);
        Backend.await(() -> Eservice_ShopInfoActivity.shopInfos != before && dishes.getAdapter().getCount() > 0);
    }

    /**
     * Position of the dish with this exact name in the current list; names carry uniq() so at most
     * one matches. Fails the test when there is none.
     */
    private int row(String name) {
        for (int i = 0; i < dishes.getAdapter().getCount(); i++)
            if (name.equals(((ShopInfo) dishes.getAdapter().getItem(i)).getName())) return i;
        throw new AssertionError("no dish " + name);
    }

    /**
     * Searches the object's class and then each superclass for a declared field of that name, so a
     * private field declared in a parent class is found too. NoSuchFieldException is thrown only
     * once no class in the chain declares it.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        throw new NoSuchFieldException(name);
    }

    /** Opens the menu's search box and searches for the text. */
    private void search(String text) {
        // The search box is shown by tapping its layout first; the Enter key-down then submits the
        // text.
        shop.findViewById(R.id.searchLayout).performClick();
        EditText search = shop.findViewById(R.id.edt_search_right);
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Item count and total, joined as "count/total", e.g. "2/10.00".
     */
    private String badge() {
        return ((TextView) shop.findViewById(R.id.tv_billNumber_shopInfo)).getText() + "/"
                + ((TextView) shop.findViewById(R.id.tv_totalPrice_shopInfo)).getText();
    }

    @Test
    public void menu_pagesFiltersByCategoryAndSubCategoryAndSearches() throws Exception {
        // 1 soup in the parent and 21 noodles in its child: 22 dishes under the parent, more than
        // one page of 20.
        String parent = category("Noodles" + uniq(), null), child = category("Cold" + uniq(), parent);
        String soup = "Soup" + uniq();
        dish(parent, soup, "8");
        for (int i = 0; i < 21; i++) dish(child, "Noodle" + i + "x" + uniq(), "10");
        openMenu(table(floor("F" + uniq()), "M" + uniq()), "2");
        // The label next to the cashier icon, the second child of its parent, is not shown on this
        // screen.
        assertFalse(((ViewGroup) shop.findViewById(R.id.iv_toCashier).getParent()).getChildAt(1).isShown()); // its label

        // Waits until the screen's private category list has loaded; the lambda cannot throw
        // checked exceptions, so reflection errors are rethrown unchecked.
        Backend.await(() -> {
            try {
                return ((List<?>) field(shop, "caiXiList")).size() > 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shop.findViewById(R.id.shop_info_back).performClick();
        PopupWindow popup = (PopupWindow) field(shop, "popupWindow");
        ListView cats = popup.getContentView().findViewById(R.id.cuisineListView_shopInfo);
        Backend.await(() -> cats.getAdapter().getCount() > 0);
        int pos = -1;
        for (int i = 0; i < cats.getAdapter().getCount(); i++)
            if (parent.equals(((CaiXi) cats.getAdapter().getItem(i)).getCategory_id())) pos = i;
        // The row is built straight from the adapter and its category text is clicked, since the
        // popup's rows are not laid out in a window.
        View catRow = cats.getAdapter().getView(pos, null, cats);
        catRow.findViewById(R.id.tv_caixi_item).performClick();
        // The soup comes first, and the first page holds 20 of the 22 dishes.
        Backend.await(() -> soup.equals(((ShopInfo) dishes.getAdapter().getItem(0)).getName()));
        assertEquals(20, dishes.getAdapter().getCount());

        // scrolling to the last row loads the next page of the same category
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field(dishes, "mOnScrollListener") ;
        scroll.onScrollStateChanged(new ListView(shop) {
            @Override
            public int getLastVisiblePosition() {
                return 19;
            }

            @Override
            public int getCount() {
                return 20;
            }
        }, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> dishes.getAdapter().getCount() == 22);
        assertEquals(22, dishes.getAdapter().getCount());

        // The sub-category list sits inside the same category row; its first entry is the child
        // with the 21 noodles, so one page of 20 is expected.
        ListView children = catRow.findViewById(R.id.childCaiXiListView);
        children.performItemClick(null, 0, 0);
        Backend.await(() -> dishes.getAdapter().getCount() == 20 && ((ShopInfo) dishes.getAdapter().getItem(0)).getName().startsWith("Noodle"));
        for (int i = 0; i < 20; i++) assertTrue(((ShopInfo) dishes.getAdapter().getItem(i)).getName().startsWith("Noodle"));

        // The soup's name is unique, so the search finds only it, priced 8 shown as 8.00.
        search(soup);
        Backend.await(() -> dishes.getAdapter().getCount() == 1);
        assertEquals(soup, ((ShopInfo) dishes.getAdapter().getItem(0)).getName());
        assertTrue(shown(dishes.getAdapter().getView(0, null, dishes)).contains("8.00"));
    }

    @Test
    public void cart_plainDishDishWithOptionsEditAndOffMenuDish_thenSendStoresTheOrder() throws Exception {
        String cat = category("Mains" + uniq(), null);
        String tag = "Cart" + uniq(), rice = tag + " Rice", fish = tag + " Fish";
        String riceId = dish(cat, rice, "5"), fishId = dish(cat, fish, "30");
        // Fish costs 30, the Spicy option adds 2 and the Sauce side dish adds 3.
        String spicy = label(fishId, "Taste", "Spicy", "2"), sauce = side(fishId, "Sides", "Sauce", "3");
        String floor = floor("F" + uniq()), number = "S" + uniq(), tableId = table(floor, number);
        openMenu(tableId, "3");
        Text.wariter = "";
        search(tag);
        Backend.await(() -> dishes.getAdapter().getCount() == 2);

        // a plain dish twice: one cart line of 2
        shadowOf(dishes).performItemClick(row(rice));
        // Tapping the same plain dish again adds to its line: 2 × 5 = 10.00.
        shadowOf(dishes).performItemClick(row(rice));
        assertEquals("2/10.00", badge());

        // the dish with options: its dialog, one requirement and one side dish
        shadowOf(dishes).performItemClick(row(fish));
        // Waits for the options dialog, told apart from the earlier guest prompt by its confirm
        // button.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_shopInfo) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        ListView optionList = options.findViewById(R.id.teshuyaoqiuListView_dishInfo);
        // The option list has a header, so the group adapter is taken from inside the wrapper.
        ListAdapter groups = ((HeaderViewListAdapter) optionList.getAdapter()).getWrappedAdapter();
        HorizontalListView choices = groups.getView(0, null, optionList).findViewById(R.id.yaoQiuListView);
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.tv_yaoqiu).performClick();
        // The side-dish list is looked up from the root view of the dialog's content.
        ListView sides = ((View) optionList.getParent()).getRootView().findViewById(R.id.peiTaoListView);
        ListView sideItems = sides.getAdapter().getView(0, null, sides).findViewById(R.id.peiTaoListView);
        sideItems.getAdapter().getView(0, null, sideItems).findViewById(R.id.iv_plus_peitao).performClick();
        TextView price = options.findViewById(R.id.tv_dishPrice_dishInfo);
        // 30 + 2 + 3 = 35.00.
        assertEquals("35.00", price.getText().toString());
        ((EditText) options.findViewById(R.id.edt_generalRemarks)).setText("no bones");
        options.findViewById(R.id.tv_confirm_shopInfo).performClick();
        // Three items: 10 + 35 = 45.00.
        assertEquals("3/45.00", badge());

        // the cart: one fewer rice, then an off-menu dish
        shop.findViewById(R.id.iv_shoppingCart_shopInfo).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        ListView cartList = cart.findViewById(R.id.shoppingCartListView);
        assertEquals(2, cartList.getAdapter().getCount());
        // The cart's line order is not relied on; the rice line is found by name.
        int riceLine = ((ShopInfo) cartList.getAdapter().getItem(0)).getName().equals(rice) ? 0 : 1;
        cartList.getAdapter().getView(riceLine, null, cartList).findViewById(R.id.iv_minus_cartItem).performClick();
        // One rice fewer: 2 items, 45 − 5 = 40.00.
        assertEquals("2/40.00", badge());
        cart.findViewById(R.id.img_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.tv_shopinfo_add_name)).setText("Special" + uniq());
        ((EditText) add.findViewById(R.id.tv_shopinfo_add_price)).setText("6");
        add.findViewById(R.id.btn_shopinfo_add).performClick();
        // Without a category the dialog stays open and nothing is added.
        assertTrue(add.isShowing()); // no category chosen yet
        ListView addCats = add.findViewById(R.id.list_add);
        int c = -1;
        for (int i = 0; i < addCats.getAdapter().getCount(); i++)
            if (cat.equals(((CaiXi) addCats.getAdapter().getItem(i)).getCategory_id())) c = i;
        addCats.performItemClick(null, c, c);
        add.findViewById(R.id.btn_shopinfo_add).performClick();
        Backend.await(() -> !add.isShowing());
        // The off-menu dish at 6: 3 items, 40 + 6 = 46.00.
        assertEquals("3/46.00", badge());
        ((EditText) cart.findViewById(R.id.edt_generalRemarks)).setText("window seat");
        // The remark typed in the cart becomes the order's claim, checked below.
        cart.dismiss();

        shop.findViewById(R.id.tv_sendOrder_shopInfo).performClick();
        Backend.await(() -> shop.isFinishing());
        assertNotNull(next(shop, Epos_MyBill_NonCheckoutActivity.class));
        // After the send, Text.code holds the new bill's code.
        Map<String, Object> order = order(Text.code);
        assertEquals(tableId, order.get("table_id"));
        assertEquals("window seat", order.get("claim"));
        assertEquals("46.00", order.get("allprice"));
        assertEquals("3", order.get("count"));
        List<Map<String, Object>> lines = shop().find("order_dishes", "code", Text.code);
        // Three lines: rice ×1, the fish, and the off-menu dish.
        assertEquals(3, lines.size());
        Map<String, Object> fishLine = null, riceLine2 = null;
        for (Map<String, Object> l : lines) {
            if (fishId.equals(l.get("dish_id"))) fishLine = l;
            if (riceId.equals(l.get("dish_id"))) riceLine2 = l;
        }
        assertEquals("1", riceLine2.get("part"));
        assertEquals(spicy, fishLine.get("label_id"));
        assertEquals(sauce, fishLine.get("garnish_id"));
        assertEquals("1", fishLine.get("garnish_part"));
        assertEquals("no bones", fishLine.get("claim"));
        // The kitchen push is stored without waiting for the send, so the test polls for it, keyed
        // by table number.
        Backend.await(() -> shop().first("kitchen_pushes", "table", number) != null);
        assertEquals("您有一条新的订单", shop().first("kitchen_pushes", "table", number).get("content"));
    }

    @Test
    public void cart_onADeviceWithADecimalComma_showsTheLinePrice() {
        String cat = category("Comma" + uniq(), null), tag = "Comma" + uniq();
        dish(cat, tag, "12.5");
        Locale before = Locale.getDefault();
        // The French locale formats decimals with a comma; the finally block restores the old
        // default so later tests are unaffected.
        Locale.setDefault(Locale.FRANCE);
        try {
            openMenu(table(floor("F" + uniq()), "C" + uniq()), "2");
            search(tag);
            Backend.await(() -> dishes.getAdapter().getCount() == 1 && tag.equals(((ShopInfo) dishes.getAdapter().getItem(0)).getName()));
            shadowOf(dishes).performItemClick(0);
            shadowOf(dishes).performItemClick(0);
            shop.findViewById(R.id.iv_shoppingCart_shopInfo).performClick();
            ListView cartList = ShadowDialog.getLatestDialog().findViewById(R.id.shoppingCartListView);
            // 2 × 12.5 shown as 25,00.
            assertTrue(shown(cartList.getAdapter().getView(0, null, cartList)).contains("25,00"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void sendRefused_keepsTheCartAndTheCurrentBill_thenSendsWithTheCartNeverOpened() throws Exception {
        String cat = category("Gone" + uniq(), null), tag = "Gone" + uniq(), dishId = dish(cat, tag, "4");
        String t = table(floor("F" + uniq()), "G" + uniq()), open = bill(t, dishId, "1");
        // The table has an open bill, so no guest prompt shows and none is answered.
        openMenu(t, null);
        search(tag);
        Backend.await(() -> dishes.getAdapter().getCount() == 1 && tag.equals(((ShopInfo) dishes.getAdapter().getItem(0)).getName()));
        shadowOf(dishes).performItemClick(0);
        Map<String, Object> gone = shop().first("dishes", "dish_id", dishId);
        // Deleting the dish makes the server refuse the send.
        shop().delete("dishes", "dish_id", dishId); // the boss deletes the dish meanwhile
        shop.findViewById(R.id.tv_sendOrder_shopInfo).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The checks below wait until the waiting dialog closes.
        Backend.await(() -> !wait.isShowing());
        // After the refusal the bill code, the cart (1/4.00), the bill's single line and the open
        // screen all stay as they were.
        assertEquals(open, Text.code);
        assertEquals("1/4.00", badge());
        assertEquals(1, shop().find("order_dishes", "code", open).size());
        assertTrue(!shop.isFinishing());

        // Puts the same record back, so the dish is on the menu again.
        shop().insert("dishes", "dish_id", gone); // back on the menu: the next send goes through
        Thread.sleep(510); // a second tap within 500 ms is ignored
        shop.findViewById(R.id.tv_sendOrder_shopInfo).performClick();
        Backend.await(() -> shop.isFinishing());
        // A sent order empties the cart, though the cart dialog was never opened in this test.
        assertEquals("0/0.00", badge());
    }
}
