/*
 * A bottom bar that holds four CustomMainTabView tabs from one layout and acts as their click
 * handler. A click first reports the tab index 0–3 to the listener, then marks that tab selected
 * and the other three unselected. setSelect applies the same selection from code without notifying
 * the listener.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorreto.audio.R;

import org.jetbrains.annotations.Nullable;

public class CustomTabLayout extends LinearLayout implements View.OnClickListener {

    private CustomMainTabView tabOne;
    private CustomMainTabView tabTwo;
    private CustomMainTabView tabThree;
    private CustomMainTabView tabFour;

    private OnTabSelectedListener onTabSelectedListener;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.custom_bottom_tab, this, true);
        tabOne = v.findViewById(R.id.cbv_1);
        tabTwo = v.findViewById(R.id.cbv_2);
        tabThree = v.findViewById(R.id.cbv_3);
        tabFour = v.findViewById(R.id.cbv_4);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
    }

    /**
     * Each case deselects the other three before selecting its target, so the chosen tab's
     * animation starts last; an index outside 0–3 changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                tabTwo.setSelect(false);
                tabThree.setSelect(false);
                tabFour.setSelect(false);
                tabOne.setSelect(true);
                break;
            case 1:
                tabOne.setSelect(false);
                tabThree.setSelect(false);
                tabFour.setSelect(false);
                tabTwo.setSelect(true);
                break;
            case 2:
                tabOne.setSelect(false);
                tabTwo.setSelect(false);
                tabFour.setSelect(false);
                tabThree.setSelect(true);
                break;
            case 3:
                tabOne.setSelect(false);
                tabTwo.setSelect(false);
                tabThree.setSelect(false);
                tabFour.setSelect(true);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The listener runs before the visuals change, so during the callback the previous tab
        // still looks selected.
        switch (v.getId()) {
            case R.id.cbv_1:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(0);
                }
                selectTab(0);
                break;
            case R.id.cbv_2:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(1);
                }
                selectTab(1);
                break;
            case R.id.cbv_3:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(2);
                }
                selectTab(2);
                break;
            case R.id.cbv_4:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(3);
                }
                selectTab(3);
                break;

        }
    }

    /**
     * 设置监听
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Only the upper bound is checked; a negative index matches no case in selectTab, so both 4
     * and -1 leave the tabs unchanged.
     */
    public void setSelect(int position) {
        if (position < 4) {
            selectTab(position);
        }
    }

    /**
     * 回调
     */
    public interface OnTabSelectedListener {
        /**
         * Positions are zero-based in layout order, cbv_1 being 0 and cbv_4 being 3.
         */
        void onTabSelected(int position);
    }


}
