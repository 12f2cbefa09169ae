/*
 * Binds live special effects by display name, with single selection stored in each bean's selected
 * flag. addIfAbsent appends by id, and selectItem clears all flags and then marks one item.
 * getItemCount reports 16 rows regardless of the list size.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<SpecialEffectLiveListBean, BaseViewHolder> {
    public LiveAdapter(int layoutResId, @Nullable List<SpecialEffectLiveListBean> data) {
        super(layoutResId, data);
    }

    // 列表中不存在相同ID时才添加
    public void addIfAbsent(SpecialEffectLiveListBean bean) {
        // A linear scan by id, so each call costs one pass over the list. The add does not notify,
        // so the caller must refresh for a new row to appear.
        boolean exists = false;
        for (SpecialEffectLiveListBean item : getData()) {
            if (bean.getId() == item.getId()) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            getData().add(bean);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialEffectLiveListBean item) {
        try{
        // Shows the part after the first dot, so "03.Echo" becomes "Echo". A name with nothing
        // after its dot, or a null name, throws; the catch logs it and leaves the old text.
        if(item.getName().contains(".")){
            helper.setText(R.id.tvItem,item.getName().split("\\.")[1]);
        }else{
            helper.setText(R.id.tvItem,item.getName());
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    helper.getView(R.id.tvItem).setSelected(item.isSelected());

    }

    /**
     * 清除所有选中状态
     */
    public void clearSelection() {
        for (SpecialEffectLiveListBean bean : getData()) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据ID选择单个项
     * @param bean 实体
     */
    public void selectItem(SpecialEffectLiveListBean bean) {
        // 清除所有选中状态
        clearSelection();

        // 设置指定项为选中状态
        for (SpecialEffectLiveListBean item : getData()) {
            // Ids are compared with ==, and only the first matching item is marked.
            if (bean.getId() == item.getId()) {
                item.setSelected(true);
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 16;
    }
}
