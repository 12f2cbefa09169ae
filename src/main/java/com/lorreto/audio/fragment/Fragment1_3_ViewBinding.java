/*
 * Wires a Fragment1_3 instance to its inflated layout. The constructor looks up each required view
 * by id in the source hierarchy, casts it and stores it in the fragment's fields. It also attaches
 * debounced click listeners to the save-to-preinstall and recover buttons, and both listeners
 * forward the clicked view to the fragment's onViewClicked(View). unbind reverses this once,
 * nulling the fragment fields and detaching the listeners; a second call throws.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CustomGroupViewAttunement1_1;
import com.lorreto.audio.view.CustomGroupViewAttunement2;
import com.lorreto.audio.view.RotarySwitchView;

/**
 * Fragment1_3 的 view 绑定的Binding
 */
public class Fragment1_3_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the same fragment; null once the bindings are cleared.
     */
    private Fragment1_3 target;
    /**
     * Button views kept only so unbind can remove their click listeners.
     */
    private View viewSaveToPreinstall;
    private View viewRecover;

    @UiThread
    public Fragment1_3_ViewBinding(final Fragment1_3 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent from source, so a
        // layout missing any of these views stops binding at that point.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_frag3, "field 'recyclerView'", RecyclerView.class);
        target.mCheckHxkg = Utils.findRequiredViewAsType(source, R.id.check_frag_1_3_hxkg, "field 'mCheckHxkg'", CustomGroupViewAttunement2.class);
        target.mSlideHxsc = Utils.findRequiredViewAsType(source, R.id.slide_frag_1_3_hxsc, "field 'mSlideHxsc'", CustomGroupViewAttunement1_1.class);
        target.mScleHxbl = Utils.findRequiredViewAsType(source, R.id.scale_frag_1_3_hxbl, "field 'mScleHxbl'", RotarySwitchView.class);
        target.mScleHxyl = Utils.findRequiredViewAsType(source, R.id.scale_frag_1_3_hxyl, "field 'mScleHxyl'", RotarySwitchView.class);
        // The save button is found as a plain View first so the same reference can be cast into
        // the field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.sava_to_preinstall, "field 'mBtnPreinstall' and method 'onViewClicked'");
        target.mBtnPreinstall = Utils.castView(view, R.id.sava_to_preinstall, "field 'mBtnPreinstall'", Button.class);
        viewSaveToPreinstall = view;
        // Debounced listener, so a click arriving in quick succession after another is dropped.
        // The fragment receives the clicked view, which is how it tells this button from the
        // recover one that shares the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecover, "field 'tvRecover' and method 'onViewClicked'");
        target.tvRecover = Utils.castView(view, R.id.tvRecover, "field 'tvRecover'", Button.class);
        viewRecover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.slideFrag13Boba = Utils.findRequiredViewAsType(source, R.id.slide_frag_1_3_boba, "field 'slideFrag13Boba'", CustomGroupViewAttunement1_1.class);
        target.linelayoutBoba4 = Utils.findRequiredViewAsType(source, R.id.linelayout_boba4, "field 'linelayoutBoba4'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment1_3 target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.mCheckHxkg = null;
        target.mSlideHxsc = null;
        target.mScleHxbl = null;
        target.mScleHxyl = null;
        target.mBtnPreinstall = null;
        target.tvRecover = null;
        target.slideFrag13Boba = null;
        target.linelayoutBoba4 = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        viewSaveToPreinstall.setOnClickListener(null);
        viewSaveToPreinstall = null;
        viewRecover.setOnClickListener(null);
        viewRecover = null;
    }

}
