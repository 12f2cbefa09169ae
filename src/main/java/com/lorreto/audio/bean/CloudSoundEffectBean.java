/*
 * Data holder for a cloud sound effect entry with seven fields, each with a getter and setter, and
 * a toString that prints all of them.
 */
package com.lorreto.audio.bean;

/**
 * Only the implicit no-argument constructor exists, so strings start null and counts start 0 until
 * the setters run.
 */
public class CloudSoundEffectBean {
    private int commentNum;
    private int id;
    private String soundName;
    /**
     * auditStatus is held as text while usedStatus is a number; neither is checked against a set
     * of values here.
     */
    private String auditStatus;
    private int usedNum;
    private int usedStatus;
    private String nickname;

    public String getAuditStatus() {
        return auditStatus;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    @Override
    public String toString() {
        return "CloudSoundEffectBean{" +
                "commentNum=" + commentNum +
                ", id=" + id +
                ", soundName='" + soundName + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", usedNum=" + usedNum +
                ", usedStatus=" + usedStatus +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
