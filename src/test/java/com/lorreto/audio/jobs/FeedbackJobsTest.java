package com.lorreto.audio.jobs;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.otherUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback: nothing in the app opens FeedBackActivity, so it is started through the manifest, after
 * a login from the app's start. Empty feedback and a malformed phone number are refused on the
 * screen; the feedback then reaches the backend, which thanks the user with a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        PageSteps.login(main, "13800000046");
        // Started by an explicit Intent over the main screen, after the login above has finished.
        Activity feedback = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));

        // With both fields empty, the content message is the one shown, so content is checked
        // before the phone.
        PageSteps.tap(feedback, R.id.btn_feedback_Commit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        PageSteps.type(feedback, R.id.et_feedback_content, "连接后偶尔没有声音");
        PageSteps.type(feedback, R.id.et_feedback_phone, "1380000");
        PageSteps.tap(feedback, R.id.btn_feedback_Commit);
        assertEquals("手机号码少于11位", ShadowToast.getTextOfLatestToast());
        // Eleven digits pass the length check, but this number is still refused by the format
        // check.
        PageSteps.type(feedback, R.id.et_feedback_phone, "12345678901");
        PageSteps.tap(feedback, R.id.btn_feedback_Commit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        PageSteps.type(feedback, R.id.et_feedback_phone, "13800000046");
        PageSteps.tap(feedback, R.id.btn_feedback_Commit);
        // The screen finishing is the only sign here that the submit went through; runUntil
        // reports whether it did.
        assertTrue(AppHost.runUntil(feedback::isFinishing));
        // The notices are read on the backend as the same phone number logged in again, not
        // through the app. Index 0 is taken as the notice this submit produced.
        JsonArray notices = data("api/newUser/getCtMsgList.json", "token", otherUser("13800000046"), "pageNumber", "1",
                "pageSize", "20", "type", "2").getAsJsonArray();
        assertEquals("意见反馈", notices.get(0).getAsJsonObject().get("title").getAsString());
    }
}
