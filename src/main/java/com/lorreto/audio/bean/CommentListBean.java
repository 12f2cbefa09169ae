/*
 * Carries one comment with its author fields, counts and reply list, and implements Parcelable so
 * it can travel in Intents and Bundles. writeToParcel and the Parcel constructor handle the same
 * eleven fields in the same order, and replyList is parcelled with writeList, which relies on
 * CommentReplyBean also being Parcelable.
 */
package com.lorreto.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentListBean implements Parcelable {

    private String commentTimeString;
    private String content;
    private String headImg;
    private int id;
    private int isSupport;
    private String nickname;
    private int replyNum;
    private int soundId;
    private int supportNum;
    private int userId;

    private List<CommentReplyBean> replyList;

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * the implicit one.
     */
    public CommentListBean() {
    }

    public String getCommentTimeString() {
        return commentTimeString;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getNickname() {
        return nickname;
    }

    public List<CommentReplyBean> getReplyList() {
        return replyList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getSoundId() {
        return soundId;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommentTimeString(String commentTimeString) {
        this.commentTimeString = commentTimeString;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyList(List<CommentReplyBean> replyList) {
        this.replyList = replyList;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CommentListBean{" +
                "commentTimeString='" + commentTimeString + '\'' +
                ", content='" + content + '\'' +
                ", headImg='" + headImg + '\'' +
                ", id=" + id +
                ", isSupport=" + isSupport +
                ", nickname='" + nickname + '\'' +
                ", replyNum=" + replyNum +
                ", soundId=" + soundId +
                ", supportNum=" + supportNum +
                ", userId=" + userId +
                ", replyList=" + replyList +
                '}';
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel in) {
            return new CommentListBean(in);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding, removing or
        // moving a field on one side only makes every later read return another field's data.
        dest.writeString(commentTimeString);
        dest.writeString(content);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeInt(isSupport);
        dest.writeString(nickname);
        dest.writeInt(replyNum);
        dest.writeInt(soundId);
        dest.writeInt(supportNum);
        dest.writeInt(userId);
        // writeList writes each reply through writeValue, which records the Parcelable's class
        // name followed by that reply's own writeToParcel output.
        dest.writeList(replyList);
    }

    protected CommentListBean(Parcel in) {
        commentTimeString = in.readString();
        content = in.readString();
        headImg = in.readString();
        id = in.readInt();
        isSupport = in.readInt();
        nickname = in.readString();
        replyNum = in.readInt();
        soundId = in.readInt();
        supportNum = in.readInt();
        userId = in.readInt();
        // replyList is created before readList fills it, so after unparcelling it is a fresh list
        // and never null.
        replyList = new ArrayList<>();
        // CommentReplyBean's class loader lets readList find that class when recreating each
        // reply.
        in.readList(replyList, CommentReplyBean.class.getClassLoader());
    }
}
