/*
 * Holds a sound record's fields: an audit status and auditor id, category, genre and user ids,
 * counts, a sort key, status and type codes, a name and a remark. Each value is stored and
 * returned exactly as given, with no checks.
 */
package com.lorreto.audio.bean;

public class SoundDetailByIdBean {

    /**
     * Status-style codes are stored as plain ints with no fixed range enforced here; a field that
     * was never set reads 0.
     */
    private int auditStatus;
    /**
     * Unlike the other ids here, auditUserId is a String, so it defaults to null while the int ids
     * default to 0.
     */
    private String auditUserId;
    private int categoryId;
    private int commentNum;
    private int genreId;
    private int id;
    private String remark;
    /**
     * A plain int; ordering records by it is left to callers.
     */
    private int sort;
    private String soundName;
    private int status;
    /**
     * supportNum, usedNum and commentNum are ints that the setters replace with any value; nothing
     * here increments them.
     */
    private int supportNum;
    private int type;
    private int usedNum;
    private int userId;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lists all fourteen fields in declaration order and quotes the three strings, so a bean with
     * nothing set prints zeros and 'null' for auditUserId, remark and soundName.
     */
    @Override
    public String toString() {
        return "SoundDetailByIdBean{" +
                "auditStatus=" + auditStatus +
                ", auditUserId='" + auditUserId + '\'' +
                ", categoryId=" + categoryId +
                ", commentNum=" + commentNum +
                ", genreId=" + genreId +
                ", id=" + id +
                ", remark='" + remark + '\'' +
                ", sort=" + sort +
                ", soundName='" + soundName + '\'' +
                ", status=" + status +
                ", supportNum=" + supportNum +
                ", type=" + type +
                ", usedNum=" + usedNum +
                ", userId=" + userId +
                '}';
    }
}
