/*
 * Binds CountrysActivity's views by id and wires its back button to onViewClicked, and unbind
 * later clears them. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each view must exist with the stated type. Otherwise
 * Butter Knife's Utils throws, using the quoted description to name the failing field.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.SideBarView;

public class CountrysActivity_ViewBinding implements Unbinder {
    private CountrysActivity target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View backView;

    @UiThread
    public CountrysActivity_ViewBinding(CountrysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountrysActivity_ViewBinding(final CountrysActivity target, View source) {
        this.target = target;

        target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_dialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tv_dialog'", TextView.class);
        target.et_searchview = Utils.findRequiredViewAsType(source, R.id.et_searchview, "field 'et_searchview'", EditText.class);
        target.sortListView = Utils.findRequiredViewAsType(source, R.id.name_listview, "field 'sortListView'", ListView.class);
        target.sideBarView = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBarView'", SideBarView.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeat clicks before forwarding to
        // target.onViewClicked.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CountrysActivity target = this.target;
        // Reading target once and nulling it before clearing makes a second unbind throw rather
        // than clear twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStatusBar = null;
        target.title = null;
        target.tv_dialog = null;
        target.et_searchview = null;
        target.sortListView = null;
        target.sideBarView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
