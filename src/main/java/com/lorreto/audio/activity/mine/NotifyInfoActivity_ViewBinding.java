/*
 * Assigns the seven views NotifyInfoActivity uses, found under source, into its fields with no
 * click handlers; unbind sets those fields back to null and may run only once.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class NotifyInfoActivity_ViewBinding implements Unbinder {
  private NotifyInfoActivity target;

  /**
   * Looks views up under the window's decor view, which covers the whole activity content.
   */
  @UiThread
  public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target, View source) {
    this.target = target;

    // Each id must exist with the given type, or binding fails with an error naming the quoted
    // field.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCommentTipNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentTipNumber, "field 'tvCommentTipNumber'", TextView.class);
    target.tvLikeTipNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeTipNumber, "field 'tvLikeTipNumber'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rlLike, "field 'rlLike'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mLLNullNew = Utils.findRequiredViewAsType(source, R.id.ll_local_null, "field 'mLLNullNew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.tvCommentTipNumber = null;
    target.tvLikeTipNumber = null;
    target.rlLike = null;
    target.recyclerView = null;
    target.mLLNullNew = null;
  }
}
