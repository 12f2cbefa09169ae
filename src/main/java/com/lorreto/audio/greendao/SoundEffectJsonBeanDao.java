/*
 * Maps SoundEffectJsonBean objects to rows of the SQLite table SoundEffect through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into an insert or update statement by column position, and the two readEntity methods rebuild or
 * refill an entity from a cursor in the same column order. The row key is the nullable _id, which
 * SQLite assigns on insert and updateKeyAfterInsert copies back into the entity. Column positions
 * in Properties, createTable, bindValues and readEntity must stay in step.
 */
package com.lorreto.audio.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.audio.db.bean.SoundEffectJsonBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SoundEffect".
*/
public class SoundEffectJsonBeanDao extends AbstractDao<SoundEffectJsonBean, Long> {

    /**
     * Table name used for queries; createTable and dropTable also spell it out literally, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "SoundEffect";

    /**
     * Properties of entity SoundEffectJsonBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, the same number readEntity
         * adds to the cursor offset; the true flag marks position 0 as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Property Number maps the entity field id to column ID, which createTable makes NOT NULL
         * with a unique index, so inserting a second row with the same id fails on the constraint.
         */
        public final static Property Number = new Property(1, int.class, "id", false, "ID");
        /**
         * Property Name maps the field genreId to the integer column GENRE_ID.
         */
        public final static Property Name = new Property(2, int.class, "genreId", false, "GENRE_ID");
        public final static Property Json = new Property(3, String.class, "json", false, "JSON");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        /**
         * SOUND_NAME gets a plain, non-unique index, so several rows may share one name.
         */
        public final static Property SoundName = new Property(5, String.class, "SoundName", false, "SOUND_NAME");
    }


    public SoundEffectJsonBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SoundEffectJsonBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for both indexes, so with ifNotExists a second createTable on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SoundEffect\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"GENRE_ID\" INTEGER NOT NULL ," + // 2: genreId
                "\"JSON\" TEXT," + // 3: json
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"SOUND_NAME\" TEXT);"); // 5: SoundName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SoundEffect_ID ON \"SoundEffect\"" +
                " (\"ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SoundEffect_SOUND_NAME ON \"SoundEffect\"" +
                " (\"SOUND_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its two indexes; without ifExists a missing
        // table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SoundEffect\"";
        db.execSQL(sql);
    }

    /**
     * Placeholders 1 to 6 follow the column order of createTable. clearBindings comes first so
     * that a null field left unbound below is stored as NULL instead of keeping a value from the
     * previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SoundEffectJsonBean entity) {
        stmt.clearBindings();
 
        // A null _id stays unbound, letting SQLite's AUTOINCREMENT pick the key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // id and genreId are primitive ints and are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getGenreId());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String SoundName = entity.getSoundName();
        if (SoundName != null) {
            stmt.bindString(6, SoundName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android statement type; any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SoundEffectJsonBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getGenreId());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String SoundName = entity.getSoundName();
        if (SoundName != null) {
            stmt.bindString(6, SoundName);
        }
    }

    /**
     * Receives the row id SQLite returned for the insert; storing it in the entity makes hasKey
     * true, so later updates or deletes address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SoundEffectJsonBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(SoundEffectJsonBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(SoundEffectJsonBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO write a changed entity back with an update.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads six columns starting at offset, so the same code serves a cursor whose entity columns
     * do not begin at 0: with offset 3, _id comes from column 3 and SoundName from column 8.
     * Nullable columns are checked with isNull first, while ID and GENRE_ID, being NOT NULL, are
     * read directly.
     */
    @Override
    public SoundEffectJsonBean readEntity(Cursor cursor, int offset) {
        SoundEffectJsonBean entity = new SoundEffectJsonBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // genreId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // json
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // SoundName
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, including its key, with the same column mapping as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SoundEffectJsonBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setGenreId(cursor.getInt(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSoundName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a key can be had without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
