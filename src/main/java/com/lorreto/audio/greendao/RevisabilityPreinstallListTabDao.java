/*
 * Persists RevisabilityPreinstallListTab objects through greenDAO in a table where every column
 * except the auto-increment key is nullable text: device type, page number and a preinstall list.
 * Each text field is bound only when non-null and read back as null when the cursor reports NULL,
 * so an entity with missing fields round-trips as nulls. The static methods create and drop the
 * table. bindValues and readEntity convert between entity and row using the Property ordinals as
 * positions, and updateKeyAfterInsert copies SQLite's new row id back.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.RevisabilityPreinstallListTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REVISABILITY_PREINSTALL_LIST_TAB".
*/
public class RevisabilityPreinstallListTabDao extends AbstractDao<RevisabilityPreinstallListTab, Long> {

    public static final String TABLENAME = "REVISABILITY_PREINSTALL_LIST_TAB";

    /**
     * Properties of entity RevisabilityPreinstallListTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each constant's ordinal, from 0 to 3, fixes its column's offset and bind position.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property deviceTypeProperty = new Property(1, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * pagerNum is a String in a TEXT column, so ordering by it is textual: "10" sorts before
         * "9".
         */
        public final static Property pagerNumProperty = new Property(2, String.class, "pagerNum", false, "PAGER_NUM");
        public final static Property preinstallListProperty = new Property(3, String.class, "preinstallList", false, "PREINSTALL_LIST");
    }


    public RevisabilityPreinstallListTabDao(DaoConfig config) {
        super(config);
    }
    
    public RevisabilityPreinstallListTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id is NOT NULL, so an insert succeeds even when all three strings are
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"REVISABILITY_PREINSTALL_LIST_TAB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" TEXT," + // 1: deviceType
                "\"PAGER_NUM\" TEXT," + // 2: pagerNum
                "\"PREINSTALL_LIST\" TEXT);"); // 3: preinstallList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVISABILITY_PREINSTALL_LIST_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RevisabilityPreinstallListTab entity) {
        // Clears first so that an unbound null field does not inherit a prior value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key to SQLite.
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            // Each text field below follows the same pattern: it is bound when non-null and
            // otherwise left as NULL.
            stmt.bindString(2, deviceType);
        }
 
        String pagerNum = entity.getPagerNum();
        if (pagerNum != null) {
            stmt.bindString(3, pagerNum);
        }
 
        String preinstallList = entity.getPreinstallList();
        if (preinstallList != null) {
            stmt.bindString(4, preinstallList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RevisabilityPreinstallListTab entity) {
        // Copy of the binding above for SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
 
        String pagerNum = entity.getPagerNum();
        if (pagerNum != null) {
            stmt.bindString(3, pagerNum);
        }
 
        String preinstallList = entity.getPreinstallList();
        if (preinstallList != null) {
            stmt.bindString(4, preinstallList);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(RevisabilityPreinstallListTab entity, long rowId) {
        // After an insert, the entity holds the row id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RevisabilityPreinstallListTab entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RevisabilityPreinstallListTab entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public RevisabilityPreinstallListTab readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in the constructor order id, deviceType, pagerNum,
        // preinstallList, mapping each NULL to null.
        RevisabilityPreinstallListTab entity = new RevisabilityPreinstallListTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pagerNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // preinstallList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RevisabilityPreinstallListTab entity, int offset) {
        // In-place variant that reuses an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPagerNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreinstallList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column only.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
