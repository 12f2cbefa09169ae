/*
 * Connects EditUserMessageActivity to its layout. Thirteen view fields are looked up by id in a
 * source view and assigned, and twelve views get a click listener that forwards to the activity's
 * single onViewClicked method. Ten of the clickable views are also stored as fields, while back
 * and accountOff are only listened to. unbind reverses all of it, nulling the thirteen fields and
 * removing the twelve listeners, and can run only once per binding object.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CircleImageView;
import com.lorreto.audio.view.GroupMineItem;

public class EditUserMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EditUserMessageActivity target;

  /**
   * Each view field keeps the clicked view so unbind can clear its listener. This includes back
   * and accountOff, which have no activity field.
   */
  private View viewHeadImg;

  private View viewNikcName;

  private View viewSex;

  private View viewPhoneNumber;

  private View viewQq;

  private View viewWechat;

  private View viewEmail;

  private View viewWeibo;

  private View viewUserSign;

  private View viewModifyPassword;

  private View viewBack;

  private View viewAccountOff;

  /**
   * Uses the window's decor view as the root, so the whole screen is searched.
   */
  @UiThread
  public EditUserMessageActivity_ViewBinding(EditUserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserMessageActivity_ViewBinding(final EditUserMessageActivity target, View source) {
    // target is final here so the anonymous listeners below can call it.
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A missing id or a view of another type
    // throws, and the quoted text names the field in that error.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    // When a view is both a field and a click target, it is found once and cast with castView for
    // the field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    // headImg is cast to RelativeLayout, while the nine items from nikcName to modifyPassword are
    // cast to GroupMineItem.
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", RelativeLayout.class);
    viewHeadImg = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the shared handler can tell the twelve sources apart
        // by id.
        target.onViewClicked(v);
      }
    });
    // Both R.id.nikcName and the activity field nikcName must keep the names used here, or this
    // binding no longer compiles.
    view = Utils.findRequiredView(source, R.id.nikcName, "field 'nikcName' and method 'onViewClicked'");
    target.nikcName = Utils.castView(view, R.id.nikcName, "field 'nikcName'", GroupMineItem.class);
    viewNikcName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", GroupMineItem.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewClicked'");
    target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", GroupMineItem.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", GroupMineItem.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", GroupMineItem.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onViewClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", GroupMineItem.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
    target.weibo = Utils.castView(view, R.id.weibo, "field 'weibo'", GroupMineItem.class);
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userSign, "field 'userSign' and method 'onViewClicked'");
    target.userSign = Utils.castView(view, R.id.userSign, "field 'userSign'", GroupMineItem.class);
    viewUserSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", GroupMineItem.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back and accountOff use findRequiredView alone, because the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountOff, "method 'onViewClicked'");
    viewAccountOff = view;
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
    EditUserMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null rather than a stale view.
    target.mTvStatusBar = null;
    target.title = null;
    target.ivHeadImg = null;
    target.headImg = null;
    target.nikcName = null;
    target.sex = null;
    target.phoneNumber = null;
    target.qq = null;
    target.wechat = null;
    target.email = null;
    target.weibo = null;
    target.userSign = null;
    target.modifyPassword = null;

    // Clearing each listener removes the anonymous object that holds a reference to target.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewNikcName.setOnClickListener(null);
    viewNikcName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewUserSign.setOnClickListener(null);
    viewUserSign = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccountOff.setOnClickListener(null);
    viewAccountOff = null;
  }
}
