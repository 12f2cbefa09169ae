/*
 * Holds one sound category entry's comment and use counts, id, remark and name, plus a boolean
 * check state kept alongside them.
 */
package com.lorreto.audio.bean;

public class SoundCategoryListBean {

    private int commentNum;
    private int id;
    private String remark;
    private String soundName;
    private int usedNum;



    /**
     * False by default, but the only constructor takes the initial value, so every instance starts
     * with an explicit check state and the other fields at 0 or null.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public SoundCategoryListBean(boolean check) {
        this.isCheck = check;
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

    /**
     * Prints the five data fields and quotes the two strings; the check state is not included.
     */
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
}
