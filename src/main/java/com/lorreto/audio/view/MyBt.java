/*
 * A Button that declines every touch: both overrides return false, so it claims no gesture and
 * touches pass on to whatever view or parent would handle them next.
 */
package com.lorreto.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class MyBt extends Button {
    public MyBt(Context context) {
        super(context);
    }
    public MyBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyBt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public MyBt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    //不处理任何触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
