/*
 * Describes one named group of parameters as a groupName, an id and a list of ParamListBean
 * entries. Each entry holds a parameter number, a type, a bit count and minimum, maximum and
 * default values. Unlike the group type nested in DeviceRuleBean, this one overrides toString, so
 * printing it lists every parameter.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class GroupListItem  {

    private String groupName;
    private int id;
    /**
     * Null until setParamList is called; the getter returns the stored list itself, so changes
     * through it affect this item.
     */
    private List<ParamListBean> paramList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamListBean> paramList) {
        this.paramList = paramList;
    }

    @Override
    public String toString() {
        // groupName is quoted, so an unset name shows as groupName='null'; paramList prints each
        // entry through ParamListBean.toString.
        return "GroupListItem{" +
                "groupName='" + groupName + '\'' +
                ", id=" + id +
                ", paramList=" + paramList +
                '}';
    }

    /**
     * Separate type from DeviceRuleBean's nested ParamListBean. It lacks endBit, startBit,
     * mergeNo, sendDevice and sort, and neither type can be assigned to the other, so moving data
     * between them means copying field by field.
     */
    public static class ParamListBean {

        private int bitNum;
        /**
         * defaultValue is not clamped to the minValue to maxValue range; with minValue 0, maxValue
         * 10 and defaultValue 15, all three are kept as given.
         */
        private int defaultValue;
        private int id;
        private int maxValue;
        private int minValue;
        private String paramName;
        private int paramNo;
        private int paramType;

        public int getBitNum() {
            return bitNum;
        }

        public void setBitNum(int bitNum) {
            this.bitNum = bitNum;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public int getParamNo() {
            return paramNo;
        }

        public void setParamNo(int paramNo) {
            this.paramNo = paramNo;
        }

        public int getParamType() {
            return paramType;
        }

        public void setParamType(int paramType) {
            this.paramType = paramType;
        }

        @Override
        public String toString() {
            // Prints the eight fields in declaration order; int fields that were never set print
            // as 0.
            return "ParamListBean{" +
                    "bitNum=" + bitNum +
                    ", defaultValue=" + defaultValue +
                    ", id=" + id +
                    ", maxValue=" + maxValue +
                    ", minValue=" + minValue +
                    ", paramName='" + paramName + '\'' +
                    ", paramNo=" + paramNo +
                    ", paramType=" + paramType +
                    '}';
        }
    }
}
