/*
 * Mutable holder for a user profile: string fields for identity, display names, image URL and
 * place, and boxed Integer fields for counts and flags, each exposed through a plain getter and
 * setter with no validation. Nothing is computed or converted, so a getter returns exactly what
 * its setter last stored, and every field stays null until its setter is called.
 */
package com.lorreto.audio.bean;

public class WeiBoBean {

    /**
     * Identifier field; nothing here requires it to be set or non-empty, and toString prints null
     * for it when unset.
     */
    private String openid;

    /**
     * Kept separately from name below; setting one never changes the other.
     */
    private String screen_name;
    private String name;
    /**
     * Stored as a plain string with no check of its format.
     */
    private String profile_image_url;
    private String province;
    private String city;
    private String location;
    private String weihao;

    /**
     * Boxed Integer, so any number or null is accepted; unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer sex;

    /**
     * The counts use Integer rather than int so an absent count stays null instead of reading as
     * 0.
     */
    private Integer followers_count;

    private Integer friends_count;

    private Integer statuses_count;

    private Integer favourites_count;

    /**
     * Held as the raw text it was set with; no date parsing or format check happens here.
     */
    private String created_at;

    /**
     * Integer rather than boolean, so the setter stores any number and the meaning of each value
     * is left to callers.
     */
    private Integer verified;

    private Integer bi_followers_count;

    public Integer getBi_followers_count() {
        return bi_followers_count;
    }

    public String getCity() {
        return city;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Integer getFavourites_count() {
        return favourites_count;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public Integer getFriends_count() {
        return friends_count;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getProvince() {
        return province;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStatuses_count() {
        return statuses_count;
    }

    public Integer getVerified() {
        return verified;
    }

    public String getWeihao() {
        return weihao;
    }

    public void setBi_followers_count(Integer bi_followers_count) {
        this.bi_followers_count = bi_followers_count;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFavourites_count(Integer favourites_count) {
        this.favourites_count = favourites_count;
    }

    public void setFollowers_count(Integer followers_count) {
        this.followers_count = followers_count;
    }

    public void setFriends_count(Integer friends_count) {
        this.friends_count = friends_count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatuses_count(Integer statuses_count) {
        this.statuses_count = statuses_count;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public void setWeihao(String weihao) {
        this.weihao = weihao;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; string fields are wrapped in single quotes and
        // numbers are not, so an unset name prints as name='null' while an unset count prints as
        // bare followers_count=null.
        return "WeiBoBean{" +
                "openid='" + openid + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", name='" + name + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", weihao='" + weihao + '\'' +
                ", sex=" + sex +
                ", followers_count=" + followers_count +
                ", friends_count=" + friends_count +
                ", statuses_count=" + statuses_count +
                ", favourites_count=" + favourites_count +
                ", created_at='" + created_at + '\'' +
                ", verified=" + verified +
                ", bi_followers_count=" + bi_followers_count +
                '}';
    }
}
