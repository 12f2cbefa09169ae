package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseFragment;

/**
 * Music page of Fragment2 (pager position 1, "rb_music"). Nothing is asked of it beyond being
 * that page.
 */
public class Fragment2_3 extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.frag2_3;
    }

    /**
     * Both hooks do nothing, so the page shows only what its frag2_3 layout holds.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }
}
