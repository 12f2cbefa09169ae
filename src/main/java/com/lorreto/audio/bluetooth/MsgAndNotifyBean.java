/*
 * Pairs a MsgEntity with a flag telling whether it is a notification.
 */
package com.lorreto.audio.bluetooth;

public class MsgAndNotifyBean {
    private   MsgEntity msgEntity; //消息
   private boolean   notify;   //是否是通知
   public MsgAndNotifyBean(MsgEntity msgEntity, boolean notify) {
       this.msgEntity = msgEntity;
       this.notify = notify;
   }
   public MsgEntity getMsgEntity() {
       return msgEntity;
   }

   public boolean isNotify() {
       return notify;
   }

   public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    /**
     * Appends the byte array from msgEntity.getData() directly, which Java prints as type and hash
     * rather than contents; msgEntity must be non-null.
     */
    @Override
    public String toString() {
        return "MsgAndNotifyBean{" +
                "msgEntity=" + msgEntity.getData() +
                ", bNotify=" + notify +
                '}';
    }
}
