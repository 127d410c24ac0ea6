/*
 * Robolectric tests for the start screen. They check that each module button on the start screen
 * opens that module's entry activity and then finishes the start screen. They check that the store
 * screen's back key returns to the start screen. They also check that settings saved in three
 * SharedPreferences files ("language", "Setting", "newboll") are loaded into the static fields of
 * Text when the start screen is created. Those fields are static and shared by every test in the
 * run, so an @After method puts them back after each test.
 */
package sylalio.merchantedition.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.BossLoginActivity;
import sylalio.merchantedition.eKitchen.ui.EKitchenActivity;
import sylalio.merchantedition.ePos.ui.login.Epos_LoginActivity;
import sylalio.merchantedition.eQueu.ui.MealNumberActivity;
import sylalio.merchantedition.eQueu.ui.TakeNumberActivity;
import sylalio.merchantedition.eService.ui.login.Eservice_LoginActivity;
import sylalio.merchantedition.eStore.EstoreActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Runs after every test so that values loaded by startUpReadsBackSavedSettings, or set while
     * any activity starts, do not carry into the next test. The static fields of Text live for the
     * whole test JVM.
     */
    @After
    public void resetText() {
        Text.language = "zh";
        Text.isQueuingSwitch = true;
        Text.isEqueueBanner = false;
        Text.printByte = 32;
        Text.encode = "GBK";
        Text.address = "";
        Text.bluetoothName = "";
        // Set to null rather than left as is, so the non-null check in
        // startUpReadsBackSavedSettings only passes if start-up creates the service again.
        Text.service = null;
        Text.isDinnerOrSnack = 0;
    }

    @Test
    public void homeOpensEachModulesEntry() {
        // buttons and entries are parallel arrays: the button at index i must open entries[i]. A
        // new module needs an entry at the same index in both arrays. If entries is shorter than
        // buttons, the loop throws ArrayIndexOutOfBoundsException.
        int[] buttons = {R.id.btn_boss, R.id.btn_epos, R.id.btn_eservice, R.id.btn_ekitchen, R.id.btn_equeue,
                R.id.btn_meal, R.id.btn_estore};
        Class<?>[] entries = {BossLoginActivity.class, Epos_LoginActivity.class, Eservice_LoginActivity.class,
                EKitchenActivity.class, TakeNumberActivity.class, MealNumberActivity.class, EstoreActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh start screen is built for each button because every click is expected to
            // finish the screen. A fresh shadow also means getNextStartedActivity sees only this
            // click's intent.
            StartActivity home = Robolectric.setupActivity(StartActivity.class);
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity gives the first started intent not yet read. The intent's
            // target is compared by class name.
            assertEquals(entries[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void eStoreReturnsHomeOnBackKey() {
        EstoreActivity store = Robolectric.setupActivity(EstoreActivity.class);
        // onKeyDown is called directly with a BACK down event, so only the store activity's own
        // key handler is under test.
        store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(StartActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.isFinishing());
    }

    @Test
    public void startUpReadsBackSavedSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Settings are committed synchronously before setupActivity, because the assertions below
        // expect them to have been read by the time the activity is created and resumed.
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("language", "en").commit();
        app.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit().putBoolean("isQueuingSwitch", false)
                .putBoolean("isEqueueBanner", true).putInt("printByte", 48).putString("encode", "UTF-8").putInt("model", 3).commit();
        // The printer address and name are stored in "newboll" under printAddress and
        // bluetoothName, and are expected back in Text.address and Text.bluetoothName.
        app.getSharedPreferences("newboll", Context.MODE_PRIVATE).edit().putString("printAddress", "00:11:22:33:44:55")
                .putString("bluetoothName", "Printer").putString("isConnect", "yes").commit();

        StartActivity home = Robolectric.setupActivity(StartActivity.class);

        assertEquals("en", Text.language);
        assertEquals(false, Text.isQueuingSwitch);
        assertEquals(true, Text.isEqueueBanner);
        assertEquals(48, Text.printByte);
        assertEquals("UTF-8", Text.encode);
        // The saved int "model" is 3, but Text.isDinnerOrSnack is expected to be 1, so start-up
        // maps the stored value rather than copying it.
        assertEquals(1, Text.isDinnerOrSnack); // a mode other than restaurant: 小吃
        assertEquals("Printer", Text.bluetoothName);
        assertEquals("00:11:22:33:44:55", Text.address);
        // Text.service was reset to null after the last test, so a non-null value here shows that
        // start-up created it.
        assertTrue(Text.service != null);
        assertEquals("eStore", home.getString(R.string.start_estore));
    }
}
