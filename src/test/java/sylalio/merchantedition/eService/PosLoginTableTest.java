/*
 * Robolectric tests of the start screen's two login paths and of the waiter's table map, driving
 * real activities against the backend started before each test. Screens hand company id, table,
 * table number and bill code to each other through the static fields of Text, so each test first
 * sets the values it needs. One test checks that a wrong password leaves the company id unchanged
 * while a right one sets it and stores a token. The other builds floors, tables and a bill, then
 * checks the floor filter, the tile texts and what tapping a busy or a free table stores.
 */
package sylalio.merchantedition.eService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eService.OrderingTestSupport.*;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.ui.login.Epos_LoginActivity;
import sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;
import sylalio.merchantedition.eService.ui.login.Eservice_LoginActivity;
import sylalio.merchantedition.start.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class PosLoginTableTest {

    /**
     * Runs after every test, passed or failed, so the floors, tables, dishes and bills made here
     * do not show up in other tests' screens.
     */
    @After
    public void tearDown() {
        cleanUp();
    }

    @Before
    public void setUp() {
        // Started before any activity is built, since the screens load their data through it and
        // Backend.await waits on their answers.
        Backend.start();
        // Text.language is static and another test may leave it changed; the expected texts below
        // are the Chinese ones.
        Text.language = "zh";
    }

    /**
     * Reads the token the last login saved, or "" when none has been saved.
     */
    private static String token() {
        return MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).getString("token", "");
    }

    @Test
    public void tillAndWaiterLogIn_wrongPasswordIsRefused() {
        // Both company ids start at "0" so that a later "174" proves the login itself set them.
        Text.eServer_Company_Id = Text.epos_company_id = "0";
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        home.findViewById(R.id.btn_epos).performClick();
        assertEquals(Epos_LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home = Robolectric.setupActivity(StartActivity.class);
        home.findViewById(R.id.btn_eservice).performClick();
        // The waiter button finishes the start screen as well as starting the waiter login, which
        // next() then builds.
        assertTrue(home.isFinishing());
        Eservice_LoginActivity waiter = next(home, Eservice_LoginActivity.class);
        assertFalse(logIn(waiter, "waiter174", "9999"));
        assertEquals("账号或密码错误", ((TextView) waiter.findViewById(R.id.tv_error_login)).getText().toString());
        assertNull(shadowOf(waiter).getNextStartedActivity());
        // A refused login leaves the company id as it was.
        assertEquals("0", Text.eServer_Company_Id);

        assertTrue(logIn(waiter, "waiter174", "1111"));
        assertEquals("174", Text.eServer_Company_Id);
        assertEquals(Eservice_AllTaiWeiActivity.class.getName(), shadowOf(waiter).getNextStartedActivity().getComponent().getClassName());
        String waiterToken = token();
        // The token saved by the waiter login must be one the server store knows.
        assertTrue(server.Store.account(waiterToken) != null);

        // Reset again so the till login has to set its own company id.
        Text.epos_company_id = "0";
        Epos_LoginActivity till = Robolectric.setupActivity(Epos_LoginActivity.class);
        assertTrue(logIn(till, "till174", "1111"));
        assertEquals("174", Text.epos_company_id);
        // The till login saves a new token in place of the waiter's.
        assertFalse(waiterToken.equals(token()));
        assertNotNull(next(till, Eservice_AllTaiWeiActivity.class));
    }

    @Test
    public void tablesByFloor_pickingOneOpensTheMenuOnItsOpenBill() {
        // Empty table, number and code clear any table or bill left over, and the company is set
        // to 174.
        atTable("", "", "");
        String hall = floor("Hall" + uniq()), terrace = floor("Terrace" + uniq());
        // Two tables on the hall and one on the terrace, so filtering by the hall should leave
        // exactly two.
        String freeId = table(hall, "A" + uniq()), busyNo = "B" + uniq(), busyId = table(hall, busyNo);
        table(terrace, "T" + uniq());
        String cat = category("Mains" + uniq(), null), dish = dish(cat, "Rice" + uniq(), "12.50");
        // A bill of 2 × 12.50 on the busy table, which its tile should show as 25.00.
        String code = bill(busyId, dish, "2");

        Eservice_AllTaiWeiActivity map = Robolectric.setupActivity(Eservice_AllTaiWeiActivity.class);
        GridView floors = map.findViewById(R.id.floorGridView_allTaiWei), tables = map.findViewById(R.id.tableGridView_allTaiWei);
        Backend.await(() -> tables.getAdapter().getCount() > 0);
        // Before a floor is picked the grid shows every table, as many as Text.tableInfos holds.
        int all = tables.getAdapter().getCount();
        assertEquals(all, Text.tableInfos.size());

        // Finds the hall by both its shown name and its id; the name is unique because of uniq().
        int hallPos = -1;
        for (int i = 0; i < floors.getAdapter().getCount(); i++)
            if (shown(floors.getAdapter().getView(i, null, floors)).startsWith("Hall")
                    && ((sylalio.merchantedition.ePos.entity.FloorInfo) floors.getAdapter().getItem(i)).getId().equals(hall)) hallPos = i;
        shadowOf(floors).performItemClick(hallPos);
        assertEquals(2, tables.getAdapter().getCount());
        // The free table is expected at position 0 and the busy one at 1, the order in which they
        // were made.
        String busy = shown(tables.getAdapter().getView(1, null, tables)), free = shown(tables.getAdapter().getView(0, null, tables));
        assertTrue(busy, busy.contains(busyNo) && busy.contains("25.00") && busy.contains("1单"));
        // The free tile shows the seat count of 4 that table() stores.
        assertTrue(free, free.contains("4人位") && free.contains("空台"));
        // the tile in the grid keeps its 96dp although the adapter inflates it without a parent
        Backend.await(() -> tables.getChildCount() == 2);
        // 96dp turned into pixels with the screen density, allowing half a pixel of rounding.
        assertEquals(96 * map.getResources().getDisplayMetrics().density, tables.getChildAt(0).getHeight(), 0.5);

        // A busy table opens the menu at once, with no guest prompt, after storing its id, number
        // and open bill code.
        shadowOf(tables).performItemClick(1);
        assertEquals(busyId, Text.table_id);
        assertEquals(busyNo, Text.tableNumber);
        assertEquals(code, Text.code);
        assertEquals(Eservice_ShopInfoActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // The free table asks for guests; answering 3 opens the menu with no bill code.
        pickTable(map, freeId, "3");
        assertEquals(freeId, Text.table_id);
        assertEquals("", Text.code);
        assertEquals(Eservice_ShopInfoActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
