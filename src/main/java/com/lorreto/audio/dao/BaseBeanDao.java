/*
 * Wraps a greenDAO AbstractDao for one entity type and exposes the DaoIdentityScope operations on
 * it; the entity type is taken at construction from the subclass's first type argument.
 * Synchronous methods run on the caller's thread. Some catch exceptions and report them as false,
 * while update, insertInTx, updateInTx, save and both loads let them propagate. The three
 * *InTxAsync methods queue the batch on the shared DaoExecutor thread, then post onSuccess or
 * onError to the main looper.
 */
package com.lorreto.audio.dao;

import android.os.Handler;
import android.os.Looper;

import com.lorreto.audio.LorretoApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库操作基类
 */
public class BaseBeanDao<T, K> implements DaoIdentityScope<T> {

    /**
     * Entity DAO taken from the application's DaoSession; used by every method and by the
     * background runnables.
     */
    protected AbstractDao<T, K> dao;
    /**
     * Bound to the main looper so async callbacks run on the UI thread rather than on dbThread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseBeanDao() {
        // Reads T from the subclass declaration: a subclass extending
        // BaseBeanDao<DefaultSoundBean, Long> yields DefaultSoundBean. Only a direct parameterized
        // subclass works. Creating BaseBeanDao itself throws ClassCastException, because its
        // generic superclass is then not a ParameterizedType.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        dao = (AbstractDao<T, K>) LorretoApplication.getInstance().getDaoSession().getDao((Class<T>) type);
    }

    /**
     * The argument is ignored and the name comes from the DAO, so null is accepted.
     */
    @Override
    public String getTablename(T info) {
        return dao.getTablename();
    }

    @Override
    public void update(T info) {
        if (info == null) {
            return;
        }
        dao.update(info);
    }

    /**
     * Any exception from the delete is swallowed without logging and reported as false; null input
     * also gives false.
     */
    @Override
    public boolean delete(T info) {
        if (info == null) {
            return false;
        }
        boolean isDelete = true;
        try {
            dao.delete(info);
        } catch (Exception e) {
            isDelete = false;
        }
        return isDelete;
    }

    @Override
    public T loadByRowId(long id) {
        return dao.loadByRowId(id);
    }

    /**
     * A null array calls onError at once on the caller's thread, so the callback must not be null.
     * Otherwise the delete runs later on dbThread.
     */
    @Override
    public void deleteInTxAsync(final T[] info, final DaoCallback callback) {
        if (info == null) {
            callback.onError();
            return;
        }
        DaoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.deleteInTx(info);
                    // Posting hands the result back to the main thread, so the callback never runs
                    // on dbThread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Null is ignored; unlike insertOrReplace, exceptions are not caught here.
     */
    @Override
    public void insertInTx(T[] info) {
        if (info == null) {
            return;
        }
        dao.insertInTx(info);
    }

    @Override
    public boolean insertOrReplace(T info) {
        if (info == null) {
            return false;
        }
        boolean res = true;
        try {
            // A returned row id of -1 counts as failure, as does a thrown exception.
            if (dao.insertOrReplace(info) == -1) {
                res = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public boolean insert(T info) {
        if (info == null) {
            return false;
        }
        boolean res = true;
        try {
            if (dao.insert(info) == -1) {
                res = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * greenDAO's save updates when the entity already has a key and inserts otherwise; null is
     * ignored.
     */
    public void save(T info) {
        if (info == null) {
            return;
        }
        dao.save(info);
    }

    @Override
    public List<T> loadAll() {
        return dao.loadAll();
    }

    /**
     * Empties the whole table; a failure is reported as false without logging.
     */
    @Override
    public boolean deleteAll() {
        boolean isDelete;
        try {
            dao.deleteAll();
            isDelete = true;
        } catch (Exception e) {
            isDelete = false;
        }
        return isDelete;
    }

    /**
     * Deletes the batch in one greenDAO transaction; any exception becomes false without logging.
     */
    @Override
    public boolean deleteInTx(T[] info) {
        if (info == null) {
            return false;
        }
        boolean isDelete = true;
        try {
            dao.deleteInTx(info);
        } catch (Exception e) {
            isDelete = false;
        }
        return isDelete;
    }

    /**
     * Same flow as deleteInTxAsync, with updateInTx as the background step.
     */
    @Override
    public void updateInTxAsync(final T[] info, final DaoCallback callback) {
        if (info == null) {
            callback.onError();
            return;
        }
        DaoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.updateInTx(info);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void updateInTx(T[] info) {
        if (info == null) {
            return;
        }
        dao.updateInTx(info);
    }

    /**
     * Same flow as deleteInTxAsync, with insertInTx as the background step. Because it is queued
     * on dbThread, it runs after any batch queued earlier.
     */
    @Override
    public void insertInTxAsync(final T[] info, final DaoCallback callback) {
        if (info == null) {
            callback.onError();
            return;
        }
        DaoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.insertInTx(info);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        });
    }
}
