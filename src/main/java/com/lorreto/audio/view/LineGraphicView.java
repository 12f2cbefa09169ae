package com.lorreto.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorreto.audio.viewauto.suview.CustomEqLineView;

import java.util.ArrayList;

/**
 * EQ curve of the equaliser page: the band values (0..max, average on the midline) drawn by
 * CustomEqLineView.
 */
public class LineGraphicView extends CustomEqLineView {

    public LineGraphicView(Context context) {
        super(context);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<Double> values, int max, int average) {
        ArrayList<Float> levels = new ArrayList<>();
        for (Double value : values) {
            // Maps average to 0.5 and adds value/max. Average 0, max 12, value 6 gives 1.0. max
            // must not be 0.
            levels.add((float) (0.5 + (value - average) / max));
        }
        setValues(levels);
    }
}
