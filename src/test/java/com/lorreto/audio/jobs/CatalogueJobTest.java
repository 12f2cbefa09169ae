/*
 * Starts the app and waits for the background service to fetch the product catalogue into
 * ProductCache. It then checks the first device's fields, the layout URL built from the backend's
 * base URL, the stored update time, a stored no-login user id and the "open " count in the backend
 * stats. After that it starts the service twice more to show the catalogue is fetched only when
 * the cached update time differs from the server's.
 */
package com.lorreto.audio.jobs;

import android.app.Application;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.viewauto.cache.ProductCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.lorreto.audio.jobs.StartupSteps.backend;
import static com.lorreto.audio.jobs.StartupSteps.grewOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The background service reports the app's start and caches the server's product catalogue,
 * fetching it again only when the server's update time changed.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobTest {

    @Test
    public void serviceReportsTheStartAndCachesTheCatalogue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stats snapshot is taken before boot, so grewOne can compare the "open " count with
        // its value from before startup.
        Map<String, Integer> before = backend().stats();
        AppHost.boot();
        AppHost.startToMain();
        assertTrue(AppHost.runUntil(() -> ProductCache.getAppList() != null));
        ProductListBean.AppDeviceListBean device = ProductCache.getAppList().getAppDeviceList().get(0);
        assertEquals("Boba II", device.getName());
        assertEquals(AppHost.DEVICE_NAME, device.getBlueToothName());
        // The layout URL is the base URL, then files/layout/, the device id and .txt; a device
        // with id 3 would point at files/layout/3.txt.
        assertEquals(backend().getBaseUrl() + "files/layout/" + device.getId() + ".txt", device.getAppDeviceLayout().getUrl());
        assertEquals(1, ProductCache.getGenreId("Boba II"));
        assertEquals("1700000000000", ProductCache.getUpdateTime());
        assertFalse("".equals(SpUtils.get(app, "no_login_user_uuid", "")));
        assertTrue(grewOne(before, "open "));

        // A later start with the same update time keeps the cached catalogue; a changed one fetches it again.
        ProductCache.saveAppList(new ProductListBean());
        Robolectric.setupService(BleService.class);
        // The cached update time still matches the server's, so a second of running leaves the
        // empty catalogue in place, hence the null device list.
        AppHost.run(1000);
        assertNull(ProductCache.getAppList().getAppDeviceList());
        // An older update time in the cache makes the next service start fetch again, restoring
        // the device list and the server's update time.
        ProductCache.saveUpdateTime("1600000000000");
        Robolectric.setupService(BleService.class);
        assertTrue(AppHost.runUntil(() -> ProductCache.getAppList().getAppDeviceList() != null));
        assertEquals("1700000000000", ProductCache.getUpdateTime());
    }
}
