package com.lorreto.audio.bean;

/**
 * QQ profile sent to the server as JSON with a social login or binding.
 */
public class QQBean {

    private String unionid;
    private int sex;
    private String nickname;
    /**
     * The field name is kept in this exact form because it becomes the JSON key.
     */
    private String figureurl_qq_1;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }
}
