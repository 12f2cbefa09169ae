/*
 * Holds one sound effect record: descriptive fields plus a list of parameter groups
 * (GroupListBean), each of which holds a list of ParamsModelBean entries. Several methods pull an
 * effect number out of those groups. getSounEffectNum chooses the group and the paramNo from the
 * product name that LorretoApplication reports. getNewSoundEffectNum and getMiniSounEffectNum read
 * the last group, and setBoba4SoundEffectNum writes into the group at index 5. All of these call
 * size() or get() on groupList, so setGroupList must have stored a non-empty list first, or they
 * throw.
 */
package com.lorreto.audio.bean;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class SoundEffectBean implements Serializable, Cloneable{
    private boolean isCheck = false;
    private int isDIYDate = 0;
    private int categoryId;
    /**
     * Defaults to "111" rather than null, so getCategoryName and toString return that text until
     * setCategoryName replaces it.
     */
    private String categoryName = "111";
    private int commentNum;
    private int id;
    private int isEdit;
    private int isUpload;
    private String nickname;
    private String onlineTimeString;
    private int relatedGroup;
    private String remark;
    private int saveType;
    private String soundName;
    private int usedStatus;
    private int userId;
    private int usedNum;
    private int type;
    /**
     * Starts as an empty string rather than null.
     */
    private String sourceType = "";

    /**
     * Stays null until setGroupList is called; every effect-number method dereferences it
     * directly.
     */
    private List<GroupListBean> groupList;

    public SoundEffectBean(boolean check) {
        isCheck = check;
    }

    public SoundEffectBean(String soundName) {
        this.soundName = soundName;
    }

    public SoundEffectBean() {
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares this instance's groupList and its
     * GroupListBean objects; editing parameters through the copy also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SoundEffectBean p = null;
        try {
            // The class implements Cloneable, so super.clone succeeds here and the catch branch,
            // which would leave p null, is not reached.
            p = (SoundEffectBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return p;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public int getId() {
        return id;
    }

    public int getIsDIYDate() {
        return isDIYDate;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public int getIsUpload() {
        return isUpload;
    }

    /**
     * Reads the last group and, when it has exactly two params, treats the first value as the low
     * byte and the second as the high byte. For example, low 0x34 (52) and high 0x12 (18) give
     * 0x1234 = 4660. An empty groupList makes get(-1) throw IndexOutOfBoundsException before any
     * check runs.
     */
    public int getMiniSounEffectNum() {
        /*取出最后一组参数的音效编号paramValue*/
        GroupListBean groupListBean = getGroupList().get(getGroupList().size() - 1);
        if (groupListBean != null) {
            if (groupListBean.getParamList().size() == 2) {//两个字节表示一个编号ID
                int lowByte = groupListBean.getParamList().get(0).getParamValue();
                int highByte = groupListBean.getParamList().get(1).getParamValue();
                // Masking with 0xFF keeps only the low 8 bits of each value, so a stored 300
                // counts as 44, and the result always lies in 0..65535.
                int result = ((highByte & 0xFF) << 8) | (lowByte & 0xFF);
                return result;
            } else {
                LogUtils.logDebug("获取播吧 Mini Pro 音效编号 有误");
            }
        }
        // Reached when the last group is null or does not hold exactly two params; -1 can never
        // clash with a real result, which is never negative.
        return -1;//-1：代表播吧mini获取音效编号失败
    }

    /**
     * Returns the only param of the last group when that group has exactly one entry, matching the
     * default branch of getSounEffectNum. Otherwise it logs the group count and every group's
     * param list, then returns null.
     */
    public ParamsModelBean getNewSoundEffectNum() {
        if (getGroupList().get(getGroupList().size() - 1).getParamList().size() == 1) {
            ParamsModelBean paramsModelBean = getGroupList().get(groupList.size() - 1).getParamList().get(0);
            return paramsModelBean;
        } else {
            LogUtils.logDebug("最后一组参数少于1个，找不到音效编号包。。。");
            LogUtils.logDebug("当前产品为 getGroupList().size():" + getGroupList().size());
            for (int j = 0; j < groupList.size(); j++) {
                LogUtils.logTrace("当前产品为 getParamList size:" + getGroupList().get(j).getParamList().size());
                LogUtils.logDebug("当前产品为 getParamList:" + getGroupList().get(j).getParamList().toString());
            }
            return null;
        }
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnlineTimeString() {
        return onlineTimeString;
    }

    public int getRelatedGroup() {
        return relatedGroup;
    }

    public String getRemark() {
        return remark;
    }

    public int getSaveType() {
        return saveType;
    }

    /**
     * Chooses the lookup by product name. "Boba sup4" needs exactly 6 groups and returns the first
     * param with paramNo 6 in group index 5. "Boba Mini Pro" needs exactly 7 groups and returns
     * the second param of group index 6. "", "Modi" and "Boba II" need 6 groups and look for
     * paramNo 4 in group index 5. Any other name uses the last group's single param. A null
     * product name makes the String switch throw NullPointerException.
     */
    public ParamsModelBean getSounEffectNum() {
        String currentName = LorretoApplication.getInstance().getProductName();
        switch (currentName) {
            case "Boba sup4": {
                if (getGroupList().size() == 6) {
                    for (ParamsModelBean paramsModelBean : getGroupList().get(5).getParamList()) {
                        if (paramsModelBean.getParamNo() == 6) {
                            return paramsModelBean;
                        }
                    }
                } else {
                    LogUtils.logDebug("参数中没有第六组，没有音效编号");
                }
            }
            // Leaves the switch, so a wrong group count or a missing paramNo 6 ends in the null
            // return below.
            break;
            case "Boba Mini Pro": {
                if (getGroupList().size() == 7) {
                    // get(1) throws IndexOutOfBoundsException if group 6 has fewer than two
                    // params; that size is not checked.
                    return getGroupList().get(6).getParamList().get(1);
                } else {
                    LogUtils.logDebug("参数中没有第六组，没有音效编号");
                }
            }
            break;
            // An empty product name is handled the same way as "Modi" and "Boba II".
            case "":
            case "Modi":
            case "Boba II": {
                if (getGroupList().size() == 6) {
                    for (ParamsModelBean paramsModelBean : getGroupList().get(5).getParamList()) {
                        if (paramsModelBean.getParamNo() == 4) {
                            return paramsModelBean;
                        }
                    }
                } else {
                    LogUtils.logDebug("参数中没有第六组，没有音效编号");
                }
            }
            break;
            default: {
                // Any other product behaves like getNewSoundEffectNum, but it logs only one line
                // on failure.
                if (getGroupList().get(getGroupList().size() - 1).getParamList().size() == 1) {
                    ParamsModelBean paramsModelBean = getGroupList().get(groupList.size() - 1).getParamList().get(0);
                    return paramsModelBean;
                } else {
                    LogUtils.logDebug("最后一组参数少于1个，找不到音效编号包。。。");
                }

            }

        }
        return null;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getType() {
        return type;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Sets paramValue on every param in group index 5 whose paramNo is 6, not just the first
     * match. Unlike getSounEffectNum, it does not check the group count, so fewer than 6 groups
     * throws IndexOutOfBoundsException. Because clone is shallow, clones share the change.
     */
    public void setBoba4SoundEffectNum(int paramValue) {/*修改Boba4的音效编号*/
        List<ParamsModelBean> paramList = getGroupList().get(5).getParamList();
        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getParamNo() == 6) {
                paramList.get(i).setParamValue(paramValue);
            }
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this bean.
     */
    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDIYDate(int is_DIY_Date) {
        isDIYDate = is_DIY_Date;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineTimeString(String onlineTimeString) {
        this.onlineTimeString = onlineTimeString;
    }

    public void setRelatedGroup(int relatedGroup) {
        this.relatedGroup = relatedGroup;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out relatedGroup, saveType and type; groupList prints through
        // GroupListBean.toString.
        return "SoundEffectBean{" +
                "isCheck=" + isCheck +
                ", isDIYDate=" + isDIYDate +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", commentNum=" + commentNum +
                ", id=" + id +
                ", isEdit=" + isEdit +
                ", isUpload=" + isUpload +
                ", nickname='" + nickname + '\'' +
                ", onlineTimeString='" + onlineTimeString + '\'' +
                ", remark='" + remark + '\'' +
                ", soundName='" + soundName + '\'' +
                ", usedStatus=" + usedStatus +
                ", userId=" + userId +
                ", usedNum=" + usedNum +
                ", sourceType='" + sourceType + '\'' +
                ", groupList=" + groupList +
                '}';
    }

    /**
     * One parameter group: an id plus the ordered param list that the effect-number lookups index
     * into.
     */
    public static class GroupListBean implements Serializable {
        /**
         * id : 1
         * paramList : [{"id":0,"paramNo":0,"paramValue":0}]
         */

        private int id;
        /**
         * Null until setParamList is called; the outer class's lookups call size() and get() on it
         * without a null check.
         */
        private List<ParamsModelBean> paramList;

        public int getId() {
            return id;
        }

        public List<ParamsModelBean> getParamList() {
            return paramList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParamList(List<ParamsModelBean> paramList) {
            this.paramList = paramList;
        }

        @Override
        public String toString() {
            return "GroupListBean{" +
                    "id=" + id +
                    ", paramList=" + paramList +
                    '}';
        }
    }
}
