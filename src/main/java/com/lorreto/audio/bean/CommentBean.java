/*
 * Pairs a total comment count with a list of CommentListBean entries; the list is stored as given,
 * without copying, and stays null until set.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class CommentBean {
    private int allCommentNum;
    private List<CommentListBean> commentList;

    public int getAllCommentNum() {
        return allCommentNum;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setAllCommentNum(int allCommentNum) {
        this.allCommentNum = allCommentNum;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }
}
