package sylalio.merchantedition.eQueu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;

/** Shop data as the boss screens store it, a Bluetooth printer under Robolectric's shadows, and screen reading. */
final class QueueTestSupport {

    private static int next = (int) (System.currentTimeMillis() % 100000);

    static String uniq() {
        return String.valueOf(next++);
    }

    /** A dining area (table category) of shop 174 with one table of the given seats; returns its name. */
    static String area(String name, int seats) {
        Store.Shop shop = Store.shop("174");
        String id = "8" + uniq();
        shop.insert("table_categories", "table_category_id", Store.rec("table_category_id", id, "name", name, "enname", name + " EN"));
        shop.insert("tables", "table_id", Store.rec("table_id", "8" + uniq(), "table_category_id", id, "number", "T" + id, "personnum", String.valueOf(seats)));
        return name;
    }

    /** A waiting ticket of that area, as the kiosk stores it; returns its number. */
    static String ticket(String area, String mobile) {
        String number = "Q" + uniq();
        Store.shop("174").insert("queues", Store.rec("queueNumber", number, "area", area, "personNum", "2", "mobile", mobile,
                "status", "0", "call_times", "0", "call_time", "", "create_time", "2026-12-18 11:00:00"));
        return number;
    }

    /** The kiosk's USB ticket printer (vendor 1305, product 8211), plugged in with permission. */
    static UsbDevice usbPrinter() {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mVendorId", 1305);
        ReflectionHelpers.setField(device, "mProductId", 8211);
        UsbInterface printerInterface = ReflectionHelpers.callConstructor(UsbInterface.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "printer"),
                ClassParameter.from(int.class, 7), ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2));
        ReflectionHelpers.setField(printerInterface, "mEndpoints", new android.os.Parcelable[0]);
        ReflectionHelpers.setField(device, "mInterfaces", new UsbInterface[]{printerInterface});
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** What the kiosk has sent to that USB printer so far (GBK, as PrintCmd.PrintString encodes). */
    static String printedOverUsb(Object kiosk, UsbDevice device) throws Exception {
        Map<?, ?> connections = ReflectionHelpers.getField(ReflectionHelpers.getField(kiosk, "mUsbDriver"), "connections");
        InputStream in = shadowOf((UsbDeviceConnection) connections.get(device)).getOutgoingDataStream();
        byte[] b = new byte[in.available()];
        int n = in.read(b);
        return new String(b, 0, Math.max(n, 0), Charset.forName("GBK"));
    }

    static void grantBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** A printer device as discovery reports it. */
    static BluetoothDevice printer(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The socket the shadows hand to every RFCOMM connection; its sink holds the bytes written to the printer. */
    static BluetoothSocket socket(BluetoothDevice device) throws Exception {
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Connects a printer the way the settings do and makes it the kiosk's Text.service. */
    static BluetoothService connectedPrinter(BluetoothDevice device) {
        BluetoothService service = new BluetoothService(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        service.connect(device);
        Backend.await(() -> service.getState() == 3);
        Text.service = service;
        return service;
    }

    /** What has been written to the printer so far, decoded as the ticket's charset. */
    static String printed(BluetoothSocket socket) throws Exception {
        InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] b = new byte[in.available()];
        int n = in.read(b);
        return new String(b, 0, Math.max(n, 0), Charset.forName(Text.encode));
    }

    /** Picks the item with this text in the latest drop-down (SelectPopuwindow). */
    static void pickInPopup(String item) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(sylalio.merchantedition.R.id.list_floor);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no " + item + " in the drop-down");
    }

    /** Last text spoken through MyApplication.mSpeechSynthesizer (a TextToSpeech under the stand-in). */
    static String lastSpoken() throws Exception {
        Field f = MyApplication.mSpeechSynthesizer.getClass().getDeclaredField("tts");
        f.setAccessible(true);
        return shadowOf((android.speech.tts.TextToSpeech) f.get(MyApplication.mSpeechSynthesizer)).getLastSpokenText();
    }

    /** Lets answers still on their way arrive (the board fires several refreshes at start). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    /** Lays the view out and returns all texts shown in it, joined by '|'. */
    static String shown(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1200, v.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
