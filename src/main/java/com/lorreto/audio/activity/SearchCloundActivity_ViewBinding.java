/*
 * Connects SearchCloundActivity's view fields to the views with matching ids in its layout and
 * clears them on unbind. The two-argument constructor searches a given root view, and
 * findRequiredViewAsType reports the quoted field name if an id is absent or the view has another
 * type. unbind may run only once: it clears the target reference first, so a second call throws
 * IllegalStateException, then nulls every bound field so the activity holds no views.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.ClearEditText;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class SearchCloundActivity_ViewBinding implements Unbinder {
    private SearchCloundActivity target;

    @UiThread
    public SearchCloundActivity_ViewBinding(SearchCloundActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCloundActivity_ViewBinding(SearchCloundActivity target, View source) {
        this.target = target;

        target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
        target.mIvSerchBack = Utils.findRequiredViewAsType(source, R.id.iv_serach_back, "field 'mIvSerchBack'", TextView.class);
        target.mEtSerach = Utils.findRequiredViewAsType(source, R.id.edt_frag3_Search, "field 'mEtSerach'", ClearEditText.class);
        target.recyclerSerach = Utils.findRequiredViewAsType(source, R.id.recycler_serach, "field 'recyclerSerach'", SwipeMenuRecyclerView.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_frg3_serach_cancel, "field 'tvSearchCancel'", TextView.class);
        target.mTvNoSearch = Utils.findRequiredViewAsType(source, R.id.ll_local_null, "field 'mTvNoSearch'", LinearLayout.class);
        target.mLlTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'mLlTopItem'", ConstraintLayout.class);
        target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvTopName'", TextView.class);
        target.mTvTopAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mTvTopAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCloundActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvStatusBar = null;
        target.mIvSerchBack = null;
        target.mEtSerach = null;
        target.recyclerSerach = null;
        target.tvSearchCancel = null;
        target.mTvNoSearch = null;
        target.mLlTopItem = null;
        target.mTvTopName = null;
        target.mTvTopAuthor = null;
    }
}
