/*
 * A read-only record of one message entry: who acted (nickname, headImg), toward whom
 * (targetName), on what (soundId, soundName, commentId), the text itself and a display time. It
 * has no setters, so its fields are filled reflectively.
 */
package com.lorreto.audio.bean;

/**
 * One of the user's comment/like messages. type: 3 liked a comment, 4 commented on a sound,
 * 5 commented, 6 replied.
 */
public class Mine_CommentListBean {

    private int commentId;
    private int soundId;
    private int type;
    private String headImg;
    private String targetName;
    private String nickname;
    private String content;
    private String soundName;
    /**
     * The time is already text, so this class does no date parsing or formatting.
     */
    private String createTimeString;

    public int getCommentId() {
        return commentId;
    }

    public int getSoundId() {
        return soundId;
    }

    public int getType() {
        return type;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }
}
