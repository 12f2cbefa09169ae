/*
 * Walks from the main screen to the message pages with web views routed through
 * PageSteps.LoopbackWebEngine. The first tap on the message button, logged out, leads to login;
 * after that, another user replies to and likes this user's comment. The message list then shows
 * one row with a count of 1 for comments, likes and notices and the latest text of each. Opening
 * the row shows the official message, whose web body is checked. Afterwards the server's unread
 * count for a second session on the same account must be 0.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.OfficialMessageActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.activity.mine.MyMessageActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.otherUser;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: "我的" -> the message button (first logged out: the login screen) ->
 * my messages with the counts and the latest comment, like and notice -> the official message.
 * Another user replies to and likes this user's comment on the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSteps.LoopbackWebEngine.class)
public class MessageJobsTest {

    @Test
    public void myMessagesShowWhatOthersDidAndTheOfficialMessage() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        PageSteps.mineTab(main);
        main.findViewById(R.id.iv_my_msg).performClick();
        // open returns the activity the button just started; PageSteps.login logs in through that
        // login screen.
        PageSteps.login(main, open(main, LoginActivity.class), "13800000040");
        // The returned name is the other user's display name, which the comment and like texts
        // begin with.
        String other = PageSteps.othersReplyToAndLike("13800000040", "13900000040");

        main.findViewById(R.id.iv_my_msg).performClick();
        Activity messages = open(main, MyMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 1));
        // A drag on the list (its load-more) keeps the one row.
        TuningSteps.swipe(list, 100, list.getHeight() - 10, 10);
        AppHost.run(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", text(messages, R.id.tvCommentTipNumber));
        assertEquals("1", text(messages, R.id.tvLikeTipNumber));
        assertEquals("1", text(messages, R.id.notifyCount));
        assertEquals(other + "评论了你", text(messages, R.id.commentContent));
        assertEquals(other + "赞了你的评论", text(messages, R.id.likeContent));
        assertEquals("欢迎使用，注册成功。客服电话 4000000000", text(messages, R.id.nofiyContent));

        list.getChildAt(0).performClick();
        Activity official = open(messages, OfficialMessageActivity.class);
        assertTrue(AppHost.runUntil(() -> text(official, R.id.msgTitle).equals("欢迎")));
        assertEquals("示例官方", text(official, R.id.title));
        WebView web = official.findViewById(R.id.webView);
        // The body is loaded with loadDataWithBaseURL; Jsoup's text() drops the markup, so only
        // the words are compared.
        assertEquals("欢迎使用，注册成功。客服电话 4000000000", Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).text());
        assertTrue(AppHost.runUntil(() -> web.getVisibility() == View.VISIBLE));
        // otherUser gives a second session on the same account; its msgCount of 0 shows that
        // reading here was recorded on the server and not only on screen.
        assertEquals(0, data("api/newUser/getMsgList.json", "token", otherUser("13800000040")).getAsJsonObject().get("msgCount").getAsInt());
    }

    /** The message body's pictures are fitted to the page width. */
    @Test
    public void officialMessagePicturesFitThePage() {
        // processContentHtml is called on an activity that was never started; the result must
        // style both img tags and leave the text unchanged.
        String html = new OfficialMessageActivity().processContentHtml("<p>新品</p><img src=\"a.png\"><img src=\"b.png\">");
        assertEquals(2, Jsoup.parse(html).select("img[style=max-width:100%;height:auto;]").size());
        assertEquals("新品", Jsoup.parse(html).text());
    }
}
