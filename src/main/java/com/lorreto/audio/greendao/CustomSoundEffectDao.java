/*
 * Maps CustomSoundEffect rows to objects through greenDAO. The key is a nullable Long _id that
 * SQLite assigns on insert, followed by two text columns. Both bindValues variants fill the same
 * three statement slots, and both readEntity variants read the columns at offset, offset + 1 and
 * offset + 2 in the order of Properties.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.CustomSoundEffect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOM_SOUND_EFFECT".
*/
public class CustomSoundEffectDao extends AbstractDao<CustomSoundEffect, Long> {

    public static final String TABLENAME = "CUSTOM_SOUND_EFFECT";

    /**
     * Properties of entity CustomSoundEffect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity, so changing one means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceType = new Property(1, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SoundEffectBeanString = new Property(2, String.class, "soundEffectBeanString", false, "SOUND_EFFECT_BEAN_STRING");
    }


    public CustomSoundEffectDao(DaoConfig config) {
        super(config);
    }
    
    public CustomSoundEffectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, calling createTable on an existing table does nothing
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so inserting without an id lets
        // SQLite choose a value larger than any it has used before.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_SOUND_EFFECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" TEXT," + // 1: deviceType
                "\"SOUND_EFFECT_BEAN_STRING\" TEXT);"); // 2: soundEffectBeanString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_SOUND_EFFECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomSoundEffect entity) {
        // clearBindings resets every slot to NULL first, so a slot skipped below for a null value
        // does not keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which makes SQLite assign the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(3, soundEffectBeanString);
        }
    }

    /**
     * These are the same three bindings for the platform SQLiteStatement; both variants must stay
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomSoundEffect entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(3, soundEffectBeanString);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomSoundEffect entity, long rowId) {
        // Writes the assigned rowid back, so after an insert entity.getId() holds the new key, for
        // example 1 for the first insert into a never-used table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomSoundEffect entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomSoundEffect entity) {
        // Expects a non-null entity. A result of false means the entity has no id yet, that is, it
        // was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public CustomSoundEffect readEntity(Cursor cursor, int offset) {
        // The isNull check matters for id because getLong on NULL yields 0, which would look like
        // a real key.
        CustomSoundEffect entity = new CustomSoundEffect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // soundEffectBeanString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomSoundEffect entity, int offset) {
        // Refills an existing instance, overwriting all three fields, and sets id to null when
        // that column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSoundEffectBeanString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the given offset is read, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
