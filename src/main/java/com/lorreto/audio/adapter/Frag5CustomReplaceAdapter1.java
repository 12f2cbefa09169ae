/*
 * Binds sound effect names on item_main_1 and shows each bean's check flag as the TextView's
 * selected state, with no mode or DIY handling.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.List;

public class Frag5CustomReplaceAdapter1 extends BaseQuickAdapter<SoundEffectBean, BaseViewHolder> {

    public Frag5CustomReplaceAdapter1(@Nullable List<SoundEffectBean> data) {
        super(R.layout.item_main_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffectBean item) {
        TextView text=helper.getView(R.id.tvItem);
        text.setSelected(item.isCheck());
        text.setText(item.getSoundName());
    }

    /**
     * 清除所有选中状态
     */
    public void clearSelection() {
        // Clears every flag in the data and then refreshes the whole list once.
        for (SoundEffectBean bean : getData()) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }
}
