/*
 * Opens the main screen and switches to the "我的" tab by clicking its tab view. It then checks the
 * visible MineFragment's views in the logged-out state and taps the about item. The fragment is
 * found as the visible one in the activity's support FragmentManager, and the started screen is
 * read from the application shadow.
 */
package com.lorreto.audio.fragment;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.Mine_AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's "我的" tab shows MineFragment with its views bound: the logged-out look its
 * initView sets, its menu items, and a menu item's tap opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheBoundFragment() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, "我的", View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        // Climbs from the matched text view to its ancestor that is a direct child of the tab
        // strip at child 0, the view that takes the tab click.
        while (tab.getParent() != tabs.getChildAt(0)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppHost.run(200);

        MineFragment fragment = null;
        // Keeps the last visible fragment; the cast fails if that fragment is not a MineFragment.
        for (Fragment shown : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (shown.isVisible()) {
                fragment = (MineFragment) shown;
            }
        }
        View mine = fragment.getView();
        assertEquals("我的", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) mine.findViewById(R.id.tvPleaseLogin)).isShown());
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.tvPleaseLogin)).getText().toString());
        // When logged out, the login view and the invite item are GONE while the "请登录" prompt
        // shows.
        assertEquals(View.GONE, mine.findViewById(R.id.viewLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.item_invite).getVisibility());
        assertTrue(mine.findViewById(R.id.item_introduce).isShown());
        assertTrue(mine.findViewById(R.id.item4).isShown());

        mine.findViewById(R.id.item4).performClick();
        // The about screen is read from the application's shadow, which records the activity the
        // fragment's tap started.
        assertEquals(Mine_AboutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
