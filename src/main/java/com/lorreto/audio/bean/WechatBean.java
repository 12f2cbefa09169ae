/*
 * A write-only profile holder. Each setter stores one field and there are no getters, so the
 * values leave the object only through reflective serialisation.
 */
package com.lorreto.audio.bean;

/**
 * WeChat profile sent to the server as JSON with a social login or binding.
 */
public class WechatBean {

    private String unionid;
    private int sex;
    private String nickname;
    private String headimgurl;
    private String city;
    private String country;
    /**
     * The privilege value is a single string, not a list.
     */
    private String privilege;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
