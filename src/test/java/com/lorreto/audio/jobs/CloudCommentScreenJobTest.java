/*
 * Reaches an effect's comment screen from the newest list. The first tap on a row asks for a
 * login, the second opens the detail screen, and the first comment's reply link opens the comment
 * screen. There the all-comments counter in the header tracks each step. An empty send leaves it
 * at 2, a reply to a reply raises it to 3, and a reply to the comment raises it to 4. After a like
 * and an unlike, a new top-level comment raises it to 5. Rows and the input hint are re-read from
 * the list after every step.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.activity.mine.SoundCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: the comment
 * screen a comment's replies open, a reply to a reply, a reply to the comment and a like there.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCommentScreenJobTest {

    /**
     * From the detail screen's "1 评论" to all the effect's comments; an empty text is not sent; a
     * reply to the author's reply and one to the comment are posted; a like is given and taken back.
     */
    @Test
    public void commentScreenRepliesAndLikes() throws Exception {
        Activity main = CloudSteps.start();
        CloudSteps.mainTab(main, 2);
        RecyclerView newest = CloudSteps.cloudTab(main, 0).findViewById(R.id.recyclerView2);
        // With no session this tap leads to the login that CloudSteps.logIn completes; the same
        // row is tapped again afterwards to open the detail screen.
        CloudSteps.row(newest, 0).performClick();
        CloudSteps.logIn(main, "13800000028");
        CloudSteps.row(newest, 0).performClick();
        Activity detail = AppHost.follow(main, SoundEffetDetailActivity.class);
        RecyclerView detailComments = detail.findViewById(R.id.recyclerView);
        CloudSteps.row(detailComments, 0).findViewById(R.id.tvReplys).performClick();
        Activity screen = AppHost.follow(detail, SoundCommentActivity.class);
        TextView all = screen.findViewById(R.id.tvAllComment);
        // The header is polled because the counter is filled after the screen opens; 2 counts the
        // comment and the one reply it shows.
        assertTrue(AppHost.runUntil(() -> "全部评论(2)".equals(all.getText().toString())));
        RecyclerView comments = screen.findViewById(R.id.recyclerView);
        View comment = CloudSteps.row(comments, 0);
        assertEquals("耳机里试试，人声很清楚", CloudSteps.text(comment, R.id.tvContent));

        TextView edit = screen.findViewById(R.id.edit);
        // With the input empty, send must post nothing; a second of running then finds the counter
        // unchanged.
        screen.findViewById(R.id.tvSend).performClick();
        AppHost.run(1000);
        assertEquals("全部评论(2)", all.getText().toString());

        RecyclerView replies = comment.findViewById(R.id.SonCommnetRecyclerView);
        // Tapping the first child reply makes its author the target, shown in the hint, so the
        // next send is a reply to that reply.
        CloudSteps.row(replies, 0).performClick();
        AppHost.run(300);
        assertEquals("回复 调音师小林", edit.getHint().toString());
        edit.setText("谢谢");
        screen.findViewById(R.id.tvSend).performClick();
        assertTrue(AppHost.runUntil(() -> "全部评论(3)".equals(all.getText().toString())));
        // The logged-in user's nickname comes from the application, so the new line can be matched
        // as nickname, 回复, the author, a colon and the text.
        String me = com.lorreto.audio.LorretoApplication.getInstance().getUserInfo().getNickname();
        assertTrue(CloudSteps.shows(CloudSteps.row(comments, 0), me + "回复调音师小林: 谢谢"));

        // btComment on the comment itself targets the comment's author, so the hint changes from
        // 回复 to 评论.
        CloudSteps.row(comments, 0).findViewById(R.id.btComment).performClick();
        AppHost.run(300);
        assertEquals("评论 调音师小林", edit.getHint().toString());
        edit.setText("赞同");
        screen.findViewById(R.id.tvSend).performClick();
        assertTrue(AppHost.runUntil(() -> "全部评论(4)".equals(all.getText().toString())));
        // The comment's reply count reaches 3: its original reply plus the two posted here.
        assertEquals("3 评论", CloudSteps.text(CloudSteps.row(comments, 0), R.id.tvReplys));
        assertTrue(CloudSteps.shows(CloudSteps.row(comments, 0), me + ": 赞同"));

        View like = CloudSteps.row(comments, 0).findViewById(R.id.btLike);
        // The like switches the button and the count at once; the one-second runs after each
        // toggle give any request it starts time to run before the next action.
        like.performClick();
        assertTrue(like.isSelected());
        assertEquals("1 赞", CloudSteps.text(CloudSteps.row(comments, 0), R.id.tvLikes));
        AppHost.run(1000);
        like.performClick();
        assertFalse(like.isSelected());
        assertEquals("0 赞", CloudSteps.text(CloudSteps.row(comments, 0), R.id.tvLikes));
        AppHost.run(1000);
        edit.setText("再看看");
        screen.findViewById(R.id.tvSend).performClick();
        assertTrue(AppHost.runUntil(() -> "全部评论(5)".equals(all.getText().toString())));
        // The fresh comment takes row 0 and pushes the liked-and-unliked comment to row 1, whose
        // count must still read 0.
        assertEquals("0 赞", CloudSteps.text(CloudSteps.row(comments, 1), R.id.tvLikes));
    }
}
