/*
 * Wires a Fragment1_2 to the views of its layout in the style ButterKnife generates. The
 * constructor finds each required view under the given root by resource id, casts it to the
 * field's type and stores it on the target. It also attaches debounced click listeners to the save
 * and recover views, and both listeners call target.onViewClicked. unbind reverses all of this,
 * and a second call to it throws.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.LineGraphicView;
import com.lorreto.audio.view.MyVerticalSeekBarView;

public class Fragment1_2_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null from construction until unbind sets it to
     * null.
     */
    private Fragment1_2 target;
    /**
     * Kept only so unbind can detach the save button's listener, even after the target's own field
     * has been nulled.
     */
    private View savaToPreinstallView;
    private View recoverView;

    @UiThread
    public Fragment1_2_ViewBinding(final Fragment1_2 target, View source) {
        this.target = target;

        // Each description string appears only in the exception ButterKnife throws when the id is
        // absent under source or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id
                .recy_frag2, "field 'recyclerView'", RecyclerView.class);
        // The lookup and the cast are split because the same view is needed twice, once as the
        // mBtnPreinstall field and once as the click source.
        View view = Utils.findRequiredView(source, R.id.sava_to_preinstall, "field " +
                "'mBtnPreinstall' and method 'onViewClicked'");
        target.mBtnPreinstall = Utils.castView(view, R.id.sava_to_preinstall, "field " +
                "'mBtnPreinstall'", Button.class);
        savaToPreinstallView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to doClick, so a
        // quick double tap does not trigger the save action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so onViewClicked must tell save from recover
                // by the view's id.
                target.onViewClicked(v);
            }
        });
        target.lineGraphicView = Utils.findRequiredViewAsType(source, R.id.line_graphic,
                "field 'lineGraphicView'", LineGraphicView.class);
        target.linearHorizontalScroll = Utils.findRequiredViewAsType(source, R.id
                        .linearHorizontalScroll,
                "field 'linearHorizontalScroll'", LinearLayout.class);
        // The fifteen seek bars are bound one by one, with vertical_sb1 through vertical_sb15
        // going to mVseekbar1 through mVseekbar15 in order. Adding a band needs a field, a lookup
        // here and a matching null in unbind.
        target.mVseekbar1 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb1, "field 'mVseekbar1'", MyVerticalSeekBarView.class);
        target.mVseekbar2 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb2, "field 'mVseekbar2'", MyVerticalSeekBarView.class);
        target.mVseekbar3 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb3, "field 'mVseekbar3'", MyVerticalSeekBarView.class);
        target.mVseekbar4 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb4, "field 'mVseekbar4'", MyVerticalSeekBarView.class);
        target.mVseekbar5 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb5, "field 'mVseekbar5'", MyVerticalSeekBarView.class);
        target.mVseekbar6 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb6, "field 'mVseekbar6'", MyVerticalSeekBarView.class);
        target.mVseekbar7 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb7, "field 'mVseekbar7'", MyVerticalSeekBarView.class);
        target.mVseekbar8 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb8, "field 'mVseekbar8'", MyVerticalSeekBarView.class);
        target.mVseekbar9 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb9, "field 'mVseekbar9'", MyVerticalSeekBarView.class);
        target.mVseekbar10 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb10, "field 'mVseekbar10'", MyVerticalSeekBarView.class);
        target.mVseekbar11 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb11, "field 'mVseekbar11'", MyVerticalSeekBarView.class);
        target.mVseekbar12 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb12, "field 'mVseekbar12'", MyVerticalSeekBarView.class);
        target.mVseekbar13 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb13, "field 'mVseekbar13'", MyVerticalSeekBarView.class);
        target.mVseekbar14 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb14, "field 'mVseekbar14'", MyVerticalSeekBarView.class);
        target.mVseekbar15 = Utils.findRequiredViewAsType(source, R.id
                .vertical_sb15, "field 'mVseekbar15'", MyVerticalSeekBarView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source,
                R.id.NestedScrollView_frag_1_2, "field 'nestedScrollView'",
                NestedScrollView.class);
        // No field on the target receives this view; it is bound only for its click listener,
        // which is why recoverView is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.tvRecover, "method 'onViewClicked'");
        recoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment1_2 fragment1_2FragmentTab2 = this.target;
        if (fragment1_2FragmentTab2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields is what makes a repeated unbind fail with the
            // exception above rather than silently succeed.
            this.target = null;
            fragment1_2FragmentTab2.recyclerView = null;
            fragment1_2FragmentTab2.mBtnPreinstall = null;
            fragment1_2FragmentTab2.lineGraphicView = null;
            fragment1_2FragmentTab2.linearHorizontalScroll = null;
            fragment1_2FragmentTab2.mVseekbar1 = null;
            fragment1_2FragmentTab2.mVseekbar2 = null;
            fragment1_2FragmentTab2.mVseekbar3 = null;
            fragment1_2FragmentTab2.mVseekbar4 = null;
            fragment1_2FragmentTab2.mVseekbar5 = null;
            fragment1_2FragmentTab2.mVseekbar6 = null;
            fragment1_2FragmentTab2.mVseekbar7 = null;
            fragment1_2FragmentTab2.mVseekbar8 = null;
            fragment1_2FragmentTab2.mVseekbar9 = null;
            fragment1_2FragmentTab2.mVseekbar10 = null;
            fragment1_2FragmentTab2.mVseekbar11 = null;
            fragment1_2FragmentTab2.mVseekbar12 = null;
            fragment1_2FragmentTab2.mVseekbar13 = null;
            fragment1_2FragmentTab2.mVseekbar14 = null;
            fragment1_2FragmentTab2.mVseekbar15 = null;
            fragment1_2FragmentTab2.nestedScrollView = null;
            // Removing the listeners drops the anonymous classes' captured reference to the
            // fragment, so views that are still alive no longer hold it.
            this.savaToPreinstallView.setOnClickListener(null);
            this.savaToPreinstallView = null;
            this.recoverView.setOnClickListener(null);
            this.recoverView = null;
        }
    }
}
