/*
 * Persists ProductCacheDataBean objects through greenDAO in a five-column table. The columns are
 * an auto-increment key, a nullable device type, a required cache type and update time, and a
 * nullable JSON text. createTable and dropTable manage the schema. bindValues fills statement
 * positions 1 to 5 from the entity, and readEntity builds or refreshes an entity from cursor
 * columns starting at an offset. SQLite assigns keys on insert, and updateKeyAfterInsert copies
 * them back into the entity, where getKey and hasKey read them.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.ProductCacheDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_CACHE_DATA_BEAN".
*/
public class ProductCacheDataBeanDao extends AbstractDao<ProductCacheDataBean, Long> {

    public static final String TABLENAME = "PRODUCT_CACHE_DATA_BEAN";

    /**
     * Properties of entity ProductCacheDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's offset in readEntity and one less than its bind
         * position; for example, CacheType at ordinal 2 binds at position 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceType = new Property(1, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property CacheType = new Property(2, int.class, "cacheType", false, "CACHE_TYPE");
        /**
         * Typed long, so the full 64-bit value is kept.
         */
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CacheBeanJson = new Property(4, String.class, "cacheBeanJson", false, "CACHE_BEAN_JSON");
    }


    public ProductCacheDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductCacheDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Called with false, this fails if the table already exists; passing true makes setup
        // repeatable.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CACHE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" TEXT," + // 1: deviceType
                "\"CACHE_TYPE\" INTEGER NOT NULL ," + // 2: cacheType
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"CACHE_BEAN_JSON\" TEXT);"); // 4: cacheBeanJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CACHE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductCacheDataBean entity) {
        // Clearing ensures that skipped null fields bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If there is no key, SQLite picks one on insert.
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        // cacheType and updateTime are primitives and are always bound, as their NOT NULL columns
        // require.
        stmt.bindLong(3, entity.getCacheType());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String cacheBeanJson = entity.getCacheBeanJson();
        if (cacheBeanJson != null) {
            // A null JSON string is not bound and is stored as NULL.
            stmt.bindString(5, cacheBeanJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductCacheDataBean entity) {
        // Same steps for Android's SQLiteStatement; keep the two overloads in sync.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        stmt.bindLong(3, entity.getCacheType());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String cacheBeanJson = entity.getCacheBeanJson();
        if (cacheBeanJson != null) {
            stmt.bindString(5, cacheBeanJson);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ProductCacheDataBean entity, long rowId) {
        // Writes the assigned row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductCacheDataBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductCacheDataBean entity) {
        // Throws on a null entity, and is true only once the entity has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ProductCacheDataBean readEntity(Cursor cursor, int offset) {
        // The argument order must match the entity constructor: id, deviceType, cacheType,
        // updateTime, cacheBeanJson. Nullable columns map NULL to null.
        ProductCacheDataBean entity = new ProductCacheDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceType
            cursor.getInt(offset + 2), // cacheType
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cacheBeanJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductCacheDataBean entity, int offset) {
        // Applies the same mapping through setters to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheType(cursor.getInt(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCacheBeanJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
