/*
 * Serializable response wrapper holding a status code, a message and a list of DataBean groups.
 * Each group holds an id and a list of AppSoundDtoListBean entries, and each entry holds an id, a
 * name, a list of SoundParameterListBean and a local check flag. All accessors store and return
 * references unchanged, and nothing here interprets status.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares a serialVersionUID, so the JVM derives one from each class shape.
 * Any member change then breaks reading streams written before it.
 */
public class PresuppositionValueBean implements Serializable {

    private String message;
    private int status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PresuppositionValueBean{" +
                "message='" + message + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {

        private int groupId;
        private List<AppSoundDtoListBean> appSoundDtoList;

        public List<AppSoundDtoListBean> getAppSoundDtoList() {
            return appSoundDtoList;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setAppSoundDtoList(List<AppSoundDtoListBean> appSoundDtoList) {
            this.appSoundDtoList = appSoundDtoList;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "groupId=" + groupId +
                    ", appSoundDtoList=" + appSoundDtoList +
                    '}';
        }

        public static class AppSoundDtoListBean implements Serializable {

            private int id;
            private String soundName;
            /**
             * Serializing an entry also serializes this list, so both the list implementation and
             * its elements must be Serializable.
             */
            private List<SoundParameterListBean> soundParameterList;
            /**
             * Starts false for each new instance. isCheck and setCheck drop the field's is prefix,
             * so the JavaBeans property name is check. The field is not transient, so the flag is
             * serialized and printed along with the rest.
             */
            private boolean isCheck = false;

            public int getId() {
                return id;
            }

            public String getSoundName() {
                return soundName;
            }

            public List<SoundParameterListBean> getSoundParameterList() {
                return soundParameterList;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSoundName(String soundName) {
                this.soundName = soundName;
            }

            public void setSoundParameterList(List<SoundParameterListBean> soundParameterList) {
                this.soundParameterList = soundParameterList;
            }

            @Override
            public String toString() {
                return "AppSoundDtoListBean{" +
                        "id=" + id +
                        ", soundName='" + soundName + '\'' +
                        ", soundParameterList=" + soundParameterList +
                        ", isCheck=" + isCheck +
                        '}';
            }
        }
    }

}
