/*
 * Lists category names for a popup, drawing the selected one in amber and all the others in white.
 */
package com.lorreto.audio.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.CategoryListForPopBean;

import java.util.List;

public class CategoryPopupWindowAdapter extends BaseQuickAdapter<CategoryListForPopBean, BaseViewHolder> {
    public CategoryPopupWindowAdapter(int layoutResId, @Nullable List<CategoryListForPopBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryListForPopBean item) {
        helper.setText(R.id.tv_popup_category, item.getCategoryName());
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_popup_category, Color.parseColor("#FFFFB60F"));
        }else{
            helper.setTextColor(R.id.tv_popup_category, Color.parseColor("#FFFFFFFF"));
        }
    }

    /**
     * Resets the flag on every item but does not redraw; to move the selection, callers clear, set
     * the new item's flag, then refresh the list.
     */
    public void clearSelected() {
        for (CategoryListForPopBean datum : getData()) {
            datum.setSelected(false);
        }
    }
}
