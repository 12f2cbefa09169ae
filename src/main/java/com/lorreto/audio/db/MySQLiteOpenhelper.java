/*
 * Opens the app's greenDAO database and, when the schema version rises, rebuilds the tables
 * through MigrationHelper so that rows in the listed DAO tables are carried over to the new schema
 * rather than lost.
 */
package com.lorreto.audio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import com.lorreto.audio.greendao.CustomSoundEffectDao;
import com.lorreto.audio.greendao.DaoMaster;
import com.lorreto.audio.greendao.DefaultSoundBeanDao;
import com.lorreto.audio.greendao.DiySoundEffectBeanDao;
import com.lorreto.audio.greendao.DownloadFileInfoBeanDao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanDao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanForBoba2Dao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanForBobaDao;
import com.lorreto.audio.greendao.ObjListBeanDao;
import com.lorreto.audio.greendao.RevisabilityPreinstallListTabDao;
import com.lorreto.audio.greendao.SavaLocalSoundEffectDbDao;
import com.lorreto.audio.greendao.SoundEffectJsonBeanDao;
import com.lorreto.audio.greendao.TiaoParamBeanDao;
import com.lorreto.audio.greendao.TornConfigBeanDao;
import com.lorreto.audio.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时迁移所有表
 */
public class MySQLiteOpenhelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenhelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.logError("数据库更新!!!!");
        // Only an increase in version triggers migration; if the versions are equal or lower, this
        // method does nothing.
        if (oldVersion < newVersion) {
            // The DAO classes passed after the listener decide which tables get their rows copied.
            // Because the listener drops and recreates every table, any DAO left out of this list
            // comes back empty.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    // Passes true instead of ifNotExists, so tables that already exist are
                    // skipped.
                    DaoMaster.createAllTables(db, true);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    // Passes true instead of ifExists, so dropping a table that is absent does not
                    // fail.
                    DaoMaster.dropAllTables(db, true);
                }
            }, CustomSoundEffectDao.class, DownloadFileInfoBeanDao.class, DiySoundEffectBeanDao.class, DefaultSoundBeanDao.class, LocalSoundEffectBeanDao.class, LocalSoundEffectBeanForBobaDao.class, LocalSoundEffectBeanForBoba2Dao.class, ObjListBeanDao.class, RevisabilityPreinstallListTabDao.class, SavaLocalSoundEffectDbDao.class, SoundEffectJsonBeanDao.class, TiaoParamBeanDao.class, TornConfigBeanDao.class);
        }

    }


}
