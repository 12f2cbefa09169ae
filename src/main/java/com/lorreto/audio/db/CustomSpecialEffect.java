package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class CustomSpecialEffect {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    @Index
    private String name;

    @Index
    @Unique
    private int UId;

    private String url;

    private boolean selected;


    // 排序
    private long position;

    @Generated(hash = 2003298602)
    public CustomSpecialEffect(Long id, String name, int UId, String url,
            boolean selected, long position) {
        this.id = id;
        this.name = name;
        this.UId = UId;
        this.url = url;
        this.selected = selected;
        this.position = position;
    }

    @Generated(hash = 1274247703)
    public CustomSpecialEffect() {
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public int getUId() {
        return this.UId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPosition() {
        return this.position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "CustomSpecialEffect{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", UId=" + UId +
                ", url='" + url + '\'' +
                ", selected=" + selected +
                ", position=" + position +
                '}';
    }
}
