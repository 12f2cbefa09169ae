/*
 * Runs the 我的 → 直播接待 entry under Robolectric with PageSteps.LoopbackWebEngine shadowing the web
 * view. The permission request is refused first, then allowed, and the loaded chat address is
 * checked. After the backend's logout data is set for the current token, the screen falls back to
 * the chat host's own address and sends the user to login.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.CustomerServerActivity;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: "我的" -> "直播接待" asks for the camera and microphone (refused
 * first: the tip to allow them in the settings), then the chat page the backend names. When the
 * server has ended the session, the screen says the account has expired, opens the login screen and
 * falls back to the chat host's own address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSteps.LoopbackWebEngine.class)
public class CustomerServiceJobsTest {

    @Test
    public void theChatPageOpensOnceTheCameraAndMicrophoneAreAllowed() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // The chat URLs checked below are built from the backend's base URL plus "web".
        String web = AppHost.startBackend().getBaseUrl() + "web";
        Activity main = AppHost.startToMain();
        PageSteps.login(main, "13800000045");

        PageSteps.tap(main, R.id.item_live_reception);
        // Refusing the camera and microphone starts no activity; it shows only the tip to allow
        // them in the settings.
        PageSteps.answerPermissions(main, false);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("缺少录音权限，请在设置中开启", text(AppHost.shownDialog().getWindow().getDecorView(), R.id.tv_sava_dialog_message));
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_cancel).performClick();

        PageSteps.tap(main, R.id.item_live_reception);
        PageSteps.answerPermissions(main, true);
        Activity chat = open(main, CustomerServerActivity.class);
        WebView page = chat.findViewById(R.id.wv_introduce);
        assertEquals("在线客服", text(chat, R.id.title));
        // With the permissions allowed, the page for product 1 is loaded, and runUntil waits until
        // it is the last URL loaded.
        assertTrue(AppHost.runUntil(() -> (web + "/im_client/?productId=1").equals(shadowOf(page).getLastLoadedUrl())));
        AppHost.run(300);
        // The web view holds no child views after it loads.
        assertEquals(0, page.getChildCount());
        // A file pick that ends after the page was made again has no callback to answer.
        ((CustomerServerActivity) chat).onActivityResult(CustomerServerActivity.REQUEST_FILE_CHOOSER, Activity.RESULT_CANCELED, null);
        assertFalse(chat.isFinishing());
        PageSteps.tap(chat, R.id.back);
        assertTrue(chat.isFinishing());

        // data(...) is given the logout response for the current token, so the next request sees
        // the session as ended.
        data("api/newUser/logout.json", "token", LorretoApplication.getInstance().getToken());
        PageSteps.tap(main, R.id.item_live_reception);
        Activity fallback = open(main, CustomerServerActivity.class);
        WebView fallbackPage = fallback.findViewById(R.id.wv_introduce);
        // The fallback loads the chat host with the web_plugin_id query instead of the product id.
        assertTrue(AppHost.runUntil(() -> (web + "/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID").equals(shadowOf(fallbackPage).getLastLoadedUrl())));
        assertEquals("账号已过期", ShadowToast.getTextOfLatestToast());
        // The expired session also starts LoginActivity and clears the app's login state.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(LorretoApplication.getInstance().isLogin());
    }
}
