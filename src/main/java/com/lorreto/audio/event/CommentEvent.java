/*
 * Carries a type, a parent id, an optional reply id and a hint string as one mutable object.
 */
package com.lorreto.audio.event;

public class CommentEvent {
    private int type;
    private int parentId;
    private int replyId;
    /**
     * Starts as an empty string rather than null, so getHint and toString yield "" until setHint
     * is called.
     */
    private String hint = "";

    /**
     * Leaves replyId at the int default 0; the three-argument constructor sets it instead.
     */
    public CommentEvent(int type, int parentId) {
        this.type = type;
        this.parentId = parentId;
    }

    public String getHint() {
        return hint;
    }

    public int getParentId() {
        return parentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getType() {
        return type;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CommentEvent{" +
                "type=" + type +
                ", parentId=" + parentId +
                ", replyId=" + replyId +
                ", hint='" + hint + '\'' +
                '}';
    }

    /**
     * Same as the two-argument constructor but also sets replyId; hint still starts empty.
     */
    public CommentEvent(int type, int parentId, int replyId) {
        this.type = type;
        this.parentId = parentId;
        this.replyId = replyId;
    }
}
