/*
 * Binds checkable text items, mapping each bean's check flag onto the TextView's selected state.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.RecycleItemCheckBean;

import java.util.List;

public class ElecticSoundAdapter extends BaseQuickAdapter<RecycleItemCheckBean, BaseViewHolder> {


    public ElecticSoundAdapter(int layoutResId, @Nullable List<RecycleItemCheckBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleItemCheckBean item) {
        helper.setText(R.id.tvItem, item.getText());
        TextView text=helper.getView(R.id.tvItem);
        text.setSelected(item.isCheck());
    }

    /**
     * Clears the flags in the data only and does not call notifyDataSetChanged, so rows keep their
     * old look until the caller refreshes the list.
     */
    public void uncheckAll(){
        for (RecycleItemCheckBean bean:getData()){
            bean.setCheck(false);
        }
    }
}
