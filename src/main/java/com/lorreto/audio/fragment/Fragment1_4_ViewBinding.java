/*
 * Binds a Fragment1_4 instance to its layout. The constructor resolves the recycler, the toggle
 * and the two dial views by id into the fragment's fields, then gives the recover view a debounced
 * listener that calls the fragment's no-argument onViewClicked. The recover view is kept only
 * here, not in the fragment, so unbind can detach its listener. unbind nulls the fields and may
 * run once; a second call throws.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CustomGroupViewAttunement2;
import com.lorreto.audio.view.RotarySwitchView;

/**
 * Fragment1_4 变声前置参数界面的Binding
 */
public class Fragment1_4_ViewBinding implements Unbinder {
    private Fragment1_4 target;
    private View viewRecover;

    @UiThread
    public Fragment1_4_ViewBinding(final Fragment1_4 target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_frag4, "field 'recyclerView'", RecyclerView.class);
        target.togglePonticello = Utils.findRequiredViewAsType(source, R.id.toggle_ponticello, "field 'togglePonticello'", CustomGroupViewAttunement2.class);
        target.mScaleBsyl = Utils.findRequiredViewAsType(source, R.id.scale_frag_1_4_bsyl, "field 'mScaleBsyl'", RotarySwitchView.class);
        target.mScaleBsdj = Utils.findRequiredViewAsType(source, R.id.scale_frag_1_4_bsdj, "field 'mScaleBsdj'", RotarySwitchView.class);
        // The recover view has no matching field on the fragment. It is looked up only to receive
        // the click handler, and binding fails if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tvRecover, "method 'onViewClicked'");
        viewRecover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment1_4 target = this.target;
        // A second unbind, after target was cleared, throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.togglePonticello = null;
        target.mScaleBsyl = null;
        target.mScaleBsdj = null;

        // Detaching the listener releases its captured reference to the fragment.
        viewRecover.setOnClickListener(null);
        viewRecover = null;
    }
}
