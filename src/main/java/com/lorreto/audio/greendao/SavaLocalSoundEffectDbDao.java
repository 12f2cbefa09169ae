/*
 * Persists SavaLocalSoundEffectDb objects through greenDAO in an eleven-column table. The columns
 * are an auto-increment key, four nullable text columns, four required integers and two flags
 * stored as 0 or 1. The Properties ordinals 0 to 10 fix the layout that createTable declares, that
 * bindValues writes at positions 1 to 11, and that readEntity reads from a cursor starting at an
 * offset, so all these places must change together. On insert SQLite assigns the row id and
 * updateKeyAfterInsert writes it into the entity. getKey and hasKey then read it from the entity
 * for later updates and deletes.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.SavaLocalSoundEffectDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SAVA_LOCAL_SOUND_EFFECT_DB".
*/
public class SavaLocalSoundEffectDbDao extends AbstractDao<SavaLocalSoundEffectDb, Long> {

    public static final String TABLENAME = "SAVA_LOCAL_SOUND_EFFECT_DB";

    /**
     * Properties of entity SavaLocalSoundEffectDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry pairs a Java property name with its column; for example, categpryIdProperty
         * targets CATEGPRY_ID, and queries must use these exact spellings.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property soundStringProperty = new Property(1, String.class, "soundString", false, "SOUND_STRING");
        public final static Property categpryIdProperty = new Property(2, int.class, "categpryId", false, "CATEGPRY_ID");
        public final static Property remarkProperty = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property soundNameProperty = new Property(4, String.class, "soundName", false, "SOUND_NAME");
        public final static Property soundIdProperty = new Property(5, int.class, "soundId", false, "SOUND_ID");
        public final static Property soundEffectBeanStringProperty = new Property(6, String.class, "soundEffectBeanString", false, "SOUND_EFFECT_BEAN_STRING");
        public final static Property usedStatusProperty = new Property(7, int.class, "usedStatus", false, "USED_STATUS");
        /**
         * Boolean properties are stored as INTEGER 0 or 1.
         */
        public final static Property isSendCloudProperty = new Property(8, boolean.class, "isSendCloud", false, "IS_SEND_CLOUD");
        public final static Property genreIdProperty = new Property(9, int.class, "genreId", false, "GENRE_ID");
        public final static Property isCheckedProperty = new Property(10, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public SavaLocalSoundEffectDbDao(DaoConfig config) {
        super(config);
    }
    
    public SavaLocalSoundEffectDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT columns SOUND_STRING, REMARK, SOUND_NAME and SOUND_EFFECT_BEAN_STRING accept
        // NULL. The INTEGER columns other than _id are NOT NULL and receive a value on every bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVA_LOCAL_SOUND_EFFECT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOUND_STRING\" TEXT," + // 1: soundString
                "\"CATEGPRY_ID\" INTEGER NOT NULL ," + // 2: categpryId
                "\"REMARK\" TEXT," + // 3: remark
                "\"SOUND_NAME\" TEXT," + // 4: soundName
                "\"SOUND_ID\" INTEGER NOT NULL ," + // 5: soundId
                "\"SOUND_EFFECT_BEAN_STRING\" TEXT," + // 6: soundEffectBeanString
                "\"USED_STATUS\" INTEGER NOT NULL ," + // 7: usedStatus
                "\"IS_SEND_CLOUD\" INTEGER NOT NULL ," + // 8: isSendCloud
                "\"GENRE_ID\" INTEGER NOT NULL ," + // 9: genreId
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 10: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; ifExists decides whether a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVA_LOCAL_SOUND_EFFECT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavaLocalSoundEffectDb entity) {
        // Clears earlier bindings, since each nullable text below is bound only when non-null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, which lets AUTOINCREMENT choose it.
            stmt.bindLong(1, id);
        }
 
        String soundString = entity.getSoundString();
        if (soundString != null) {
            // Position 2 is ordinal 1 plus one, and every bind below follows the same offset.
            stmt.bindString(2, soundString);
        }
        // categpryId is a primitive int and is always bound.
        stmt.bindLong(3, entity.getCategpryId());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(5, soundName);
        }
        // soundId is required and is always bound.
        stmt.bindLong(6, entity.getSoundId());
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(7, soundEffectBeanString);
        }
        // usedStatus is written as its int value.
        stmt.bindLong(8, entity.getUsedStatus());
        // true binds as 1 and false as 0; isChecked at position 11 is handled the same way.
        stmt.bindLong(9, entity.getIsSendCloud() ? 1L: 0L);
        stmt.bindLong(10, entity.getGenreId());
        stmt.bindLong(11, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavaLocalSoundEffectDb entity) {
        // Version for Android's SQLiteStatement; it must match the method above position for
        // position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String soundString = entity.getSoundString();
        if (soundString != null) {
            stmt.bindString(2, soundString);
        }
        stmt.bindLong(3, entity.getCategpryId());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(5, soundName);
        }
        stmt.bindLong(6, entity.getSoundId());
 
        String soundEffectBeanString = entity.getSoundEffectBeanString();
        if (soundEffectBeanString != null) {
            stmt.bindString(7, soundEffectBeanString);
        }
        stmt.bindLong(8, entity.getUsedStatus());
        stmt.bindLong(9, entity.getIsSendCloud() ? 1L: 0L);
        stmt.bindLong(10, entity.getGenreId());
        stmt.bindLong(11, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(SavaLocalSoundEffectDb entity, long rowId) {
        // For example, if SQLite returns row 42, the entity's id becomes 42 and 42 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SavaLocalSoundEffectDb entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SavaLocalSoundEffectDb entity) {
        // Unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a fixed true for this entity type.
        return true;
    }
    
    @Override
    public SavaLocalSoundEffectDb readEntity(Cursor cursor, int offset) {
        // Passes the eleven columns in constructor order. Text columns map NULL to null, int
        // columns use getInt, and the two flags turn any non-zero short into true, so a stored 2
        // reads as true.
        SavaLocalSoundEffectDb entity = new SavaLocalSoundEffectDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // soundString
            cursor.getInt(offset + 2), // categpryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // soundName
            cursor.getInt(offset + 5), // soundId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // soundEffectBeanString
            cursor.getInt(offset + 7), // usedStatus
            cursor.getShort(offset + 8) != 0, // isSendCloud
            cursor.getInt(offset + 9), // genreId
            cursor.getShort(offset + 10) != 0 // isChecked
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SavaLocalSoundEffectDb entity, int offset) {
        // Applies the same column mapping through setters to refresh an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoundString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategpryId(cursor.getInt(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSoundName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSoundId(cursor.getInt(offset + 5));
        entity.setSoundEffectBeanString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsedStatus(cursor.getInt(offset + 7));
        entity.setIsSendCloud(cursor.getShort(offset + 8) != 0);
        entity.setGenreId(cursor.getInt(offset + 9));
        entity.setIsChecked(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
