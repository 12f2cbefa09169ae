/*
 * Binds Fragment_SoundDetail's annotated view fields to views found by id in its layout, and
 * routes clicks on the send and download views to onViewClicked. The constructor performs every
 * lookup and throws if a view is missing or has the wrong type. unbind then clears every field and
 * detaches both click listeners, and it may run only once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class Fragment_SoundDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Fragment_SoundDetail target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View tvSendView;

  private View tvDownloadView;

  @UiThread
  public Fragment_SoundDetail_ViewBinding(final Fragment_SoundDetail target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvAllComment = Utils.findRequiredViewAsType(source, R.id.tvAllCommenNum, "field 'tvAllComment'", TextView.class);
    // The message names both the field and the click method, so a missing tvSend view fails with a
    // readable error.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one burst of taps does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", AppCompatEditText.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.useNumber = Utils.findRequiredViewAsType(source, R.id.useNumber, "field 'useNumber'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.detailIntroduce = Utils.findRequiredViewAsType(source, R.id.detailIntroduce, "field 'detailIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDownload, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'mLlNoComment'", LinearLayout.class);
  }

  /**
   * Nulls the fragment's view references so they do not outlive the view, then removes the
   * listeners from the views kept above.
   */
  @Override
  @CallSuper
  public void unbind() {
    Fragment_SoundDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAllComment = null;
    target.tvSend = null;
    target.edit = null;
    target.author = null;
    target.date = null;
    target.useNumber = null;
    target.category = null;
    target.detailIntroduce = null;
    target.tvDownload = null;
    target.mLlNoComment = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
