/*
 * Equalizer panel that builds one vertical seek bar per parameter and mirrors all bar positions on
 * a line graph. setParamList must run first: it rebuilds the bars, the values list and seekViews
 * in the order of paramList, so index i in all three refers to the same band. Dragging a bar
 * stores its progress divided by that band's max value into values and redraws the graph.
 * Committed changes are forwarded to the outer ProgressListener. setCurrentValueList pushes a full
 * set of values into the bars and the graph together.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ProgressChangedListener;
import com.lorreto.audio.viewauto.listener.ProgressListener;
import com.lorreto.audio.viewauto.suview.CustomEqLineView;
import com.lorreto.audio.viewauto.suview.CustomVerSeekView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义控件 均衡器
 */
public class CustomEqView extends RelativeLayout {
    LinearLayout verSeekLayout;
    CustomEqLineView lineView;
    LinearLayout seekBarsLayout;
    private Context context;
    /**
     * Normalised bar positions, one per band; e.g. progress 6 with max value 12 is stored as 0.5.
     */
    private ArrayList<Float> values = new ArrayList<>();
    private List<LayoutBean.GroupListBean.ParamArrayBean.ParamListBean> paramList = new ArrayList<>();
    private ArrayList<CustomVerSeekView> seekViews = new ArrayList<>();
    private ProgressListener listener;

    public CustomEqView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomEqView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_eq, this, true);

        lineView = parent.findViewById(R.id.line_graphic);
        seekBarsLayout = parent.findViewById(R.id.ll_seek_bars);
        verSeekLayout = parent.findViewById(R.id.ll_ver_seekbar);
    }


    /**
     * Bars take their natural width and fill the height of the row that holds them.
     */
    private void addSeekView(final CustomVerSeekView view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);
        verSeekLayout.addView(view);
    }

    /**
     * Converts density-independent pixels to pixels, truncating the fraction; e.g. 10dp at a
     * display density of 1.5 gives 15.
     */
    public int dpToPx(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Clearing first keeps values, seekViews and the child views aligned with the new list; a
     * repeated call replaces the bands rather than appending to them.
     */
    public void setParamList(List<LayoutBean.GroupListBean.ParamArrayBean.ParamListBean> paramList) {
        this.paramList = paramList;
        values.clear();
        verSeekLayout.removeAllViews();
        seekViews.clear();
        for (int i = 0; i < paramList.size(); i++) {
            final int index = i;
            final LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean = paramList.get(i);
            final CustomVerSeekView view = new CustomVerSeekView(context);
            view.bindParam(bean);
            // The outer listener field is read at commit time, so setListener may be called before
            // or after setParamList.
            view.setListener(new ProgressListener() {
                @Override
                public void onProgressCommitted(int paramNo, int value) {
                    if (listener != null) {
                        listener.onProgressCommitted(paramNo, value);
                    }
                }
            });

            view.setProgressChangedListener(new ProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress) {
                    try {
                        // Progress is cast to float before dividing so the fraction survives.
                        // values.set needs values.add below to have run for this index; an earlier
                        // call would throw and be caught here.
                        float v = (float) progress / bean.getMaxValue();
                        values.set(index, v);
                        if (lineView != null) {
                            lineView.setValues(values);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            seekViews.add(view);
            // Each band starts at 0 so the graph has one point per bar before any value arrives.
            values.add(0f);
            addSeekView(view);


        }

        // Draws the flat starting graph once, after every band exists.
        if (lineView != null) {
            lineView.setValues(values);
        }

    }

    public ArrayList<CustomVerSeekView> getCustomVerSeekViewList() {
        return seekViews;
    }

    /**
     * 设置数值
     */
    public void setCurrentValueList(List<Integer> valueList) {
        // A list whose length differs from the band count is ignored entirely, so a partial update
        // cannot misalign bars and bands.
        if (valueList.size() != values.size()) {
            return;
        }
        for (int i = 0; i < seekViews.size(); i++) {
            seekViews.get(i).setCurrentValue(valueList.get(i));
        }

        // Same normalisation as drag updates; e.g. value 3 with max 12 gives 0.25. A max of 0
        // yields infinity or NaN in float arithmetic rather than an exception.
        for (int i = 0; i < valueList.size(); i++) {
            float v = (float) valueList.get(i) / paramList.get(i).getMaxValue();
            values.set(i, v);
        }
        if (lineView != null) {
            lineView.setValues(values);
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

}
