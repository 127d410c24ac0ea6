package sylalio.merchantedition.eQueu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eQueu.QueueTestSupport.grantBluetooth;
import static sylalio.merchantedition.eQueu.QueueTestSupport.printer;
import static sylalio.merchantedition.eQueu.QueueTestSupport.socket;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.EncodeInfo;
import sylalio.merchantedition.eQueu.ui.MoreActivity;
import sylalio.merchantedition.eQueu.ui.TakeNumberActivity;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.utils.MD5Util;

@RunWith(RobolectricTestRunner.class)
public class QueueSettingsTest {

    private MoreActivity more;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        Text.isQueuingSwitch = true;
        Text.isEqueueBanner = false;
        Text.service = null;
        Text.bluetoothName = "";
        Text.openPass = "";
        Text.equeue_company_id = "174";
    }

    private void openSettings() {
        more = Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void login(Dialog d, String user, String pwd) {
        ((TextView) d.findViewById(R.id.et_id)).setText(user);
        ((TextView) d.findViewById(R.id.et_pwd)).setText(pwd);
        d.findViewById(R.id.et_login).performClick();
    }

    @Test
    public void merchantLogsInAndOut() {
        openSettings();
        assertEquals(View.VISIBLE, more.findViewById(R.id.beforeLoginBottomLayout).getVisibility());
        more.findViewById(R.id.tv_merchantLanding).performClick();
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        login(loginDialog, "664499153", "9999");
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("eQueue_login").getBoolean("login_state", false));

        login(loginDialog, "664499153", "1111");
        Backend.await(() -> prefs("eQueue_login").getBoolean("login_state", false));
        assertEquals("664499153", prefs("eQueue_login").getString("auth_code", ""));
        String token = prefs("eQueue_login").getString("token", "");
        assertEquals("174", Store.companyOfToken(token));
        assertEquals(StartActivity.class.getName(), started(more));

        openSettings();
        assertEquals(View.VISIBLE, more.findViewById(R.id.afterLoginBottomLayout).getVisibility());
        assertEquals("664499153", ((TextView) more.findViewById(R.id.tv_merchant)).getText().toString());
        more.findViewById(R.id.getOutLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_conform).performClick();
        Backend.await(() -> !prefs("eQueue_login").getBoolean("login_state", true));
        assertNull(Store.account(token));
        assertEquals(StartActivity.class.getName(), started(more));
    }

    @Test
    public void connectedBluetoothPrinterBecomesTheTicketPrinter() throws Exception {
        grantBluetooth();
        openSettings();
        more.findViewById(R.id.print_layout_more).performClick();
        ListView found = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvPairedDevice);
        BluetoothDevice device = printer("00:11:22:33:44:66", "Kiosk printer");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Backend.await(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Backend.await(() -> "Kiosk printer".equals(((TextView) more.findViewById(R.id.tv_printer)).getText().toString()));
        assertEquals(3, Text.service.getState());
        assertEquals("00:11:22:33:44:66", prefs("newboll").getString("printAddress", ""));

        // the test page goes to the connected printer
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        InputStream sink = shadowOf(socket(device)).getOutputStreamSink();
        byte[] b = new byte[sink.available()];
        sink.read(b);
        assertTrue(new String(b, StandardCharsets.UTF_8).contains("打印测试成功"));

        // the settings show the printer afterwards, and a new kiosk prints with this service
        openSettings();
        assertEquals("Kiosk printer", ((TextView) more.findViewById(R.id.tv_printer)).getText().toString());
    }

    @Test
    public void charsetListOffersOnlyUsableCharsetsAndPaperWidthIsStored() {
        openSettings();
        more.findViewById(R.id.linear_decode).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_decode);
        int gb18030 = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String label = ((EncodeInfo) list.getAdapter().getItem(i)).getName();
            assertTrue(label, label.contains("(") && Charset.isSupported(label.substring(label.indexOf("(") + 1, label.indexOf(")")).replace(" ", "")));
            if (label.equals("Chinese (GB 18030)")) gb18030 = i;
        }
        list.performItemClick(null, gb18030, gb18030);
        assertEquals("GB18030", Text.encode);
        assertEquals("GB18030", prefs("Setting").getString("encode", ""));
        assertEquals("Chinese (GB 18030)", ((TextView) more.findViewById(R.id.tv_decode)).getText().toString());

        Text.printByte = 0x20;
        openSettings();
        more.findViewById(R.id.sd_50).performClick();
        assertEquals(0x30, Text.printByte);
        assertEquals(0x30, prefs("Setting").getInt("printByte", 0));
    }

    @Test
    public void publicModeIsEnteredAndLeftOnlyWithTheOpenPassword() {
        // the kiosk fetches the open password; its settings are opened from there
        TakeNumberActivity start = Robolectric.buildActivity(TakeNumberActivity.class).setup().get();
        Backend.await(() -> MD5Util.encode("1111").equals(Text.openPass));
        start.findViewById(R.id.iv_more).performClick();
        assertEquals(MoreActivity.class.getName(), started(start));
        openSettings();
        more.findViewById(R.id.is_queuing_switch).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        ((TextView) pass.findViewById(R.id.edt_phoneNumber)).setText("0000");
        pass.findViewById(R.id.btn_conform).performClick();
        assertEquals(more.getString(R.string.inputPasswordError), ShadowToast.getTextOfLatestToast());
        assertTrue(Text.isQueuingSwitch);
        ((TextView) pass.findViewById(R.id.edt_phoneNumber)).setText("1111");
        pass.findViewById(R.id.btn_conform).performClick();
        assertFalse(Text.isQueuingSwitch);
        assertFalse(prefs("Setting").getBoolean("isQueuingSwitch", true));
        assertEquals(StartActivity.class.getName(), started(more));

        // leaving the kiosk now asks for the password
        TakeNumberActivity kiosk = Robolectric.buildActivity(TakeNumberActivity.class).setup().get();
        kiosk.findViewById(R.id.iv_goBack_getNumber).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertNotEquals(pass, leave);
        leave.findViewById(R.id.btn_conform).performClick();
        assertEquals(kiosk.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
        assertNull(started(kiosk));
        ((TextView) leave.findViewById(R.id.edt_phoneNumber)).setText("1111");
        leave.findViewById(R.id.btn_conform).performClick();
        assertEquals(StartActivity.class.getName(), started(kiosk));
        assertTrue(kiosk.isFinishing());
    }

    @Test
    public void idleAdvertLanguageAndBackToTheKiosk() {
        openSettings();
        assertEquals("V 1.0", ((TextView) more.findViewById(R.id.tv_version)).getText().toString());
        more.findViewById(R.id.is_banner_switch).performClick();
        assertTrue(Text.isEqueueBanner);
        assertTrue(prefs("Setting").getBoolean("isEqueueBanner", false));
        assertEquals(StartActivity.class.getName(), started(more));

        // 60 s without a touch on the kiosk opens the advert; a touch closes it
        TakeNumberActivity kiosk = Robolectric.buildActivity(TakeNumberActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        Intent advert = shadowOf(kiosk).getNextStartedActivity();
        assertEquals("sylalio.merchantedition.eQueu.ui.AdvertisementActivity", advert.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(sylalio.merchantedition.eQueu.ui.AdvertisementActivity.class, advert).setup().get();
        android.widget.ImageView banner = ad.findViewById(R.id.iv_advert);
        Backend.await(() -> banner.getDrawable() != null); // the shop's banner picture
        assertNotNull(banner.getDrawable());
        ad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(ad.isFinishing());

        openSettings();
        more.findViewById(R.id.iv_english).performClick();
        assertEquals("en", Text.language);
        assertEquals("en", prefs("language").getString("language", ""));
        assertEquals(MoreActivity.class.getName(), started(more));
        openSettings();
        assertEquals("Not connected", ((TextView) more.findViewById(R.id.tv_printer)).getText().toString());
        more.findViewById(R.id.iv_goBack_more).performClick();
        assertEquals(TakeNumberActivity.class.getName(), started(more));
    }
}
