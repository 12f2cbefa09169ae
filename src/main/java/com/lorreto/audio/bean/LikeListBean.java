package com.lorreto.audio.bean;

/**
 * One entry of the list of people who liked a comment (LikePeopleListActivity).
 */
public class LikeListBean {

    /**
     * Either field may be null; this class neither checks nor defaults them.
     */
    private String headImg;
    private String nickname;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }
}
