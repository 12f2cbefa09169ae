package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 按设备类型保存可读写的预装列表
 */
@Entity
public class RevisabilityPreinstallListTab {
    @Id(autoincrement = true)
    private Long id;
    private String deviceType;
    private String pagerNum;//软件可读写最多对应的预装列表页数
    private String preinstallList;//软件可读写最多对应的预装列表


    @Override
    public String toString() {
        return "RevisabilityPreinstallListTab{" +
                "id=" + id +
                ", deviceType='" + deviceType + '\'' +
                ", pagerNum='" + pagerNum + '\'' +
                ", preinstallList='" + preinstallList + '\'' +
                '}';
    }

    @Generated(hash = 1660873665)
    public RevisabilityPreinstallListTab(Long id, String deviceType,
            String pagerNum, String preinstallList) {
        this.id = id;
        this.deviceType = deviceType;
        this.pagerNum = pagerNum;
        this.preinstallList = preinstallList;
    }

    @Generated(hash = 1245779787)
    public RevisabilityPreinstallListTab() {
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Long getId() {
        return id;
    }

    public String getPagerNum() {
        return pagerNum;
    }

    public String getPreinstallList() {
        return preinstallList;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPagerNum(String pagerNum) {
        this.pagerNum = pagerNum;
    }

    public void setPreinstallList(String preinstallList) {
        this.preinstallList = preinstallList;
    }
}
