/*
 * Wraps the application's greenDAO session in one process-wide instance. It offers insert, query,
 * update and delete helpers for preset lists, configuration rows, tuning parameters, download
 * records, saved and local sound effects, and usage counts. Each method gets its DAO from
 * LorretoApplication's session at call time, so this object keeps no DAO or cached row. Many
 * lookups match text with SQL LIKE and take either the first row or a unique row. The download and
 * usage helpers follow an update-or-insert pattern: find a row, change it if it exists, otherwise
 * insert a new one.
 */
package com.lorreto.audio.db;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.download2.DownInfoBean;
import com.lorreto.audio.greendao.DownInfoBeanDao;
import com.lorreto.audio.greendao.DownloadFileInfoBeanDao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanDao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanForBoba2Dao;
import com.lorreto.audio.greendao.LocalSoundEffectBeanForBobaDao;
import com.lorreto.audio.greendao.ObjListBeanDao;
import com.lorreto.audio.greendao.RevisabilityPreinstallListTabDao;
import com.lorreto.audio.greendao.SavaLocalSoundEffectDbDao;
import com.lorreto.audio.greendao.TiaoParamBeanDao;
import com.lorreto.audio.greendao.TornConfigBeanDao;
import com.lorreto.audio.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DatabaseManager {

    /**
     * Created lazily by getInstance. The private constructor makes this the only way to get an
     * instance.
     */
    private static DatabaseManager instance = null;

    private DatabaseManager() {
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, made while holding the class lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static final DatabaseManager getInstance() {
        if(instance ==null){
            synchronized (DatabaseManager.class){
                if (instance == null) {
                    instance = new DatabaseManager();
                    LogUtils.logInfo("DatabaseManager 创建成功....");
                }
            }
        }
        return instance;
    }

    /**
     * 清空某个表的所有数据
     */
    public void clearTab(String tab) {
        // Any table name other than these three matches no case, so the call does nothing and
        // raises no error.
        switch (tab) {
            case "RevisabilityPreinstallListTab":
                LorretoApplication.getInstance().getDaoSession().getRevisabilityPreinstallListTabDao().deleteAll();
                break;
            case "TiaoParamBean":
                LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().deleteAll();
                break;
            case "LocalSoundEffectBean":
                LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanDao().deleteAll();
                break;
        }
    }

    /**
     * 插入一个预装列表数据
     */
    public long insertOrUpdatePreinstall(RevisabilityPreinstallListTab bean) {
        // insertOrReplace overwrites a row with the same primary key instead of failing, and
        // returns the row id.
        return LorretoApplication.getInstance().getDaoSession().getRevisabilityPreinstallListTabDao().insertOrReplace(bean);
    }

    /**
     * 查询全部预装列表数据
     */
    public List<RevisabilityPreinstallListTab> selectAllPreinstall() {
        return LorretoApplication.getInstance().getDaoSession().getRevisabilityPreinstallListTabDao().queryBuilder().list();
    }

    /**
     * 根据设备类型和页码查询数据
     */
    public RevisabilityPreinstallListTab selectPreinstallListObject(String deviceType, String pagerNum) {
        // String.valueOf on a null argument yields the text "null", so a null device type or page
        // number is matched against that literal. unique() returns null when nothing matches and
        // throws when more than one row matches.
        return LorretoApplication.getInstance().getDaoSession().getRevisabilityPreinstallListTabDao().queryBuilder()
                .where(RevisabilityPreinstallListTabDao.Properties.deviceTypeProperty.like(String.valueOf(deviceType)),
                        RevisabilityPreinstallListTabDao.Properties.pagerNumProperty.like(String.valueOf(pagerNum)))
                .unique();
    }

    public long insertConfig(TornConfigBean bean) {
        return LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().insertOrReplace(bean);
    }

    public void insertConfigList(List<TornConfigBean> list) {
        // insertInTx writes the whole list inside one transaction.
        LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().insertInTx(list);
    }

    public void updateConfig(TornConfigBean bean) {
        // update matches by primary key, so the bean must already carry the id of a stored row.
        LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().update(bean);
    }

    public void deleteConfig(TornConfigBean bean) {
        LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().delete(bean);
    }

    public List<TornConfigBean> selectTornListByClassify(String classify) {
        // Returns the rows of one classify value, sorted by tornNumber ascending. SQLite LIKE
        // compares ASCII letters without regard to case and treats % and _ in the argument as
        // wildcards.
        return LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().queryBuilder().where(TornConfigBeanDao.Properties.classify.like(classify)).orderAsc(TornConfigBeanDao.Properties.tornNumber).list();
    }

    public List<TornConfigBean> selectTornByBianHao(String tornNumber) {
        // Returns a list because several rows can match the same number.
        return LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().queryBuilder().where(TornConfigBeanDao.Properties.tornNumber.like(tornNumber)).list();
    }

    public void delTornAll() {
        LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().deleteAll();
    }

    public List<TornConfigBean> selectAllTornConfigList() {
        // Same ordering as the classify query, but over every row.
        return LorretoApplication.getInstance().getDaoSession().getTornConfigBeanDao().queryBuilder().orderAsc(TornConfigBeanDao.Properties.tornNumber).list();
    }

    public void insertParamList(List<TiaoParamBean> list) {
        // The whole list is written to the error log before the insert, on every call.
        LogUtils.logError("TiaoParamBean----beanList插入" + list.toString());
        LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().insertInTx(list);
    }

    public void updateParam(TiaoParamBean param) {
        LogUtils.logError("TiaoParamBean----单个插入" + param.toString());
        // updateBiaoHaoParam also calls this after changing one value. The row is found by its
        // primary key.
        LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().update(param);
    }

    public List<TiaoParamBean> selectAllParamList() {
        // Rows come back sorted by ParamNo ascending, and the result is logged in full before it
        // is returned.
        List<TiaoParamBean> ss = LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().queryBuilder()
                .orderAsc(TiaoParamBeanDao.Properties.ParamNo)
                .list();
        LogUtils.logError("TiaoParamBean----数据库所有" + ss.toString());
        return ss;
    }

    public List<TiaoParamBean> selectAllParamListWithDevice1(){
        // Returns every parameter row with no filter and no sort, unlike the device-filtered
        // method below.
        List<TiaoParamBean> ff = LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().queryBuilder().list();
        return ff;
    }

    public List<TiaoParamBean> selectAllParamListWithDevice(String devieType) {
        // Filters on Device with LIKE and applies no ordering.
        List<TiaoParamBean> ff = LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().queryBuilder().where(TiaoParamBeanDao.Properties.Device.like(devieType)).list();

        return ff;
    }

    public long insertDownloadBean(DownloadFileInfoBean bean) {
        return LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().insertOrReplace(bean);
    }

    public void deleteDownloadBean(DownloadFileInfoBean bean) {
        // The stored row is found by exact URL, so the passed bean does not need an id. If no row
        // has that URL, nothing is deleted.
        DownloadFileInfoBean unique = LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().queryBuilder()
                .where(DownloadFileInfoBeanDao.Properties.url.eq(bean.getUrl()))
                .unique();
        if (unique != null) {
            LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().delete(unique);
        }
    }

    public void updateDownloadBean(DownloadFileInfoBean bean) {

        // Only contentLength, startPoint and downloadComplete are copied onto the stored row.
        // downLength and name keep their stored values.
        DownloadFileInfoBean unique = LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().queryBuilder()
                .where(DownloadFileInfoBeanDao.Properties.url.eq(bean.getUrl()))
                .build().unique();
        if (unique != null) {

            unique.setContentLength(bean.getContentLength());
            unique.setStartPoint(bean.getStartPoint());
            unique.setDownloadComplete(bean.getDownloadComplete());
            LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().update(unique);

        } else {
            LogUtils.logError("数据库中没有此对象:" + bean.getUrl());
            // When no row has this URL the whole bean is stored instead, so the method works as
            // update-or-insert.
            insertDownloadBean(bean);
        }
    }

    public DownloadFileInfoBean queryDownloadBean(DownloadFileInfoBean bean) {
        // Matches the URL with LIKE, whereas the delete and update helpers use eq on the same
        // column.
        return LorretoApplication.getInstance().getDaoSession().getDownloadFileInfoBeanDao().queryBuilder()
                .where(DownloadFileInfoBeanDao.Properties.url.like(bean.getUrl()))
                .unique();
    }

    public void delSaveLocalSound(SavaLocalSoundEffectDb effectDb) {
        LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().delete(effectDb);
    }

    public long insertSaveLocalSound(SavaLocalSoundEffectDb effectDb) {
        return LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().insertOrReplace(effectDb);
    }

    public List<SavaLocalSoundEffectDb> selectAllSaveLocalSound(int type) {
        // Returns the saved effects of one genre, lowest id first.
        return LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().queryBuilder()
                .where(SavaLocalSoundEffectDbDao.Properties.genreIdProperty.eq(type))
                .orderAsc(SavaLocalSoundEffectDbDao.Properties.idProperty)
                .list();
    }

    public List<SavaLocalSoundEffectDb> selectGenreIdSaveLocalSound(int genreId) {
        // Same filter as selectAllSaveLocalSound, but highest id first.
        return LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().queryBuilder()
                .where(SavaLocalSoundEffectDbDao.Properties.genreIdProperty.eq(genreId))
                .orderDesc(SavaLocalSoundEffectDbDao.Properties.idProperty)
                .list();
    }

    public void updataLocalSound(SavaLocalSoundEffectDb effectDb) {
        LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().update(effectDb);
    }

    public void updataListSaveLocalSounds(List<SavaLocalSoundEffectDb> list) {
        // Each entry is matched by primary key, and all updates run in one transaction.
        LorretoApplication.getInstance().getDaoSession().getSavaLocalSoundEffectDbDao().updateInTx(list);
    }

    /**
     * 根据id查询出对应的本地音效数据
     */
    public LocalSoundEffectBean selectLocalByID(String id) {
        // Reading a list and taking its first element, rather than calling unique(), returns a row
        // even when several ids match the LIKE pattern. An empty result gives null.
        List<LocalSoundEffectBean> list = LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanDao()
                .queryBuilder()
                .where(LocalSoundEffectBeanDao.Properties.id.like(id))
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * 根据id查询出对应的Boba2本地音效数据
     */
    public LocalSoundEffectBeanForBoba2 selectLocalByIDForBoba2(String id) {
        // Same first-match lookup as selectLocalByID, on the Boba2 table.
        List<LocalSoundEffectBeanForBoba2> list = LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBoba2Dao()
                .queryBuilder()
                .where(LocalSoundEffectBeanForBoba2Dao.Properties.id.like(id))
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 根据id查询出对应的Boba4本地音效数据
     */
    public LocalSoundEffectBeanForBoba selectLocalByIDForBoba4(String id) {
        // Same first-match lookup as selectLocalByID, on the Boba4 table.
        List<LocalSoundEffectBeanForBoba> list = LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBobaDao()
                .queryBuilder()
                .where(LocalSoundEffectBeanForBobaDao.Properties.id.like(id))
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询本地音效
     */
    public List<LocalSoundEffectBean> selectAllLocal() {
        // Returns every local effect row with no filter and no order.
        return LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanDao().queryBuilder().list();
    }

    /**
     * 更新全部ParamList数据
     */
    public void updateAllParam(List<TiaoParamBean> list) {
        // Each bean is matched by primary key, and all updates run in one transaction.
        LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().updateInTx(list);
    }

    /**
     * 插入一个场景音效数据
     */
    public long insertLocal(LocalSoundEffectBean localBean) {
        return LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanDao().insertOrReplace(localBean);
    }

    /**
     * 插入一个场景音效数据 for boba2
     */
    public long insertLocalForBoba2(LocalSoundEffectBeanForBoba2 localBean) {
        return LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBoba2Dao().insertOrReplace(localBean);
    }

    /**
     * 插入一个场景音效数据 for boba4
     */
    public long insertLocalForBoba4(LocalSoundEffectBeanForBoba localBean) {
        return LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBobaDao().insertOrReplace(localBean);
    }

    /**
     * 删除全部场景音效 for boba2
     */
    public void deleteAllForBoba2() {
        LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBoba2Dao().deleteAll();
    }

    /**
     * 删除全部场景音效 for boba4
     */
    public void deleteAllLocalForBoba4() {
        LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanForBobaDao().deleteAll();
    }

    /**
     * 将所有本地音效设为不使用本地
     */
    public void updateLocalAll() {

        AbstractDao<LocalSoundEffectBean, Long> mSoundDao = LorretoApplication.getInstance().getDaoSession().getLocalSoundEffectBeanDao();

        // Loads every row in ascending id order before changing any of them.
        final List<LocalSoundEffectBean> list = mSoundDao.queryBuilder().orderAsc(LocalSoundEffectBeanDao.Properties.id)
                .list();

        for (int i = 0; i < list.size(); i++) {

            list.get(i).setIsUseLocal(
                    false);
            // Each row is written with its own update call, so the changes are not grouped in one
            // transaction.
            mSoundDao.update(list.get(i));
        }
    }

    /**
     * 根据参数编号查询
     */
    public TiaoParamBean selectParamByParamNo(String index) {
        // The number is matched as text with LIKE. The first hit is returned, or null when nothing
        // matches.
        List<TiaoParamBean> list = LorretoApplication.getInstance().getDaoSession().getTiaoParamBeanDao().queryBuilder()
                .where(TiaoParamBeanDao.Properties.ParamNo.like(index))
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * 更新表中某个col的值
     */
    public void updateBiaoHaoParam(int index, int value) {
        // Example: updateBiaoHaoParam(5, 20) finds the row whose ParamNo matches "5", sets its
        // value to 20 and saves it through updateParam, which also logs it. When no row matches,
        // nothing is written.
        TiaoParamBean bean = selectParamByParamNo(String.valueOf(index));
        if (bean != null) {
            bean.setParamValue(value);
            updateParam(bean);
        }
    }


    public void clearPlayTimeDate() {
        // Deletes every usage-count row.
        LorretoApplication.getInstance().getDaoSession().getObjListBeanDao().deleteAll();
    }

    /**
     * 添加或者更新音效使用记录数据
     */
    public void insterOrUpdatePlayTime(int type, int id) {
        try {
            AbstractDao<ObjListBean, Long> objListDao = LorretoApplication.getInstance().getDaoSession().getObjListBeanDao();

            // The two equality conditions are joined with AND, so a stored row counts only when
            // objId equals type and objType equals id.
            WhereCondition wc = objListDao.queryBuilder().and(ObjListBeanDao.Properties.objId.eq(type), ObjListBeanDao.Properties.objType.eq(id));

            ObjListBean uniqueObj =
                    objListDao.queryBuilder().where(wc).unique();

            if (uniqueObj == null) {
                // 不存在相同数据就直接插入
                ObjListBean bean = new ObjListBean(null, type, id,  1);
                objListDao.insertOrReplace(bean);
            } else {
                // Example: a row with usedTime 3 becomes 4 and is written back by primary key.
                uniqueObj.setUsedTime(uniqueObj.getUsedTime() + 1);
                objListDao.update(uniqueObj);
            }

        } catch (Exception e) {
            // Any query or write failure, including unique() finding more than one row, is logged
            // and swallowed, and no count is changed.
            e.printStackTrace();
            LogUtils.logDebug("记录使用次数发送——objListBeans:数据库查询出错。。。。。。。");
            LogUtils.logDebug("查询音效" + e.getMessage());
        }
    }


    public List<ObjListBean> selectObjListBeanByType(final int index) {
        // Compares objType as text with LIKE and sorts by objId ascending. The raw List is
        // returned unchecked as List<ObjListBean>.
        List list = LorretoApplication.getInstance().getDaoSession().getObjListBeanDao().queryBuilder()
                .where(ObjListBeanDao.Properties.objType.like(String.valueOf(index)))
                .orderAsc(ObjListBeanDao.Properties.objId)
                .list();

        return list;
    }

    /**
     * 根据ID查询使用记录
     */
    public ObjListBean queryPlayTimeByID(int index) {

        try {
            // Filters only on objId. If rows with the same objId exist under different objType
            // values, unique() throws and the catch returns null.
            ObjListBean objListBean = LorretoApplication.getInstance().getDaoSession().getObjListBeanDao()
                    .queryBuilder()
                    .where(ObjListBeanDao.Properties.objId.like(String.valueOf(index)))
                    .unique();

            return objListBean;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("查询音效" + e.getMessage());
            return null;
        }
    }

    /**
     * 查询使用记录接口数据
     */
    public List<ObjListBean> selectPalyTimes() {
        return LorretoApplication.getInstance().getDaoSession().getObjListBeanDao()
                .queryBuilder()
                .list();
    }

    // 向数据库新增或者更新一条数据
    public void insertOrUpdateDownInfo(String path, long progress) {
        AbstractDao<DownInfoBean, Long> downinfoDao = LorretoApplication.getInstance().getDaoSession().getDownInfoBeanDao();

        DownInfoBean downInfoBeans;
        try {
            // A failed query is treated like a missing row, so control falls through to the insert
            // branch.
            downInfoBeans = downinfoDao.queryBuilder()
                    .where(DownInfoBeanDao.Properties.url.
                            like(String.valueOf(path))).unique();
        } catch (Exception e) {
            e.printStackTrace();
            downInfoBeans = null;
            LogUtils.logDebug("记录使用次数发送——objListBeans:数据库查询出错。。。。。。。");
            LogUtils.logDebug("查询音效" + e.getMessage());
        }

        if (downInfoBeans == null) {
            // The first call for a path creates a row with read length 0. The given progress is
            // stored only by later calls that find the row.
            DownInfoBean downInfoBean = new DownInfoBean(path, 0L);
            downinfoDao.insert(downInfoBean);
        } else {
            downInfoBeans.setReadLength(progress);
            downinfoDao.update(downInfoBeans);
        }
    }

    // 根据url，在数据库查询下载数据（断点续传）
    public DownInfoBean queryDownFileByUrl(String url) {

        try {

            // Returns null when no row matches. It also returns null when the query throws, for
            // example when several rows match.
            DownInfoBean downinfoBeans = LorretoApplication.getInstance().getDaoSession().getDownInfoBeanDao().queryBuilder()
                    .where(DownInfoBeanDao.Properties.url.like(String.valueOf(url)))
                    .unique();

            return downinfoBeans;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("查询下载文件" + e.getMessage());
            return null;
        }
    }

    // 在数据库删除下载数据
    public void delDownInfo(DownInfoBean downinfoDbBean) {

        AbstractDao<DownInfoBean, Long> downinfoDao = LorretoApplication.getInstance().getDaoSession().getDownInfoBeanDao();
        // greenDAO deletes by the bean's key, so the bean must carry the id of a stored row.
        downinfoDao.delete(downinfoDbBean);
    }
}
