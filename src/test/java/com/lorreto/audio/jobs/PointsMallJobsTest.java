package com.lorreto.audio.jobs;

import android.app.Activity;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SenWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: the sign-in dialog's store button opens the points mall, an in-app
 * web page on the web app's host (here the backend replacement); the page gets the user's data from
 * the app once it has loaded. The phone's network drops first: the page's error view, then a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSteps.LoopbackWebEngine.class)
public class PointsMallJobsTest {

    @Test
    public void theMallPageLoadsWithTheUsersData() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        PageSteps.login(main, "13800000043");
        PageSteps.touch(main.findViewById(R.id.float_points), main.findViewById(R.id.btn_bg));
        assertTrue(AppHost.runUntil(() -> PageSteps.shownDialog(main, "sign") != null));

        NetworkInfo network = PageSteps.network(null);
        PageSteps.shownDialog(main, "sign").findViewById(R.id.go_store).performClick();
        Activity mall = open(main, SenWebActivity.class);
        WebView web = mall.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        assertEquals(AppHost.startBackend().getBaseUrl() + "web/h5", page.getLastLoadedUrl());
        assertEquals("积分商城", text(mall, R.id.title));
        assertEquals(View.GONE, mall.findViewById(R.id.appbar).getVisibility());
        assertTrue(AppHost.runUntil(() -> web.getChildCount() == 1));

        PageSteps.network(network);
        web.getChildAt(0).performClick();
        assertTrue(AppHost.runUntil(() -> page.getLastEvaluatedJavascript() != null));
        assertEquals(0, web.getChildCount());
        Matcher call = Pattern.compile("javascript:getDataFromNative\\('(\\w+)',2,'13800000043','86'\\)").matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), call.matches());
        assertEquals(10, data("api/newUser/getPersonInfo.json", "token", call.group(1)).getAsJsonObject().get("pointsBalance").getAsInt());

        // The page's script shows the title bar; the WebView calls the app on its own bridge thread.
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                ((SenWebActivity) page.getJavascriptInterface("$app")).hiddenActionBar(true);
            } catch (Throwable e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        assertNull(failed[0]);
        assertTrue(AppHost.runUntil(() -> mall.findViewById(R.id.appbar).getVisibility() == View.VISIBLE));
    }
}
