/*
 * Persists ObjListBean objects through greenDAO's AbstractDao in a table whose primary key is the
 * auto-increment _id column, separate from the three required integer columns ID, TYPE and
 * USED_TIME. The entity therefore has two id-like fields. get_id/set_id carry the row key used by
 * getKey, hasKey and updateKeyAfterInsert, while getId/setId carry the plain ID column value.
 * bindValues writes the four fields at positions 1 to 4, and readEntity reads them back from a
 * cursor offset in the same order.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.ObjListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OBJ_LIST_BEAN".
*/
public class ObjListBeanDao extends AbstractDao<ObjListBean, Long> {

    public static final String TABLENAME = "OBJ_LIST_BEAN";

    /**
     * Properties of entity ObjListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is _id; objId below maps to the separate ID column, so queries on the
         * key must use _id, not objId.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The field name objId, the property name "id" and the column "ID" all refer to the same
         * non-key integer.
         */
        public final static Property objId = new Property(1, int.class, "id", false, "ID");
        public final static Property objType = new Property(2, int.class, "type", false, "TYPE");
        public final static Property usedTime = new Property(3, int.class, "usedTime", false, "USED_TIME");
    }


    public ObjListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ObjListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three non-key columns are NOT NULL and are always bound from int getters, so an
        // insert never leaves them empty.
        db.execSQL("CREATE TABLE " + constraint + "\"OBJ_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"USED_TIME\" INTEGER NOT NULL );"); // 3: usedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBJ_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ObjListBean entity) {
        stmt.clearBindings();
 
        // Only the row key is nullable; when it is null it stays unbound and SQLite assigns it.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // getId here returns the ID column value, not the primary key.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUsedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ObjListBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUsedTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(ObjListBean entity, long rowId) {
        // The generated row id goes into _id through set_id; the ID column is left untouched.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ObjListBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ObjListBean entity) {
        // Checks _id, so an entity with its ID column set but a null _id counts as having no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ObjListBean readEntity(Cursor cursor, int offset) {
        // Reads _id as a nullable Long at offset and the three int columns at offset+1 to
        // offset+3.
        ObjListBean entity = new ObjListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3) // usedTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ObjListBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUsedTime(cursor.getInt(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column only.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
