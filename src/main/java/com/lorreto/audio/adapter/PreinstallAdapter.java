/*
 * Shows preset sounds as a list through BaseQuickAdapter. Each row shows the sound's name, and its
 * selected state follows the item's check flag. unselectAll clears every flag, but rows keep their
 * old look until the adapter is told to redraw.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.PresuppositionValueBean;

import java.util.List;

public class PreinstallAdapter extends BaseQuickAdapter<PresuppositionValueBean.DataBean.AppSoundDtoListBean, BaseViewHolder> {

    private Context context;

    public PreinstallAdapter(Context context, int layoutResId, @Nullable List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PresuppositionValueBean.DataBean.AppSoundDtoListBean item) {
        helper.setText(R.id.tvItem, item.getSoundName());
        // The selected state is set on every bind, both true and false, so recycled rows never
        // keep a stale selection.
        helper.getView(R.id.tvItem).setSelected(item.isCheck());
    }

    /**
     * Changes only the data; the caller must notify the adapter before the rows show the change.
     */
    public void unselectAll() {
        for (PresuppositionValueBean.DataBean.AppSoundDtoListBean item : getData()) {
            item.setCheck(false);
        }
    }

}
