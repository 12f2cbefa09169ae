package com.lorreto.audio.jobs;

import android.content.Context;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.viewauto.cache.HomeSoundLoader;
import com.lorreto.audio.viewauto.cache.LayoutCacheLoader;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.cache.RuleCacheLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorreto.audio.jobs.DeviceSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the device jobs rest on: which Bluetooth names the app counts as its built-in products and
 * which as catalogue models (only these get a downloaded config and a registration), and the
 * bundled copy of a model's config the app falls back on when the backend gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    /**
     * One fixed update time for all three loaders below.
     */
    private static final long UPDATE_TIME = 1700000000000L;

    @Test
    public void bluetoothNamesResolveToBuiltInProductsOrCatalogueModels() {
        // The catalogue as the app keeps it when the backend cannot be reached (the bundled copy).
        ProductCache.saveAppList(AssetBeanLoader.loadBean("localData/DeviceList.txt", ProductListBean.class).getData());
        LorretoApplication app = LorretoApplication.getInstance();

        // "Boba II Pro" resolves to the built-in "Boba II", which is not among the catalogue
        // names.
        app.saveLastDevice("Boba II Pro");
        assertEquals("Boba II", app.getProductName());
        assertFalse(DeviceUtils.containsDeviceName("Boba II"));

        // Two models share this name: the product id the card reports picks one, none before it.
        assertTrue(DeviceUtils.isKnownDevice("LorretoAudio"));
        assertTrue(DeviceUtils.hasDuplicateBluetoothName("LorretoAudio"));
        // Two models share the name and no product id is set yet, so no single name resolves.
        assertEquals("", DeviceUtils.resolveDeviceName("LorretoAudio"));
        // The product id has to be set before saveLastDevice for the shared name to resolve to one
        // model.
        app.setProductId("0x0002");
        app.saveLastDevice("LorretoAudio");
        assertEquals("LorretoAudio S", app.getProductName());
        assertTrue(DeviceUtils.containsDeviceName("LorretoAudio S"));

        // A name in neither list is not known at all.
        assertFalse(DeviceUtils.isKnownDevice("Speaker"));
    }

    @Test
    public void configFallsBackToTheBundledCopyWhenTheBackendHasNone() throws Exception {
        // A layout path the backend has no file for.
        String url = AppHost.startBackend().getBaseUrl() + "files/layout/none.txt";
        Context context = RuntimeEnvironment.getApplication();
        String model = "LorretoAudio S";
        // Null marks a loader whose callback has not run yet; each loader writes its own slot.
        Boolean[] loaded = new Boolean[3];
        // A product id, a layout file and a device type the backend does not know.
        new RuleCacheLoader().fetchRule(context, model, UPDATE_TIME, "0x00FF", ok -> loaded[0] = ok);
        new LayoutCacheLoader().fetchLayout(false, url, model, UPDATE_TIME, context, ok -> loaded[1] = ok);
        new HomeSoundLoader().loadHome(false, context, 99, model, UPDATE_TIME, ok -> loaded[2] = ok);
        waitFor(() -> loaded[0] != null && loaded[1] != null && loaded[2] != null);
        // All three succeed although the backend had nothing: they fell back to the bundled copy.
        assertEquals(Arrays.asList(true, true, true), Arrays.asList(loaded));

        ProductCacheDao caches = ProductCacheDao.getInstance();
        assertEquals("0x0002", caches.getDeviceRule(model).getAppDevice().getProductId());
        List<String> tabs = new ArrayList<>();
        for (LayoutBean.GroupListBean group : caches.getLayoutData(model).getGroupList()) {
            tabs.add(group.getGroupName());
        }
        assertEquals(Arrays.asList("音量", "音效"), tabs);
        assertEquals("原声", caches.getHomeData(model).getSoundList().get(0).getSoundName());
        // The fallback also stores the model's first default preset.
        assertNotNull(DefaultSoundDao.getInstance().findByNameAndIndex(model, 0));
    }
}
