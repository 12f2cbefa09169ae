/*
 * Binds live special effect rows in a category list, each with a favorite heart, an optional
 * download button, an optional play count and a highlight for the selected item. Taps on the heart
 * and the download button go to the EffectListener given to setListener; with no listener they do
 * nothing. The download flag starts from the constructor, and refreshDownloadFlag can recompute it
 * from the cached product list for the current product name. The row count follows the list size.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.utils.CountFormatter;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.listener.EffectListener;

import java.util.List;

public class LiveCategoryAdapter extends BaseQuickAdapter<SpecialEffectLiveListBean, BaseViewHolder> {

    private Context context;
    /**
     * Null until setListener is called. The click handlers check it at click time, so a listener
     * set after binding still receives clicks.
     */
    private EffectListener listener;
    /**
     * Read on every bind, and overwritten by refreshDownloadFlag when a matching product entry is
     * found.
     */
    private boolean showDownload;
    /**
     * The initializer is always replaced by the constructor argument.
     */
    private boolean showUseCount = true;

    public LiveCategoryAdapter(int layoutResId, @Nullable List<SpecialEffectLiveListBean> data, Context context, boolean showDownload, boolean showUseCount) {
        super(layoutResId, data);
        this.context = context;
        this.showDownload = showDownload;
        this.showUseCount = showUseCount;
    }

    // 列表中不存在相同ID时才添加
    public void addIfAbsent(SpecialEffectLiveListBean bean) {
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
    protected void convert(BaseViewHolder helper, SpecialEffectLiveListBean bean) {
        RelativeLayout item = helper.getView(R.id.rl_special);
        TextView text = helper.getView(R.id.tvItem);
        TextView tv_use_num = helper.getView(R.id.tv_use_num);
        Button bt_like = helper.getView(R.id.bt_heart);
        AppCompatButton bt_guide = helper.getView(R.id.bt_down);

        //是否已收藏
        if (bean.getFavorite() == 1) {
            // Only a getFavorite of 1 shows the filled heart; any other value shows the default
            // one.
            bt_like.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.favorites_btn_s));
        } else {
            bt_like.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.favorites_btn_def));
        }
        //是否显示下载按钮
        if (showDownload) {
            bt_guide.setVisibility(View.VISIBLE);
        } else {
            bt_guide.setVisibility(View.GONE);
        }
        if (showUseCount){
            tv_use_num.setVisibility(View.VISIBLE);
            // formatCount turns getUsedTime into a display string, and 次播放 is appended to it.
            tv_use_num.setText(CountFormatter.getInstance().formatCount(bean.getUsedTime())+"次播放");
        }else{
            // INVISIBLE rather than GONE keeps the row layout the same when counts are hidden.
            tv_use_num.setVisibility(View.INVISIBLE);
        }
        // Selected rows get amber #FFB60F text and a selected container; all others get #cccccc
        // text.
        if (bean.isSelected()) {
            text.setTextColor(Color.parseColor("#FFB60F"));
            item.setSelected(true);
        } else {
            text.setTextColor(Color.parseColor("#cccccc"));
            item.setSelected(false);
        }

        try {
            // Shows the text after the first dot, so "12.Applause" becomes "Applause". A name that
            // fails the split or is null is logged and keeps the old text.
            if (bean.getName().contains(".")) {
                helper.setText(R.id.tvItem, bean.getName().split("\\.")[1]);
            } else {
                helper.setText(R.id.tvItem, bean.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The second argument is the requested new state: true when the effect is not
                    // yet favorited (getFavorite is not 1), false when it is. The bean is not
                    // changed here, so the heart updates only after getFavorite changes and the
                    // row is rebound.
                    listener.onEffectChecked((SpecialEffectLiveListBean) bean, ((SpecialEffectLiveListBean) bean).getFavorite() != 1);
                }
            }
        });
        bt_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the row's bean to the listener; the button is GONE when showDownload
                    // is false, so it cannot be tapped then.
                    listener.onEffectClicked((SpecialEffectLiveListBean) bean);
                }
            }
        });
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

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the first device entry whose name equals the application's product name, and sets
     * showDownload when that entry's getDownloadSpecialEffect is above 0. A null cache or no
     * matching name leaves the flag as it was. Any exception is logged and also leaves the flag
     * unchanged. The list is refreshed in every case.
     */
    public void refreshDownloadFlag() {
        try {

            ProductListBean appList = ProductCache.getAppList();
            if (appList != null) {
                for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                    if (bean.getName().equals(LorretoApplication.getInstance().getProductName())) {
                        if (bean.getDownloadSpecialEffect() > 0) {
                            showDownload = true;
                        } else {
                            showDownload = false;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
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
            // Items are matched by id with ==, and only the first match is marked.
            if (bean.getId() == item.getId()) {
                item.setSelected(true);
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Unlike LiveAdapter, the row count follows the data list, so an empty list shows no rows.
        return getData().size();
    }
}
