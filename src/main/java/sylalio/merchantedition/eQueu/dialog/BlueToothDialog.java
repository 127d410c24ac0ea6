/*
 * Shows a dialog listing Bluetooth devices found by classic discovery and connects the tapped one
 * as the shared print service. The constructor shows the dialog, then initView binds searchAdapter
 * to blueToothInfos, then initData requests enabling, registers mReceiver and starts discovery;
 * the receiver appends each found device to that list. A tap stops any previous Text.service,
 * creates a BluetoothService reporting to mHandler, requests bonding and connects. When mHandler
 * sees state 3 it saves the device to preferences and Text, notifies the listener and offers a
 * test print. Dismissing unregisters the receiver and drops pending handler messages.
 */
package sylalio.merchantedition.eQueu.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BleAdvertisedData;
import sylalio.merchantedition.bluetooth.BleUtil;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.ePos.entity.BlueToothInfo;
import sylalio.merchantedition.eQueu.adapter.BlueToothSearchAdapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BlueToothDialog {
    /**
     * Optional; the handler checks it for null before reporting a connection.
     */
    private ConnectListener mConnectListener;

    private View view;
    private MyDialog myDialog;
    private WindowManager windowManager;
    private Context context;

    private BluetoothAdapter adapter;
    private BluetoothManager bManager;
    /**
     * Backs searchAdapter and is appended to by mReceiver, so a tapped list position indexes it
     * directly.
     */
    private List<BlueToothInfo> blueToothInfos = new ArrayList<>();
    private ListView lvPairedDevice;
    private BlueToothSearchAdapter searchAdapter;

    // Message types sent from the BluetoothService Handler
    public final int MESSAGE_STATE_CHANGE = 1;
    public final int MESSAGE_READ = 2;
    public final int MESSAGE_WRITE = 3;
    public final int MESSAGE_DEVICE_NAME = 4;
    public final int MESSAGE_TOAST = 5;

    public BlueToothDialog(WindowManager windowManager, Context context) {
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.bluetooth_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        window.getAttributes();
        WindowManager.LayoutParams attributes = myDialog.getWindow().getAttributes();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // Integer math multiplies before dividing: a 1080 x 1920 display gives a 972 x 1152
        // dialog.
        attributes.width = width * 90 / 100;
        attributes.height = height * 60 / 100;
        myDialog.getWindow().setAttributes(attributes);
        myDialog.show();
        // initData sets the click listener on lvPairedDevice, so initView must run first.
        initView();
        initData();
    }

    private void initData() {
        bManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bManager.getAdapter();
        // A null adapter means the device has no Bluetooth: only the toast is shown, and neither
        // the receiver nor discovery is started.
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                // Enabling and a 300-second discoverable period are requested without waiting for
                // the user; if the adapter is still off, the STATE_ON branch in mReceiver starts
                // discovery once it comes on.
                Intent intent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(intent);
                Intent discoverableIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverableIntent.putExtra(
                        BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                context.startActivity(discoverableIntent);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered only when an adapter exists, so onDismiss unregisters only then.
            context.registerReceiver(mReceiver, intentFilter);
            adapter.startDiscovery();
        } else {
            Toast.makeText(context, "该设备没有蓝牙", Toast.LENGTH_LONG).show();
        }
        try {
            lvPairedDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    BlueToothInfo blueToothInfo = blueToothInfos.get(position);
                    // Kept in the field so mHandler can save this device's address and name once
                    // the connection reports in.
                    device = adapter.getRemoteDevice(blueToothInfo.getAddress());
                    // Stopping the previous service leaves a single shared connection in
                    // Text.service.
                    if (Text.service != null) {
                        Text.service.stop();
                    }
                    BluetoothService mService = new BluetoothService(context,
                            mHandler);
                    // Published before connecting, so the test print in showConnectedDialog writes
                    // through this service.
                    Text.service = mService;
                    try {
                        Method createBondMethod = BluetoothDevice.class     //解决不能自动与蓝牙配对
                                .getMethod("createBond");
                        // Starts pairing if needed; the tap connects whatever createBond returns.
                        createBondMethod.invoke(device);
                        // Reached only if the reflective createBond call did not throw; a
                        // reflection failure is printed and no connection is attempted.
                        mService.connect(device);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    // Stored on every tap, whether or not the connection succeeds.
                    Text.bluetoothName = blueToothInfos.get(position).getName();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mReceiver != null && adapter != null) {
                    context.unregisterReceiver(mReceiver);
                }
                if (mHandler != null) {
                    // Dropping queued messages keeps a late state change from writing preferences
                    // or opening the confirmation dialog after this dialog is gone.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Created with the current thread's Looper, so BluetoothService messages are handled on the
     * thread that built the dialog; only MESSAGE_STATE_CHANGE with arg1 3 acts, and every other
     * message is ignored.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case 3:
                            // connected: remember the printer and ask for a test print
                            SharedPreferences sp = context.getSharedPreferences("newboll", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("printAddress", device.getAddress());
                            edit.putString("bluetoothName", device.getName());
                            edit.putString("isConnect", "yes");
                            edit.apply();
                            Text.address = device.getAddress();
                            Text.bluetoothName = device.getName();
                            // The kiosk opens this dialog without a connect listener.
                            if (mConnectListener != null) {
                                mConnectListener.ConnectListener(Text.bluetoothName);
                            }
                            showConnectedDialog();
                            // Returning false lets Handler.handleMessage run too, which does
                            // nothing for a plain Handler.
                            return false;
                    }
                    return false;
            }
            return false;
        }
    });

    private void initView() {
        lvPairedDevice = (ListView) view.findViewById(R.id.lvPairedDevice);
        lvPairedDevice.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter holds the same list instance, so notifyDataSetChanged in mReceiver shows
        // appended devices.
        searchAdapter = new BlueToothSearchAdapter(context, blueToothInfos);
        lvPairedDevice.setAdapter(searchAdapter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BlueToothInfo blueToothInfo = new BlueToothInfo();
                BluetoothAdapter.LeScanCallback mLeScanCallback =
                        new BluetoothAdapter.LeScanCallback() {

                            @Override
                            public void onLeScan(final BluetoothDevice device, final int rssi,
                                                 final byte[] scanRecord) {

                                BleAdvertisedData badata = BleUtil
                                        .parseAdertisedData(scanRecord);
                                String deviceName = device.getName();
                                if (deviceName == null) {
                                    deviceName = badata.getName();
                                }
                            }
                        };
                // A device with no name is listed by its address.
                if (device.getName() != null) {
                    blueToothInfo.setName(device.getName());
                } else {
                    blueToothInfo.setName(device.getAddress());
                }
                blueToothInfo.setAddress(device.getAddress());
                // No address check is made, so a device reported twice gets two rows.
                blueToothInfos.add(blueToothInfo);
                searchAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    == BluetoothAdapter.STATE_ON) {
                // Restarts discovery once the adapter reports STATE_ON, covering the enable
                // request made in initData.
                adapter.startDiscovery();
            }
        }
    };


    /**
     * Set by the list click and read by mHandler when the connection reports in.
     */
    private BluetoothDevice device;

    private void showConnectedDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.connected_sure_layout, null);
        MyDialog dialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);

        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the confirmation; the device list stays open.
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends a test print through the shared service: left alignment, size 3, the test
                // text and three line feeds. It then closes both dialogs, and dismissing myDialog
                // runs its dismiss listener.
                Toast.makeText(context, context.getResources().getString(R.string.sucess), Toast.LENGTH_LONG).show();
                Text.service.printLeft();
                Text.service.printSize(3);
                Text.service.write(context.getResources().getString(R.string.test_printing).getBytes());
                Text.service.write("\n\n\n".getBytes());
                dialog.dismiss();
                myDialog.dismiss();

            }
        });


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // Only the width is set, to 80% of the display, e.g. 864 on a 1080-wide screen.
        attributes.width = width * 80 / 100;
        window.setAttributes(attributes);
        dialog.show();


    }

    /**
     * Set after construction; it is read only when a connection reports in, so setting it any time
     * before then is enough.
     */
    public void setConnectListener(ConnectListener connectListener) {
        mConnectListener = connectListener;
    }

    /**
     * Receives the connected device's name.
     */
    public interface ConnectListener {
        void ConnectListener(String s);
    }


}
