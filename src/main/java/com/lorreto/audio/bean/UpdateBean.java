/*
 * Plain record for update information: version numbers, status, upgrade type, warning flag, title,
 * content text, a download url and an md5 string. No version comparison or checksum work happens
 * here; int fields stay 0 and strings stay null when they are not set.
 */
package com.lorreto.audio.bean;

public class UpdateBean {

    /**
     * content : 1
     * currentVer : 3
     * id : 9
     * maxVer : 0
     * minVer : 0
     * status : 1
     * supportVer : 0
     * sysMaxVer : 1
     * sysMinVer : 1
     * title : 1
     * upgradeType : 1
     * warning : 0
     */

    private String content;
    /**
     * All version fields are plain ints, and this class never orders or compares them.
     */
    private int currentVer;
    private int id;
    private int maxVer;
    /**
     * Stored exactly as given; nothing in this class computes or checks a digest.
     */
    private String md5;
    private int minVer;
    private int status;
    private int supportVer;
    private int sysMaxVer;
    private int sysMinVer;
    private String title;
    private int upgradeType;
    /**
     * Null until set, with no empty-string fallback, unlike SpecialEffectLiveListBean.getUrl.
     */
    private String url;
    private int warning;

    public String getContent() {
        return content;
    }

    public int getCurrentVer() {
        return currentVer;
    }

    public int getId() {
        return id;
    }

    public int getMaxVer() {
        return maxVer;
    }

    public String getMd5() {
        return md5;
    }

    public int getMinVer() {
        return minVer;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportVer() {
        return supportVer;
    }

    public int getSysMaxVer() {
        return sysMaxVer;
    }

    public int getSysMinVer() {
        return sysMinVer;
    }

    public String getTitle() {
        return title;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getUrl() {
        return url;
    }

    public int getWarning() {
        return warning;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentVer(int currentVer) {
        this.currentVer = currentVer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxVer(int maxVer) {
        this.maxVer = maxVer;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinVer(int minVer) {
        this.minVer = minVer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportVer(int supportVer) {
        this.supportVer = supportVer;
    }

    public void setSysMaxVer(int sysMaxVer) {
        this.sysMaxVer = sysMaxVer;
    }

    public void setSysMinVer(int sysMinVer) {
        this.sysMinVer = sysMinVer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    @Override
    public String toString() {
        // Includes every field, including md5 and url.
        return "UpdateBean{" +
                "content='" + content + '\'' +
                ", currentVer=" + currentVer +
                ", id=" + id +
                ", maxVer=" + maxVer +
                ", md5='" + md5 + '\'' +
                ", minVer=" + minVer +
                ", status=" + status +
                ", supportVer=" + supportVer +
                ", sysMaxVer=" + sysMaxVer +
                ", sysMinVer=" + sysMinVer +
                ", title='" + title + '\'' +
                ", upgradeType=" + upgradeType +
                ", url='" + url + '\'' +
                ", warning=" + warning +
                '}';
    }
}
