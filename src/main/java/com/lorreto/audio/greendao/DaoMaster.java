/*
 * Defines the database schema at version 4 for seventeen entity tables and is the entry point for
 * opening sessions. The static createAllTables and dropAllTables run each table's DDL. The
 * constructor registers the same seventeen DAO classes so the base class builds one DaoConfig per
 * class in daoConfigMap, and newSession hands that map to a DaoSession. OpenHelper creates the
 * tables when Android first creates the database file, and DevOpenHelper rebuilds them when an
 * older stored version is opened. The three class lists here and those in DaoSession must name the
 * same classes.
 */
package com.lorreto.audio.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Android stores this as the database's user version. Raising it, e.g. from 4 to 5, makes the
     * open helper run onUpgrade with oldVersion 4 and newVersion 5 the next time an existing file
     * is opened.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so on a
        // database that already holds some tables only the missing ones are added. With false,
        // which onCreate uses, an existing table makes execSQL throw.
        CustomSpecialEffectDao.createTable(db, ifNotExists);
        DownloadFileInfoBeanDao.createTable(db, ifNotExists);
        LocalSoundEffectBeanDao.createTable(db, ifNotExists);
        LocalSoundEffectBeanForBobaDao.createTable(db, ifNotExists);
        LocalSoundEffectBeanForBoba2Dao.createTable(db, ifNotExists);
        ObjListBeanDao.createTable(db, ifNotExists);
        RevisabilityPreinstallListTabDao.createTable(db, ifNotExists);
        SavaLocalSoundEffectDbDao.createTable(db, ifNotExists);
        TiaoParamBeanDao.createTable(db, ifNotExists);
        TornConfigBeanDao.createTable(db, ifNotExists);
        CustomSoundEffectDao.createTable(db, ifNotExists);
        DefaultSoundBeanDao.createTable(db, ifNotExists);
        DiySoundEffectBeanDao.createTable(db, ifNotExists);
        PreinstallTabBeanDao.createTable(db, ifNotExists);
        ProductCacheDataBeanDao.createTable(db, ifNotExists);
        SoundEffectJsonBeanDao.createTable(db, ifNotExists);
        DownInfoBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Pass ifExists true when some tables may be absent. Otherwise the first missing table
        // throws, and the tables after it in this list are not dropped.
        CustomSpecialEffectDao.dropTable(db, ifExists);
        DownloadFileInfoBeanDao.dropTable(db, ifExists);
        LocalSoundEffectBeanDao.dropTable(db, ifExists);
        LocalSoundEffectBeanForBobaDao.dropTable(db, ifExists);
        LocalSoundEffectBeanForBoba2Dao.dropTable(db, ifExists);
        ObjListBeanDao.dropTable(db, ifExists);
        RevisabilityPreinstallListTabDao.dropTable(db, ifExists);
        SavaLocalSoundEffectDbDao.dropTable(db, ifExists);
        TiaoParamBeanDao.dropTable(db, ifExists);
        TornConfigBeanDao.dropTable(db, ifExists);
        CustomSoundEffectDao.dropTable(db, ifExists);
        DefaultSoundBeanDao.dropTable(db, ifExists);
        DiySoundEffectBeanDao.dropTable(db, ifExists);
        PreinstallTabBeanDao.dropTable(db, ifExists);
        ProductCacheDataBeanDao.dropTable(db, ifExists);
        SoundEffectJsonBeanDao.dropTable(db, ifExists);
        DownInfoBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate for a new file or the dropping
        // onUpgrade for an older version before the session is built. A new helper is made on
        // every call.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase so both constructors take
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass reads each DAO's table metadata into a DaoConfig keyed by the DAO
        // class. A DAO left out here makes DaoSession's daoConfigMap.get return null, and its
        // clone call then throws.
        registerDaoClass(CustomSpecialEffectDao.class);
        registerDaoClass(DownloadFileInfoBeanDao.class);
        registerDaoClass(LocalSoundEffectBeanDao.class);
        registerDaoClass(LocalSoundEffectBeanForBobaDao.class);
        registerDaoClass(LocalSoundEffectBeanForBoba2Dao.class);
        registerDaoClass(ObjListBeanDao.class);
        registerDaoClass(RevisabilityPreinstallListTabDao.class);
        registerDaoClass(SavaLocalSoundEffectDbDao.class);
        registerDaoClass(TiaoParamBeanDao.class);
        registerDaoClass(TornConfigBeanDao.class);
        registerDaoClass(CustomSoundEffectDao.class);
        registerDaoClass(DefaultSoundBeanDao.class);
        registerDaoClass(DiySoundEffectBeanDao.class);
        registerDaoClass(PreinstallTabBeanDao.class);
        registerDaoClass(ProductCacheDataBeanDao.class);
        registerDaoClass(SoundEffectJsonBeanDao.class);
        registerDaoClass(DownInfoBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by primary key, so loading one row twice through
        // this session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None skips that cache, so every load builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets Android compare it with the stored version and pick
            // onCreate or onUpgrade on open.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a fresh database, where no table
            // exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even if an older schema lacked some of these
            // tables. Every stored row is lost, and onCreate then rebuilds each table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
