/*
 * Holds a product list as a tree of plain data holders: the outer bean keeps a list of device
 * entries, and each device entry points to a layout bean, a genre bean and update-time values.
 * There is no logic beyond reading and writing fields. Getters hand back the stored references as
 * they are, so a caller that edits a returned list or nested bean edits the data held here. Fields
 * that are never set keep Java defaults: null for strings, lists and nested beans, and 0 for ints.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class ProductListBean {

    /**
     * Null until setAppDeviceList is called; the setter stores the caller's list itself, not a
     * copy.
     */
    private List<AppDeviceListBean> appDeviceList;

    public List<AppDeviceListBean> getAppDeviceList() {
        return appDeviceList;
    }

    /**
     * Replaces the whole list reference; passing null returns the bean to its unset state, and
     * toString then prints appDeviceList=null.
     */
    public void setAppDeviceList(List<AppDeviceListBean> appDeviceList) {
        this.appDeviceList = appDeviceList;
    }

    /**
     * Builds its text from the list's own toString, which calls toString on each
     * AppDeviceListBean, so the output shows every device entry in list order.
     */
    @Override
    public String toString() {
        return "ProductListBean{" +
                "appDeviceList=" + appDeviceList +
                '}';
    }

    /**
     * One device entry: id and name fields, two Bluetooth strings, numeric type and genre codes, a
     * product and factory id, and links to its layout, genre and update time.
     */
    public static class AppDeviceListBean {

        /**
         * AppDeviceLayoutBean does not override toString, so AppDeviceListBean.toString prints
         * this field as the default class name and hash code, not its contents.
         */
        private AppDeviceLayoutBean appDeviceLayout;
        /**
         * AppGenreBean also keeps the default toString, so in this bean's text it appears only as
         * a class name and hash code.
         */
        private AppGenreBean appGenre;
        private String blueToothName;
        private String blueToothUuid;
        /**
         * Codes are kept as int, so a value that was never set reads back as 0 and cannot be told
         * apart from a real 0.
         */
        private int deviceType;
        private String factoryId;
        private int genreId;
        private int id;
        private String name;
        private String productId;
        /**
         * Stored as an int and printed by toString; it reads 0 when never set.
         */
        private int downloadSpecialEffect;
        private UpdateTimeBean updateTime;
        /**
         * Declared as List<?>, so elements can be read only as Object, and nothing but null can be
         * added through this type.
         */
        private List<?> appDeviceRuleRelateList;

        public AppDeviceLayoutBean getAppDeviceLayout() {
            return appDeviceLayout;
        }

        public void setAppDeviceLayout(AppDeviceLayoutBean appDeviceLayout) {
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

        public int getDownloadSpecialEffect() {
            return downloadSpecialEffect;
        }

        public void setDownloadSpecialEffect(int downloadSpecialEffect) {
            this.downloadSpecialEffect = downloadSpecialEffect;
        }

        public UpdateTimeBean getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(UpdateTimeBean updateTime) {
            this.updateTime = updateTime;
        }

        public List<?> getAppDeviceRuleRelateList() {
            return appDeviceRuleRelateList;
        }

        public void setAppDeviceRuleRelateList(List<?> appDeviceRuleRelateList) {
            this.appDeviceRuleRelateList = appDeviceRuleRelateList;
        }

        /**
         * Wraps string fields in single quotes but not ints or nested objects, so a null name
         * prints as name='null', which looks the same as the text "null".
         */
        @Override
        public String toString() {
            return "AppDeviceListBean{" +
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
                    ", downloadSpecialEffect=" + downloadSpecialEffect +
                    ", updateTime=" + updateTime +
                    ", appDeviceRuleRelateList=" + appDeviceRuleRelateList +
                    '}';
        }

        /**
         * Layout details for a device entry: an id, minimum and maximum supported version numbers,
         * a name, an update time and a url string. The two version bounds are set independently
         * and never compared here, so any ordering between them is up to the caller.
         */
        public static class AppDeviceLayoutBean {

            private int id;
            private int maxSupportVersion;
            private int minSupportVersion;
            private String name;
            private UpdateTimeBean updateTime;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMaxSupportVersion() {
                return maxSupportVersion;
            }

            public void setMaxSupportVersion(int maxSupportVersion) {
                this.maxSupportVersion = maxSupportVersion;
            }

            public int getMinSupportVersion() {
                return minSupportVersion;
            }

            public void setMinSupportVersion(int minSupportVersion) {
                this.minSupportVersion = minSupportVersion;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public UpdateTimeBean getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(UpdateTimeBean updateTime) {
                this.updateTime = updateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

        /**
         * Genre details for a device entry: counts, an id, a name, two int status-style codes, an
         * update time and a wildcard list of groups.
         */
        public static class AppGenreBean {

            /**
             * Counts are stored as plain ints; the setters accept any value, negatives included.
             */
            private int deviceNum;
            private int id;
            private String name;
            private int online;
            private int soundNum;
            private int status;
            private UpdateTimeBean updateTime;
            /**
             * A wildcard list like appDeviceRuleRelateList, whose elements are readable only as
             * Object.
             */
            private List<?> appGenreGroupList;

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

            public List<?> getAppGenreGroupList() {
                return appGenreGroupList;
            }

            public void setAppGenreGroupList(List<?> appGenreGroupList) {
                this.appGenreGroupList = appGenreGroupList;
            }
        }
    }
}
