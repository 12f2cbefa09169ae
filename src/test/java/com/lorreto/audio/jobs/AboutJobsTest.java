/*
 * Walks the About pages as a user would, in one test that starts from the main screen and taps
 * through each entry. After each tap it checks what follows: the screen, the started intent, the
 * toast, the clipboard or the web view. Network loss is simulated with PageSteps.network(null);
 * the NetworkInfo it returns is kept and passed back to bring the connection back.
 * PageSteps.LoopbackWebEngine is installed as a shadow for the whole class, and the expected web
 * address is built from the base URL of the backend that AppHost starts.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.Mine_AboutActivity;
import com.lorreto.audio.activity.mine.IntroduceActivity;
import com.lorreto.audio.activity.mine.ProtocolActivity;
import com.lorreto.audio.activity.mine.TermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start, on the "我的" tab: "关于我们" (first without a network: the tap is
 * ignored) with its bound views, the user agreement, the privacy terms, the service phone, the
 * company site and the feature intro (first without a network: its error view, then a retry); then
 * "使用说明". The web pages come from the backend replacement standing in for their hosts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSteps.LoopbackWebEngine.class)
public class AboutJobsTest {

    @Test
    public void aboutShowsTheAppAndOpensItsPages() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // Every web page checked below is expected under this prefix, for example web + "/index"
        // for the feature intro.
        String web = AppHost.startBackend().getBaseUrl() + "web";
        Activity main = AppHost.startToMain();
        PageSteps.mineTab(main);
        NetworkInfo network = PageSteps.network(null);
        PageSteps.tap(main, R.id.item4);
        // Offline, the tap starts no activity and only shows the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请检查您的网络连接！", ShadowToast.getTextOfLatestToast());
        PageSteps.network(network);

        PageSteps.tap(main, R.id.item4);
        Activity about = open(main, Mine_AboutActivity.class);
        assertEquals("关于", text(about, R.id.title));
        // The version appears twice: with the app name in the header, and bare in its own row.
        assertEquals("Lorreto 2.0.0", text(about, R.id.version));
        assertEquals("2.0.0", text(about, R.id.tvVersion));
        about.findViewById(R.id.wechat).performLongClick();
        // A long press on the wechat row puts the account name on the system clipboard.
        assertEquals("ExampleAudio", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        PageSteps.tap(about, R.id.tvProtocol);
        Activity protocol = open(about, ProtocolActivity.class);
        assertEquals("用户协议", text(protocol, R.id.title));
        // The agreement comes from a string resource through loadDataWithBaseURL, not from a URL.
        assertEquals(app.getString(R.string.protocol_txt), shadowOf((WebView) protocol.findViewById(R.id.wv_protol)).getLastLoadDataWithBaseURL().data);
        PageSteps.tap(protocol, R.id.back);
        assertTrue(protocol.isFinishing());
        // After its back button closed the agreement, the about screen is still used to open the
        // terms.
        PageSteps.tap(about, R.id.tvTerms);
        Activity terms = open(about, TermActivity.class);
        assertEquals("隐私条款", text(terms, R.id.title));
        assertEquals(app.getString(R.string.term_txt), shadowOf((WebView) terms.findViewById(R.id.wv_protol)).getLastLoadDataWithBaseURL().data);

        PageSteps.tap(about, R.id.serverPhone);
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; the test reads the tel:
        // URI from that intent.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        PageSteps.tap(about, R.id.companyWeb);
        assertEquals("http://company.example/", shadowOf(app).getNextStartedActivity().getDataString());

        network = PageSteps.network(null);
        PageSteps.tap(about, R.id.item_introduce);
        Activity intro = open(about, IntroduceActivity.class);
        WebView page = intro.findViewById(R.id.wv_introduce);
        assertEquals("功能介绍", text(intro, R.id.title));
        assertEquals(web + "/index", shadowOf(page).getLastLoadedUrl());
        // With no network the page gets one child, its error view. runUntil waits for it, and the
        // assertion fails if it never appears.
        assertTrue(AppHost.runUntil(() -> page.getChildCount() == 1));
        PageSteps.network(network);
        // Once the network is back, clicking the error view retries, and after 300 ms of run time
        // the error view is gone.
        page.getChildAt(0).performClick();
        AppHost.run(300);
        assertEquals(0, page.getChildCount());

        // The second entry on the 我的 tab opens the same activity and page as the feature intro.
        PageSteps.tap(main, R.id.item_introduce);
        Activity guide = open(main, IntroduceActivity.class);
        assertEquals(web + "/index", shadowOf((WebView) guide.findViewById(R.id.wv_introduce)).getLastLoadedUrl());
        assertEquals("功能介绍", text(guide, R.id.title));
        // A volume key leaves the guide open; only back closes it.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(guide.isFinishing());
    }
}
