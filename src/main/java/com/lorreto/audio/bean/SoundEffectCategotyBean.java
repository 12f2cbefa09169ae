/*
 * Plain data holder for a sound category listing: use and comment counts, a current name, a sound
 * id, a typed list of SoundCategoryListBean entries, untyped hot and new lists, and a check flag.
 * It has only getters and setters and no logic of its own.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class SoundEffectCategotyBean {
    /**
     * hotList : []
     * newList : []
     * usedStatus : 1
     */
    private boolean isCheck = false;
    private int commentNum;
    private String currentName;
    /**
     * The wildcard type means elements read back as Object, and the setter accepts a list of any
     * element type.
     */
    private List<?> hotList;
    private List<?> newList;
    private int soundId;
    private List<SoundCategoryListBean> soundList;
    private int usedNum;
    private int usedStatus;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCurrentName() {
        return currentName;
    }

    public List<?> getHotList() {
        return hotList;
    }

    public List<?> getNewList() {
        return newList;
    }

    public int getSoundId() {
        return soundId;
    }

    public List<SoundCategoryListBean> getSoundList() {
        return soundList;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    /**
     * Starts false and changes only through setCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public void setHotList(List<?> hotList) {
        this.hotList = hotList;
    }

    public void setNewList(List<?> newList) {
        this.newList = newList;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setSoundList(List<SoundCategoryListBean> soundList) {
        this.soundList = soundList;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }
}
