/*
 * Contract for a control bound to one parameter, reporting committed progress to a listener.
 */
package com.lorreto.audio.viewauto.listener;

import com.lorreto.audio.bean.LayoutBean;

public interface ParamControl {
    int getParmNo();

    void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramData);

    void setCurrentValue(int v);

    void setListener(ProgressListener listener);
}
