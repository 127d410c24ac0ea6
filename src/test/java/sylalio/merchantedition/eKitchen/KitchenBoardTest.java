/*
 * Robolectric tests of the kitchen board, EKitchenActivity. Orders are sent to the order endpoint
 * through KitchenTestSupport and the board is opened on them. The tests then check the cards it
 * shows, the status each click writes back to the order line, the category filter and how the
 * board is left. Waits go through KitchenTestSupport.await, which advances the fake clock in 16 ms
 * steps so posted loads and frames run. openBoard sets board and list, which card and boardShows
 * read, so it must run first.
 */
package sylalio.merchantedition.eKitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.dish;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.line;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.sendOrder;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.shown;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.uniq;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.withText;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.ui.EKitchenActivity;
import sylalio.merchantedition.eKitchen.ui.SettingActivity;
import sylalio.merchantedition.start.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class KitchenBoardTest {

    /**
     * Set by openBoard; list is the board's RecyclerView of order cards.
     */
    private EKitchenActivity board;
    private View list;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
    }

    /**
     * Builds a fresh board on each call; a test calls it again to start over after leaving.
     */
    private void openBoard() {
        board = Robolectric.buildActivity(EKitchenActivity.class).setup().get();
        list = board.findViewById(R.id.allDish_RecyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load is posted after 1 s
    }

    /**
     * The table label as the board formats it from R.string.ekitchen_table; cards are found by
     * this text.
     */
    private String table(String t) {
        return board.getString(R.string.ekitchen_table, t);
    }

    /**
     * Binds every card through the adapter and returns the first one holding the table label, or
     * null if no card shows it.
     */
    private View card(String t) {
        for (View c : KitchenTestSupport.cards((RecyclerView) list)) if (withText(c, table(t)) != null) return c;
        return null;
    }

    /** Waits until the board shows (or no longer shows) text. */
    private boolean boardShows(String text, boolean present) {
        // Returns the state after the wait instead of present, so a wait that times out makes the
        // caller's assertion fail.
        KitchenTestSupport.await(() -> shown(list).contains(text) == present);
        return shown(list).contains(text);
    }

    @Test
    public void sentOrderShowsAsCardAndRefreshPicksUpNewOnes() throws Exception {
        String t1 = "A" + uniq(), t2 = "B" + uniq();
        sendOrder(t1, dish("Mapo Tofu", "k1"), 2);
        openBoard();
        assertTrue(boardShows(table(t1), true));
        // The card lists the dish with its count, two plates showing as Mapo Tofu x2.
        assertTrue(shown(card(t1)).contains("Mapo Tofu x2"));

        sendOrder(t2, dish("Fried Rice", "k1"), 1);
        // The refresh button loads the second order without waiting for the poll.
        board.findViewById(R.id.iv_refresh_ekitchen).performClick();
        assertTrue(boardShows(table(t2), true));
        // the 10-second poll keeps running
        sendOrder("C" + t2, dish("Soup", "k1"), 1);
        // Advancing ten seconds of fake time lets one poll load the third order with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(boardShows(table("C" + t2), true));
    }

    @Test
    public void completeCardAndChangeLineStatus() throws Exception {
        String t = "D" + uniq();
        String code = sendOrder(t, dish("Dumplings", "k1"), 3);
        openBoard();
        assertTrue(boardShows(table(t), true));

        // Start cooking writes statu "1" to the order line, and the card then offers the cooked
        // label.
        withText(card(t), board.getString(R.string.ekitchen_start_cooking)).performClick();
        KitchenTestSupport.await(() -> "1".equals(line(code).get("statu")));
        assertEquals("1", line(code).get("statu"));
        assertTrue(boardShows(board.getString(R.string.ekitchen_cooked), true));

        // Completing asks for confirmation; confirming writes statu "2" and the card leaves the
        // board.
        card(t).findViewById(R.id.tv_complete_ekitchen).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_conform).performClick();
        KitchenTestSupport.await(() -> "2".equals(line(code).get("statu")));
        assertEquals("2", line(code).get("statu"));
        // boardShows reports whether the label is still shown after waiting for it to go, so false
        // means it went.
        assertFalse(boardShows(table(t), false));
    }

    @Test
    public void filterByDishCategoryAndBackToAll() throws Exception {
        // A unique category id, so the filter matches only this test's dish.
        String cat = "7" + uniq();
        String tIn = "E" + uniq(), tOut = "F" + uniq();
        sendOrder(tIn, dish("Noodles", cat), 1);
        sendOrder(tOut, dish("Tea", "k1"), 1);
        openBoard();
        assertTrue(boardShows(table(tOut), true));

        board.findViewById(R.id.anCaiPinLayout).performClick();
        KitchenTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cuisineGridView_ekitchen) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) picker.findViewById(R.id.cuisineGridView_ekitchen);
        // Finds the grid position whose category id is cat; pos stays -1 if the picker does not
        // list it.
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (cat.equals(((sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo) grid.getAdapter().getItem(i)).getCategory_id())) pos = i;
        grid.performItemClick(null, pos, pos);
        // After filtering, the order with the other category's dish is gone and only the matching
        // order remains.
        assertFalse(boardShows(table(tOut), false));
        assertTrue(shown(list).contains(table(tIn)));

        // The anTaiWeiLayout click shows all orders again.
        board.findViewById(R.id.anTaiWeiLayout).performClick();
        assertTrue(boardShows(table(tOut), true));
    }

    @Test
    public void boardLeavesByAnyKeyOrToSettings() {
        openBoard();
        // A key press, here volume up, starts StartActivity and finishes the board.
        board.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(StartActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board.isFinishing());

        openBoard();
        // The login label opens kitchen settings instead.
        board.findViewById(R.id.tv_login_ekitchen).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }
}
