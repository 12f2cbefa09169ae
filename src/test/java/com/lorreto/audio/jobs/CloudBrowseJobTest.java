/*
 * Opens the cloud tab from the main screen and reads its newest and hottest lists. It checks the
 * texts of their first rows and a first page of 20. Scrolling to the end loads a second page of 5,
 * and a further scroll only shows the no-more-data toast.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: the community's
 * effects the backend publishes, newest and hottest, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBrowseJobTest {

    /** 最新 and 最热 lists, 20 a page; scrolling on past the last page only tells there is no more. */
    @Test
    public void newestAndHottestPageByPage() throws Exception {
        Activity main = CloudSteps.start();
        // Index 2 of the main tabs is the cloud tab; inside it, cloud tab 0 is the newest list and
        // 1 the hottest.
        CloudSteps.mainTab(main, 2);

        RecyclerView newest = CloudSteps.cloudTab(main, 0).findViewById(R.id.recyclerView2);
        View first = CloudSteps.row(newest, 0);
        assertEquals("唱歌音效25", CloudSteps.text(first, R.id.name));
        assertEquals("调音师小林", CloudSteps.text(first, R.id.author));
        assertEquals("2人评论", CloudSteps.text(first, R.id.commentNumber));

        RecyclerView hottest = CloudSteps.cloudTab(main, 1).findViewById(R.id.recyclerView2);
        assertEquals("唱歌音效9", CloudSteps.text(CloudSteps.row(hottest, 0), R.id.name));
        assertEquals("96人用过", CloudSteps.text(CloudSteps.row(hottest, 0), R.id.useNumber));
        assertEquals("下载", CloudSteps.text(CloudSteps.row(hottest, 0), R.id.download));
        // Before any scroll the adapter holds exactly one page.
        assertEquals(20, hottest.getAdapter().getItemCount());

        CloudSteps.scrollToEnd(hottest);
        // Scrolling past the first page loads the rest: 20 plus 5 makes 25, and the last row,
        // index 24, holds 唱歌音效1.
        assertTrue(AppHost.runUntil(() -> hottest.getAdapter().getItemCount() == 25));
        assertEquals("唱歌音效1", CloudSteps.text(CloudSteps.row(hottest, 24), R.id.name));
        CloudSteps.scrollToEnd(hottest);
        assertTrue(CloudSteps.toastShown("没有更多数据"));
        // After the no-more-data toast the adapter still holds 25, so no empty or repeated page
        // was appended.
        assertEquals(25, hottest.getAdapter().getItemCount());
    }
}
