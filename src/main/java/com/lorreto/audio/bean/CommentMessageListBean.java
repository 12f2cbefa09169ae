/*
 * Holds message-list data: a comment count, a support count and a list of MsgListBean entries,
 * each with content, creation time text, icon, id and title. Both classes are getter and setter
 * holders with a toString.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class CommentMessageListBean {

    private int commentCount;

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    private int supportCount;
    /**
     * Stored as given, without copying, and null until setMsgList is called.
     */
    private List<MsgListBean> msgList;

    public int getCommentCount() {
        return commentCount;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    @Override
    public String toString() {
        return "CommentMessageListBean{" +
                "supportCount=" + supportCount +
                ", commentCount=" + commentCount +
                ", msgList=" + msgList +
                '}';
    }

    /**
     * Static nested class, so entries can be created without an outer CommentMessageListBean
     * instance.
     */
    public static class MsgListBean {
        private String content;
        private String createTimeString;
        /**
         * Kept as a raw int; no mapping of its values is done here.
         */
        private int icon;
        /**
         * Stored as a boxed Long but read and written as a primitive long through getId and setId.
         */
        private Long id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public int getIcon() {
            return icon;
        }

        public long getId() {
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

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "MsgListBean{" +
                    "content='" + content + '\'' +
                    ", createTimeString='" + createTimeString + '\'' +
                    ", id=" + id +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
