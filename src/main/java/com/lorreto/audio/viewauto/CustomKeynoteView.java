/*
 * Key picker that shows twelve note names, from C to B, in a four-column grid, with C checked at
 * start. A tap clears every check, marks the tapped cell and commits its position to the listener
 * under the bound parameter number: 0 for C up to 11 for B. setCurrentValue marks a position from
 * outside the same way but does not notify the listener. It ignores positions outside 0 to 11.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.ElecticSoundAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.RecycleItemCheckBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;

import java.util.ArrayList;

/**
 * 自定义控件 音符
 */
public class CustomKeynoteView extends RelativeLayout implements ParamControl {

    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * List order is the value mapping: the position is both the value committed and the value
     * accepted, so inserting or reordering names changes what every value means.
     */
    private ArrayList<RecycleItemCheckBean> items;
    private ElecticSoundAdapter adapter;
    private ProgressListener listener;
    private int paramNo = 0;

    public CustomKeynoteView(Context context) {
        this(context, null);
    }

    public CustomKeynoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_keynote, this, true);
        titleView = parent.findViewById(R.id.title);
        recyclerView = parent.findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        items.add(new RecycleItemCheckBean("C", true));
        items.add(new RecycleItemCheckBean("Db"));
        items.add(new RecycleItemCheckBean("D"));
        items.add(new RecycleItemCheckBean("Eb"));
        items.add(new RecycleItemCheckBean("E"));
        items.add(new RecycleItemCheckBean("F"));
        items.add(new RecycleItemCheckBean("Gb"));
        items.add(new RecycleItemCheckBean("G"));
        items.add(new RecycleItemCheckBean("Ab"));
        items.add(new RecycleItemCheckBean("A"));
        items.add(new RecycleItemCheckBean("Bb"));
        items.add(new RecycleItemCheckBean("B"));
        adapter = new ElecticSoundAdapter(R.layout.item_main_1, items);
        // Four columns lay the twelve notes out in three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridItemSpaceDecoration decoration = new GridItemSpaceDecoration(context, 1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ((ElecticSoundAdapter) baseQuickAdapter).uncheckAll();
                // The check flags live on the RecycleItemCheckBean entries the adapter was built
                // from, and notifyDataSetChanged redraws the grid with the new flags.
                items.get(position).setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onProgressCommitted(paramNo, position);
                }
            }
        });
    }


    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        // Besides the parameter number, the title text comes from the bound parameter's name.
        paramNo = bean.getParamNo();
        titleView.setText(bean.getParamName());
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }

    @Override
    public void setCurrentValue(final int value) {
        // e.g. value 12 or -1 returns early and leaves the current check as it was.
        if (adapter == null || value >= items.size() || value < 0) {
            return;
        }
        adapter.uncheckAll();
        items.get(value).setCheck(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
