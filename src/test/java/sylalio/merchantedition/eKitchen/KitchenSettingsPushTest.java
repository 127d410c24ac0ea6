/*
 * Robolectric tests of the kitchen's SettingActivity and its push handling. They cover login and
 * logout against the backend, with login state kept in the ekitchen_login preferences and the push
 * client id registered in the shop's push_devices. They also cover marking all lines served,
 * switching the language, and turning push payloads into a notification, speech and a dialog. Push
 * input is fed through PushManager.getInstance() with deliverClientId and deliverPayload. Results
 * are read from Store, shared preferences and Robolectric shadows of toasts, dialogs and
 * notifications.
 */
package sylalio.merchantedition.eKitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.dish;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.line;
import static sylalio.merchantedition.eKitchen.KitchenTestSupport.sendOrder;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import android.speech.tts.TextToSpeech;

import com.baidu.tts.client.SpeechSynthesizer;

import com.igexin.sdk.PushManager;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.ui.EKitchenActivity;
import sylalio.merchantedition.eKitchen.ui.SettingActivity;
import sylalio.merchantedition.start.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class KitchenSettingsPushTest {

    /**
     * The application context, set in setUp, used for preferences, strings and system services.
     */
    private Context app;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The kitchen login preferences, holding login_state, auth_code and token.
     */
    private SharedPreferences login() {
        return app.getSharedPreferences("ekitchen_login", Context.MODE_PRIVATE);
    }

    /**
     * Types the account and password into the login dialog and presses its login button.
     */
    private void type(Dialog d, String id, String pwd) {
        ((EditText) d.findViewById(R.id.et_id)).setText(id);
        ((EditText) d.findViewById(R.id.et_pwd)).setText(pwd);
        d.findViewById(R.id.et_login).performClick();
    }

    @Test
    public void loginShowsAuthCodeAndLogoutDeregisters() {
        // Delivering a client id first puts it in Text.cid; the login later registers this id in
        // push_devices.
        PushManager.getInstance().deliverClientId("cid-kitchen-1");
        assertEquals("cid-kitchen-1", Text.cid);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_login).getVisibility());
        settings.findViewById(R.id.tv_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A password of one space counts as empty and is refused at once with a toast, with no
        // wait for the server.
        type(dialog, "kitchen174", " ");
        assertEquals(app.getString(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        type(dialog, "kitchen174", "wrong");
        // A wrong password is refused by the server: its error text arrives as a toast and
        // login_state stays false.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login().getBoolean("login_state", false));

        // The right password stores login_state true but no password, starts the next screen and
        // finishes settings.
        type(dialog, "kitchen174", "1111");
        Backend.await(() -> shadowOf(settings).getNextStartedActivity() != null);
        assertTrue(login().getBoolean("login_state", false));
        assertFalse(login().contains("password"));
        assertTrue(settings.isFinishing());
        // Registration happens after login, so the wait is for the device's row, which holds role
        // 7.
        Backend.await(() -> Store.shop("174").first("push_devices", "device_cid", "cid-kitchen-1") != null);
        assertEquals("7", Store.shop("174").first("push_devices", "device_cid", "cid-kitchen-1").get("role_id"));
        // The saved token names a live account in Store, which logout must end.
        String token = login().getString("token", "");
        assertNotNull(Store.account(token));

        // A new settings screen shows the account as the auth code and hides the login entry.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("kitchen174", ((TextView) again.findViewById(R.id.tv_auth_code)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_login).getVisibility());
        // Logout clears login_state, goes to StartActivity, ends the token's account and removes
        // this device's push registration.
        again.findViewById(R.id.linear_login_out).performClick();
        Backend.await(() -> !login().getBoolean("login_state", true));
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(Store.account(token));
        Backend.await(() -> Store.shop("174").first("push_devices", "device_cid", "cid-kitchen-1") == null);
        assertNull(Store.shop("174").first("push_devices", "device_cid", "cid-kitchen-1"));
    }

    @Test
    public void logoutWithStaleTokenReopensLogin() {
        // Seeds a logged-in state whose token the server does not know.
        login().edit().putBoolean("login_state", true).putString("auth_code", "kitchen174").putString("token", "stale").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linear_login_out).performClick();
        // Logout with that token opens the login dialog again and leaves login_state true instead
        // of logging out.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_login) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_login));
        assertTrue(login().getBoolean("login_state", false));
    }

    @Test
    public void allServedEmptiesTheBoard() throws Exception {
        String code = sendOrder("G1", dish("Rice", "k1"), 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // All served asks for confirmation; confirming toasts success and sets the sent line's
        // statu to "2".
        settings.findViewById(R.id.tv_all_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_conform).performClick();
        Backend.await(() -> app.getString(R.string.sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.sucess), ShadowToast.getTextOfLatestToast());
        assertEquals("2", line(code).get("statu"));

        // Back leads to the board; once all lines are served, its first load one second later
        // toasts no_bill.
        settings.findViewById(R.id.img_back).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(EKitchenActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EKitchenActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> app.getString(R.string.no_bill).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.no_bill), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchLanguage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each flag is paired with the expected language tag and the login and all-served labels
        // in that language.
        int[] flags = {R.id.img_en_setting, R.id.img_th_setting, R.id.img_tw_setting};
        String[][] chosen = {{"en", "Log in", "All served"}, {"th", "เข้าสู่ระบบ", "เสิร์ฟครบแล้ว"}, {"zh-TW", "登入", "全部上完"}};
        for (int i = 0; i < flags.length; i++) {
            // The click sets Text.language and the stored language preference, then restarts
            // settings, and the new screen shows its labels in that language.
            settings.findViewById(flags[i]).performClick();
            assertEquals(chosen[i][0], Text.language);
            assertEquals(chosen[i][0], app.getSharedPreferences("language", 0).getString("language", ""));
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
            settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
            assertEquals(chosen[i][1], ((TextView) settings.findViewById(R.id.tv_login)).getText().toString());
            assertEquals(chosen[i][2], ((TextView) settings.findViewById(R.id.tv_all_done)).getText().toString());
        }
    }

    @Test
    public void pushPayloadIsShownNotifiedAndSpoken() throws Exception {
        // A contentType 1 payload with text raises notification id 3 with a fixed title, is spoken
        // with a fixed prefix and is shown in a message dialog.
        PushManager.getInstance().deliverPayload("{\"contentType\":1,\"content\":\"Table 8 rush\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.await(() -> shadowOf(nm).getNotification(3) != null);
        Notification n = shadowOf(nm).getNotification(3);
        assertEquals("Table 8 rush", shadowOf(n).getContentText().toString());
        assertEquals("云厨提醒您:", shadowOf(n).getContentTitle().toString());
        assertEquals("云厨提醒，Table 8 rush", spoken());
        TextView notice = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message_dialog);
        assertEquals("Table 8 rush", notice.getText().toString());
        // Clears the notification this test raised.
        nm.cancelAll();
    }

    /** What the speech stand-in last handed to Android's TextToSpeech. */
    private static String spoken() throws Exception {
        // Reads the private tts field of the app's SpeechSynthesizer by reflection, then asks
        // Robolectric's TextToSpeech shadow for the text it last spoke.
        Field tts = SpeechSynthesizer.class.getDeclaredField("tts");
        tts.setAccessible(true);
        return shadowOf((TextToSpeech) tts.get(MyApplication.mSpeechSynthesizer)).getLastSpokenText();
    }

    @Test
    public void pushPayloadRules() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the null check below sees only this test's payloads.
        nm.cancelAll();
        // another content type and the blank refresh signal show nothing
        PushManager.getInstance().deliverPayload("{\"contentType\":2,\"content\":\"x\"}");
        PushManager.getInstance().deliverPayload("{\"contentType\":1,\"content\":\" \"}");
        // With nothing to wait for, it gives handling a fixed time: 15 steps run 750 ms of fake
        // time (15 x 50 ms) and about 300 ms of real time (15 x 20 ms) before the check.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertNull(shadowOf(nm).getNotification(3));
        // plain text is shown as it is
        PushManager.getInstance().deliverPayload("new order");
        Backend.await(() -> shadowOf(nm).getNotification(3) != null);
        assertEquals("new order", shadowOf(shadowOf(nm).getNotification(3)).getContentText().toString());
    }
}
