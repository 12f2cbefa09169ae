/*
 * Builds a labelled slider row from an inflated layout holding a name text, a value text and a
 * GroupSeekbar. The value text follows every progress change, but the listener hears only about a
 * finished drag, together with this row's index. Callers set the range and index with setItemData
 * and may place the thumb with setPropresss.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.utils.LogUtils;

public class LinerTestSeekBar extends LinearLayout {
    TextView nameView;
    TextView valueView;
    GroupSeekbar seekBarGroup;
    /**
     * Identifies this row to the listener; it stays 0 until setItemData sets it.
     */
    private int itemIndex;
    private OnProgressListener listener;

    public LinerTestSeekBar(Context context) {
        this(context, null);
    }

    public LinerTestSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.test_item_layout, this);
        nameView = rootView.findViewById(R.id.name);
        valueView = rootView.findViewById(R.id.value);
        seekBarGroup = rootView.findViewById(R.id.seekbar);
        seekBarGroup.getSeekbar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for programmatic setProgress calls alike, so the
                // label stays in step either way.
                valueView.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.logDebug("getParamList2 _____________________________________________ " + seekBar.getProgress());
                if (listener != null) {
                    // Reporting only on touch release means a drag from 10 to 40 reports once,
                    // with 40, not at every step.
                    listener.onProgressCommitted(itemIndex, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * SeekBar.setMin needs API 26, hence the annotation; the same range goes both to the inner
     * SeekBar and to the group through setSeekMin and setSeekMax.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setItemData(String name, int min, int max, int index) {
        nameView.setText(name);
        seekBarGroup.getSeekbar().setMin(min);
        seekBarGroup.getSeekbar().setMax(max);
        seekBarGroup.setSeekMin(min);
        seekBarGroup.setSeekMax(max);
        itemIndex = index;
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /**
     * This updates the label through onProgressChanged but does not reach the listener, which
     * fires only on touch release.
     */
    public void setPropresss(int progress) {
        seekBarGroup.getSeekbar().setProgress(progress);
    }

    public interface OnProgressListener {
        void onProgressCommitted(int index, int progress);
    }
}
