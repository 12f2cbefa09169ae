/*
 * Binds local sound items to a row layout chosen by the caller, showing only each item's name in
 * tvItemName.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.LocalSoundBean;

import java.util.List;

public class LocalAdapter extends BaseQuickAdapter<LocalSoundBean, BaseViewHolder> {


    public LocalAdapter(int layoutResId, @Nullable List<LocalSoundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalSoundBean item) {
        helper.setText(R.id.tvItemName, item.getName());
    }
}
