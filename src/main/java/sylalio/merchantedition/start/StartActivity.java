/*
 * Loads saved settings into the static Text fields, then shows the home screen and sends all seven
 * of its buttons to one click handler. The handler maps the clicked view's id to a module's entry
 * activity, starts that activity and finishes this screen. restoreSettings may also open a
 * Bluetooth connection to the saved printer and keep it in Text.service for later screens.
 */
package sylalio.merchantedition.start;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.boss.activity.BossLoginActivity;
import sylalio.merchantedition.eKitchen.ui.EKitchenActivity;
import sylalio.merchantedition.ePos.ui.login.Epos_LoginActivity;
import sylalio.merchantedition.eService.ui.login.Eservice_LoginActivity;
import sylalio.merchantedition.eQueu.ui.MealNumberActivity;
import sylalio.merchantedition.eQueu.ui.TakeNumberActivity;
import sylalio.merchantedition.eStore.EstoreActivity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * The home screen: one entry per module. Opening a module finishes this screen; every module
 * starts a new one when it is left.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the Text fields hold their saved values before
        // anything on this screen, or in a module opened from it, reads them.
        restoreSettings();
        setContentView(R.layout.activity_start);
        int[] entries = {R.id.btn_boss, R.id.btn_epos, R.id.btn_eservice, R.id.btn_ekitchen, R.id.btn_equeue,
                R.id.btn_meal, R.id.btn_estore};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The settings screens save these and restart the app through this screen for them to take
     * effect: the language, the queue kiosk's settings, the business mode and the last connected
     * Bluetooth printer.
     */
    private void restoreSettings() {
        // Each read passes the field's current value as the default, so a key that was never saved
        // leaves its field unchanged.
        Text.language = getSharedPreferences("language", MODE_PRIVATE).getString("language", Text.language);
        SharedPreferences setting = getSharedPreferences("Setting", MODE_PRIVATE);
        Text.isQueuingSwitch = setting.getBoolean("isQueuingSwitch", Text.isQueuingSwitch);
        Text.isEqueueBanner = setting.getBoolean("isEqueueBanner", Text.isEqueueBanner);
        Text.printByte = setting.getInt("printByte", Text.printByte);
        Text.encode = setting.getString("encode", Text.encode);
        // Any saved model other than 0 becomes 1, and a missing key becomes 0; for example, a
        // stored 2 gives isDinnerOrSnack 1.
        Text.isDinnerOrSnack = setting.getInt("model", 0) == 0 ? 0 : 1;
        SharedPreferences printer = getSharedPreferences("newboll", MODE_PRIVATE);
        Text.address = printer.getString("printAddress", Text.address);
        Text.bluetoothName = printer.getString("bluetoothName", Text.bluetoothName);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Connects only under three conditions: no service exists yet, so coming back here does
        // not open a second connection; the saved flag is exactly "yes"; and the device has a
        // Bluetooth adapter at all.
        if (Text.service == null && "yes".equals(printer.getString("isConnect", "")) && adapter != null) {
            // Using the application context keeps the service from holding on to this activity,
            // which finishes on the first click.
            Text.service = new BluetoothService(getApplicationContext(), new Handler());
            Text.service.connect(adapter.getRemoteDevice(Text.address));
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> entry;
        switch (v.getId()) {
            case R.id.btn_boss:
                entry = BossLoginActivity.class;
                break;
            case R.id.btn_epos:
                entry = Epos_LoginActivity.class;
                break;
            case R.id.btn_eservice:
                entry = Eservice_LoginActivity.class;
                break;
            case R.id.btn_ekitchen:
                entry = EKitchenActivity.class;
                break;
            case R.id.btn_equeue:
                entry = TakeNumberActivity.class;
                break;
            case R.id.btn_meal:
                entry = MealNumberActivity.class;
                break;
            // btn_estore lands here, and so would any other view given this listener.
            default:
                entry = EstoreActivity.class;
        }
        startActivity(new Intent(this, entry));
        finish();
    }
}
