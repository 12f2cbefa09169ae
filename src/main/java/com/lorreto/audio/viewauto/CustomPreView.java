/*
 * Preset picker that lists the names of the given PreParamBean entries in a four-column grid. A
 * tap reports the tapped position and that preset's number list to a SelectionListener.
 * syncPreData reconciles the presets with rows stored through PreinstallTabDao. When the stored
 * rows match in count, timestamp and per-row list size, they replace the in-memory presets and the
 * labels are refreshed. Otherwise the in-memory presets are written back as rows. preList and
 * items share indexes throughout, so grid position i is preset i.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.ElecticSoundAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.bean.PreParamBean;
import com.lorreto.audio.bean.RecycleItemCheckBean;
import com.lorreto.audio.db.bean.PreinstallTabBean;
import com.lorreto.audio.dao2.PreinstallTabDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;
import com.lorreto.audio.viewauto.listener.SelectionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义控件 预设
 */
public class CustomPreView extends RelativeLayout {
    private RecyclerView recyclerView;
    private ArrayList<RecycleItemCheckBean> items;
    private ArrayList<PreParamBean> preList;
    private ElecticSoundAdapter adapter;
    private SelectionListener listener;

    /**
     * A null preList gives an empty grid, and taps then send no selection callback.
     */
    public CustomPreView(Context context, ArrayList<PreParamBean> preList) {
        super(context);
        this.preList = preList;
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_pre_layout, this, true);
        recyclerView = parent.findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        if (preList != null) {
            for (int i = 0; i < preList.size(); i++) {
                items.add(new RecycleItemCheckBean(preList.get(i).getPreName()));
                LogUtils.logInfo("initPreData preList :" + preList.get(i).getPreName() + " getPreName :" + preList.get(i));
            }
        }
        adapter = new ElecticSoundAdapter(R.layout.item_main_1, items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        //间隔设置
        GridItemSpaceDecoration decoration = new GridItemSpaceDecoration(context, 1);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ((ElecticSoundAdapter) baseQuickAdapter).uncheckAll();
                items.get(position).setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();
                if (listener != null && preList != null) {
                    listener.onSelectionChanged(position, preList.get(position).getPreNums());
                }
            }
        });
    }

    /**
     * 刷新预设列表选中状态
     */
    public void refreshAdapter() {
        // Clears every check, so no preset is shown as selected.
        adapter.uncheckAll();
        adapter.notifyDataSetChanged();
    }

    public void syncPreData(final String productId, final int controlType) {
        Gson gson = new Gson();
        List<PreinstallTabBean> tabs = PreinstallTabDao.getInstance().findAllByDeviceAndPage(productId, controlType);
        // This update time is compared with the stored rows below and is written into every row
        // saved by this method.
        final long pageTs = ProductCacheDao.getInstance().findByDeviceAndCacheType(productId, 2).getUpdateTime();
        boolean needCache = true;
        // Stored rows are reused only when they exist, equal preList in count, and carry the same
        // update time as the product record; only the first row's time is checked.
        if (tabs != null && tabs.size() > 0 && preList.size() == tabs.size() && pageTs == tabs.get(0).getUpdateTime()) {
            // 判断是否有缓存
            needCache = false;
            for (int i = 0; i < tabs.size(); i++) {
                PreinstallTabBean bean = tabs.get(i);
                String preParamJson = bean.getPreParamJson();
                try {
                    PreParamBean preParamBean = gson.fromJson(preParamJson, PreParamBean.class);

                    /*更新本地数据*/
                    if (preList.get(i).getPreNums().size() == preParamBean.getPreNums().size()) {
                        preList.set(i, preParamBean);
                    } else {
                        needCache = true;
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // items got one entry per preset in initView, and replacement keeps the count, so each
            // index i is in range.
            if (preList != null) {
                for (int i = 0; i < preList.size(); i++) {
                    items.get(i).setText(preList.get(i).getPreName());
                }
            }
            adapter.notifyDataSetChanged();
        }

        // 添加预设缓存
        if (needCache) {
            // Stored rows beyond the current preset count are deleted. Rows within the count are
            // handed to insertOrUpdatePreinstall by sort position.
            if (tabs != null && tabs.size() > preList.size()) {
                for (int i = preList.size(); i < tabs.size(); i++) {
                    PreinstallTabDao.getInstance().delete(tabs.get(i));
                }

            }
            for (int i = 0; i < preList.size(); i++) {
                PreinstallTabBean bean = new PreinstallTabBean();
                bean.setDeviceType(productId);
                bean.setGroupType(controlType);
                bean.setSort(i);
                // Stamping each row with pageTs lets the next sync accept these rows while the
                // product record's time is unchanged.
                bean.setUpdateTime(pageTs);
                bean.setPreParamJson(gson.toJson(preList.get(i)));
                SoundEffectStore.insertOrUpdatePreinstall(bean);
            }
        }
    }

    public ArrayList<PreParamBean> getPreList() {
        return preList;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setPreViewSelected(int preNoIndex) {
        adapter.uncheckAll();
        // An index past the end leaves every cell unchecked.
        if (items.size() > preNoIndex) {
            items.get(preNoIndex).setCheck(true);
        }
        adapter.notifyDataSetChanged();
    }
}
