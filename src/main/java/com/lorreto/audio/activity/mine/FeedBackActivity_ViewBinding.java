/*
 * Connects a FeedBackActivity to its layout. The constructor looks up the status bar, title, two
 * feedback edit fields and commit button by id and writes them into the activity's fields. It also
 * routes clicks on the commit and back views to onViewClicked. unbind reverses all of this and may
 * be called only once.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

@SuppressWarnings("ALL")
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private FeedBackActivity target;

  /**
   * Kept here only so unbind can detach the back view's click listener, since the activity has no
   * field for it.
   */
  private View viewBack;

  private View viewCommit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtContent'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'mEtPhone'", AppCompatEditText.class);
    // Fetched once as a plain View so the same reference serves both the typed field and the click
    // listener; a missing id throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.btn_feedback_Commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_feedback_Commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
    // Debouncing listener: a click that arrives before the previous one has been re-enabled is
    // dropped, so near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    FeedBackActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mBtnCommit = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
