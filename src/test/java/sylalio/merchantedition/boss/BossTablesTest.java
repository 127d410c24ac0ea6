/*
 * Robolectric tests for the tables screen and for the table-category mode of the category screen.
 * Categories are written straight into the store by category. The tests then open form, wheel and
 * confirm dialogs, wait with Backend.await for list text, and check the tables and
 * table_categories records. The QR test also fetches the uploaded image through Store.getFile. It
 * saves the enlarged code to public storage and decodes it with ZXing to compare the ordering
 * link.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossTestSupport.withText;
import static sylalio.merchantedition.boss.BossManageTestSupport.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.CategoryManagementActivity;
import sylalio.merchantedition.boss.activity.StationManagementActivity;

/** Issue 6: tables (list, add with a category chosen on the wheel, edit, delete, QR image) and table categories. */
@RunWith(RobolectricTestRunner.class)
public class BossTablesTest {

    /**
     * The store view for this test's shop, taken after the backend has started.
     */
    private Store.Shop shop;

    @Before
    public void setUp() {
        Backend.start();
        shop = BossManageTestSupport.ownShop();
    }

    /**
     * Inserts a category with table_category_id as the generated key and returns it as a string,
     * matching how the id is read back from table rows.
     */
    private String category(String name) {
        return String.valueOf(shop.insert("table_categories", "table_category_id", Store.rec("name", name)).get("table_category_id"));
    }

    /** Opens the tables screen and waits until its category wheel has the categories. */
    private static StationManagementActivity open() {
        // Builds the screen, then waits until its private category list is filled, because the
        // wheel offers only the entries of that list.
        StationManagementActivity a = Robolectric.buildActivity(StationManagementActivity.class).setup().get();
        Backend.await(() -> {
            try {
                // The field is private, so it is read by reflection; a renamed field surfaces as
                // an IllegalStateException from the condition.
                java.lang.reflect.Field f = StationManagementActivity.class.getDeclaredField("mArrayList");
                f.setAccessible(true);
                return !((java.util.List<?>) f.get(a)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return a;
    }

    @Test
    public void addEditAndDeleteATable() {
        // The order of insertion decides the wheel order: 大厅 first, 包间 second.
        String hall = category("大厅");
        String rooms = category("包间");
        StationManagementActivity a = open();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.sma_recyc);

        a.findViewById(R.id.iv_add).performClick();
        View form = dialog();
        form.findViewById(R.id.et_cate).performClick();
        View wheel = dialog();
        // One tap moves the wheel off the first entry, so confirming gives 包间, as the next assert
        // shows.
        BossManageTestSupport.tap(wheel.findViewById(R.id.wv), false);
        wheel.findViewById(R.id.btn_confirm).performClick();
        assertEquals("包间", ((TextView) form.findViewById(R.id.et_cate)).getText().toString());
        ((EditText) form.findViewById(R.id.et_tablename)).setText("A8");
        ((EditText) form.findViewById(R.id.et_number_of_seats)).setText("6");
        form.findViewById(R.id.btn_sta_confir).performClick();
        Backend.await(() -> shown(list).contains("A8"));
        Map<String, Object> t = shop.first("tables", "number", "A8");
        // The table stores the chosen category's id and the seat count as the string "6".
        assertEquals(rooms, t.get("table_category_id"));
        assertEquals("6", t.get("personnum"));
        // A new table is listed as 空闲.
        assertTrue(shown(list).contains("空闲"));

        BossManageTestSupport.swipeMenu(list, 0, "编辑");
        View edit = dialog();
        assertEquals("包间", ((TextView) edit.findViewById(R.id.et_cate)).getText().toString());
        edit.findViewById(R.id.et_cate).performClick();
        View wheel2 = dialog();
        // Confirming the wheel without a tap takes the first entry, so the table moves to 大厅,
        // checked by id below.
        wheel2.findViewById(R.id.btn_confirm).performClick();
        ((EditText) edit.findViewById(R.id.et_tablename)).setText("A9");
        edit.findViewById(R.id.btn_sta_confir).performClick();
        Backend.await(() -> shown(list).contains("A9"));
        assertEquals(hall, shop.first("tables", "number", "A9").get("table_category_id"));

        // The list holds a single table, so row 0 is A9.
        BossManageTestSupport.swipeMenu(list, 0, "删除");
        Backend.await(() -> !shown(list).contains("A9"));
        assertTrue(shop.all("tables").isEmpty());
    }

    /**
     * Native graphics gives the bitmaps real pixels, which the QR decode below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showAndSaveATablesQrCode() throws Exception {
        String hall = category("大厅");
        StationManagementActivity a = open();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.sma_recyc);
        a.findViewById(R.id.iv_add).performClick();
        View form = dialog();
        form.findViewById(R.id.et_cate).performClick();
        // Confirming the untouched wheel picks the only category.
        dialog().findViewById(R.id.btn_confirm).performClick();
        ((EditText) form.findViewById(R.id.et_tablename)).setText("B1");
        ((EditText) form.findViewById(R.id.et_number_of_seats)).setText("2");
        form.findViewById(R.id.btn_sta_confir).performClick();
        Backend.await(() -> shown(list).contains("B1"));
        String url = (String) shop.first("tables", "number", "B1").get("dwhat");
        // ".example/" is 9 characters long, so the substring is the path after the host, used as
        // the key for the served file.
        byte[] served = Store.getFile(url.substring(url.indexOf(".example/") + 9));
        assertNotNull(served);

        // The save writes to the public pictures directory, so the storage permissions are granted
        // first.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = list.getChildAt(0);
        // Tapping the row shows its actions, and then the point-code action opens the enlarged QR
        // dialog.
        row.performClick();
        row.findViewById(R.id.tv_tion_point_code).performClick();
        View big = dialog();
        ImageView qr = (ImageView) big.findViewById(R.id.iv_qrcode);
        // The QR image is filled in asynchronously, so the test waits for a drawable.
        Backend.await(() -> qr.getDrawable() != null);
        // Clicking the image opens a menu dialog whose save entry writes the file.
        qr.performClick();
        dialog().findViewById(R.id.tv_pop_save).performClick();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Backend.await(() -> dir.listFiles() != null && dir.listFiles().length > 0);
        byte[] file = java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(file, 0, file.length);
        // Copies the saved bitmap into an ARGB int array, the input RGBLuminanceSource takes; the
        // binarizer and reader then return the encoded text.
        int w = saved.getWidth(), h = saved.getHeight();
        int[] pixels = new int[w * h];
        saved.getPixels(pixels, 0, w, 0, 0, w, h);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        // The code must encode the order link built from the shop's companyId and the new table's
        // table_id.
        assertEquals("https://www.dining-host.example/order?company_id=" + shop.companyId + "&table_id="
                + shop.first("tables", "number", "B1").get("table_id"), link);
    }

    @Test
    public void manageTableCategories() {
        String hall = category("大厅");
        // Identifier 1 opens the screen on table categories; DishCategoryTest uses 0 for dish
        // categories.
        CategoryManagementActivity a = Robolectric.buildActivity(CategoryManagementActivity.class,
                new Intent().putExtra("Identifier", 1)).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.cama_recyc);
        Backend.await(() -> shown(list).contains("大厅"));

        // Adding uses the inline field and button on the screen itself, not a dialog.
        a.findViewById(R.id.iv_add).performClick();
        ((EditText) a.findViewById(R.id.et_leibie)).setText("露台");
        a.findViewById(R.id.btn_con).performClick();
        Backend.await(() -> shown(list).contains("露台"));
        assertNotNull(shop.first("table_categories", "name", "露台"));

        // Finds the 编辑 button within the row that shows 大厅.
        withText(BossTestSupport.row(list, "大厅"), "编辑").performClick();
        View rename = dialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("大堂");
        rename.findViewById(R.id.button).performClick();
        Backend.await(() -> shown(list).contains("大堂"));
        // The rename keeps the same id and changes only the name.
        assertEquals("大堂", shop.first("table_categories", "table_category_id", hall).get("name"));

        withText(BossTestSupport.row(list, "露台"), "删除").performClick();
        // The delete asks for confirmation, given with tv_queding.
        dialog().findViewById(R.id.tv_queding).performClick();
        Backend.await(() -> !shown(list).contains("露台"));
        // Only the renamed 大堂 is left.
        assertEquals(1, shop.all("table_categories").size());
    }
}
