/*
 * Tests the number-taking kiosk. On first open it logs in with a default account and loads the
 * shop name and areas. A ticket is taken by choosing an area and party size in popups and entering
 * a phone. The test checks the stored queues record, the switch to ShowNumberActivity and the
 * printed text. Printing is read back from a Bluetooth socket and a USB device, both set up
 * through QueueTestSupport before the kiosk opens. Other tests cover a dropped token, which leads
 * to a fresh login so the retry stores the ticket, and a missing party size, which is refused with
 * a toast.
 */
package sylalio.merchantedition.eQueu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.eQueu.QueueTestSupport.area;
import static sylalio.merchantedition.eQueu.QueueTestSupport.connectedPrinter;
import static sylalio.merchantedition.eQueu.QueueTestSupport.grantBluetooth;
import static sylalio.merchantedition.eQueu.QueueTestSupport.pickInPopup;
import static sylalio.merchantedition.eQueu.QueueTestSupport.printed;
import static sylalio.merchantedition.eQueu.QueueTestSupport.printedOverUsb;
import static sylalio.merchantedition.eQueu.QueueTestSupport.printer;
import static sylalio.merchantedition.eQueu.QueueTestSupport.socket;
import static sylalio.merchantedition.eQueu.QueueTestSupport.uniq;
import static sylalio.merchantedition.eQueu.QueueTestSupport.usbPrinter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.ui.ShowNumberActivity;
import sylalio.merchantedition.eQueu.ui.TakeNumberActivity;

@RunWith(RobolectricTestRunner.class)
public class QueueKioskTest {

    private TakeNumberActivity kiosk;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        Text.isQueuingSwitch = true;
        Text.isEqueueBanner = false;
        Text.service = null;
        // Ticket text is encoded as GBK here, and the print checks look for Chinese text in the
        // output.
        Text.encode = "GBK";
    }

    private void openKiosk() {
        // Login, shop name and the preset area arrive asynchronously. openKiosk waits for the
        // stored token, for Text.shopName, and for tv_areaName to leave the SelectAreaText prompt.
        kiosk = Robolectric.buildActivity(TakeNumberActivity.class).setup().get();
        // not logged in: the default kiosk account logs in silently; the shop name heads the ticket
        Backend.await(() -> !kiosk.getSharedPreferences("eQueue_login", 0).getString("token", "").isEmpty()
                && "Demo Restaurant".equals(Text.shopName) && !text(R.id.tv_areaName).equals(kiosk.getString(R.string.SelectAreaText)));
    }

    private void choose(int layout, String item) {
        // The previous popup is remembered so the wait ends only once the tap opens a new one;
        // pickInPopup then selects the item in it.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        kiosk.findViewById(layout).performClick();
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        pickInPopup(item);
    }

    private String text(int id) {
        return ((TextView) kiosk.findViewById(id)).getText().toString();
    }

    @Test
    public void takingANumberStoresTheTicketAndPrintsItOverBluetoothAndUsb() throws Exception {
        // Bluetooth access, a connected device with its socket, and a USB printer are all prepared
        // before openKiosk.
        grantBluetooth();
        String hall = area("大厅" + uniq(), 6);
        BluetoothDevice device = printer("00:11:22:33:44:55", "Ticket printer");
        connectedPrinter(device);
        BluetoothSocket socket = socket(device);
        UsbDevice usb = usbPrinter();
        openKiosk();

        choose(R.id.selectAreaLayout, hall);
        assertEquals(hall, text(R.id.tv_areaName));
        choose(R.id.howManyPeopleLayout, "4");
        assertEquals("4", text(R.id.tv_peopleNumber));
        // uniq() makes the phone distinct, so the stored ticket can be found by its mobile field.
        String phone = "139" + uniq();
        ((TextView) kiosk.findViewById(R.id.edt_phoneNumber)).setText(phone);
        kiosk.findViewById(R.id.iv_getQueueNumber).performClick();

        Backend.await(() -> Store.shop("174").first("queues", "mobile", phone) != null);
        Map<String, Object> ticket = Store.shop("174").first("queues", "mobile", phone);
        assertEquals(hall, ticket.get("area"));
        assertEquals("4", ticket.get("personNum"));
        // The new ticket holds the chosen area and personNum with status "0".
        assertEquals("0", ticket.get("status"));
        // Once the ticket is stored the kiosk starts the queue board; the start is awaited because
        // it follows the backend reply.
        Backend.await(() -> shadowOf(kiosk).peekNextStartedActivity() != null);
        Intent next = shadowOf(kiosk).getNextStartedActivity();
        assertEquals(ShowNumberActivity.class.getName(), next.getComponent().getClassName());

        String paper = printed(socket);
        assertTrue(paper, paper.contains("Demo Restaurant"));
        assertTrue(paper, paper.contains(String.valueOf(ticket.get("queueNumber"))));
        // The line reads zero tables ahead because this is the only ticket in a freshly created
        // area.
        assertTrue(paper, paper.contains(hall + " 前面还有 0 桌"));
        assertTrue(paper, paper.contains(phone));
        // the same ticket on the USB printer
        String usbPaper = printedOverUsb(kiosk, usb);
        assertTrue(usbPaper, usbPaper.contains(String.valueOf(ticket.get("queueNumber"))) && usbPaper.contains(phone));
    }

    @Test
    public void anExpiredTokenIsReplacedByTheDefaultLogin() {
        String hall = area("大厅" + uniq(), 4);
        openKiosk();
        String stale = kiosk.getSharedPreferences("eQueue_login", 0).getString("token", "");
        // The token is dropped on the backend while the kiosk still holds it in eQueue_login, so
        // the next request with it is refused.
        Store.dropToken(stale);
        choose(R.id.selectAreaLayout, hall);
        choose(R.id.howManyPeopleLayout, "2");
        kiosk.findViewById(R.id.iv_getQueueNumber).performClick();
        // 401: no ticket; the kiosk logs in again with the default account, and the next try works
        Backend.await(() -> !stale.equals(kiosk.getSharedPreferences("eQueue_login", 0).getString("token", "")));
        String fresh = kiosk.getSharedPreferences("eQueue_login", 0).getString("token", "");
        assertEquals("174", Store.companyOfToken(fresh));
        // The refused attempt stored nothing in the area, and the retry with the fresh token
        // stores exactly one ticket.
        int before = Store.shop("174").find("queues", "area", hall).size();
        assertEquals(0, before);
        kiosk.findViewById(R.id.iv_getQueueNumber).performClick();
        Backend.await(() -> Store.shop("174").find("queues", "area", hall).size() == 1);
        assertEquals(1, Store.shop("174").find("queues", "area", hall).size());
    }

    @Test
    public void aMissingPartySizeIsRefusedOnScreen() {
        area("露台" + uniq(), 2);
        openKiosk();
        // the first area is preset; the party size is still the prompt
        Backend.await(() -> !text(R.id.tv_areaName).equals(kiosk.getString(R.string.SelectAreaText)));
        int before = Store.shop("174").all("queues").size();
        kiosk.findViewById(R.id.iv_getQueueNumber).performClick();
        // The refusal is a toast with the howManyPeopleText prompt, and the count of queues is
        // unchanged.
        assertEquals(kiosk.getString(R.string.howManyPeopleText), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.shop("174").all("queues").size());
        // the queue board is one tap away
        kiosk.findViewById(R.id.queueLayoutBottom).performClick();
        assertEquals(ShowNumberActivity.class.getName(), shadowOf(kiosk).getNextStartedActivity().getComponent().getClassName());
    }
}
