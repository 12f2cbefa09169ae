/*
 * User profile data described by the comments below, held as a Serializable bean. Its defaults
 * match the logout example field for field: empty strings, 0 for numbers, false for isSetPayPass
 * and -1 for sex. A freshly constructed UserBean therefore equals the logged-out state without any
 * setter being called.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    /*登录返回：
    headImg 头像
    nickname昵称
    email邮箱
    sex性别
    personalNote个人说明
    username手机号
    areaCode区号
    pointsBalance积分
    isSetPayPass是否设置支付密码*/

    /*登出返回
    {
        "status": 0,
        "msg": "登出成功！",
        "data": {
                "isHasPwd": 0,
                "isSetPayPass": false,
                "pointsBalance": 0,
                "id": 0,
                "msgCount": 0,
                "headImg": "",
                "nickname": "",
                "personalNote": "",
                "email": "",
                "qqName": "",
                "username": "",
                "wbName": "",
                "wxName": "",
                "areaCode": "",
                "sex":-1
        }
    }
    * */
    private String headImg="";
    private int id;
    /**
     * Both ints default to 0; isHasPwd is an int flag rather than a boolean.
     */
    private int msgCount,isHasPwd;
    private String nickname="";
    private String personalNote="";
    private String email="";

    private String qqName="";
    private String username="";
    private String wbName="";
    private String wxName="";
    /**
     * A long rather than an int, so balances above Integer.MAX_VALUE (2147483647) fit.
     */
    private long pointsBalance;
    /**
     * The getter is isSetPayPass() and the setter is setSetPayPass(), both built from the field
     * name as it stands.
     */
    private boolean isSetPayPass;
    private String areaCode="";
    /**
     * Defaults to -1, the value the logout example uses, rather than Java's default 0.
     */
    private int sex = -1;

    public String getAreaCode() {
        return areaCode;
    }


    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public int getIsHasPwd() {
        return isHasPwd;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalNote() {
        return personalNote;
    }

    public long getPointsBalance() {
        return pointsBalance;
    }

    public String getQqName() {
        return qqName;
    }
    public int getSex() {
        return sex;
    }


    public String getUsername() {
        return username;
    }

    public String getWbName() {
        return wbName;
    }

    public String getWxName() {
        return wxName;
    }

    public boolean isSetPayPass() {
        return isSetPayPass;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHasPwd(int isHasPwd) {
        this.isHasPwd = isHasPwd;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalNote(String personalNote) {
        this.personalNote = personalNote;
    }

    public void setPointsBalance(long pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    /**
     * The setter adds a second "Set" to the field name, which keeps the accessor pair
     * isSetPayPass/setSetPayPass.
     */
    public void setSetPayPass(boolean setPayPass) {
        isSetPayPass = setPayPass;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWbName(String wbName) {
        this.wbName = wbName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    @Override
    public String toString() {
        // Lists every field, including isHasPwd and the social-account names.
        return "UserBean{" +
                "headImg='" + headImg + '\'' +
                ", id=" + id +
                ", msgCount=" + msgCount +
                ", nickname='" + nickname + '\'' +
                ", personalNote='" + personalNote + '\'' +
                ", email='" + email + '\'' +
                ", qqName='" + qqName + '\'' +
                ", username='" + username + '\'' +
                ", wbName='" + wbName + '\'' +
                ", wxName='" + wxName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", pointsBalance=" + pointsBalance +
                ", isSetPayPass=" + isSetPayPass +
                ", sex=" + sex +
                ", isHasPwd=" + isHasPwd +
                '}';
    }
}
