/*
 * Data holder for a sound category, with counts, id, remark and name, plus an isCheck selection
 * flag that the constructors can set and that defaults to false.
 */
package com.lorreto.audio.bean;

public class CloudSoundCategoryBean {
    private int commentNum;
    private int id;
    private String remark;
    private String soundName;// 分组名

    /**
     * Leaves isCheck false and every numeric field at 0.
     */
    public CloudSoundCategoryBean(String soundName) {
        this.soundName = soundName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Selection state kept alongside the server data, read and written through isCheck and
     * setCheck.
     */
    private boolean isCheck = false;

    public int getCommentNum() {
        return commentNum;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    @Override
    public String toString() {
        return "SoundCategoryListBean{" +
                "commentNum=" + commentNum +
                ", id=" + id +
                ", remark='" + remark + '\'' +
                ", soundName='" + soundName + '\'' +
                ", usedNum=" + usedNum +
                '}';
    }

    private int usedNum;

    public CloudSoundCategoryBean(String soundName, boolean isCheck) {
        this.soundName = soundName;
        this.isCheck = isCheck;
    }

    /**
     * Builds an entry with only the selection flag set; soundName stays null.
     */
    public CloudSoundCategoryBean(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
