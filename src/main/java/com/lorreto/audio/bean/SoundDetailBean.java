/*
 * Holds the details of one sound: ids for the sound, its category and its user, counts, int status
 * codes, names and a remark. The getters and setters store and return values as given. A nested
 * GroupListBean pairs an id with a wildcard list, but no field of SoundDetailBean holds one.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class SoundDetailBean {

    private int categoryId;
    private String categoryName;
    private int commentNum;
    private int id;
    /**
     * isEdit and isUpload are ints, not booleans, so any number can be stored; a caller reads 0
     * when they were never set.
     */
    private int isEdit;
    private int isUpload;
    private String nickname;
    /**
     * The time is kept as a ready-made string and is not parsed or checked here.
     */
    private String onlineTimeString;
    private String remark;
    private String soundName;
    private int usedNum;
    private int usedStatus;
    private int userId;

    /**
     * Sets only the id; every other int stays 0 and every string stays null until its setter runs.
     * For example, new SoundDetailBean(5).toString() shows id=5, categoryName='null' and zeros
     * elsewhere.
     */
    public SoundDetailBean(int id) {
        this.id = id;
    }

    /**
     * The no-argument form also leaves id at 0.
     */
    public SoundDetailBean() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOnlineTimeString() {
        return onlineTimeString;
    }

    public void setOnlineTimeString(String onlineTimeString) {
        this.onlineTimeString = onlineTimeString;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * A static nested class, so it can be created without a SoundDetailBean instance and holds no
     * link to one.
     */
    public static class GroupListBean {
        private int id;
        /**
         * List<?> elements come back as Object, so callers must cast them, and only null can be
         * added through this type.
         */
        private List<?> paramList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<?> getParamList() {
            return paramList;
        }

        public void setParamList(List<?> paramList) {
            this.paramList = paramList;
        }
    }

    /**
     * Prints all thirteen fields in declaration order and wraps the five strings in single quotes,
     * so a null nickname shows as nickname='null'.
     */
    @Override
    public String toString() {
        return "SoundDetailBean{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", commentNum=" + commentNum +
                ", id=" + id +
                ", isEdit=" + isEdit +
                ", isUpload=" + isUpload +
                ", nickname='" + nickname + '\'' +
                ", onlineTimeString='" + onlineTimeString + '\'' +
                ", remark='" + remark + '\'' +
                ", soundName='" + soundName + '\'' +
                ", usedNum=" + usedNum +
                ", usedStatus=" + usedStatus +
                ", userId=" + userId +
                '}';
    }
}
