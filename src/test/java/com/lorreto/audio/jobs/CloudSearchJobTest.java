/*
 * Drives the cloud search screen of the app under Robolectric against the backend's published
 * effects. It checks that an empty query loads nothing, that partial names match and page in more
 * results as the list scrolls, and that an unmatched name shows the empty view. One search screen
 * and its result list are reused across all the queries.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SearchCloundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: the community's
 * effects the backend publishes, found by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSearchJobTest {

    /** Search by part of a name; an empty search sends nothing, a name no effect has shows "no result". */
    @Test
    public void searchByName() throws Exception {
        Activity main = CloudSteps.start();
        CloudSteps.mainTab(main, 2);
        main.findViewById(R.id.tv_search).performClick();
        Activity search = AppHost.follow(main, SearchCloundActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_serach);
        View none = search.findViewById(R.id.ll_local_null);

        // tv_frg3_serach_cancel serves as the search button; with an empty query nothing loads and
        // the empty view stays hidden.
        search.findViewById(R.id.tv_frg3_serach_cancel).performClick();
        AppHost.run(1000);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, none.getVisibility());

        ((TextView) search.findViewById(R.id.edt_frag3_Search)).setText("喊麦");
        search.findViewById(R.id.tv_frg3_serach_cancel).performClick();
        // 喊麦 matches exactly six effects, and each one's name has to start with 喊麦音效.
        assertTrue(AppHost.runUntil(() -> results.getAdapter().getItemCount() == 6));
        for (int i = 0; i < 6; i++) {
            assertTrue(CloudSteps.text(CloudSteps.row(results, i), R.id.name).startsWith("喊麦音效"));
        }

        ((TextView) search.findViewById(R.id.edt_frag3_Search)).setText("音效1");
        search.findViewById(R.id.tv_frg3_serach_cancel).performClick();
        // 音效1 matches more than one page: at least 10 rows come first, and scrolling to the end
        // loads the rest, 11 in all.
        assertTrue(AppHost.runUntil(() -> results.getAdapter().getItemCount() >= 10));
        CloudSteps.scrollToEnd(results);
        AppHost.run(1000);
        assertEquals(11, results.getAdapter().getItemCount());

        ((TextView) search.findViewById(R.id.edt_frag3_Search)).setText("摇滚");
        search.findViewById(R.id.tv_frg3_serach_cancel).performClick();
        // With no match the empty view ll_local_null shows and the result list is hidden.
        assertTrue(AppHost.runUntil(() -> none.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, results.getVisibility());
    }
}
