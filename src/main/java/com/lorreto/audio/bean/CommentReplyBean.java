/*
 * Carries one reply to a comment, with time text, content, headImg, nickname, reply id, reply name
 * and user id, and implements Parcelable so CommentListBean can parcel its replyList.
 */
package com.lorreto.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentReplyBean implements Parcelable {

    private String commentTime;
    private String content;
    private String headImg;
    private String nickname;
    private int replyId;
    private String replyName;
    private int userId;

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * the implicit one.
     */
    public CommentReplyBean() {
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ReplyListBean{" +
                "commentTime='" + commentTime + '\'' +
                ", content='" + content + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickname='" + nickname + '\'' +
                ", replyId=" + replyId +
                ", replyName='" + replyName + '\'' +
                ", userId=" + userId +
                '}';
    }

    /**
     * Rebuilds replies through the Parcel constructor; CommentListBean's readList reaches it when
     * restoring its reply list.
     */
    public static final Creator<CommentReplyBean> CREATOR = new Creator<CommentReplyBean>() {
        @Override
        public CommentReplyBean createFromParcel(Parcel in) {
            return new CommentReplyBean(in);
        }

        @Override
        public CommentReplyBean[] newArray(int size) {
            return new CommentReplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven fields are written in a fixed order that the Parcel constructor reads back
        // exactly; strings and ints are interleaved, so swapping any two calls on only one side
        // misaligns every read after them.
        dest.writeString(commentTime);
        dest.writeString(content);
        dest.writeString(headImg);
        dest.writeString(nickname);
        dest.writeInt(replyId);
        dest.writeString(replyName);
        dest.writeInt(userId);
    }

    protected CommentReplyBean(Parcel in) {
        // Mirrors writeToParcel field for field; a string that was null when written comes back as
        // null here.
        commentTime = in.readString();
        content = in.readString();
        headImg = in.readString();
        nickname = in.readString();
        replyId = in.readInt();
        replyName = in.readString();
        userId = in.readInt();
    }
}
