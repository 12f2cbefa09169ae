/*
 * Binds the ten views of SavaAsFragment from its inflated layout. The constructor looks up each id
 * and casts it to the field's type, and unbind clears every field. A second unbind throws.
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

public class SavaAsFragment_ViewBinding implements Unbinder {
  private SavaAsFragment target;

  @UiThread
  public SavaAsFragment_ViewBinding(SavaAsFragment target, View source) {
    this.target = target;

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
    SavaAsFragment target = this.target;
    // target is nulled before the fields, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
