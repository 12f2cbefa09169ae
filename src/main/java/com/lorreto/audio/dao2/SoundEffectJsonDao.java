/*
 * Looks up stored sound-effect JSON rows by number or by name pattern, and lists the ids of all
 * rows.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.greendao.SoundEffectJsonBeanDao;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectJsonDao extends BaseBeanDao<SoundEffectJsonBean, Long> {

    private static SoundEffectJsonDao instance = null;

    public static SoundEffectJsonDao getInstance() {
        if (instance == null) {
            synchronized (SoundEffectJsonDao.class) {
                instance = new SoundEffectJsonDao();
            }
        }
        return instance;
    }

    public SoundEffectJsonBean findByNumber(int number) {
        SoundEffectJsonBean soundEffectJsonBean = null;
        try {
            // The number is matched with like against its decimal text, for example 12 against
            // "12". Any exception from the query is printed and gives null, the same result as no
            // match.
            soundEffectJsonBean = dao.queryBuilder().where(SoundEffectJsonBeanDao.Properties.Number.like(String.valueOf(number))).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return soundEffectJsonBean;
    }

    public ArrayList<Integer> getAllIds() {
        // Loads every row and collects its id in load order; an empty table gives an empty list.
        List<SoundEffectJsonBean> beanList = dao.loadAll();
        ArrayList<Integer> idList = new ArrayList<>();
        for (SoundEffectJsonBean bean:beanList){
            idList.add(bean.getId());
        }
        return idList;
    }

    public List<SoundEffectJsonBean> searchByName(String name){
        // The name goes to like unchanged, so any % or _ wildcards must come from the caller;
        // results are ordered by id, highest first.
        return dao.queryBuilder()
                .where(SoundEffectJsonBeanDao.Properties.Name.like(name))
                .orderDesc(SoundEffectJsonBeanDao.Properties.Id)
                .list();
    }
}
