/*
 * Plain serializable data model for a layout: a LayoutBean holds an id and a list of groups, each
 * group holds rows, and each row holds parameter entries with values, bounds and preset lists.
 * Every class is a mutable holder with getters, setters and toString, and no method validates or
 * derives anything. Lists are stored and handed out by reference, so a caller that changes a
 * returned list changes the bean. The nesting runs four levels deep: LayoutBean, GroupListBean,
 * ParamArrayBean, ParamListBean.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;
import java.util.List;

public class LayoutBean implements Serializable {

    /**
     * A fixed serialVersionUID lets LayoutBean objects serialized earlier still load after
     * compatible edits. The nested classes declare none, so the JVM computes theirs from their
     * class shape. Adding, removing or retyping their members changes that value, and older
     * streams holding them then fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5809782578272943999L;
    private int id;
    /**
     * Serializing a LayoutBean writes this list too, so the List implementation must itself be
     * Serializable. A null list is written and read back as null.
     */
    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public int getId() {
        return id;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Printing groupList calls each group's toString in turn, so the output covers the whole
     * nested tree and grows with every group, row and parameter.
     */
    @Override
    public String toString() {
        return "LayoutBean{" +
                "id=" + id +
                ", groupList=" + groupList +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing LayoutBean and can be built or
     * deserialized on their own.
     */
    public static class GroupListBean implements Serializable {

        /**
         * Both boolean fields default to false until set. Their accessors repeat the field's is
         * prefix, as isIsHidden and setIsHidden, which under JavaBeans naming gives the property
         * name isHidden.
         */
        private boolean isHidden;
        private int yusheNum;
        private int tabIndex;
        private int id;
        private String groupName;
        private int groupType;
        private boolean isKeyToLive;
        /**
         * Ordered rows of this group, kept in the order given; nothing here sorts them by id or
         * tabIndex.
         */
        private List<ParamArrayBean> paramArray;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getId() {
            return id;
        }

        public List<ParamArrayBean> getParamArray() {
            return paramArray;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public int getYusheNum() {
            return yusheNum;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        public boolean isIsKeyToLive() {
            return isKeyToLive;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public void setIsKeyToLive(boolean isKeyToLive) {
            this.isKeyToLive = isKeyToLive;
        }

        public void setParamArray(List<ParamArrayBean> paramArray) {
            this.paramArray = paramArray;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void setYusheNum(int yusheNum) {
            this.yusheNum = yusheNum;
        }

        @Override
        public String toString() {
            return "GroupListBean{" +
                    "isHidden=" + isHidden +
                    ", yusheNum=" + yusheNum +
                    ", tabIndex=" + tabIndex +
                    ", id=" + id +
                    ", groupName='" + groupName + '\'' +
                    ", isKeyToLive=" + isKeyToLive +
                    ", paramArray=" + paramArray +
                    '}';
        }

        /**
         * One row of a group, carrying its size and type as ints and the parameter entries it
         * holds.
         */
        public static class ParamArrayBean implements Serializable {

            private int id;
            private int lineSize;
            private int lineType;
            /**
             * getParamList returns this stored list itself, or null if it was never set.
             */
            private List<ParamListBean> paramList;

            public int getId() {
                return id;
            }

            public int getLineSize() {
                return lineSize;
            }

            public int getLineType() {
                return lineType;
            }

            public List<ParamListBean> getParamList() {
                return paramList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLineSize(int lineSize) {
                this.lineSize = lineSize;
            }

            public void setLineType(int lineType) {
                this.lineType = lineType;
            }

            public void setParamList(List<ParamListBean> paramList) {
                this.paramList = paramList;
            }

            @Override
            public String toString() {
                return "ParamArrayBean{" +
                        "id=" + id +
                        ", lineSize=" + lineSize +
                        ", lineType=" + lineType +
                        ", paramList=" + paramList +
                        '}';
            }

            /**
             * One adjustable parameter entry. All numeric fields are ints that default to 0, and
             * unit and paramName default to null.
             */
            public static class ParamListBean implements Serializable {

                private int lineSort;
                /**
                 * Two pairs of bounds are kept side by side, maxValue/minValue and
                 * showMaxValue/showMinValue. The setters store each value as given with no range
                 * check, so a paramValue or defaultValue outside either pair is kept unchanged.
                 */
                private int maxValue;
                private int paramType;
                private int isReDeFault;
                private int minValue;
                private String unit;
                private int paramNo;
                private int paramValue;
                private String paramName;
                private int imageType;
                /**
                 * The Integer list is stored by reference and its elements are boxed. Reading an
                 * element into an int unboxes it, and a null element would throw
                 * NullPointerException.
                 */
                private List<Integer> yusheArray;
                private int defaultValue;
                private int showMaxValue;
                private int showMinValue;

                public int getDefaultValue() {
                    return defaultValue;
                }

                public int getImageType() {
                    return imageType;
                }

                public int getIsReDeFault() {
                    return isReDeFault;
                }

                public int getLineSort() {
                    return lineSort;
                }

                public int getMaxValue() {
                    return maxValue;
                }

                public int getMinValue() {
                    return minValue;
                }

                public String getParamName() {
                    return paramName;
                }

                public int getParamNo() {
                    return paramNo;
                }

                public int getParamType() {
                    return paramType;
                }

                public int getParamValue() {
                    return paramValue;
                }

                public int getShowMaxValue() {
                    return showMaxValue;
                }

                public int getShowMinValue() {
                    return showMinValue;
                }

                public String getUnit() {
                    return unit;
                }

                public List<Integer> getYusheArray() {
                    return yusheArray;
                }

                public void setDefaultValue(int defaultValue) {
                    this.defaultValue = defaultValue;
                }

                public void setImageType(int imageType) {
                    this.imageType = imageType;
                }

                public void setIsReDeFault(int isReDeFault) {
                    this.isReDeFault = isReDeFault;
                }

                public void setLineSort(int lineSort) {
                    this.lineSort = lineSort;
                }

                public void setMaxValue(int maxValue) {
                    this.maxValue = maxValue;
                }

                public void setMinValue(int minValue) {
                    this.minValue = minValue;
                }

                public void setParamName(String paramName) {
                    this.paramName = paramName;
                }

                public void setParamNo(int paramNo) {
                    this.paramNo = paramNo;
                }

                public void setParamType(int paramType) {
                    this.paramType = paramType;
                }

                public void setParamValue(int paramValue) {
                    this.paramValue = paramValue;
                }

                public void setShowMaxValue(int showMaxValue) {
                    this.showMaxValue = showMaxValue;
                }

                public void setShowMinValue(int showMinValue) {
                    this.showMinValue = showMinValue;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setYusheArray(List<Integer> yusheArray) {
                    this.yusheArray = yusheArray;
                }

                /**
                 * The labels differ from the field names: maxValue prints as slidermaxValue and
                 * minValue as sliderminValue, while the labels maxValue and minValue show
                 * showMaxValue and showMinValue. For example, maxValue 100 with showMaxValue 10
                 * prints as slidermaxValue=100, maxValue=10. defaultValue is not printed.
                 */
                @Override
                public String toString() {
                    return "ParamListBean{" +
                            "lineSort=" + lineSort +
                            ", slidermaxValue=" + maxValue +
                            ", maxValue=" + showMaxValue +
                            ", paramType=" + paramType +
                            ", isReDeFault=" + isReDeFault +
                            ", minValue=" + showMinValue +
                            ", unit='" + unit + '\'' +
                            ", sliderminValue=" + minValue +
                            ", paramNo=" + paramNo +
                            ", paramValue=" + paramValue +
                            ", paramName='" + paramName + '\'' +
                            ", imageType=" + imageType +
                            ", yusheArray=" + yusheArray +
                            '}';
                }
            }
        }
    }
}
