/*
 * Renders the first-level tuning menu as text items whose check flag shows as the text view's
 * selected state, each with a badge image chosen by the item's diySort value. A single
 * adapter-wide fullAlpha flag draws every row at full or 30% opacity. The flag only affects rows
 * bound after setFullAlpha, so callers refresh the list afterwards. The find and clear helpers
 * scan the backing list by index, and one variant of each leaves position 8 out.
 */
package com.lorreto.audio.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.RecycleItemCheckBean;

import java.util.List;

/**
 * 调音第一级菜单
 */
public class AttunementAdapter extends BaseQuickAdapter<RecycleItemCheckBean, BaseViewHolder> {

    /**
     * When false, convert draws both the text and the badge at 0.3 alpha; when true, at 1.0.
     */
    private boolean fullAlpha = false;

    public AttunementAdapter(int layoutResId, List<RecycleItemCheckBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecycleItemCheckBean item) {
        holder.setText(R.id.tvItem, item.getText());
        holder.getView(R.id.tvItem).setSelected(item.isCheck());
        getData().indexOf(item);
        // diySort 0 hides the badge and 1, 2 and 3 pick matching images; any other value, such as
        // 4 or -1, shows the same image as 3.
        if(item.getDiySort()==0){
            holder.getView(R.id.iv_diy_top).setVisibility(View.GONE);
        }else if(item.getDiySort()==1){
            holder.getView(R.id.iv_diy_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_diy_top).setBackgroundResource(R.mipmap.ic_diy1_top);
        }else if(item.getDiySort()==2){
            holder.getView(R.id.iv_diy_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_diy_top).setBackgroundResource(R.mipmap.ic_diy2_top);
        }else if(item.getDiySort()==3){
            holder.getView(R.id.iv_diy_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_diy_top).setBackgroundResource(R.mipmap.ic_diy3_top);
        }else{
            holder.getView(R.id.iv_diy_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_diy_top).setBackgroundResource(R.mipmap.ic_diy3_top);
        }
        if (fullAlpha){
            holder.getView(R.id.tvItem).setAlpha(1.0f);
            holder.getView(R.id.iv_diy_top).setAlpha(1.0f);
        }else{
            holder.getView(R.id.tvItem).setAlpha(0.3f);
            holder.getView(R.id.iv_diy_top).setAlpha(0.3f);
        }
    }

    /**
     * 查找被选中的index，忽略特定index
     */
    public int findCheckedIndexSkipEight(){
        // Returns the first checked index other than 8, or -1: with items 3 and 8 checked it
        // returns 3, and with only item 8 checked it returns -1.
        for (int i = 0;i<mData.size();i++){
            //忽略8
            if (i == 8) continue;
            RecycleItemCheckBean bean = mData.get(i);
            if (bean.isCheck()){
                return i;
            }
        }
        return -1;
    }
    /**
     * 查找第一个被选中的index
     */
    public int getFirstCheckedIndex(){
        for (int i = 0;i<mData.size();i++){
            RecycleItemCheckBean bean = mData.get(i);
            if (bean.isCheck()){
                return i;
            }
        }
        return -1;
    }

    /**
     * 清空点击状态，忽略特定index
     */
    public void clearCheckedSkipEight() {
        // Item 8 keeps its check state while every other item is unchecked; only the beans change,
        // so the list must be redrawn to show it.
        for (int i = 0;i<mData.size();i++){
            if (i == 8) continue;
            RecycleItemCheckBean bean = mData.get(i);
            bean.setCheck(false);
        }
    }
    public void clearAllChecked() {
        for (int i = 0;i<mData.size();i++){
            RecycleItemCheckBean bean = mData.get(i);
            bean.setCheck(false);
        }
    }

    public void setFullAlpha(boolean fullAlpha) {
        this.fullAlpha = fullAlpha;
    }
}
