/*
 * Tests the queue board. Tickets taken in two areas are listed together, and the floor list
 * filters them by area. Calling a ticket speaks its number, stores call_times and moves it to the
 * top. Seating it through a confirm dialog sets status "2" and moves it to the history view. A
 * second test turns Text.isQueuingSwitch off and checks that the details dialog masks the phone
 * and the row hides its call button. The helpers poll the list's shown text, because every change
 * reaches the list only after the backend answers.
 */
package sylalio.merchantedition.eQueu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.eQueu.QueueTestSupport.area;
import static sylalio.merchantedition.eQueu.QueueTestSupport.lastSpoken;
import static sylalio.merchantedition.eQueu.QueueTestSupport.settle;
import static sylalio.merchantedition.eQueu.QueueTestSupport.shown;
import static sylalio.merchantedition.eQueu.QueueTestSupport.ticket;
import static sylalio.merchantedition.eQueu.QueueTestSupport.uniq;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;
import sylalio.merchantedition.eQueu.ui.ShowNumberActivity;

@RunWith(RobolectricTestRunner.class)
public class QueueBoardTest {

    private ShowNumberActivity board;
    private ListView list;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        // These static settings are in place before openBoard; the second test switches
        // isQueuingSwitch off before opening the board.
        Text.isQueuingSwitch = true;
        Text.equeue_company_id = "174";
    }

    private void openBoard() {
        board = Robolectric.buildActivity(ShowNumberActivity.class).setup().get();
        list = board.findViewById(R.id.queueListView);
    }

    /** Waits until the list shows (or no longer shows) the number; true if it came to that. */
    private boolean listed(String number, boolean present) {
        Backend.await(() -> shown(list).contains(number + "|") == present);
        // The condition is read again after the wait and returned for the caller to assert.
        return shown(list).contains(number + "|") == present;
    }

    /** The row of a queue number in the list. */
    private View row(String number) {
        // Only the list's current child views are searched, matched by their queue number text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (number.equals(((TextView) v.findViewById(R.id.tv_queueNumber_queueItem)).getText().toString())) return v;
        }
        throw new AssertionError("no row " + number);
    }

    private void pickFloor(String name) {
        AdapterView<?> floors = board.findViewById(R.id.floorListView);
        // The floor list loads asynchronously, so at least two entries must be present before one
        // is picked by name.
        Backend.await(() -> floors.getAdapter().getCount() > 1);
        for (int i = 0; i < floors.getAdapter().getCount(); i++)
            if (name.equals(((FloorInfo) floors.getAdapter().getItem(i)).getName())) {
                // performItemClick with a null view still triggers the floor list's item listener
                // for that position.
                floors.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no floor " + name);
    }

    @Test
    public void boardListsByAreaCallsAndSeatsAGuest() throws Exception {
        // Two fresh areas made unique by uniq(); tickets a and b go to the hall and c to the room.
        String hall = area("大厅" + uniq(), 4), room = area("包间" + uniq(), 10);
        String a = ticket(hall, "13800000001"), b = ticket(hall, "13800000002"), c = ticket(room, "13800000003");
        openBoard();
        assertTrue(listed(a, true));
        assertTrue(listed(c, true));
        // settle() lets the initial loading finish before the floor filter is exercised.
        settle();

        // Picking the room hides hall ticket a and keeps room ticket c; picking AllText brings the
        // hall tickets back.
        pickFloor(room);
        assertTrue(listed(a, false));
        assertTrue(listed(c, true));
        pickFloor(board.getString(R.string.AllText));
        assertTrue(listed(b, true));

        // call b: spoken, the call stored, b now heads the list
        row(b).findViewById(R.id.callLayout_queueItem).performClick();
        // The spoken sentence embeds the called queue number.
        assertEquals("请" + b + "就位了!", lastSpoken());
        // Both the stored call_times "1" and b at adapter position 0 must hold before the test
        // moves on.
        Backend.await(() -> "1".equals(Store.shop("174").first("queues", "queueNumber", b).get("call_times"))
                && b.equals(((QueueInfo) list.getAdapter().getItem(0)).getQueueNumber()));
        assertEquals(b, ((QueueInfo) list.getAdapter().getItem(0)).getQueueNumber());

        // seat b: state 2, gone from the live list, shown in the history
        row(b).findViewById(R.id.repastLayout_queueItem).performClick();
        // Seating asks for confirmation; btn_conform in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_conform).performClick();
        assertTrue(listed(b, false));
        assertEquals("2", Store.shop("174").first("queues", "queueNumber", b).get("status"));
        board.findViewById(R.id.iv_history).performClick();
        // History lists seated ticket b but not a, which was never seated.
        assertTrue(listed(b, true));
        assertFalse(shown(list).contains(a + "|"));
    }

    @Test
    public void detailsMaskThePhoneInPublicMode() {
        String number = ticket(area("大厅" + uniq(), 4), "13912345678");
        Text.isQueuingSwitch = false;
        openBoard();
        assertTrue(listed(number, true));
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (number.equals(((QueueInfo) list.getAdapter().getItem(i)).getQueueNumber())) list.performItemClick(null, i, i);
        Dialog details = ShadowDialog.getLatestDialog();
        // Of "13912345678" only the last four digits "5678" remain, after seven dots.
        assertEquals(".......5678", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(number, ((TextView) details.findViewById(R.id.tv_queue_number)).getText().toString());
        // the call and seat buttons are hidden too
        assertEquals(View.GONE, row(number).findViewById(R.id.callLayout_queueItem).getVisibility());
        // getNumberBottom finishes the board.
        board.findViewById(R.id.getNumberBottom).performClick();
        assertTrue(board.isFinishing());
    }
}
