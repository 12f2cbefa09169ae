/*
 * Maps DiySoundEffectBean objects to rows of DIY_SOUND_EFFECT_BEAN for greenDAO. The column order
 * is shared by the Properties ordinals, the CREATE TABLE statement, the 1-based bind indexes and
 * the cursor offsets, so these must change together. idType is a NOT NULL int that is bound on
 * every write, while diyName, deviceType and soundEffectBeanString are nullable text: each is
 * bound only when set and read back as null from a NULL column. SQLite assigns the _id key on
 * insert, and updateKeyAfterInsert copies it back into the entity.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.DiySoundEffectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DIY_SOUND_EFFECT_BEAN".
*/
public class DiySoundEffectBeanDao extends AbstractDao<DiySoundEffectBean, Long> {

    public static final String TABLENAME = "DIY_SOUND_EFFECT_BEAN";

    /**
     * Properties of entity DiySoundEffectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SoundEffectIndex is the query handle for the idType property in ID_TYPE, and Device is
         * the handle for deviceType in DEVICE_TYPE.
         */
        public final static Property SoundEffectIndex = new Property(1, int.class, "idType", false, "ID_TYPE");
        public final static Property DiyName = new Property(2, String.class, "diyName", false, "DIY_NAME");
        public final static Property Device = new Property(3, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SoundEffectBeanString = new Property(4, String.class, "soundEffectBeanString", false, "SOUND_EFFECT_BEAN_STRING");
    }


    public DiySoundEffectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DiySoundEffectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Creates only the table and no secondary index, so queries on ID_TYPE or DEVICE_TYPE have
        // no index to use.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIY_SOUND_EFFECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_TYPE\" INTEGER NOT NULL ," + // 1: idType
                "\"DIY_NAME\" TEXT," + // 2: diyName
                "\"DEVICE_TYPE\" TEXT," + // 3: deviceType
                "\"SOUND_EFFECT_BEAN_STRING\" TEXT);"); // 4: soundEffectBeanString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws, while true lets callers
        // drop it without checking first.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIY_SOUND_EFFECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiySoundEffectBean entity) {
        // Cleared first because the statement is reused and null text fields skip their bind;
        // without this, a null diyName would silently keep the previous row's name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // idType is a primitive int, so it is always bound and the NOT NULL column never receives
        // NULL.
        stmt.bindLong(2, entity.getIdType());
 
        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(5, soundEffectBeanString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiySoundEffectBean entity) {
        // Binds the same five slots as the DatabaseStatement overload, for Android's own statement
        // type, so any change must go into both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIdType());
 
        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(5, soundEffectBeanString);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DiySoundEffectBean entity, long rowId) {
        // Writes the SQLite row id into the entity so that getKey and hasKey report it as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiySoundEffectBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiySoundEffectBean entity) {
        // Returns false for an entity that was never inserted, and true once updateKeyAfterInsert
        // has set its id; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public DiySoundEffectBean readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset, so with offset 0 the id comes from column 0 and
        // soundEffectBeanString from column 4; only ID_TYPE skips the isNull check because it is
        // NOT NULL.
        DiySoundEffectBean entity = new DiySoundEffectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // idType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // diyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // soundEffectBeanString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiySoundEffectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing instance in the same column order as the constructor call above.
        entity.setIdType(cursor.getInt(offset + 1));
        entity.setDiyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSoundEffectBeanString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
