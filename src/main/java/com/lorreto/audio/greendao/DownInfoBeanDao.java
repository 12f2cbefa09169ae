/*
 * Persists DownInfoBean download records in DOWN_INFO_BEAN through greenDAO, with a save path,
 * url, base url, total length and bytes read for each task. The taskId field is the key and is
 * stored in _id: it is null until insert, is set from the SQLite row id by updateKeyAfterInsert,
 * and is then returned by getKey. The Properties ordinals, the CREATE TABLE column order, bind
 * indexes 1 to 6 and cursor offsets 0 to 5 all follow one order, so reordering any one of them
 * breaks reads and writes.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.download2.DownInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_INFO_BEAN".
 * The fields api, service and call of DownInfoBean are not stored.
*/
public class DownInfoBeanDao extends AbstractDao<DownInfoBean, Long> {

    public static final String TABLENAME = "DOWN_INFO_BEAN";

    /**
     * Properties of entity DownInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These properties have lower-case names (taskId, savePath, url and so on), and query code
         * must use these names.
         */
        public final static Property taskId = new Property(0, Long.class, "taskId", true, "_id");
        public final static Property savePath = new Property(1, String.class, "savePath", false, "SAVE_PATH");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property baseUrl = new Property(3, String.class, "baseUrl", false, "BASE_URL");
        public final static Property contentLength = new Property(4, long.class, "contentLength", false, "CONTENT_LENGTH");
        public final static Property readLength = new Property(5, long.class, "readLength", false, "READ_LENGTH");
    }


    public DownInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to the table only, because this table has no extra index; with
        // false, a second call throws because DOWN_INFO_BEAN exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: taskId
                "\"SAVE_PATH\" TEXT," + // 1: savePath
                "\"URL\" TEXT," + // 2: url
                "\"BASE_URL\" TEXT," + // 3: baseUrl
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 4: contentLength
                "\"READ_LENGTH\" INTEGER NOT NULL );"); // 5: readLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfoBean entity) {
        // Clearing matters because savePath, url and baseUrl are skipped when null, and the reused
        // statement would otherwise keep the last task's strings in those slots.
        stmt.clearBindings();
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            // A null taskId leaves _id NULL, so SQLite picks the next AUTOINCREMENT id on insert.
            stmt.bindLong(1, taskId);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(4, baseUrl);
        }
        // contentLength and readLength are primitive longs, so both are bound on every write and
        // meet their NOT NULL columns; a task with nothing read yet stores 0, not NULL.
        stmt.bindLong(5, entity.getContentLength());
        stmt.bindLong(6, entity.getReadLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfoBean entity) {
        // Binds the same six slots as the DatabaseStatement overload, for Android's own statement
        // type, so both overloads must stay identical.
        stmt.clearBindings();
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(4, baseUrl);
        }
        stmt.bindLong(5, entity.getContentLength());
        stmt.bindLong(6, entity.getReadLength());
    }

    @Override
    protected final Long updateKeyAfterInsert(DownInfoBean entity, long rowId) {
        // Stores the assigned row id in taskId rather than in a field named id, since taskId is
        // this entity's key.
        entity.setTaskId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownInfoBean entity) {
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownInfoBean entity) {
        // Checks taskId, so a record is treated as stored only once it has one; the entity must
        // not be null.
        return entity.getTaskId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public DownInfoBean readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset, for example offset 2 reads taskId from column 2
        // and readLength from column 7; the two length columns are NOT NULL and are read directly
        // with getLong.
        DownInfoBean entity = new DownInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // taskId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // baseUrl
            cursor.getLong(offset + 4), // contentLength
            cursor.getLong(offset + 5) // readLength
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownInfoBean entity, int offset) {
        // Refreshes an existing instance in place in the same column order, which greenDAO permits
        // because isEntityUpdateable returns true.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBaseUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentLength(cursor.getLong(offset + 4));
        entity.setReadLength(cursor.getLong(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building a DownInfoBean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
