/*
 * A small replacement for the SwipeMenuRecyclerView of the com.zhouyou.recyclerview library, written for this
 * build from the app's callers: only the members the app calls. The app builds no swipe menus, so the swipe
 * listener is only kept.
 */
package com.zhouyou.recyclerview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.zhouyou.recyclerview.XRecyclerView;

public class SwipeMenuRecyclerView extends XRecyclerView {
    private OnSwipeListener mOnSwipeListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
