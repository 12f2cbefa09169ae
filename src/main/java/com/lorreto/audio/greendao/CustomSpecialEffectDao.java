package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.CustomSpecialEffect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOM_SPECIAL_EFFECT".
*/
public class CustomSpecialEffectDao extends AbstractDao<CustomSpecialEffect, Long> {

    public static final String TABLENAME = "CUSTOM_SPECIAL_EFFECT";

    /**
     * Properties of entity CustomSpecialEffect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UId = new Property(2, int.class, "UId", false, "UID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property Position = new Property(5, long.class, "position", false, "POSITION");
    }


    public CustomSpecialEffectDao(DaoConfig config) {
        super(config);
    }
    
    public CustomSpecialEffectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_SPECIAL_EFFECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"NAME\" TEXT UNIQUE ," + // 1: name
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 2: UId
                "\"URL\" TEXT," + // 3: url
                "\"SELECTED\" INTEGER NOT NULL ," + // 4: selected
                "\"POSITION\" INTEGER NOT NULL );"); // 5: position
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_SPECIAL_EFFECT_NAME ON \"CUSTOM_SPECIAL_EFFECT\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_SPECIAL_EFFECT_UID ON \"CUSTOM_SPECIAL_EFFECT\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_SPECIAL_EFFECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomSpecialEffect entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomSpecialEffect entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getPosition());
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomSpecialEffect entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomSpecialEffect entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomSpecialEffect entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public CustomSpecialEffect readEntity(Cursor cursor, int offset) {
        CustomSpecialEffect entity = new CustomSpecialEffect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // UId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getShort(offset + 4) != 0, // selected
            cursor.getLong(offset + 5) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomSpecialEffect entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUId(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setPosition(cursor.getLong(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
