/*
 * Lists paired and newly discovered Bluetooth devices, and connects to the one the user taps
 * through a fresh BluetoothService. Bonded devices are added in onCreate, discovery results arrive
 * through receiver, and add() keeps the shared list free of duplicate addresses. Each tap stops
 * the previous attempt and creates a new service whose main-thread handler forwards reports only
 * while that service is still the current one, so late messages from an abandoned attempt are
 * dropped. On success the service and device details go into Text fields and the "newboll"
 * preferences before the screen finishes.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.ePos.entity.BlueToothInfo;
import sylalio.merchantedition.eQueu.adapter.BlueToothSearchAdapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接蓝牙打印机：列出已配对和搜索到的设备，点选后经 BluetoothService 连接；连上后这个服务成为 Text.service，
 * 并记下 Text.bluetoothName / Text.address 与 prefs newboll（printAddress、bluetoothName、isConnect），
 * 然后回到打开它的界面（更多界面，或 comfrom="myBillInfo" 的今日收入）。
 */
public class Epos_ConnectionPrintingActivity extends BaseActivity {

    /**
     * Stays null when the system has no Bluetooth adapter; onCreate then returns before any device
     * is listed, so connect(), which dereferences it, cannot be reached from a list tap.
     */
    private BluetoothAdapter adapter;
    private final List<BlueToothInfo> blueToothInfos = new ArrayList<>();
    private BlueToothSearchAdapter searchAdapter;
    private TextView tv_printer_connection;
    /**
     * Service of the latest connection attempt; once it is published as Text.service, onDestroy no
     * longer stops it.
     */
    private BluetoothService service;
    /**
     * Target of the latest attempt; handler reads it and deviceName when the success report
     * arrives, so a newer tap overwrites both before that report can use them.
     */
    private BluetoothDevice device;
    private String deviceName;
    /**
     * Set only after registerReceiver returns, so onDestroy skips unregistering when setup ended
     * early on a null adapter or a SecurityException.
     */
    private boolean registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos_connection_printing);
        tv_printer_connection = (TextView) findViewById(R.id.tv_printer_connection);
        // Shows the printer remembered from an earlier connection, or the no-printer text when
        // that name is empty.
        tv_printer_connection.setText("".equals(Text.bluetoothName) ? getString(R.string.more_no_printer) : Text.bluetoothName);
        findViewById(R.id.tv_goBack_connection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv_devices = (ListView) findViewById(R.id.lv_devices_connection);
        searchAdapter = new BlueToothSearchAdapter(this, blueToothInfos);
        lv_devices.setAdapter(searchAdapter);
        lv_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes blueToothInfos directly because the adapter was built on
                // this same list object and add() appends to it before notifying.
                connect(blueToothInfos.get(position));
            }
        });
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) {
            Toast.makeText(this, getString(R.string.more_no_bluetooth), Toast.LENGTH_LONG).show();
            return;
        }
        // A SecurityException from the bonded-device query, registration or discovery ends setup
        // with the same toast; devices added before the throw stay listed.
        try {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                add(d);
            }
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            registerReceiver(receiver, filter);
            registered = true;
            adapter.startDiscovery();
        } catch (SecurityException e) {
            Toast.makeText(this, getString(R.string.more_no_bluetooth), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends a device unless its address is already listed, so a paired device that discovery
     * finds again appears once; a device without a name is shown by its address.
     */
    private void add(BluetoothDevice d) {
        for (BlueToothInfo info : blueToothInfos) {
            if (info.getAddress().equals(d.getAddress())) {
                return;
            }
        }
        BlueToothInfo info = new BlueToothInfo();
        info.setName(d.getName() != null ? d.getName() : d.getAddress());
        info.setAddress(d.getAddress());
        blueToothInfos.add(info);
        searchAdapter.notifyDataSetChanged();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // A broadcast without a device extra is ignored.
                BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (d != null) {
                    add(d);
                }
            }
        }
    };

    private void connect(BlueToothInfo info) {
        // Discovery is cancelled first because an ongoing scan slows down a Bluetooth connection.
        adapter.cancelDiscovery();
        device = adapter.getRemoteDevice(info.getAddress());
        deviceName = info.getName();
        if (service != null) {
            service.stop();
        }
        // The one-element array lets the anonymous handler compare against the service it was
        // created for; after a newer tap replaces service, reports from this attempt no longer
        // reach handler.
        final BluetoothService[] attempt = new BluetoothService[1];
        attempt[0] = new BluetoothService(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (attempt[0] == service) {
                    handler.dispatchMessage(msg);
                }
            }
        });
        service = attempt[0];
        tv_printer_connection.setText(getString(R.string.more_connecting) + info.getName());
        service.connect(device);
    }

    /** BluetoothService's reports: state 3 = connected; a toast message = the connection failed. */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Success publishes this service globally, stores address and name under "newboll"
            // with isConnect "yes", and closes the screen; because the service is then
            // Text.service, onDestroy leaves it running.
            if (msg.what == 1 && msg.arg1 == 3) {
                String name = deviceName;
                Text.service = service;
                Text.bluetoothName = name;
                Text.address = device.getAddress();
                SharedPreferences.Editor edit = getSharedPreferences("newboll", MODE_PRIVATE).edit();
                edit.putString("printAddress", device.getAddress());
                edit.putString("bluetoothName", name);
                edit.putString("isConnect", "yes");
                edit.apply();
                Toast.makeText(Epos_ConnectionPrintingActivity.this, getString(R.string.sucess), Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 5) {
                // On failure only the label changes; the failed service stays in service until
                // another tap or onDestroy stops it.
                tv_printer_connection.setText(getString(R.string.more_connect_failed));
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // A SecurityException here is swallowed so the rest of the teardown still runs.
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException ignored) {
            }
        }
        // Stops an attempt that never became the shared service; a connected one belongs to
        // Text.service and keeps running after this screen closes.
        if (service != null && service != Text.service) {
            service.stop();
        }
        if (registered) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
