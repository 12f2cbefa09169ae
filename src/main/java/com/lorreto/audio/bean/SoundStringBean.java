/*
 * Wraps a single DataBean under data, holding a named effect's category id, remark, save type and
 * parameter groups. The groups reuse SoundEffectBean.GroupListBean, so the same list objects can
 * move between a DataBean and a SoundEffectBean through their setGroupList methods without
 * conversion.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * function: 上传以及下载的音效实体类（包含CategoryId，List<ParamsModelBean>，remark（备注），保存类型，音效效果名）
 */
public class SoundStringBean implements Serializable {

    /**
     * soundName : 111
     * saveType : 1
     * categoryId : 7000
     * groupList : [{"paramList":[{"paramNo":1,"paramValue":15},{"paramNo":2,"paramValue":1},{"paramNo":0,"paramValue":3},{"paramNo":5,"paramValue":0}]},{"paramList":[{"paramNo":1,"paramValue":50},{"paramNo":2,"paramValue":20},{"paramNo":0,"paramValue":30},{"paramNo":5,"paramValue":0}]}]
     */

    private DataBean data;

    /**
     * Null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner payload; its fields default to 0 or null when they are not set.
     */
    public static class DataBean {

        private int categoryId;
        /**
         * Shares its element type with SoundEffectBean.groupList, and the setter stores the
         * reference, so both beans can point at one list.
         */
        private List<SoundEffectBean.GroupListBean> groupList;
        private String remark;
        private int saveType;
        private String soundName;

        public int getCategoryId() {
            return categoryId;
        }

        /*产品每种模式下的参数GroupList做集合*/
        public List<SoundEffectBean.GroupListBean> getGroupList() {
            return groupList;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaveType() {
            return saveType;
        }

        public String getSoundName() {
            return soundName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setGroupList(List<SoundEffectBean.GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaveType(int saveType) {
            this.saveType = saveType;
        }

        public void setSoundName(String soundName) {
            this.soundName = soundName;
        }

    }
}
