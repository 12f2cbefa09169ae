/*
 * Maps LocalSoundEffectBeanForBoba2 objects to rows of a three-column SQLite table through
 * greenDAO's AbstractDao. The columns are an auto-increment _id key, a local-use flag stored as 0
 * or 1, and a nullable text value. The static createTable and dropTable build and remove the
 * table. bindValues writes an entity's fields into a statement at bind positions one above each
 * Property ordinal, and readEntity reads them back from a cursor starting at a given column
 * offset. After an insert, updateKeyAfterInsert stores the new row id in the entity so getKey and
 * hasKey can find it later.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_SOUND_EFFECT_BEAN_FOR_BOBA2".
*/
public class LocalSoundEffectBeanForBoba2Dao extends AbstractDao<LocalSoundEffectBeanForBoba2, Long> {

    public static final String TABLENAME = "LOCAL_SOUND_EFFECT_BEAN_FOR_BOBA2";

    /**
     * Properties of entity LocalSoundEffectBeanForBoba2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the offsets read in
         * readEntity. The column name "_id" differs from the property name "id".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isUseLocal = new Property(1, boolean.class, "isUseLocal", false, "IS_USE_LOCAL");
        public final static Property SoundEffectStr = new Property(2, String.class, "SoundEffectStr", false, "SOUND_EFFECT_STR");
    }


    public LocalSoundEffectBeanForBoba2Dao(DaoConfig config) {
        super(config);
    }
    
    public LocalSoundEffectBeanForBoba2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already present; with false, running it a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_SOUND_EFFECT_BEAN_FOR_BOBA2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_USE_LOCAL\" INTEGER NOT NULL ," + // 1: isUseLocal
                "\"SOUND_EFFECT_STR\" TEXT);"); // 2: SoundEffectStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SOUND_EFFECT_BEAN_FOR_BOBA2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalSoundEffectBeanForBoba2 entity) {
        // Clearing first matters because the statement may be reused: a field skipped below then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean goes in as 1 or 0 and is always bound, as the NOT NULL column requires.
        stmt.bindLong(2, entity.getIsUseLocal() ? 1L: 0L);
 
        String SoundEffectStr = entity.getSoundEffectStr();
        if (SoundEffectStr != null) {
            stmt.bindString(3, SoundEffectStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalSoundEffectBeanForBoba2 entity) {
        // Binds exactly as the DatabaseStatement overload does; both must change together when a
        // column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsUseLocal() ? 1L: 0L);
 
        String SoundEffectStr = entity.getSoundEffectStr();
        if (SoundEffectStr != null) {
            stmt.bindString(3, SoundEffectStr);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalSoundEffectBeanForBoba2 entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 afterwards
        // returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalSoundEffectBeanForBoba2 entity) {
        // Accepts a null entity and returns null, whereas hasKey below dereferences its argument
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalSoundEffectBeanForBoba2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public LocalSoundEffectBeanForBoba2 readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 3 the id comes from column 3,
        // the flag from 4 and the text from 5. Any non-zero flag value reads as true.
        LocalSoundEffectBeanForBoba2 entity = new LocalSoundEffectBeanForBoba2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isUseLocal
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // SoundEffectStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalSoundEffectBeanForBoba2 entity, int offset) {
        // Overwrites every field of an existing instance instead of allocating a new one, using
        // the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsUseLocal(cursor.getShort(offset + 1) != 0);
        entity.setSoundEffectStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and gives null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
