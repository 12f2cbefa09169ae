/*
 * Holds five top-level values (three counts, a soundId, a currentName String and a usedStatus int)
 * plus two lists, definedList of DefinedListBean and soundList of SoundListBean. The two element
 * types declare the same ten fields with the same accessors, but they are unrelated classes. An
 * element of one list therefore cannot be placed in the other without copying each field. As in
 * the other beans here, setters store references as given with no checks, and toString prints the
 * scalars first and then both lists.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class HomeData {

    /**
     * The top-level commentNum and usedNum are separate from the same-named fields on each list
     * entry; nothing here sums the entries into them.
     */
    private int commentNum;
    private String currentName;
    /**
     * A plain int, not a reference into either list; nothing here checks that an entry with this
     * id exists.
     */
    private int soundId;
    private int usedNum;
    private int usedStatus;
    /**
     * Both lists start null, in which case toString prints definedList=null and soundList=null.
     */
    private List<DefinedListBean> definedList;
    private List<SoundListBean> soundList;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    /**
     * Returns the stored list itself, so edits made through it change this HomeData.
     */
    public List<DefinedListBean> getDefinedList() {
        return definedList;
    }

    public void setDefinedList(List<DefinedListBean> definedList) {
        this.definedList = definedList;
    }

    public List<SoundListBean> getSoundList() {
        return soundList;
    }

    public void setSoundList(List<SoundListBean> soundList) {
        this.soundList = soundList;
    }

    @Override
    public String toString() {
        // currentName is quoted, so an unset name prints as currentName='null'; each list prints
        // its elements through their own toString.
        return "HomeData{" +
                "commentNum=" + commentNum +
                ", currentName='" + currentName + '\'' +
                ", soundId=" + soundId +
                ", usedNum=" + usedNum +
                ", usedStatus=" + usedStatus +
                ", definedList=" + definedList +
                ", soundList=" + soundList +
                '}';
    }

    /**
     * Has the same field set as SoundListBean, so any change to one class, such as a new field or
     * a renamed accessor, must be repeated by hand in the other.
     */
    public static class DefinedListBean {

        private int commentNum;
        /**
         * An int with no link enforced to any group object; it reads 0 when never set.
         */
        private int relatedGroup;
        private int id;
        private String remark;
        /**
         * saveType, sort and type are plain ints stored exactly as the setters receive them.
         */
        private int saveType;
        private int sort;
        private String soundName;
        private int supportNum;
        private int type;
        private int usedNum;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getRelatedGroup() {
            return relatedGroup;
        }

        public void setRelatedGroup(int relatedGroup) {
            this.relatedGroup = relatedGroup;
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

        public int getSaveType() {
            return saveType;
        }

        public void setSaveType(int saveType) {
            this.saveType = saveType;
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

        @Override
        public String toString() {
            // A new instance with only soundName set to "A" prints DefinedListBean{commentNum=0,
            // relatedGroup=0, id=0, remark='null', saveType=0, sort=0, soundName='A',
            // supportNum=0, type=0, usedNum=0}.
            return "DefinedListBean{" +
                    "commentNum=" + commentNum +
                    ", relatedGroup=" + relatedGroup +
                    ", id=" + id +
                    ", remark='" + remark + '\'' +
                    ", saveType=" + saveType +
                    ", sort=" + sort +
                    ", soundName='" + soundName + '\'' +
                    ", supportNum=" + supportNum +
                    ", type=" + type +
                    ", usedNum=" + usedNum +
                    '}';
        }
    }

    /**
     * Element type of soundList; it matches DefinedListBean field for field and differs only in
     * the class name that toString prints.
     */
    public static class SoundListBean {

        private int commentNum;
        private int relatedGroup;
        private int id;
        private String remark;
        private int saveType;
        private int sort;
        private String soundName;
        /**
         * supportNum, commentNum and usedNum have no lower bound, so negative values are stored
         * unchanged.
         */
        private int supportNum;
        private int type;
        private int usedNum;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getRelatedGroup() {
            return relatedGroup;
        }

        public void setRelatedGroup(int relatedGroup) {
            this.relatedGroup = relatedGroup;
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

        public int getSaveType() {
            return saveType;
        }

        public void setSaveType(int saveType) {
            this.saveType = saveType;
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

        @Override
        public String toString() {
            // Same format as DefinedListBean apart from the leading class name, so output from the
            // two lists is told apart only by that prefix.
            return "SoundListBean{" +
                    "commentNum=" + commentNum +
                    ", relatedGroup=" + relatedGroup +
                    ", id=" + id +
                    ", remark='" + remark + '\'' +
                    ", saveType=" + saveType +
                    ", sort=" + sort +
                    ", soundName='" + soundName + '\'' +
                    ", supportNum=" + supportNum +
                    ", type=" + type +
                    ", usedNum=" + usedNum +
                    '}';
        }
    }
}
