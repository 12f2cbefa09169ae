/*
 * Maps TiaoParamBean objects to rows of table TIAO_PARAM_BEAN through greenDAO's AbstractDao,
 * storing for each row a parameter number, its integer value and an optional device string.
 * createTable and dropTable manage the schema. bindValues writes an entity into a statement by
 * column position, and readEntity rebuilds or refills one from a cursor in the same order. The key
 * id stays null until SQLite assigns it on insert, when updateKeyAfterInsert copies it back. The
 * table has no index or unique constraint, so several rows with the same paramNo and device are
 * accepted.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.TiaoParamBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIAO_PARAM_BEAN".
*/
public class TiaoParamBeanDao extends AbstractDao<TiaoParamBean, Long> {

    /**
     * Table name for queries; createTable and dropTable repeat it literally, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "TIAO_PARAM_BEAN";

    /**
     * Properties of entity TiaoParamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The entity field id maps to column _id, the primary key at position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParamNo = new Property(1, int.class, "paramNo", false, "PARAM_NO");
        public final static Property ParamValue = new Property(2, int.class, "paramValue", false, "PARAM_VALUE");
        public final static Property Device = new Property(3, String.class, "device", false, "DEVICE");
    }


    public TiaoParamBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TiaoParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PARAM_NO and PARAM_VALUE are NOT NULL, matching the entity's int fields; DEVICE is
        // nullable text.
        db.execSQL("CREATE TABLE " + constraint + "\"TIAO_PARAM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARAM_NO\" INTEGER NOT NULL ," + // 1: paramNo
                "\"PARAM_VALUE\" INTEGER NOT NULL ," + // 2: paramValue
                "\"DEVICE\" TEXT);"); // 3: device
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIAO_PARAM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Placeholders 1 to 4 follow createTable's column order. clearBindings keeps values from an
     * earlier entity out of the columns left unbound here.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TiaoParamBean entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite's AUTOINCREMENT supplies the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParamNo());
        stmt.bindLong(3, entity.getParamValue());
 
        // A null device is left unbound and stored as NULL.
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(4, device);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the Android statement type; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TiaoParamBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParamNo());
        stmt.bindLong(3, entity.getParamValue());
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(4, device);
        }
    }

    /**
     * Writes the row id returned by the insert into the entity, after which hasKey returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(TiaoParamBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TiaoParamBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TiaoParamBean entity) {
        // Dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Columns are read from offset onward, so with offset 0 the id is column 0 and device is
     * column 3. NULL in _id or DEVICE becomes null, while the NOT NULL int columns are read
     * straight.
     */
    @Override
    public TiaoParamBean readEntity(Cursor cursor, int offset) {
        TiaoParamBean entity = new TiaoParamBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // paramNo
            cursor.getInt(offset + 2), // paramValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // device
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TiaoParamBean entity, int offset) {
        // Overwrites every field of the given entity, its key included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParamNo(cursor.getInt(offset + 1));
        entity.setParamValue(cursor.getInt(offset + 2));
        entity.setDevice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
