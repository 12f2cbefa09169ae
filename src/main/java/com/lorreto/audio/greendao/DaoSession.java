/*
 * Holds one DAO for each of the seventeen entity types for the life of a session and ties them to
 * a shared database handle. The constructor copies each DaoConfig from the master's map and gives
 * each copy the requested identity scope. It then builds the DAO from that copy and registers it
 * under its entity class, so the base class's generic insert, load and query methods can route by
 * entity type. clear empties all seventeen caches at once, and the getters return the DAOs built
 * here. Sessions made from one DaoMaster share the database, but their copied configs keep their
 * entity caches apart.
 */
package com.lorreto.audio.greendao;

import com.lorreto.audio.db.CustomSpecialEffect;
import com.lorreto.audio.db.DownloadFileInfoBean;
import com.lorreto.audio.db.LocalSoundEffectBean;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;
import com.lorreto.audio.db.ObjListBean;
import com.lorreto.audio.db.RevisabilityPreinstallListTab;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.TornConfigBean;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.db.bean.PreinstallTabBean;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.download2.DownInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each carries its own identity scope, which the
     * matching DAO reads when built and which clear empties through these fields.
     */
    private final DaoConfig customSpecialEffectDaoConfig;
    private final DaoConfig downloadFileInfoBeanDaoConfig;
    private final DaoConfig localSoundEffectBeanDaoConfig;
    private final DaoConfig localSoundEffectBeanForBobaDaoConfig;
    private final DaoConfig localSoundEffectBeanForBoba2DaoConfig;
    private final DaoConfig objListBeanDaoConfig;
    private final DaoConfig revisabilityPreinstallListTabDaoConfig;
    private final DaoConfig savaLocalSoundEffectDbDaoConfig;
    private final DaoConfig tiaoParamBeanDaoConfig;
    private final DaoConfig tornConfigBeanDaoConfig;
    private final DaoConfig customSoundEffectDaoConfig;
    private final DaoConfig defaultSoundBeanDaoConfig;
    private final DaoConfig diySoundEffectBeanDaoConfig;
    private final DaoConfig preinstallTabBeanDaoConfig;
    private final DaoConfig productCacheDataBeanDaoConfig;
    private final DaoConfig soundEffectJsonBeanDaoConfig;
    private final DaoConfig downInfoBeanDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters, so every caller of one
     * session works with the same DAO instance and its cache.
     */
    private final CustomSpecialEffectDao customSpecialEffectDao;
    private final DownloadFileInfoBeanDao downloadFileInfoBeanDao;
    private final LocalSoundEffectBeanDao localSoundEffectBeanDao;
    private final LocalSoundEffectBeanForBobaDao localSoundEffectBeanForBobaDao;
    private final LocalSoundEffectBeanForBoba2Dao localSoundEffectBeanForBoba2Dao;
    private final ObjListBeanDao objListBeanDao;
    private final RevisabilityPreinstallListTabDao revisabilityPreinstallListTabDao;
    private final SavaLocalSoundEffectDbDao savaLocalSoundEffectDbDao;
    private final TiaoParamBeanDao tiaoParamBeanDao;
    private final TornConfigBeanDao tornConfigBeanDao;
    private final CustomSoundEffectDao customSoundEffectDao;
    private final DefaultSoundBeanDao defaultSoundBeanDao;
    private final DiySoundEffectBeanDao diySoundEffectBeanDao;
    private final PreinstallTabBeanDao preinstallTabBeanDao;
    private final ProductCacheDataBeanDao productCacheDataBeanDao;
    private final SoundEffectJsonBeanDao soundEffectJsonBeanDao;
    private final DownInfoBeanDao downInfoBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, as DaoMaster's constructor
     * registers them. type decides how loaded entities are cached in this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps this database, which every DAO of the session and the session's own
        // helpers then use.
        super(db);

        // clone gives this session its own config, so initIdentityScope attaches a new scope to
        // the copy. Without the clone, each new session would overwrite the scope on the config
        // kept in DaoMaster's map.
        customSpecialEffectDaoConfig = daoConfigMap.get(CustomSpecialEffectDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by the entity's primary key.
        // With None no cache is made and every load builds a new object.
        customSpecialEffectDaoConfig.initIdentityScope(type);

        downloadFileInfoBeanDaoConfig = daoConfigMap.get(DownloadFileInfoBeanDao.class).clone();
        downloadFileInfoBeanDaoConfig.initIdentityScope(type);

        localSoundEffectBeanDaoConfig = daoConfigMap.get(LocalSoundEffectBeanDao.class).clone();
        localSoundEffectBeanDaoConfig.initIdentityScope(type);

        localSoundEffectBeanForBobaDaoConfig = daoConfigMap.get(LocalSoundEffectBeanForBobaDao.class).clone();
        localSoundEffectBeanForBobaDaoConfig.initIdentityScope(type);

        localSoundEffectBeanForBoba2DaoConfig = daoConfigMap.get(LocalSoundEffectBeanForBoba2Dao.class).clone();
        localSoundEffectBeanForBoba2DaoConfig.initIdentityScope(type);

        objListBeanDaoConfig = daoConfigMap.get(ObjListBeanDao.class).clone();
        objListBeanDaoConfig.initIdentityScope(type);

        revisabilityPreinstallListTabDaoConfig = daoConfigMap.get(RevisabilityPreinstallListTabDao.class).clone();
        revisabilityPreinstallListTabDaoConfig.initIdentityScope(type);

        savaLocalSoundEffectDbDaoConfig = daoConfigMap.get(SavaLocalSoundEffectDbDao.class).clone();
        savaLocalSoundEffectDbDaoConfig.initIdentityScope(type);

        tiaoParamBeanDaoConfig = daoConfigMap.get(TiaoParamBeanDao.class).clone();
        tiaoParamBeanDaoConfig.initIdentityScope(type);

        tornConfigBeanDaoConfig = daoConfigMap.get(TornConfigBeanDao.class).clone();
        tornConfigBeanDaoConfig.initIdentityScope(type);

        customSoundEffectDaoConfig = daoConfigMap.get(CustomSoundEffectDao.class).clone();
        customSoundEffectDaoConfig.initIdentityScope(type);

        defaultSoundBeanDaoConfig = daoConfigMap.get(DefaultSoundBeanDao.class).clone();
        defaultSoundBeanDaoConfig.initIdentityScope(type);

        diySoundEffectBeanDaoConfig = daoConfigMap.get(DiySoundEffectBeanDao.class).clone();
        diySoundEffectBeanDaoConfig.initIdentityScope(type);

        preinstallTabBeanDaoConfig = daoConfigMap.get(PreinstallTabBeanDao.class).clone();
        preinstallTabBeanDaoConfig.initIdentityScope(type);

        productCacheDataBeanDaoConfig = daoConfigMap.get(ProductCacheDataBeanDao.class).clone();
        productCacheDataBeanDaoConfig.initIdentityScope(type);

        soundEffectJsonBeanDaoConfig = daoConfigMap.get(SoundEffectJsonBeanDao.class).clone();
        soundEffectJsonBeanDaoConfig.initIdentityScope(type);

        // Each of these seventeen clone-and-init pairs must finish before the DAO constructions
        // below.
        downInfoBeanDaoConfig = daoConfigMap.get(DownInfoBeanDao.class).clone();
        downInfoBeanDaoConfig.initIdentityScope(type);

        // Runs only after every config has its scope, because a DAO takes the identity scope from
        // its config when it is built; a DAO created earlier would miss the cache chosen by type.
        // Passing this lets each DAO reach its session.
        customSpecialEffectDao = new CustomSpecialEffectDao(customSpecialEffectDaoConfig, this);
        downloadFileInfoBeanDao = new DownloadFileInfoBeanDao(downloadFileInfoBeanDaoConfig, this);
        localSoundEffectBeanDao = new LocalSoundEffectBeanDao(localSoundEffectBeanDaoConfig, this);
        localSoundEffectBeanForBobaDao = new LocalSoundEffectBeanForBobaDao(localSoundEffectBeanForBobaDaoConfig, this);
        localSoundEffectBeanForBoba2Dao = new LocalSoundEffectBeanForBoba2Dao(localSoundEffectBeanForBoba2DaoConfig, this);
        objListBeanDao = new ObjListBeanDao(objListBeanDaoConfig, this);
        revisabilityPreinstallListTabDao = new RevisabilityPreinstallListTabDao(revisabilityPreinstallListTabDaoConfig, this);
        savaLocalSoundEffectDbDao = new SavaLocalSoundEffectDbDao(savaLocalSoundEffectDbDaoConfig, this);
        tiaoParamBeanDao = new TiaoParamBeanDao(tiaoParamBeanDaoConfig, this);
        tornConfigBeanDao = new TornConfigBeanDao(tornConfigBeanDaoConfig, this);
        customSoundEffectDao = new CustomSoundEffectDao(customSoundEffectDaoConfig, this);
        defaultSoundBeanDao = new DefaultSoundBeanDao(defaultSoundBeanDaoConfig, this);
        diySoundEffectBeanDao = new DiySoundEffectBeanDao(diySoundEffectBeanDaoConfig, this);
        preinstallTabBeanDao = new PreinstallTabBeanDao(preinstallTabBeanDaoConfig, this);
        productCacheDataBeanDao = new ProductCacheDataBeanDao(productCacheDataBeanDaoConfig, this);
        soundEffectJsonBeanDao = new SoundEffectJsonBeanDao(soundEffectJsonBeanDaoConfig, this);
        downInfoBeanDao = new DownInfoBeanDao(downInfoBeanDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls such as insert(entity) or
        // load(Class, key) find the right DAO from the entity's class. An entity type left out
        // here makes those calls fail with a DaoException.
        registerDao(CustomSpecialEffect.class, customSpecialEffectDao);
        registerDao(DownloadFileInfoBean.class, downloadFileInfoBeanDao);
        registerDao(LocalSoundEffectBean.class, localSoundEffectBeanDao);
        registerDao(LocalSoundEffectBeanForBoba.class, localSoundEffectBeanForBobaDao);
        registerDao(LocalSoundEffectBeanForBoba2.class, localSoundEffectBeanForBoba2Dao);
        registerDao(ObjListBean.class, objListBeanDao);
        registerDao(RevisabilityPreinstallListTab.class, revisabilityPreinstallListTabDao);
        registerDao(SavaLocalSoundEffectDb.class, savaLocalSoundEffectDbDao);
        registerDao(TiaoParamBean.class, tiaoParamBeanDao);
        registerDao(TornConfigBean.class, tornConfigBeanDao);
        registerDao(CustomSoundEffect.class, customSoundEffectDao);
        registerDao(DefaultSoundBean.class, defaultSoundBeanDao);
        registerDao(DiySoundEffectBean.class, diySoundEffectBeanDao);
        registerDao(PreinstallTabBean.class, preinstallTabBeanDao);
        registerDao(ProductCacheDataBean.class, productCacheDataBeanDao);
        registerDao(SoundEffectJsonBean.class, soundEffectJsonBeanDao);
        registerDao(DownInfoBean.class, downInfoBeanDao);
    }
    
    /**
     * Drops the cached entities in all seventeen caches, so later loads read rows from the
     * database again. Objects already handed out keep their field values; later loads simply build
     * new ones.
     */
    public void clear() {
        // Worth calling after tables are changed outside these DAOs, e.g. with raw SQL, so cached
        // objects with stale values are not returned.
        customSpecialEffectDaoConfig.clearIdentityScope();
        downloadFileInfoBeanDaoConfig.clearIdentityScope();
        localSoundEffectBeanDaoConfig.clearIdentityScope();
        localSoundEffectBeanForBobaDaoConfig.clearIdentityScope();
        localSoundEffectBeanForBoba2DaoConfig.clearIdentityScope();
        objListBeanDaoConfig.clearIdentityScope();
        revisabilityPreinstallListTabDaoConfig.clearIdentityScope();
        savaLocalSoundEffectDbDaoConfig.clearIdentityScope();
        tiaoParamBeanDaoConfig.clearIdentityScope();
        tornConfigBeanDaoConfig.clearIdentityScope();
        customSoundEffectDaoConfig.clearIdentityScope();
        defaultSoundBeanDaoConfig.clearIdentityScope();
        diySoundEffectBeanDaoConfig.clearIdentityScope();
        preinstallTabBeanDaoConfig.clearIdentityScope();
        productCacheDataBeanDaoConfig.clearIdentityScope();
        soundEffectJsonBeanDaoConfig.clearIdentityScope();
        downInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, returns the instance built in the constructor. It never returns
     * null and never builds a new DAO.
     */
    public CustomSpecialEffectDao getCustomSpecialEffectDao() {
        return customSpecialEffectDao;
    }

    public DownloadFileInfoBeanDao getDownloadFileInfoBeanDao() {
        return downloadFileInfoBeanDao;
    }

    public LocalSoundEffectBeanDao getLocalSoundEffectBeanDao() {
        return localSoundEffectBeanDao;
    }

    public LocalSoundEffectBeanForBobaDao getLocalSoundEffectBeanForBobaDao() {
        return localSoundEffectBeanForBobaDao;
    }

    public LocalSoundEffectBeanForBoba2Dao getLocalSoundEffectBeanForBoba2Dao() {
        return localSoundEffectBeanForBoba2Dao;
    }

    public ObjListBeanDao getObjListBeanDao() {
        return objListBeanDao;
    }

    public RevisabilityPreinstallListTabDao getRevisabilityPreinstallListTabDao() {
        return revisabilityPreinstallListTabDao;
    }

    public SavaLocalSoundEffectDbDao getSavaLocalSoundEffectDbDao() {
        return savaLocalSoundEffectDbDao;
    }

    public TiaoParamBeanDao getTiaoParamBeanDao() {
        return tiaoParamBeanDao;
    }

    public TornConfigBeanDao getTornConfigBeanDao() {
        return tornConfigBeanDao;
    }

    public CustomSoundEffectDao getCustomSoundEffectDao() {
        return customSoundEffectDao;
    }

    public DefaultSoundBeanDao getDefaultSoundBeanDao() {
        return defaultSoundBeanDao;
    }

    public DiySoundEffectBeanDao getDiySoundEffectBeanDao() {
        return diySoundEffectBeanDao;
    }

    public PreinstallTabBeanDao getPreinstallTabBeanDao() {
        return preinstallTabBeanDao;
    }

    public ProductCacheDataBeanDao getProductCacheDataBeanDao() {
        return productCacheDataBeanDao;
    }

    public SoundEffectJsonBeanDao getSoundEffectJsonBeanDao() {
        return soundEffectJsonBeanDao;
    }

    /**
     * This is the last getter. Adding an entity means adding a config field, a DAO field, its
     * clone and init, its construction, its registerDao, its clear line and a getter here, plus
     * its entries in DaoMaster's three lists.
     */
    public DownInfoBeanDao getDownInfoBeanDao() {
        return downInfoBeanDao;
    }

}
