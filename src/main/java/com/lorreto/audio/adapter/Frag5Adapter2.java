/*
 * Binds live special effect names on item_main_1, with selection kept in each bean's selected
 * flag, and reports a fixed count of 16 rows.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;

import java.util.List;

public class Frag5Adapter2 extends BaseQuickAdapter<SpecialEffectLiveListBean, BaseViewHolder> {

    private boolean enabled = true;
    public Frag5Adapter2(@Nullable List<SpecialEffectLiveListBean> data) {
        super(R.layout.item_main_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialEffectLiveListBean item) {
        TextView text=helper.getView(R.id.tvItem);
        text.setSelected(item.isSelected());
        // A name such as "01.Rain" shows as "Rain", the part after the first dot; "a.b.c" shows
        // only "b". A name like "x." splits into one part, so index 1 throws. The catch then logs
        // it and leaves the view's previous text, and a null name takes the same path.
        try {
            if(item.getName().contains(".")){
                helper.setText(R.id.tvItem,item.getName().split("\\.")[1]);
            }else{
                helper.setText(R.id.tvItem,item.getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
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
     * 设置启用状态并刷新列表
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Reports 16 rows whatever the size of the data list.
     */
    @Override
    public int getItemCount() {
        return 16;
    }
}
