/*
 * EditText whose right-hand drawable works as a clear button and whose text changes go to one
 * optional listener. Both constructors run init, which registers a single TextWatcher that relays
 * each callback to whatever listener is set at that moment. Because of this, the listener can be
 * set or replaced at any time without registering again. Clearing goes through setText, so it
 * fires the same callbacks.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Search field: a tap on its right-hand drawable (if the layout gives one) clears the text; text
 * changes are passed to the OnClearTextChangeListener.
 */
public class ClearEditText extends AppCompatEditText {

    private OnClearTextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null)
                    textChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null)
                    textChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null)
                    textChangeListener.afterTextChanged(s);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. Without one, every touch takes
        // the normal EditText path.
        Drawable clear = getCompoundDrawables()[2];
        // Only the up event is tested, against a band the drawable's width wide, ending at the
        // right padding. For a 600 px view with 20 px padding and a 40 px icon, an up at x >= 540
        // clears the text.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTextChangedListener(OnClearTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public interface OnClearTextChangeListener extends TextWatcher {
    }
}
