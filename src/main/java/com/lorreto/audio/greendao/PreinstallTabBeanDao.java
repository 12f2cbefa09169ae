/*
 * Persists PreinstallTabBean objects through greenDAO in a six-column table. The columns are an
 * auto-increment key, nullable device-type and JSON text columns, and required update-time,
 * group-type and sort numbers. The static schema methods create or drop the table. The bindValues
 * overloads copy an entity into statement positions equal to Property ordinal plus one, and the
 * readEntity methods copy cursor columns back starting at an offset the caller gives.
 * updateKeyAfterInsert returns SQLite's new row id to the entity, so later updates and deletes
 * address the same row.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.PreinstallTabBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PREINSTALL_TAB_BEAN".
*/
public class PreinstallTabBeanDao extends AbstractDao<PreinstallTabBean, Long> {

    public static final String TABLENAME = "PREINSTALL_TAB_BEAN";

    /**
     * Properties of entity PreinstallTabBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceType = new Property(1, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * The constant is named PageIndex but maps the groupType property and the GROUP_TYPE
         * column, so a query builder using it filters on group type.
         */
        public final static Property PageIndex = new Property(3, int.class, "groupType", false, "GROUP_TYPE");
        /**
         * Likewise, ParamNo targets the sort property and the SORT column.
         */
        public final static Property ParamNo = new Property(4, int.class, "sort", false, "SORT");
        public final static Property PreParamJson = new Property(5, String.class, "preParamJson", false, "PRE_PARAM_JSON");
    }


    public PreinstallTabBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PreinstallTabBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPDATE_TIME, GROUP_TYPE and SORT are NOT NULL and are always bound from primitive
        // getters; only DEVICE_TYPE and PRE_PARAM_JSON may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PREINSTALL_TAB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" TEXT," + // 1: deviceType
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 3: groupType
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"PRE_PARAM_JSON\" TEXT);"); // 5: preParamJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREINSTALL_TAB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PreinstallTabBean entity) {
        // Clears earlier bindings so that a null deviceType or preParamJson is stored as NULL even
        // when the statement was used before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        // A null device type leaves position 2 unbound.
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        // updateTime is a long and is bound without narrowing; groupType and sort are widened from
        // int.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getGroupType());
        stmt.bindLong(5, entity.getSort());
 
        String preParamJson = entity.getPreParamJson();
        if (preParamJson != null) {
            // Position 6 matches ordinal 5 of PreParamJson.
            stmt.bindString(6, preParamJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PreinstallTabBean entity) {
        // Twin of the method above for Android's SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getGroupType());
        stmt.bindLong(5, entity.getSort());
 
        String preParamJson = entity.getPreParamJson();
        if (preParamJson != null) {
            stmt.bindString(6, preParamJson);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(PreinstallTabBean entity, long rowId) {
        // For example, an insert that lands on row 12 sets the entity id to 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PreinstallTabBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PreinstallTabBean entity) {
        // Needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public PreinstallTabBean readEntity(Cursor cursor, int offset) {
        // The read order, id, deviceType, updateTime, groupType, sort, preParamJson, must equal
        // the constructor's parameter order. updateTime uses getLong, so values beyond the int
        // range survive the round trip.
        PreinstallTabBean entity = new PreinstallTabBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceType
            cursor.getLong(offset + 2), // updateTime
            cursor.getInt(offset + 3), // groupType
            cursor.getInt(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // preParamJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PreinstallTabBean entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setGroupType(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setPreParamJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
