/*
 * Maps DefaultSoundBean objects to rows of the DefaultSound table for greenDAO, which calls these
 * methods when it inserts, updates, loads and refreshes entities. Each property ordinal n matches
 * column n in createTable, bind index n+1 in both bindValues overloads and cursor position
 * offset+n in readEntity, so a column change must be made in all four places in the same order.
 * The Long key lives in _id: it is null before insert, is filled from the SQLite row id by
 * updateKeyAfterInsert, and is then used by getKey and hasKey.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.DefaultSoundBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DefaultSound".
*/
public class DefaultSoundBeanDao extends AbstractDao<DefaultSoundBean, Long> {

    public static final String TABLENAME = "DefaultSound";

    /**
     * Properties of entity DefaultSoundBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceType = new Property(1, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * ArrayIndex is the query handle for the sortId property stored in SORT_ID, so queries
         * built with it filter or sort on that column.
         */
        public final static Property ArrayIndex = new Property(2, int.class, "sortId", false, "SORT_ID");
        public final static Property IsUseLocal = new Property(3, boolean.class, "isUseLocal", false, "IS_USE_LOCAL");
        public final static Property SoundEffectStr = new Property(4, String.class, "soundEffectStr", false, "SOUND_EFFECT_STR");
    }


    public DefaultSoundBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DefaultSoundBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so repeated calls with true leave
        // existing data alone, while a second call with false fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DefaultSound\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" TEXT," + // 1: deviceType
                "\"SORT_ID\" INTEGER NOT NULL ," + // 2: sortId
                "\"IS_USE_LOCAL\" INTEGER NOT NULL ," + // 3: isUseLocal
                "\"SOUND_EFFECT_STR\" TEXT);"); // 4: soundEffectStr
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DefaultSound__id ON \"DefaultSound\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DefaultSound\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefaultSoundBean entity) {
        // greenDAO reuses statements, and a null field skips its bind, so clearing first is what
        // leaves that slot NULL instead of holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the AUTOINCREMENT key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        stmt.bindLong(3, entity.getSortId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(4, entity.getIsUseLocal() ? 1L: 0L);
 
        String soundEffectStr = entity.getSoundEffectStr();
        if (soundEffectStr != null) {
            stmt.bindString(5, soundEffectStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefaultSoundBean entity) {
        // Binds the same five slots in the same order as the DatabaseStatement overload, for
        // Android's own statement type, so the two overloads must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(2, deviceType);
        }
        stmt.bindLong(3, entity.getSortId());
        stmt.bindLong(4, entity.getIsUseLocal() ? 1L: 0L);
 
        String soundEffectStr = entity.getSoundEffectStr();
        if (soundEffectStr != null) {
            stmt.bindString(5, soundEffectStr);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DefaultSoundBean entity, long rowId) {
        // Copies the row id SQLite assigned, e.g. 7, into the entity so that later update or
        // delete calls find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DefaultSoundBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefaultSoundBean entity) {
        // Dereferences the entity without a null check, so unlike getKey it needs a non-null
        // argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public DefaultSoundBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so with offset 3, id comes
        // from column 3 and soundEffectStr from column 7; SORT_ID and IS_USE_LOCAL are NOT NULL,
        // so they are read without isNull checks.
        DefaultSoundBean entity = new DefaultSoundBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceType
            cursor.getInt(offset + 2), // sortId
            cursor.getShort(offset + 3) != 0, // isUseLocal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // soundEffectStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefaultSoundBean entity, int offset) {
        // Overwrites every field of an existing instance in place, which greenDAO permits because
        // isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortId(cursor.getInt(offset + 2));
        entity.setIsUseLocal(cursor.getShort(offset + 3) != 0);
        entity.setSoundEffectStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
