package com.lorreto.audio.bean;

import com.lorreto.audio.db.ObjListBean;

import java.util.List;

/**
 * Usage counts sent to the server as JSON {data:{objList:[...]}}.
 */
public class UsedTimeBean {

    /**
     * Wraps the list one level deeper so the JSON reads {data:{objList:[...]}}.
     */
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ObjListBean> objList;

        public void setObjList(List<ObjListBean> objList) {
            this.objList = objList;
        }
    }
}
