/*
 * Gives the app a single shared holder of a greenDAO DevOpenHelper for the database named by
 * BLUETOOTH_DATABASE. Callers get it through getInstance, then call writebluetooth for a
 * BluetoothTableDao bound to that database. Only the Context from the first getInstance call is
 * ever used.
 */
package sylalio.merchantedition.bluetoothtool;

import sylalio.merchantedition.dao.BluetoothTableDao;
import sylalio.merchantedition.dao.DaoMaster;
import sylalio.merchantedition.dao.DaoSession;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BluetoothUtil {
    public static final String BLUETOOTH_DATABASE = "BluetoothTable";
    private final DaoMaster.DevOpenHelper devOpenHelper;
    private static BluetoothUtil bluetoothUtil;

    private BluetoothUtil(Context context) {
        devOpenHelper = new DaoMaster.DevOpenHelper(context, BLUETOOTH_DATABASE);
    }

    /**
     * Double-checked locking makes only the first call build the helper. Later calls return that
     * instance and ignore their context argument.
     */
    public static BluetoothUtil getInstance(Context context){
        if (bluetoothUtil == null) {
            synchronized (BluetoothUtil.class) {
                if (bluetoothUtil == null) {
                    bluetoothUtil = new BluetoothUtil(context);
                }
            }
        }
        return bluetoothUtil;
    }
    public BluetoothTableDao writebluetooth(){
        // Each call opens the writable database and builds a new DaoMaster and DaoSession, so
        // separate calls return DAOs from separate sessions.
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        BluetoothTableDao bluetoothTableDao = daoSession.getBluetoothTableDao();
        return bluetoothTableDao;
    }
}
