/*
 * Lists sound category names for a second-level tuning menu, showing a checked bean as the text
 * view's selected state.
 */
package com.lorreto.audio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SoundCategoryListBean;

import java.util.List;

public class AttunementSonAdapter extends BaseQuickAdapter<SoundCategoryListBean, BaseViewHolder> {

    public AttunementSonAdapter(int layoutResId, List<SoundCategoryListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundCategoryListBean item) {
        holder.setText(R.id.tvItem, item.getSoundName());
        holder.getView(R.id.tvItem).setSelected(item.isCheck());
    }

    /**
     * Unchecks every bean but sends no change notice, so rows keep their old look until the list
     * is redrawn.
     */
    public void clearChecked(){
        for (SoundCategoryListBean bean : mData) {
            bean.setCheck(false);
        }
    }
}
