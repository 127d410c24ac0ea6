/*
 * Tests the meal-number screen. Orders written straight into the shop "174" store appear in the
 * waiting list. Calling one speaks it, moves it to the called list and sets call_status "1".
 * Passing it sets call_status "2" and drops it from the waiting list. The history view then lists
 * the passed order but not the waiting one. The helpers wait on the screen's shown text, since the
 * lists change only after the backend answers.
 */
package sylalio.merchantedition.eQueu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.eQueu.QueueTestSupport.lastSpoken;
import static sylalio.merchantedition.eQueu.QueueTestSupport.shown;
import static sylalio.merchantedition.eQueu.QueueTestSupport.uniq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.ui.MealNumberActivity;

@RunWith(RobolectricTestRunner.class)
public class MealNumberTest {

    private MealNumberActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        // Only the language and base URL are set; no eQueue_login token is written, so the screen
        // starts as on a device that never logged in.
        HttpContants.URL = "https://www.shop.example/";
        // a fresh start: the kiosk never logged in on this device (no eQueue_login token)
    }

    private String order() {
        // uniq() gives each order a new code, so rows from other orders cannot match it.
        String code = "M" + uniq();
        Store.addOrder(Store.shop("174"), Store.rec("code", code, "table_id", "1", "allprice", "12.00", "create_time", "2026-12-18 11:30:00"));
        return code;
    }

    private boolean shows(int list, String text, boolean present) {
        View v = screen.findViewById(list);
        // After the wait the condition is read again and returned, so the caller asserts the
        // outcome.
        Backend.await(() -> shown(v).contains(text + "|") == present);
        return shown(v).contains(text + "|") == present;
    }

    private View row(String code) {
        ViewGroup list = screen.findViewById(R.id.list_meal);
        for (int i = 0; i < list.getChildCount(); i++)
            if (code.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_meal_code)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no row " + code);
    }

    @Test
    public void callingAMealNumberThenItsPickUp() throws Exception {
        String first = order(), second = order();
        screen = Robolectric.buildActivity(MealNumberActivity.class).setup().get();
        assertTrue(shows(R.id.list_meal, second, true));
        assertTrue(shows(R.id.list_meal_called, first, false));

        row(first).findViewById(R.id.tv_meal_call).performClick();
        // The spoken sentence is built around the order code.
        assertEquals("请" + first + "号取餐", lastSpoken());
        assertTrue(shows(R.id.list_meal_called, first, true));
        assertEquals("1", Store.shop("174").first("orders", "code", first).get("call_status"));

        row(first).findViewById(R.id.tv_meal_pass).performClick();
        assertTrue(shows(R.id.list_meal, first, false));
        assertEquals("2", Store.shop("174").first("orders", "code", first).get("call_status"));
        assertTrue(shows(R.id.list_meal, second, true));

        screen.findViewById(R.id.tv_meal_history).performClick();
        // After switching to history, the passed order is listed and the still-waiting one is not.
        assertTrue(shows(R.id.list_meal, first, true));
        assertTrue(shows(R.id.list_meal, second, false));
    }
}
