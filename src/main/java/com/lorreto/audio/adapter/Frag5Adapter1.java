/*
 * Binds sound effect rows on item_main_1, with a name, a level icon for DIY effects and an opacity
 * set by the dimmed flag. The selected look appears only when AppConfig.mode is 0. Selection lives
 * in each bean's check flag. checkSound clears every flag and then marks one match by name and id,
 * and getCheckedPosition reads the flags back.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.AppConfig;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.List;

public class Frag5Adapter1 extends BaseQuickAdapter<SoundEffectBean, BaseViewHolder> {

    /**
     * Default false, so rows draw at 0.3 alpha until setDimmed(true) is called and the list
     * rebinds.
     */
    private boolean dimmed = false; // 控制文字亮度的变量

    public Frag5Adapter1(@Nullable List<SoundEffectBean> data) {
        super(R.layout.item_main_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffectBean item) {
        TextView text = helper.getView(R.id.tvItem);
        // A bean whose check flag is set still draws unselected while AppConfig.mode is not 0.
        text.setSelected(item.isCheck() && AppConfig.mode == 0);
        text.setText(item.getSoundName());

        // 获取DIY图标的ImageView并根据DIY等级设置显示
        ImageView diyIcon = helper.getView(R.id.iv_diy_top);
        // getIsDIYDate values 1 to 3 each pick a level icon. Any other value hides the icon with
        // GONE, so it takes no layout space.
        if (item.getIsDIYDate() == 1) {
            diyIcon.setVisibility(View.VISIBLE);
            diyIcon.setBackgroundResource(R.mipmap.ic_diy1_top); // 设置DIY 1等级图标
        } else if (item.getIsDIYDate() == 2) {
            diyIcon.setVisibility(View.VISIBLE);
            diyIcon.setBackgroundResource(R.mipmap.ic_diy2_top); // 设置DIY 2等级图标
        } else if (item.getIsDIYDate() == 3) {
            diyIcon.setVisibility(View.VISIBLE);
            diyIcon.setBackgroundResource(R.mipmap.ic_diy3_top); // 设置DIY 3等级图标
        } else {
            diyIcon.setVisibility(View.GONE); // 非DIY音效隐藏图标
        }

        // 如果dimmed为true，则文字和图标都设置为完全不透明；否则设置为30%亮度
        if (dimmed) {
            text.setAlpha(1.0f); // 完全不透明
            diyIcon.setAlpha(1.0f); // 完全不透明
        } else {
            text.setAlpha(0.3f); // 设置为30%亮度
            diyIcon.setAlpha(0.3f); // 设置为30%亮度
        }
    }

    /**
     * 获取当前选中项的位置
     *
     * @return 当前选中项的位置索引，如果没有选中项则返回-1
     */
    public int getCheckedPosition() {
        // Reads the check flags directly and ignores AppConfig.mode. It returns the first flagged
        // index, or -1 when none is set or the list is empty.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                return i; // 返回第一个选中的位置
            }
        }
        return -1; // 没有选中项时返回-1
    }

    /**
     * 清除所有选中状态
     */
    public void clearChecks() {
        for (SoundEffectBean bean : getData()) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据sound对象和mode值更新选中状态
     *
     * @param sound 要选中的音效对象
     */
    public void checkSound(SoundEffectBean sound) {
        // 先清除所有选中状态
        clearChecks();

        // 按名称和ID匹配音效
        for (SoundEffectBean bean : mData) {
            // Both the name and the id must match; a bean with the same id but a different name is
            // skipped. Only the first match is changed. When mode is not 0 the match is set to
            // false, so every flag stays cleared.
            if (bean.getSoundName().equals(sound.getSoundName()) && bean.getId() == sound.getId()) {
                // 当模式为0时，设置选中状态
                bean.setCheck(AppConfig.mode == 0);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 控制文字和图标的亮度
    public void setDimmed(boolean dimmed) {
        // Only stores the flag. Rows change opacity on their next bind, so the caller must refresh
        // the list for the change to show.
        this.dimmed = dimmed;
    }
}
