/*
 * Runs the app under Robolectric to check the 已上传 tab, which lists the logged-in user's uploads.
 * Logged out it shows a login tip; after a login from 我的 it loads the uploads 20 per page up to
 * 25, and it ends the load-more when the backend is gone.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: the effects the
 * logged-in user uploaded, here the catalogue's author.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudUploadedJobTest {

    /** 已上传 asks for a login first; logged in, it lists the user's uploads with their review state, 20 a page. */
    @Test
    public void myUploads() throws Exception {
        Activity main = CloudSteps.start();
        CloudSteps.mainTab(main, 2);
        View page = CloudSteps.cloudTab(main, 3);
        // Logged out, the page shows the empty view with the login tip instead of a list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_local_null).getVisibility());
        assertEquals("你还未登录哦", CloudSteps.text(page, R.id.tv_null_tip));

        CloudSteps.mainTab(main, 3);
        // The login starts from the 我的 tab's tvPleaseLogin, and the cloud tab is opened again
        // afterwards.
        main.findViewById(R.id.tvPleaseLogin).performClick();
        CloudSteps.logIn(main, CloudSteps.AUTHOR_PHONE);
        CloudSteps.mainTab(main, 2);
        CloudSteps.cloudTab(main, 3);
        // The page view found before the login is reused; its list fills after the login.
        RecyclerView mine = page.findViewById(R.id.swipeMenuRecyclerView);
        // The first page holds 20 of the author's 25 uploads, and scrolling to the end loads the
        // other 5.
        assertTrue(AppHost.runUntil(() -> mine.getAdapter().getItemCount() == 20));
        assertEquals(View.GONE, page.findViewById(R.id.ll_local_null).getVisibility());
        View first = CloudSteps.row(mine, 0);
        assertEquals("唱歌音效25", CloudSteps.text(first, R.id.name));
        // Each upload row shows its review state in tv_auditStatus.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_auditStatus).getVisibility());
        CloudSteps.scrollToEnd(mine);
        assertTrue(AppHost.runUntil(() -> mine.getAdapter().getItemCount() == 25));
        // With the backend gone, a failed page still ends the load-more.
        AppHost.startBackend().stop();
        CloudSteps.scrollToEnd(mine);
        AppHost.run(1000);
        // The failed request still has to clear XRecyclerView's loading-more state.
        assertFalse(((XRecyclerView) mine).isLoadingMore());
    }
}
