/*
 * A read-only user profile holding the id, avatar, unread message count, nickname, note, points
 * balance and whether a pay password is set.
 */
package com.lorreto.audio.bean;

/**
 * User info result. An id of 0 means the account has expired.
 */
public class NewUserBean {

    private int id;
    private String headImg;
    private int msgCount;
    private String nickname;
    private String personalNote;
    /**
     * The balance is a long, so values beyond the int range still fit.
     */
    private long pointsBalance;
    private boolean isSetPayPassword;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalNote() {
        return personalNote;
    }

    public long getPointsBalance() {
        return pointsBalance;
    }

    public boolean isSetPayPassword() {
        return isSetPayPassword;
    }

    /**
     * Nested holders that share this class's package scope; no field of NewUserBean refers to
     * them.
     */
    public static class MsgListBean {

        private String targetName;

        public String getTargetName() {
            return targetName;
        }
    }

    public static class OfficialMsgListBean {
    }
}
