/*
 * Walks through the notices and likes, drawn with native graphics. A second session on the same
 * account signs in, adding a second notice. In the notice list, a tap on the phone link must start
 * a dial intent, and deleting row 0 leaves one row. That last notice is then removed through the
 * second session first, so the phone's own delete is refused and its row stays. The likes list
 * shows the other user's like, and opening it must reach the comment list holding the liked
 * comment.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LikeListActivity;
import com.lorreto.audio.activity.mine.MyMessageActivity;
import com.lorreto.audio.activity.mine.NotifyInfoActivity;
import com.lorreto.audio.activity.mine.SoundCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.otherUser;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: my messages -> the notification list (a phone link in a notice, a
 * notice deleted, a delete the server refuses because the notice went on another phone) -> the likes
 * list with another user's like.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeJobsTest {

    @Test
    public void noticesAreReadAndDeletedAndLikesListed() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        PageSteps.login(main, "13800000041");
        // Only the other user's display name is kept; it is matched against the like row below.
        String other = PageSteps.othersReplyToAndLike("13800000041", "13900000041");
        String tablet = otherUser("13800000041");
        // Signing in through the second session adds the second notice that the list must show.
        data("api/mallPoints/signIn.json", "token", tablet);
        main.findViewById(R.id.iv_my_msg).performClick();
        Activity messages = open(main, MyMessageActivity.class);

        messages.findViewById(R.id.rlNotify).performClick();
        Activity notices = open(messages, NotifyInfoActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Two rows: the sign-in notice first, then the welcome notice.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2));
        assertEquals("系统通知", text(notices, R.id.title));
        assertEquals("消息加载完全", ShadowToast.getTextOfLatestToast());
        assertEquals("签到成功", text(list.getChildAt(0), R.id.title));
        TextView welcome = list.getChildAt(1).findViewById(R.id.content);
        // tapLink presses the link covering the number inside the welcome text; it must start a
        // dial intent, not a call.
        PageSteps.tapLink(welcome, "4000000000");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        delete(list, 0);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 1));
        // The welcome notice's id is read and deleted through the second session first, so the
        // phone's delete of the same notice is refused.
        String welcomeId = data("api/newUser/getMsgList.json", "token", tablet).getAsJsonObject().getAsJsonObject("msg").get("id").getAsString();
        data("api/user/delMsg.json", "token", tablet, "msgId", welcomeId);
        delete(list, 0);
        // A fixed wait is used here, because a count of 1 is already true before the refused
        // delete finishes.
        AppHost.run(1000);
        assertEquals(1, list.getChildCount());
        // The second session's type 2 list is empty, so both notices are gone on the server even
        // though one row stays on this screen.
        assertEquals(0, data("api/newUser/getCtMsgList.json", "token", tablet, "pageNumber", "1", "pageSize", "20", "type", "2")
                .getAsJsonArray().size());

        messages.findViewById(R.id.rlLike).performClick();
        Activity likes = open(messages, LikeListActivity.class);
        RecyclerView likeList = likes.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> likeList.getChildCount() == 1));
        assertEquals(other, text(likeList.getChildAt(0), R.id.tvNikename));
        // The row text ends with the liked comment after a " :" separator.
        assertTrue(text(likeList.getChildAt(0), R.id.tvContent).endsWith(" :好听"));
        likeList.getChildAt(0).performClick();
        Activity comments = open(likes, SoundCommentActivity.class);
        RecyclerView commentList = comments.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> commentList.getChildCount() > 0 && text(commentList.getChildAt(0), R.id.tvContent).equals("好听")));
    }

    /** The row's "more" button, then "delete" in its menu. */
    private static void delete(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.iv_more_del).performClick();
        // tv3 in the popup opened by the "more" click is the delete entry; getLatestPopupWindow is
        // the one that click just showed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv3).performClick();
    }
}
