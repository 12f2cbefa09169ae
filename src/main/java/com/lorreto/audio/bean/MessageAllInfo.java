/*
 * Gathers one entry and one count for each of three message kinds (comments, notifications and
 * supports) into a single holder, with a nested type for each entry. Each count is an independent
 * int, so nothing ties commentCount to whether comment is null or keeps any count non-negative.
 * CommentInfo and SupportInfo share the same twelve fields and accessors but are distinct types,
 * so code written for one does not accept the other. None of these classes is Serializable.
 */
package com.lorreto.audio.bean;

public class MessageAllInfo {

    /**
     * Each entry field defaults to null and each count to 0 until set.
     */
    private CommentInfo comment;
    private int commentCount;
    private NofiyInfo msg;
    private int msgCount;
    private SupportInfo support;
    private int supportCount;

    public CommentInfo getComment() { return comment; }

    public int getCommentCount() { return commentCount; }

    public NofiyInfo getMsg() { return msg; }

    public int getMsgCount() { return msgCount; }

    public SupportInfo getSupport() { return support; }

    public int getSupportCount() { return supportCount; }

    /**
     * Setters store the given reference, so later changes to the passed object show through this
     * holder. Passing null clears the entry without touching its count.
     */
    public void setComment(CommentInfo commentInfo) { this.comment = commentInfo; }

    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }

    public void setMsg(NofiyInfo nofiyInfoInfo) { this.msg = nofiyInfoInfo; }

    public void setMsgCount(int msgCount) { this.msgCount = msgCount; }

    public void setSupport(SupportInfo support) { this.support = support; }

    public void setSupportCount(int supportCount) { this.supportCount = supportCount; }


    /**
     * Prints the fields in a different order from their declaration, with msg first. comment,
     * support and msg print through Object.toString, which gives the class name and hash code,
     * because none of the nested classes overrides toString.
     */
    @Override
    public String toString() {
        return "MessageAllInfo{" +
                "msg=" + msg +
                ", supportCount=" + supportCount +
                ", msgCount=" + msgCount +
                ", comment=" + comment +
                ", support=" + support +
                ", commentCount=" + commentCount +
                '}';
    }

    /**
     * All fields are plain values with getters and setters. The creation time is kept as a
     * preformatted String rather than a date type, so sorting on it compares text.
     */
    public static class CommentInfo {

        /**
         * commentId and id are separate ints, and this class does not fix which one identifies the
         * entry.
         */
        private int commentId;
        private String content;
        private String createTimeString;
        private String headImg;
        private int id;
        private String nickname;
        private int soundId;
        private String soundName;
        private int targetId;
        private String targetName;
        /**
         * type is a bare int code; no constants or checks here limit its values.
         */
        private int type;
        private int userId;

        public int getCommentId() { return commentId; }

        public String getContent() { return content; }

        public String getCreateTimeString() { return createTimeString; }

        public String getHeadImg() { return headImg; }

        public int getId() { return id; }

        public String getNickname() { return nickname; }

        public int getSoundId() { return soundId; }

        public String getSoundName() { return soundName; }

        public int getTargetId() { return targetId; }

        public String getTargetName() { return targetName; }

        public int getType() { return type; }

        public int getUserId() { return userId; }

        public void setCommentId(int commentId) { this.commentId = commentId; }

        public void setContent(String content) { this.content = content; }

        public void setCreateTimeString(String createTimeString) { this.createTimeString = createTimeString; }

        public void setHeadImg(String headImg) { this.headImg = headImg; }

        public void setId(int id) { this.id = id; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public void setSoundId(int soundId) { this.soundId = soundId; }

        public void setSoundName(String soundName) { this.soundName = soundName; }

        public void setTargetId(int targetId) { this.targetId = targetId; }

        public void setTargetName(String targetName) { this.targetName = targetName; }

        public void setType(int type) { this.type = type; }

        public void setUserId(int userId) { this.userId = userId; }

    }

    /**
     * Notification entry with the same content, createTimeString and title shape as
     * MessageDetailBean, plus an id.
     */
    public static class NofiyInfo {

        private String content;
        private String createTimeString;
        private int id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTimeString(String createTimeString) {
            this.createTimeString = createTimeString;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Field-for-field copy of CommentInfo as its own class, so a change to either one has to be
     * repeated in the other by hand.
     */
    public static class SupportInfo {

        /**
         * Defaults match CommentInfo: ints start at 0 and Strings at null.
         */
        private int commentId;
        private String content;
        private String createTimeString;
        private String headImg;
        private int id;
        private String nickname;
        private int soundId;
        private String soundName;
        private int targetId;
        private String targetName;
        private int type;
        private int userId;

        public int getCommentId() { return commentId; }

        public String getContent() { return content; }

        public String getCreateTimeString() { return createTimeString; }

        public String getHeadImg() { return headImg; }

        public int getId() { return id; }

        public String getNickname() { return nickname; }

        public int getSoundId() { return soundId; }

        public String getSoundName() { return soundName; }

        public int getTargetId() { return targetId; }

        public String getTargetName() { return targetName; }

        public int getType() { return type; }

        public int getUserId() { return userId; }

        public void setCommentId(int commentId) { this.commentId = commentId; }

        public void setContent(String content) { this.content = content; }

        public void setCreateTimeString(String createTimeString) { this.createTimeString = createTimeString; }

        public void setHeadImg(String headImg) { this.headImg = headImg; }

        public void setId(int id) { this.id = id; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public void setSoundId(int soundId) { this.soundId = soundId; }

        public void setSoundName(String soundName) { this.soundName = soundName; }

        public void setTargetId(int targetId) { this.targetId = targetId; }

        public void setTargetName(String targetName) { this.targetName = targetName; }

        public void setType(int type) { this.type = type; }

        public void setUserId(int userId) { this.userId = userId; }
    }
}
