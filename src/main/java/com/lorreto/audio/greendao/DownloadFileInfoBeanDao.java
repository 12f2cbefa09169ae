/*
 * Maps DownloadFileInfoBean records to DOWNLOAD_FILE_INFO_BEAN for greenDAO, storing for each file
 * its total length, downloaded length, url, name, a completion flag and a start point. The url
 * column is UNIQUE and indexed, so it works as a lookup key beside the _id key, which SQLite
 * assigns on insert and updateKeyAfterInsert copies back. The Properties ordinals, the CREATE
 * TABLE columns, bind indexes 1 to 7 and cursor offsets 0 to 6 share one order. Booleans are
 * stored as 0 or 1 and read back as true for any nonzero value.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.DownloadFileInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_FILE_INFO_BEAN".
*/
public class DownloadFileInfoBeanDao extends AbstractDao<DownloadFileInfoBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_FILE_INFO_BEAN";

    /**
     * Properties of entity DownloadFileInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property contentLength = new Property(1, long.class, "contentLength", false, "CONTENT_LENGTH");
        public final static Property downLength = new Property(2, long.class, "downLength", false, "DOWN_LENGTH");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        /**
         * downloadComplete is a primitive boolean held in an INTEGER NOT NULL column as 1 for true
         * or 0 for false.
         */
        public final static Property downloadComplete = new Property(5, boolean.class, "downloadComplete", false, "DOWNLOAD_COMPLETE");
        public final static Property startPoint = new Property(6, long.class, "startPoint", false, "START_POINT");
    }


    public DownloadFileInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadFileInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and the URL index, so with true a repeat call leaves
        // both in place, and with false it fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 1: contentLength
                "\"DOWN_LENGTH\" INTEGER NOT NULL ," + // 2: downLength
                "\"URL\" TEXT UNIQUE ," + // 3: url
                "\"NAME\" TEXT," + // 4: name
                "\"DOWNLOAD_COMPLETE\" INTEGER NOT NULL ," + // 5: downloadComplete
                "\"START_POINT\" INTEGER NOT NULL );"); // 6: startPoint
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DOWNLOAD_FILE_INFO_BEAN_URL ON \"DOWNLOAD_FILE_INFO_BEAN\"" +
                " (\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_FILE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFileInfoBean entity) {
        // Cleared because url and name are skipped when null, and the reused statement would
        // otherwise keep the previous file's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The length fields and startPoint are primitive longs bound on every write, so their NOT
        // NULL columns never receive NULL.
        stmt.bindLong(2, entity.getContentLength());
        stmt.bindLong(3, entity.getDownLength());
 
        String url = entity.getUrl();
        // A null url stays NULL, and SQLite lets several rows hold NULL in a UNIQUE column; a
        // plain insert whose url is already stored fails with a constraint error.
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // true becomes 1 and false becomes 0, matching the getShort(...) != 0 read in readEntity.
        stmt.bindLong(6, entity.getDownloadComplete() ? 1L: 0L);
        stmt.bindLong(7, entity.getStartPoint());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFileInfoBean entity) {
        // Binds the same seven slots as the DatabaseStatement overload, for Android's own
        // statement type, so both must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getContentLength());
        stmt.bindLong(3, entity.getDownLength());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getDownloadComplete() ? 1L: 0L);
        stmt.bindLong(7, entity.getStartPoint());
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadFileInfoBean entity, long rowId) {
        // Copies the assigned row id into the entity so that later updates by key reach the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadFileInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadFileInfoBean entity) {
        // Needs a non-null entity and reports true only after an id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public DownloadFileInfoBean readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset; with offset 0, column 5 holding 1 gives
        // downloadComplete true and column 6 gives startPoint, and only _id, URL and NAME are
        // checked for NULL.
        DownloadFileInfoBean entity = new DownloadFileInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // contentLength
            cursor.getLong(offset + 2), // downLength
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getShort(offset + 5) != 0, // downloadComplete
            cursor.getLong(offset + 6) // startPoint
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadFileInfoBean entity, int offset) {
        // Refreshes an existing instance in place in the same column order, which greenDAO permits
        // because isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentLength(cursor.getLong(offset + 1));
        entity.setDownLength(cursor.getLong(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadComplete(cursor.getShort(offset + 5) != 0);
        entity.setStartPoint(cursor.getLong(offset + 6));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
