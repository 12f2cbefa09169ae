package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 记录一个功能的使用情况
 */
@Entity
public class ObjListBean {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private int type;
    private int usedTime;

    @Generated(hash = 133915868)
    public ObjListBean(Long _id, int id, int type, int usedTime) {
        this._id = _id;
        this.id = id;
        this.type = type;
        this.usedTime = usedTime;
    }

    @Generated(hash = 399823263)
    public ObjListBean() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public Long get_id() {
        return _id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
