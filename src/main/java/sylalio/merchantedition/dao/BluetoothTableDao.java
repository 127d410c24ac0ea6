/*
 * Maps BluetoothTable entities to the BLUETOOTH_TABLE SQLite table through greenDAO: column 0 is
 * the auto-incremented _id key, column 1 the name and column 2 the address. The static methods
 * create and drop the table. The bindValues overloads copy an entity into a statement, readKey and
 * readEntity copy a cursor row back, and updateKeyAfterInsert writes the new row id into the
 * entity. The column order, the Properties ordinals and the cursor offsets must all agree.
 */
package sylalio.merchantedition.dao;

import sylalio.merchantedition.bluetoothtool.BluetoothTable;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLUETOOTH_TABLE" (greenDAO's generated form for BluetoothTable).
 */
public class BluetoothTableDao extends AbstractDao<BluetoothTable, Long> {

    public static final String TABLENAME = "BLUETOOTH_TABLE";

    /**
     * Properties of entity BluetoothTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals match the column positions; only Id is the primary key, and it is stored
         * under the column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
    }

    public BluetoothTableDao(DaoConfig config) {
        super(config);
    }

    public BluetoothTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement does nothing on an existing table; when it is
        // false, a second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLUETOOTH_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT);"); // 2: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUETOOTH_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BluetoothTable entity) {
        // Bind indexes are 1-based (column ordinal + 1). Clearing first is needed because a reused
        // statement would otherwise keep the previous entity's value wherever this entity has
        // null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the slot unbound, i.e. NULL, so SQLite assigns the next AUTOINCREMENT
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BluetoothTable entity) {
        // Same binding as the DatabaseStatement overload, for callers that pass a raw
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BluetoothTable readEntity(Cursor cursor, int offset) {
        BluetoothTable entity = new BluetoothTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BluetoothTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * After an insert, the generated row id becomes the entity's id, so later updates and deletes
     * can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(BluetoothTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BluetoothTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BluetoothTable entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
