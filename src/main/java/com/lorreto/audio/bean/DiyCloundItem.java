/*
 * Groups a genreId and a type with an ArrayList of SoundBean entries. Each entry pairs two int
 * orderings and a soundType with a SoundEffectBean reference held in yxmodel, and all values are
 * stored as given.
 */
package com.lorreto.audio.bean;

import java.util.ArrayList;

public class DiyCloundItem {
    private int genreId;
    private int type;
    /**
     * Declared as ArrayList rather than List, so setSoundBeanArray accepts only ArrayList or its
     * subclasses; the field is null until set.
     */
    private ArrayList<SoundBean> soundBeanArray;

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<SoundBean> getSoundBeanArray() {
        return soundBeanArray;
    }

    public void setSoundBeanArray(ArrayList<SoundBean> soundBeanArray) {
        this.soundBeanArray = soundBeanArray;
    }

    @Override
    public String toString() {
        return "DiyCloundItem{" +
                "genreId=" + genreId +
                ", type=" + type +
                ", soundBeanArray=" + soundBeanArray +
                '}';
    }

    public static class SoundBean {

        private int sort;
        private int soundType;
        /**
         * sort and diySort are two separate ints, and nothing here links one to the other.
         */
        private int diySort;
        private SoundEffectBean yxmodel;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSoundType() {
            return soundType;
        }

        public void setSoundType(int soundType) {
            this.soundType = soundType;
        }

        public int getDiySort() {
            return diySort;
        }

        public void setDiySort(int diySort) {
            this.diySort = diySort;
        }

        public SoundEffectBean getYxmodel() {
            return yxmodel;
        }

        public void setYxmodel(SoundEffectBean yxmodel) {
            this.yxmodel = yxmodel;
        }

        @Override
        public String toString() {
            // yxmodel is printed through its own toString, or as null when unset.
            return "SoundBean{" +
                    "sort=" + sort +
                    ", soundType=" + soundType +
                    ", diySort=" + diySort +
                    ", yxmodel=" + yxmodel +
                    '}';
        }
    }
}
