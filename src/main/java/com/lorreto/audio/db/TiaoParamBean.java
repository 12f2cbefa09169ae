package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 该表按设备记录参数序号及参数值
 */
@Entity
public class TiaoParamBean {
    @Id(autoincrement = true)
    private Long id;
    // 参数序号
    private int paramNo;
    private int paramValue;
    private String device = "";

    @Generated(hash = 1775242659)
    public TiaoParamBean(Long id, int paramNo, int paramValue, String device) {
        this.id = id;
        this.paramNo = paramNo;
        this.paramValue = paramValue;
        this.device = device;
    }

    @Generated(hash = 194621228)
    public TiaoParamBean() {
    }

    public String getDevice() {
        return device;
    }

    public Long getId() {
        return id;
    }

    public int getParamNo() {
        return paramNo;
    }

    public int getParamValue() {
        return paramValue;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public String toString() {
        return "TiaoParamBean{" +
                "id=" + id +
                ", paramNo=" + paramNo +
                ", paramValue=" + paramValue +
                ", device='" + device + '\'' +
                '}';
    }
}
