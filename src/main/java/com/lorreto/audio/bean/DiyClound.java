/*
 * Holds an int flag named exist and a list of AppEffectSoundSortBean records, each carrying a
 * genreId, id, type, userId and a sortParam String. Both classes only store and return what their
 * setters receive.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class DiyClound  {

    private int exist;
    /**
     * The name starts with a capital letter, unlike the other fields, and the getter and setter
     * use the same spelling; the list is null until set.
     */
    private List<AppEffectSoundSortBean> AppEffectSoundSort;

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public List<AppEffectSoundSortBean> getAppEffectSoundSort() {
        return AppEffectSoundSort;
    }

    public void setAppEffectSoundSort(List<AppEffectSoundSortBean> AppEffectSoundSort) {
        this.AppEffectSoundSort = AppEffectSoundSort;
    }

    @Override
    public String toString() {
        // exist prints 0 when never set; the list prints each element through its toString, or
        // prints null.
        return "DiyClound{" +
                "exist=" + exist +
                ", AppEffectSoundSort=" + AppEffectSoundSort +
                '}';
    }

    public static class AppEffectSoundSortBean {

        private int genreId;
        private int id;
        /**
         * Kept as a plain String; nothing here parses or validates it.
         */
        private String sortParam;
        private int type;
        private int userId;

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

        public String getSortParam() {
            return sortParam;
        }

        public void setSortParam(String sortParam) {
            this.sortParam = sortParam;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "AppEffectSoundSortBean{" +
                    "genreId=" + genreId +
                    ", id=" + id +
                    ", sortParam='" + sortParam + '\'' +
                    ", type=" + type +
                    ", userId=" + userId +
                    '}';
        }
    }
}
