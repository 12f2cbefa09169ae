/*
 * Logs in through the newest list, opens the first effect's detail screen and checks its header
 * texts and the author's comment with its reply. The bracketed comment count is followed through
 * an empty send (still 2), a new comment (3) and a reply to the author's comment (4). A like on
 * that comment appears on the likes screen under the user's own name. The download button then
 * stores the effect, turns into the use button, sends the effect to the card and hides itself.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.LikePeopleListActivity;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: a cloud effect's
 * detail screen, its comments, a comment and a reply posted there, a like, and its download.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDetailJobTest {

    /**
     * The newest effect's detail (after logging in) with the author's comment and reply; an empty
     * comment is not sent; a comment, a reply to the author's comment and a like reach the server;
     * 下载 stores the effect, then 使用 sends it to the card and the button goes while it is in use.
     */
    @Test
    public void detailCommentsReplyAndLike() throws Exception {
        Activity main = CloudSteps.start();
        CloudSteps.mainTab(main, 2);
        RecyclerView newest = CloudSteps.cloudTab(main, 0).findViewById(R.id.recyclerView2);
        CloudSteps.row(newest, 0).performClick();
        CloudSteps.logIn(main, "13800000027");
        CloudSteps.row(newest, 0).performClick();
        Activity detail = AppHost.follow(main, SoundEffetDetailActivity.class);
        TextView count = detail.findViewById(R.id.tvAllCommenNum);
        assertTrue(AppHost.runUntil(() -> "(2)".equals(count.getText().toString())));
        // The header texts are looked up from the decor view, since CloudSteps.text takes a View
        // rather than an Activity.
        assertEquals("唱歌音效25", CloudSteps.text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("音效作者：调音师小林", CloudSteps.text(detail.getWindow().getDecorView(), R.id.author));
        assertEquals("详情描述：适合唱歌", CloudSteps.text(detail.getWindow().getDecorView(), R.id.detailIntroduce));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        View authors = CloudSteps.row(comments, 0);
        assertEquals("耳机里试试，人声很清楚", CloudSteps.text(authors, R.id.tvContent));
        // The author's reply is shown inside the comment's row, matched by shows as name, colon
        // and text.
        assertTrue(CloudSteps.shows(authors, "调音师小林: 混响可以再调小一点"));

        TextView edit = detail.findViewById(R.id.edit);
        detail.findViewById(R.id.tvSend).performClick();
        AppHost.run(1000);
        // An empty input sends nothing, so after a second the count still reads (2).
        assertEquals("(2)", count.getText().toString());

        edit.setText("好听");
        detail.findViewById(R.id.tvSend).performClick();
        assertTrue(AppHost.runUntil(() -> "(3)".equals(count.getText().toString())));
        // The new comment sits in row 0; its user name, starting with 用户 for this fresh account,
        // is kept as me to match later rows.
        String me = CloudSteps.text(CloudSteps.row(comments, 0), R.id.userName);
        assertTrue(me.startsWith("用户"));
        assertEquals("好听", CloudSteps.text(CloudSteps.row(comments, 0), R.id.tvContent));

        // The author's comment is now row 1 because the new comment sits above it; its btComment
        // targets the author, as the hint shows.
        CloudSteps.row(comments, 1).findViewById(R.id.btComment).performClick();
        AppHost.run(300);
        assertEquals("评论 调音师小林", edit.getHint().toString());
        edit.setText("同意");
        detail.findViewById(R.id.tvSend).performClick();
        assertTrue(AppHost.runUntil(() -> "(4)".equals(count.getText().toString())));
        // Its reply count becomes 2: the author's reply plus the one just sent.
        assertEquals("2 评论", CloudSteps.text(CloudSteps.row(comments, 1), R.id.tvReplys));
        assertTrue(CloudSteps.shows(CloudSteps.row(comments, 1), me + ": 同意"));

        CloudSteps.row(comments, 1).findViewById(R.id.btLike).performClick();
        assertEquals("1 赞", CloudSteps.text(CloudSteps.row(comments, 1), R.id.tvLikes));
        // A second of running after the like gives it time to be sent before the likes screen is
        // opened from tvLikes.
        AppHost.run(1000);
        CloudSteps.row(comments, 1).findViewById(R.id.tvLikes).performClick();
        Activity likes = AppHost.follow(detail, LikePeopleListActivity.class);
        RecyclerView people = likes.findViewById(R.id.recyclerView);
        // The first liker listed is the current user, matched by the name read earlier.
        assertEquals(me, CloudSteps.text(CloudSteps.row(people, 0), R.id.tvNikename));
        likes.finish();
        // The likes screen is finished and the detail screen brought back before its download
        // button is read.
        AppHost.returnTo(detail);

        TextView download = detail.findViewById(R.id.tvDownload);
        assertEquals("下载", download.getText().toString());
        // The first tap downloads the effect and relabels the button 使用; the second tap sends the
        // effect to the card.
        download.performClick();
        assertTrue(CloudSteps.toastShown("下载成功"));
        assertEquals("使用", download.getText().toString());
        download.performClick();
        // Success waits for the card's parameter 25 to read 4, then the application's current
        // effect must name this one and the download button must be gone.
        assertTrue(AppHost.runUntil(() -> Integer.valueOf(4).equals(AppHost.card().getParam(25))));
        assertEquals("唱歌音效25", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());
        assertEquals(View.GONE, download.getVisibility());
    }
}
