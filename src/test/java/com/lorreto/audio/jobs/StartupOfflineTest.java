package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.viewauto.cache.ProductCache;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.ServerSocket;
import java.time.Duration;

import static com.lorreto.audio.jobs.StartupSteps.drainStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash and the catalogue when the server cannot be reached: the catalogue comes from the
 * app's assets, and a later launch reaches the main screen without an ad once the 1.5 s timer runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupOfflineTest {

    @Test
    public void serverOutOfReachGivesTheAssetCatalogueAndNoAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host as AppHost.boot builds it, with the app's address pointed at a port nothing answers on.
        int port;
        // Binding port 0 yields a free port. Closing the socket at once leaves nothing listening
        // on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("lorreto.baseUrl", "http://127.0.0.1:" + port + "/tuning/");
        AppHost.grantInstallPermissions();
        AppHost.addStandInDevice();
        AppHost.bindBleService();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));

        // Waits until the catalogue cache is filled even without the server.
        assertTrue(AppHost.runUntil(() -> ProductCache.getAppList() != null));
        // Both sides go through Gson, so the cached list must serialize exactly like the asset
        // file's data.
        assertEquals(new Gson().toJson(AssetBeanLoader.loadBean("localData/DeviceList.txt", ProductListBean.class).getData()),
                new Gson().toJson(ProductCache.getAppList()));
        // No update time is kept when the catalogue came from the assets.
        assertNull(ProductCache.getUpdateTime());

        AppHost.startToMain();
        drainStarted();
        Activity splash = AppHost.launch();
        // One second in, still short of the 1.5 s timer, nothing has been started.
        AppHost.run(1000);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(AppHost.runUntil(splash::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With no ad stored, both the ad view and the skip label stay hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.ivAd).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvSkip).getVisibility());
    }
}
