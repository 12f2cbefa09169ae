/*
 * Connects the views of SavaAsNewFragment's layout to that fragment's fields and later clears
 * them. The constructor looks up ten views by id in the given root view and assigns each one to
 * its field. unbind nulls every one of those fields so the fragment no longer holds the view tree.
 * The constructor must run before the fields are used, and unbind may be called only once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class SavaAsNewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind call fail.
   */
  private SavaAsNewFragment target;

  @UiThread
  public SavaAsNewFragment_ViewBinding(SavaAsNewFragment target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view check, so a missing id or a view of another
    // class throws here with the quoted field name in the message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name_frg6, "field 'mEtName'", AppCompatEditText.class);
    target.mRlAdressSava = Utils.findRequiredViewAsType(source, R.id.rl_frg6_sava_address, "field 'mRlAdressSava'", RelativeLayout.class);
    target.mRlCategorySava = Utils.findRequiredViewAsType(source, R.id.rl_frg6_sava_category, "field 'mRlCategorySava'", RelativeLayout.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_frg6_sava_category, "field 'mTvCategory'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark_frg6, "field 'mEtRemark'", AppCompatEditText.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mBtnSave'", Button.class);
    target.mRgSaveAddr = Utils.findRequiredViewAsType(source, R.id.rg_save_addr, "field 'mRgSaveAddr'", RadioGroup.class);
    target.mTvRemarkSize = Utils.findRequiredViewAsType(source, R.id.tv_sava_remark_size, "field 'mTvRemarkSize'", TextView.class);
    target.mLlSava = Utils.findRequiredViewAsType(source, R.id.ll_sava_frag, "field 'mLlSava'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavaAsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mEtName = null;
    target.mRlAdressSava = null;
    target.mRlCategorySava = null;
    target.mTvCategory = null;
    target.mEtRemark = null;
    target.mTvRemark = null;
    target.mBtnSave = null;
    target.mRgSaveAddr = null;
    target.mTvRemarkSize = null;
    target.mLlSava = null;
  }
}
