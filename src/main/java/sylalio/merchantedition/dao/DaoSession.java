/*
 * Holds the only DAO for BluetoothTable rows on the given database. The constructor clones the
 * config registered for BluetoothTableDao, sets its identity scope to the given type, and
 * registers the DAO under the entity class. clear empties that scope.
 */
package sylalio.merchantedition.dao;

import sylalio.merchantedition.bluetoothtool.BluetoothTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bluetoothTableDaoConfig;

    private final BluetoothTableDao bluetoothTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for BluetoothTableDao, or get yields null and the clone call
        // throws.
        bluetoothTableDaoConfig = daoConfigMap.get(BluetoothTableDao.class).clone();
        bluetoothTableDaoConfig.initIdentityScope(type);

        bluetoothTableDao = new BluetoothTableDao(bluetoothTableDaoConfig, this);

        // This maps the BluetoothTable entity class to this DAO, so session-level entity
        // operations reach it.
        registerDao(BluetoothTable.class, bluetoothTableDao);
    }
    
    /**
     * Only the cached identity scope is emptied; no database rows are touched.
     */
    public void clear() {
        bluetoothTableDaoConfig.clearIdentityScope();
    }

    public BluetoothTableDao getBluetoothTableDao() {
        return bluetoothTableDao;
    }

}
