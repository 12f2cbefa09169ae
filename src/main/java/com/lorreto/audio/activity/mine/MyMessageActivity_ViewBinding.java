/*
 * Connects MyMessageActivity to its layout. The constructor looks up each view under source,
 * stores it in the matching activity field and attaches click listeners that forward to
 * onViewClicked; unbind reverses both. The four clickable views are also kept here so unbind can
 * remove their listeners. unbind may run once, because a second call finds target already null and
 * throws.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View rlLikeView;
  private View backView;
  private View rlNotifyView;
  private View rlCommentView;

  /**
   * Uses the window's decor view as the lookup root, so every view in the activity's content can
   * be found.
   */
  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here, and the quoted text
    // names the field in that error.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCommentTipNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentTipNumber, "field 'tvCommentTipNumber'", TextView.class);
    target.tvLikeTipNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeTipNumber, "field 'tvLikeTipNumber'", TextView.class);
    target.notifyCountTv = Utils.findRequiredViewAsType(source, R.id.notifyCount, "field 'notifyCountTv'", TextView.class);
    // rlLike is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.rlLike, "field 'rlLike' and method 'onViewClicked'");
    target.rlLike = Utils.castView(view, R.id.rlLike, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mLLNullNew = Utils.findRequiredViewAsType(source, R.id.ll_local_null, "field 'mLLNullNew'", LinearLayout.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContentTv'", TextView.class);
    target.likeContentTv = Utils.findRequiredViewAsType(source, R.id.likeContent, "field 'likeContentTv'", TextView.class);
    target.nofiyContentTv = Utils.findRequiredViewAsType(source, R.id.nofiyContent, "field 'nofiyContentTv'", TextView.class);
    // back, rlNotify and rlComment have no field, only the onViewClicked binding, so only their
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNotify, "method 'onViewClicked'");
    rlNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComment, "method 'onViewClicked'");
    rlCommentView = view;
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
    MyMessageActivity target = this.target;
    // target is cleared before anything else, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.tvCommentTipNumber = null;
    target.tvLikeTipNumber = null;
    target.notifyCountTv = null;
    target.rlLike = null;
    target.recyclerView = null;
    target.mLLNullNew = null;
    target.commentContentTv = null;
    target.likeContentTv = null;
    target.nofiyContentTv = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlNotifyView.setOnClickListener(null);
    rlNotifyView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
