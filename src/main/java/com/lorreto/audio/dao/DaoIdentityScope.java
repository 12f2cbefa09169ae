/*
 * Contract for per-entity DAO operations: synchronous single-entity and batch calls, plus async
 * batch calls that report through a DaoCallback instead of returning a value.
 */
package com.lorreto.audio.dao;

import java.util.List;

public interface DaoIdentityScope<T> {
    /**
     * use dao.getTablename();
     */
    String getTablename(T info);

    void update(T info);

    boolean delete(T info);

    T loadByRowId(long id);

    void deleteInTxAsync(T[] users, DaoCallback callback);

    void insertInTx(T[] info);

    boolean insertOrReplace(T info);

    List<T> loadAll();

    boolean deleteAll();

    boolean deleteInTx(T[] info);

    void updateInTxAsync(T[] info, DaoCallback callback);

    void updateInTx(T[] info);

    void insertInTxAsync(T[] info, DaoCallback callback);
}
