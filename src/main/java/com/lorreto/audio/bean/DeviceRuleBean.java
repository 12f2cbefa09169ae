/*
 * Holds one device record as a tree of mutable value objects. DeviceRuleBean wraps a single
 * AppDeviceBean, which carries scalar device fields, one genre (AppGenreBean) and a list of rule
 * links (AppDeviceRuleRelateListBean). The genre holds groups, and each group holds a list of
 * ParamListBean entries with numeric limits and bit positions. Every class stores what its setters
 * receive and returns it from its getters, with no validation, copying or derived values, so the
 * code that fills these objects must keep the fields consistent. The toString methods nest through
 * string concatenation, but AppGenreBean leaves out updateTime and AppGenreGroupListBean has no
 * override.
 */
package com.lorreto.audio.bean;

import java.util.List;

/**
 * Root object; a freshly constructed instance has appDevice null, and toString then prints
 * DeviceRuleBean{appDevice=null}.
 */
public class DeviceRuleBean {

    private AppDeviceBean appDevice;

    public AppDeviceBean getAppDevice() {
        return appDevice;
    }

    /**
     * Stores the reference as given, so later changes to the passed AppDeviceBean are visible
     * through getAppDevice.
     */
    public void setAppDevice(AppDeviceBean appDevice) {
        this.appDevice = appDevice;
    }

    @Override
    public String toString() {
        // Concatenation calls AppDeviceBean.toString, or prints null instead of throwing when
        // appDevice was never set.
        return "DeviceRuleBean{" +
                "appDevice=" + appDevice +
                '}';
    }

    /**
     * Static nested, so it can be created with new DeviceRuleBean.AppDeviceBean() without an outer
     * instance; the root reaches it only through setAppDevice.
     */
    public static class AppDeviceBean {

        /**
         * Typed as Object, so any value can be stored here and callers must inspect or cast what
         * they read back; toString prints it through its own toString.
         */
        private Object appDeviceLayout;
        private AppGenreBean appGenre;
        private String blueToothName;
        private String blueToothUuid;
        /**
         * The int fields start at 0, so an instance whose deviceType, genreId or id was never set
         * cannot be told apart from one set to 0.
         */
        private int deviceType;
        private String factoryId;
        /**
         * Held separately from appGenre, and nothing here keeps it equal to appGenre.getId().
         */
        private int genreId;
        private int id;
        private String name;
        private String productId;
        /**
         * AppGenreBean uses the same UpdateTimeBean type, but only this class's toString prints
         * it.
         */
        private UpdateTimeBean updateTime;
        /**
         * Stays null until setAppDeviceRuleRelateList is called, so callers that iterate it must
         * check for null first.
         */
        private List<AppDeviceRuleRelateListBean> appDeviceRuleRelateList;

        public Object getAppDeviceLayout() {
            return appDeviceLayout;
        }

        public void setAppDeviceLayout(Object appDeviceLayout) {
            this.appDeviceLayout = appDeviceLayout;
        }

        public AppGenreBean getAppGenre() {
            return appGenre;
        }

        public void setAppGenre(AppGenreBean appGenre) {
            this.appGenre = appGenre;
        }

        public String getBlueToothName() {
            return blueToothName;
        }

        public void setBlueToothName(String blueToothName) {
            this.blueToothName = blueToothName;
        }

        public String getBlueToothUuid() {
            return blueToothUuid;
        }

        public void setBlueToothUuid(String blueToothUuid) {
            this.blueToothUuid = blueToothUuid;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public UpdateTimeBean getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(UpdateTimeBean updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean's contents.
         */
        public List<AppDeviceRuleRelateListBean> getAppDeviceRuleRelateList() {
            return appDeviceRuleRelateList;
        }

        public void setAppDeviceRuleRelateList(List<AppDeviceRuleRelateListBean> appDeviceRuleRelateList) {
            this.appDeviceRuleRelateList = appDeviceRuleRelateList;
        }

        @Override
        public String toString() {
            // String fields and updateTime are wrapped in single quotes, so an unset name prints
            // as name='null'. The rule list prints through List.toString, which calls each
            // element's toString.
            return "AppDeviceBean{" +
                    "appDeviceLayout=" + appDeviceLayout +
                    ", appGenre=" + appGenre +
                    ", blueToothName='" + blueToothName + '\'' +
                    ", blueToothUuid='" + blueToothUuid + '\'' +
                    ", deviceType=" + deviceType +
                    ", factoryId='" + factoryId + '\'' +
                    ", genreId=" + genreId +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", productId='" + productId + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", appDeviceRuleRelateList=" + appDeviceRuleRelateList +
                    '}';
        }

        /**
         * Genre record reached through getAppGenre; its appGenreGroupList leads on to the groups
         * and their parameter entries.
         */
        public static class AppGenreBean {

            private List<AppGenreGroupListBean> appGenreGroupList;
            /**
             * deviceNum, online, soundNum and status are plain ints with no range checks; whatever
             * the setter receives is kept.
             */
            private int deviceNum;
            private int id;
            private String name;
            private int online;
            private int soundNum;
            private int status;
            private UpdateTimeBean updateTime;

            public List<AppGenreGroupListBean> getAppGenreGroupList() {
                return appGenreGroupList;
            }

            public void setAppGenreGroupList(List<AppGenreGroupListBean> appGenreGroupList) {
                this.appGenreGroupList = appGenreGroupList;
            }

            public int getDeviceNum() {
                return deviceNum;
            }

            public void setDeviceNum(int deviceNum) {
                this.deviceNum = deviceNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public int getSoundNum() {
                return soundNum;
            }

            public void setSoundNum(int soundNum) {
                this.soundNum = soundNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public UpdateTimeBean getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(UpdateTimeBean updateTime) {
                this.updateTime = updateTime;
            }

            @Override
            public String toString() {
                // Leaves out updateTime and prints appGenreGroupList last, out of field order.
                // Group entries appear in Object's default class-name-and-hash form because
                // AppGenreGroupListBean does not override toString.
                return "AppGenreBean{" +
                        "deviceNum=" + deviceNum +
                        ", id=" + id +
                        ", name='" + name + '\'' +
                        ", online=" + online +
                        ", soundNum=" + soundNum +
                        ", status=" + status +
                        ", appGenreGroupList=" + appGenreGroupList +
                        '}';
            }

            /**
             * Group within a genre; it has only accessors, so printing it directly also gives the
             * default Object form, and its parameters never appear in that output.
             */
            public static class AppGenreGroupListBean {

                private String groupName;
                private int id;
                /**
                 * Null until setParamList is called; the getter hands back the stored list itself.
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

                /**
                 * Parameter entry; GroupListItem.ParamListBean has the same simple name but fewer
                 * fields, so imports must pick the intended one.
                 */
                public static class ParamListBean {

                    /**
                     * bitNum, startBit and endBit are stored independently, with no check that
                     * they agree with each other.
                     */
                    private int bitNum;
                    private int defaultValue;
                    private int endBit;
                    private int id;
                    /**
                     * maxValue, minValue and defaultValue are not checked against each other, so a
                     * default of 20 with a maximum of 10 is kept as given.
                     */
                    private int maxValue;
                    private int mergeNo;
                    private int minValue;
                    private String paramName;
                    private int paramNo;
                    private int paramType;
                    private int sendDevice;
                    private int sort;
                    private int startBit;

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

                    public int getEndBit() {
                        return endBit;
                    }

                    public void setEndBit(int endBit) {
                        this.endBit = endBit;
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

                    public int getMergeNo() {
                        return mergeNo;
                    }

                    public void setMergeNo(int mergeNo) {
                        this.mergeNo = mergeNo;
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

                    public int getSendDevice() {
                        return sendDevice;
                    }

                    public void setSendDevice(int sendDevice) {
                        this.sendDevice = sendDevice;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getStartBit() {
                        return startBit;
                    }

                    public void setStartBit(int startBit) {
                        this.startBit = startBit;
                    }

                    @Override
                    public String toString() {
                        // Prints every field in declaration order; this output appears only when
                        // an entry is printed directly, since the enclosing group's default
                        // toString does not include it.
                        return "ParamListBean{" +
                                "bitNum=" + bitNum +
                                ", defaultValue=" + defaultValue +
                                ", endBit=" + endBit +
                                ", id=" + id +
                                ", maxValue=" + maxValue +
                                ", mergeNo=" + mergeNo +
                                ", minValue=" + minValue +
                                ", paramName='" + paramName + '\'' +
                                ", paramNo=" + paramNo +
                                ", paramType=" + paramType +
                                ", sendDevice=" + sendDevice +
                                ", sort=" + sort +
                                ", startBit=" + startBit +
                                '}';
                    }
                }
            }
        }

        /**
         * Rule link held in AppDeviceBean's appDeviceRuleRelateList; ruleId and param are Strings
         * while paramNum is an int, and nothing here relates paramNum to the contents of param.
         */
        public static class AppDeviceRuleRelateListBean {

            private int id;
            private String name;
            private String param;
            private int paramNum;
            private String ruleId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public int getParamNum() {
                return paramNum;
            }

            public void setParamNum(int paramNum) {
                this.paramNum = paramNum;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            @Override
            public String toString() {
                // With id=3, paramNum=2 and the Strings unset, this yields
                // AppDeviceRuleRelateListBean{id=3, name='null', param='null', paramNum=2,
                // ruleId='null'}.
                return "AppDeviceRuleRelateListBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", param='" + param + '\'' +
                        ", paramNum=" + paramNum +
                        ", ruleId='" + ruleId + '\'' +
                        '}';
            }
        }

    }
}
