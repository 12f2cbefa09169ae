/*
 * Connects ReplaceEffectActivity's views to its fields by resource id and routes taps on the back
 * view to the activity's onViewClicked. Construction must run after the activity's content view
 * exists, because every lookup is required. unbind then nulls the same fields and detaches the
 * click listener, and it may run only once.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class ReplaceEffectActivity_ViewBinding implements Unbinder {
  private ReplaceEffectActivity target;

  private View backView;

  @UiThread
  public ReplaceEffectActivity_ViewBinding(ReplaceEffectActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceEffectActivity_ViewBinding(final ReplaceEffectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyDefault = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyDefault'", RecyclerView.class);
    target.mRecyDiy = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyDiy'", RecyclerView.class);
    target.mRecyClound = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyClound'", RecyclerView.class);
    target.mTvKind3 = Utils.findRequiredViewAsType(source, R.id.tvKindTitle3, "field 'mTvKind3'", TextView.class);
    target.mRecyTop = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecyTop'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.ivEffectDrag = Utils.findRequiredViewAsType(source, R.id.ivEffectDrag, "field 'ivEffectDrag'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener later.
    backView = view;
    // The debouncing listener ignores clicks that follow the first one too quickly, so a fast
    // double tap on back reaches onViewClicked once.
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
    ReplaceEffectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.mRecyDefault = null;
    target.mRecyDiy = null;
    target.mRecyClound = null;
    target.mTvKind3 = null;
    target.mRecyTop = null;
    target.mScrollView = null;
    target.ivEffectDrag = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
