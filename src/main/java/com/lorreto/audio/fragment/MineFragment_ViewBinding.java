/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in a fragment field, and gives each clickable one a debouncing listener that forwards
 * to onViewClicked. Each clickable view is also kept here so that unbind can detach its listener
 * later. unbind must run after the constructor and only once: it nulls the fragment's view fields,
 * clears the listeners and drops the target, and a second call throws. A missing id or a view of
 * the wrong class fails inside the constructor, so views later in the sequence never get bound.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.GroupMineItem;

/**
 * Binds MineFragment's views and click handlers to a given root view, and undoes both in unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This is the bound fragment. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Clickable views are kept only so unbind can clear their listeners. For item2, item4 and
   * item_live_reception these fields are the only references, since the fragment has no field for
   * them.
   */
  private View viewivMyMsg;
  private View vieweditUserMsg;
  private View viewitemInvite;
  private View viewitemPoints;
  private View viewitemSafetySetting;
  private View viewitemRecord;
  private View viewitemSupport;
  private View viewitemIntroduce;
  private View viewitem2;
  private View viewitem4;
  private View viewlogOff;
  private View viewitemLiveReception;
  private View viewuserHeadImg;

  /**
   * Every id must exist under source; otherwise findRequiredView throws, and its quoted
   * description names the field and method that needed it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A reused scratch variable: each clickable view is found untyped first, so the same instance
    // can be cast, stored here and given a listener.
    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.mLlNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlNoLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_invite, "field 'mItemInvite' and method 'onViewClicked'");
    target.mItemInvite = Utils.castView(view, R.id.item_invite, "field 'mItemInvite'", GroupMineItem.class);
    viewitemInvite = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method, so onViewClicked must tell the views apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_points, "field 'mMallEntry' and method 'onViewClicked'");
    target.mMallEntry = Utils.castView(view, R.id.item_points, "field 'mMallEntry'", GroupMineItem.class);
    viewitemPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_safety_setting, "field 'mSafeSetting' and method 'onViewClicked'");
    target.mSafeSetting = Utils.castView(view, R.id.item_safety_setting, "field 'mSafeSetting'", GroupMineItem.class);
    viewitemSafetySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_record, "field 'mTradeRecord' and method 'onViewClicked'");
    target.mTradeRecord = Utils.castView(view, R.id.item_record, "field 'mTradeRecord'", GroupMineItem.class);
    viewitemRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_support, "field 'mDeviceSupport' and method 'onViewClicked'");
    target.mDeviceSupport = Utils.castView(view, R.id.item_support, "field 'mDeviceSupport'", GroupMineItem.class);
    viewitemSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_introduce, "field 'mIntroduction' and method 'onViewClicked'");
    target.mIntroduction = Utils.castView(view, R.id.item_introduce, "field 'mIntroduction'", GroupMineItem.class);
    viewitemIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image is clickable as well and routes to the same handler as the list items.
    view = Utils.findRequiredView(source, R.id.userHeadImg, "field 'userHeadImg' and method 'onViewClicked'");
    target.userHeadImg = Utils.castView(view, R.id.userHeadImg, "field 'userHeadImg'", AppCompatImageView.class);
    viewuserHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logOff, "field 'logOff' and method 'onViewClicked'");
    target.logOff = Utils.castView(view, R.id.logOff, "field 'logOff'", TextView.class);
    viewlogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editUserMsg, "field 'editUserMsg' and method 'onViewClicked'");
    target.editUserMsg = Utils.castView(view, R.id.editUserMsg, "field 'editUserMsg'", ImageButton.class);
    vieweditUserMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLogin = Utils.findRequiredViewAsType(source, R.id.viewLogin, "field 'viewLogin'", LinearLayout.class);
    target.tvPleaseLogin = Utils.findRequiredViewAsType(source, R.id.tvPleaseLogin, "field 'tvPleaseLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'ivMyMsg' and method 'onViewClicked'");
    target.ivMyMsg = Utils.castView(view, R.id.iv_my_msg, "field 'ivMyMsg'", ImageButton.class);
    viewivMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the view is not stored on the fragment, only in viewitem2 so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
    viewitem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onViewClicked'");
    viewitem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_reception, "method 'onViewClicked'");
    viewitemLiveReception = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant for when the view tree is discarded. After it runs, the fragment's view fields are null
   * until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so this.target can be cleared before the fragment's
    // fields are nulled.
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view tree be released while the fragment
    // object lives on.
    target.mTvStatusBar = null;
    target.mLlNoLogin = null;
    target.mItemInvite = null;
    target.title = null;
    target.mMallEntry = null;
    target.mSafeSetting = null;
    target.mTradeRecord = null;
    target.mDeviceSupport = null;
    target.mIntroduction = null;
    target.userHeadImg = null;
    target.userName = null;
    target.userSign = null;
    target.logOff = null;
    target.editUserMsg = null;
    target.viewLogin = null;
    target.tvPleaseLogin = null;
    target.ivMyMsg = null;

    // The listeners must be cleared because each anonymous listener captures target. Otherwise the
    // views would keep the fragment reachable through them.
    viewivMyMsg.setOnClickListener(null);
    viewivMyMsg = null;
    vieweditUserMsg.setOnClickListener(null);
    vieweditUserMsg = null;
    viewitemInvite.setOnClickListener(null);
    viewitemInvite = null;
    viewitemPoints.setOnClickListener(null);
    viewitemPoints = null;
    viewitemSafetySetting.setOnClickListener(null);
    viewitemSafetySetting = null;
    viewitemRecord.setOnClickListener(null);
    viewitemRecord = null;
    viewitemSupport.setOnClickListener(null);
    viewitemSupport = null;
    viewitemIntroduce.setOnClickListener(null);
    viewitemIntroduce = null;
    viewitem2.setOnClickListener(null);
    viewitem2 = null;
    viewitem4.setOnClickListener(null);
    viewitem4 = null;
    viewlogOff.setOnClickListener(null);
    viewlogOff = null;
    viewitemLiveReception.setOnClickListener(null);
    viewitemLiveReception = null;
    viewuserHeadImg.setOnClickListener(null);
    viewuserHeadImg = null;
  }
}
