/*
 * Wraps a list of TiaoParamBean entries. The list is stored and returned by reference, so edits
 * made through either side are shared.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.db.TiaoParamBean;

import java.util.List;

/**
 * 数据容器
 */
public class TiaoParamListHolder {
    private List<TiaoParamBean> paramList;

    public TiaoParamListHolder(List<TiaoParamBean> paramList) {
        this.paramList = paramList;
    }

    public List<TiaoParamBean> getParamList() {
        return paramList;
    }

    public void setParamList(List<TiaoParamBean> paramList) {
        this.paramList = paramList;
    }
}
