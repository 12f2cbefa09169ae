/*
 * Strip of 27 index letters, A to Z and #, each with an equal share of the height, with the
 * touched letter highlighted. Each touch event maps its y to a slot. Entering a new slot stores it
 * in choose, reports it to the listener and shows it in the optional TextView. Lifting or
 * cancelling the touch clears choose and hides that TextView.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z letter index beside the country list. Touching or dragging over a letter reports it to the
 * listener and shows it in the dialog TextView until the finger lifts.
 */
public class SideBarView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no finger is down.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FFB60F") : Color.parseColor("#999999"));
            // Each baseline sits at the bottom of its slot. On a 540 px view a slot is 20 px, so A
            // sits at y 20 and # at y 540.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // y 250 of 540 gives 250/540*27 = 12.5, which is truncated to 12, the letter M. The cast
        // truncates toward zero, so a finger slightly above the top still maps to A. Indexes
        // outside 0..26 fail the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the whole gesture here, so moves beyond the view still arrive until
        // the finger lifts.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
