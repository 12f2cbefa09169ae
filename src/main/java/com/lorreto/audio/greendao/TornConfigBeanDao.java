/*
 * Maps TornConfigBean objects to rows of the TORN_CONFIG_BEAN table and back. Properties gives
 * each field an ordinal that lines up with the column order in createTable, with the bind index in
 * bindValues (ordinal plus one) and with the cursor column in readEntity (offset plus ordinal).
 * Writes go through bindValues, and inserts receive their new row id through updateKeyAfterInsert.
 * Reads build or refresh an entity from a cursor, and readKey supplies the id the session cache
 * checks first. Changing a field means editing all of these places in step.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.TornConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TORN_CONFIG_BEAN".
*/
public class TornConfigBeanDao extends AbstractDao<TornConfigBean, Long> {

    /**
     * DaoConfig reads this when DaoMaster registers the class, so it must stay a public static
     * field naming the same table as createTable.
     */
    public static final String TABLENAME = "TORN_CONFIG_BEAN";

    /**
     * Properties of entity TornConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key on the _id column. It is typed as the Long object so an entity not yet
         * inserted can carry null.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other columns, this one is named in mixed case as tornName, matching the
         * quoted name in createTable.
         */
        public final static Property tornName = new Property(1, String.class, "tornName", false, "tornName");
        /**
         * Each int property maps to a NOT NULL column, since a primitive field cannot hold null,
         * while each String property maps to nullable TEXT.
         */
        public final static Property tornNumber = new Property(2, int.class, "tornNumber", false, "TORN_NUMBER");
        public final static Property byteNums = new Property(3, int.class, "byteNums", false, "BYTE_NUMS");
        public final static Property minValue = new Property(4, int.class, "minValue", false, "MIN_VALUE");
        public final static Property rangeNum = new Property(5, int.class, "rangeNum", false, "RANGE_NUM");
        public final static Property defaultNum = new Property(6, int.class, "defaultNum", false, "DEFAULT_NUM");
        public final static Property numType = new Property(7, int.class, "numType", false, "NUM_TYPE");
        public final static Property numStatus = new Property(8, String.class, "numStatus", false, "NUM_STATUS");
        /**
         * The property name is spelled CurrentParam with a capital C, different from the constant.
         * Queries should use this constant rather than a string.
         */
        public final static Property currentParam = new Property(9, int.class, "CurrentParam", false, "CURRENT_PARAM");
        public final static Property isUpdate = new Property(10, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property classify = new Property(11, String.class, "classify", false, "CLASSIFY");
        public final static Property popupItem = new Property(12, String.class, "popupItem", false, "POPUP_ITEM");
        public final static Property isSendSound = new Property(13, int.class, "isSendSound", false, "IS_SEND_SOUND");
        public final static Property chuValue = new Property(14, int.class, "chuValue", false, "CHU_VALUE");
        public final static Property pianValue = new Property(15, int.class, "pianValue", false, "PIAN_VALUE");
        public final static Property unit = new Property(16, String.class, "unit", false, "UNIT");
    }


    public TornConfigBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TornConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is either empty or ends with a space, so the statement stays well formed
        // either way.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. AUTOINCREMENT on _id keeps SQLite
        // from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TORN_CONFIG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"tornName\" TEXT," + // 1: tornName
                "\"TORN_NUMBER\" INTEGER NOT NULL ," + // 2: tornNumber
                "\"BYTE_NUMS\" INTEGER NOT NULL ," + // 3: byteNums
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 4: minValue
                "\"RANGE_NUM\" INTEGER NOT NULL ," + // 5: rangeNum
                "\"DEFAULT_NUM\" INTEGER NOT NULL ," + // 6: defaultNum
                "\"NUM_TYPE\" INTEGER NOT NULL ," + // 7: numType
                "\"NUM_STATUS\" TEXT," + // 8: numStatus
                "\"CURRENT_PARAM\" INTEGER NOT NULL ," + // 9: CurrentParam
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 10: isUpdate
                "\"CLASSIFY\" TEXT," + // 11: classify
                "\"POPUP_ITEM\" TEXT," + // 12: popupItem
                "\"IS_SEND_SOUND\" INTEGER NOT NULL ," + // 13: isSendSound
                "\"CHU_VALUE\" INTEGER NOT NULL ," + // 14: chuValue
                "\"PIAN_VALUE\" INTEGER NOT NULL ," + // 15: pianValue
                "\"UNIT\" TEXT);"); // 16: unit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORN_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TornConfigBean entity) {
        // Statements are reused, so clearing first matters. A null String or id below is simply
        // not bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id. A set
        // id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tornName = entity.getTornName();
        if (tornName != null) {
            stmt.bindString(2, tornName);
        }
        // Each bind index is ordinal plus one, e.g. tornNumber, ordinal 2, binds at 3, and unit,
        // ordinal 16, binds at 17.
        stmt.bindLong(3, entity.getTornNumber());
        stmt.bindLong(4, entity.getByteNums());
        stmt.bindLong(5, entity.getMinValue());
        stmt.bindLong(6, entity.getRangeNum());
        stmt.bindLong(7, entity.getDefaultNum());
        stmt.bindLong(8, entity.getNumType());
 
        String numStatus = entity.getNumStatus();
        if (numStatus != null) {
            stmt.bindString(9, numStatus);
        }
        stmt.bindLong(10, entity.getCurrentParam());
        stmt.bindLong(11, entity.getIsUpdate());
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(12, classify);
        }
 
        String popupItem = entity.getPopupItem();
        if (popupItem != null) {
            stmt.bindString(13, popupItem);
        }
        stmt.bindLong(14, entity.getIsSendSound());
        stmt.bindLong(15, entity.getChuValue());
        stmt.bindLong(16, entity.getPianValue());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(17, unit);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TornConfigBean entity) {
        // The same bindings for the raw Android statement. Both versions must change together, or
        // the two write paths store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tornName = entity.getTornName();
        if (tornName != null) {
            stmt.bindString(2, tornName);
        }
        stmt.bindLong(3, entity.getTornNumber());
        stmt.bindLong(4, entity.getByteNums());
        stmt.bindLong(5, entity.getMinValue());
        stmt.bindLong(6, entity.getRangeNum());
        stmt.bindLong(7, entity.getDefaultNum());
        stmt.bindLong(8, entity.getNumType());
 
        String numStatus = entity.getNumStatus();
        if (numStatus != null) {
            stmt.bindString(9, numStatus);
        }
        stmt.bindLong(10, entity.getCurrentParam());
        stmt.bindLong(11, entity.getIsUpdate());
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(12, classify);
        }
 
        String popupItem = entity.getPopupItem();
        if (popupItem != null) {
            stmt.bindString(13, popupItem);
        }
        stmt.bindLong(14, entity.getIsSendSound());
        stmt.bindLong(15, entity.getChuValue());
        stmt.bindLong(16, entity.getPianValue());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(17, unit);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TornConfigBean entity, long rowId) {
        // Writing the row id back gives the entity its key, so hasKey becomes true and later
        // update or delete calls find the row. The returned value serves as the cache key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TornConfigBean entity) {
        // Null-safe, unlike hasKey, which dereferences entity and so needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TornConfigBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public TornConfigBean readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, so the same code can read it
        // from a wider row; with offset 0 unit comes from column 16, with offset 3 from column 19.
        // The int columns skip the null check because they are NOT NULL.
        TornConfigBean entity = new TornConfigBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tornName
            cursor.getInt(offset + 2), // tornNumber
            cursor.getInt(offset + 3), // byteNums
            cursor.getInt(offset + 4), // minValue
            cursor.getInt(offset + 5), // rangeNum
            cursor.getInt(offset + 6), // defaultNum
            cursor.getInt(offset + 7), // numType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // numStatus
            cursor.getInt(offset + 9), // CurrentParam
            cursor.getInt(offset + 10), // isUpdate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // classify
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // popupItem
            cursor.getInt(offset + 13), // isSendSound
            cursor.getInt(offset + 14), // chuValue
            cursor.getInt(offset + 15), // pianValue
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // unit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TornConfigBean entity, int offset) {
        // Overwrites every field of an entity the caller already holds, in place, using the same
        // column layout as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTornName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTornNumber(cursor.getInt(offset + 2));
        entity.setByteNums(cursor.getInt(offset + 3));
        entity.setMinValue(cursor.getInt(offset + 4));
        entity.setRangeNum(cursor.getInt(offset + 5));
        entity.setDefaultNum(cursor.getInt(offset + 6));
        entity.setNumType(cursor.getInt(offset + 7));
        entity.setNumStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrentParam(cursor.getInt(offset + 9));
        entity.setIsUpdate(cursor.getInt(offset + 10));
        entity.setClassify(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPopupItem(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSendSound(cursor.getInt(offset + 13));
        entity.setChuValue(cursor.getInt(offset + 14));
        entity.setPianValue(cursor.getInt(offset + 15));
        entity.setUnit(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id so the base class can look for an already loaded entity in its cache
        // before building one from the rest of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
