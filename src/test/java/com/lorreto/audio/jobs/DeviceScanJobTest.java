/*
 * Runs the app under Robolectric from the start to a paired catalogue card. The scan screen finds
 * the card; the user first refuses the parameter update, then accepts it. The test checks the
 * rule, layout and home presets cached from the backend, the card's registration as genre 2, its
 * first preset, and the order of the slot query. A final off and on of the audio checks that a
 * reconnect syncs the slot once and closes its loading dialog.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import device.StandInSoundCard;

import static com.lorreto.audio.jobs.DeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user finds a sound card of the catalogue with the scan screen, pairs it, and the app
 * takes the card's rule, layout and home presets from the backend before the card is used; on its
 * next connection the card is registered as its model.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanJobTest {

    /**
     * The exact update-prompt text; the dialog waits compare against it to recognise that prompt.
     */
    private static final String UPDATE = "当前使用设备有参数需要更新，需要更新之后才能正常连接使用。";

    @Test
    public void scanPairAndConnectACatalogueCard() throws Exception {
        AppHost.boot();
        BluetoothDevice card = catalogueCard();
        // With no audio connection the app starts discovering instead of linking a known card.
        audioNotConnected();
        Activity main = AppHost.startToMain();
        // The user first looks at the tuning tab (five pages while no card is known), then goes back.
        CloudSteps.mainTab(main, 1);
        CloudSteps.mainTab(main, 0);

        // Nothing is connected: the app looks for cards and invites the user to pair the one found.
        waitFor(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // discover reports the catalogue card to the running scan and returns true once it was
        // delivered.
        assertTrue(AppHost.discover(card));
        waitFor(() -> banner(main) != null);
        assertEquals("检测到设备，点击连接", banner(main).getText().toString());

        ScanDeviceActivity scan = scanScreen(main);
        // A new scan on the scan screen delivers the card again, so it shows as row 0 of the list.
        scan.findViewById(R.id.tv_scan).performClick();
        assertTrue(AppHost.discover(card));
        AppHost.run(300);
        RecyclerView list = scan.findViewById(R.id.recyclerView_scan);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(CATALOGUE_CARD, ((TextView) row.itemView.findViewById(R.id.tv_scan_name)).getText().toString());
        row.itemView.performClick();

        // Paired; the card has no rule, layout or presets here yet. The user first puts it off.
        waitFor(() -> UPDATE.equals(inDialog(R.id.tv_sava_dialog_message)));
        // Cancelling leaves the card unconnected, and CacheUpdateUtil still marks the card as
        // needing an update.
        tapInDialog(R.id.tv_sava_dialog_cancel);
        AppHost.run(300);
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
        assertTrue(CacheUpdateUtil.needsUpdate(CATALOGUE_CARD));

        // Tapping the connected row brings the same prompt back; this time it is accepted.
        scan.findViewById(R.id.rl_connected).performClick();
        waitFor(() -> UPDATE.equals(inDialog(R.id.tv_sava_dialog_message)));
        tapInDialog(R.id.tv_sava_dialog_confirg);
        waitFor(scan::isFinishing);

        assertEquals(CATALOGUE_CARD, LorretoApplication.getInstance().getProductName());
        assertFalse(CacheUpdateUtil.needsUpdate(CATALOGUE_CARD));
        ProductCacheDao caches = ProductCacheDao.getInstance();
        // The rule, layout and home presets are now cached under the card name: product id 0x0001,
        // pages 音量 and 音效, and 原声 as the first preset, which is also stored as default sound 0.
        assertEquals("0x0001", caches.getDeviceRule(CATALOGUE_CARD).getAppDevice().getProductId());
        List<String> tabs = new ArrayList<>();
        for (LayoutBean.GroupListBean group : caches.getLayoutData(CATALOGUE_CARD).getGroupList()) {
            tabs.add(group.getGroupName());
        }
        assertEquals(Arrays.asList("音量", "音效"), tabs);
        assertEquals("原声", caches.getHomeData(CATALOGUE_CARD).getSoundList().get(0).getSoundName());
        assertTrue(DefaultSoundDao.getInstance().findByNameAndIndex(CATALOGUE_CARD, 0).getSoundEffectStr().contains("原声"));

        // After the update the card connects again and is registered as the model its product id
        // picks among the two of that name.
        BackendServer backend = AppHost.startBackend();
        // Registration only happens on the connection after the update, so the test waits for the
        // serial to appear on the backend.
        waitFor(() -> backend.registeredDevice(SERIAL) != null);
        assertTrue(BluetoothConnectionManager.getInstance().isConnected());
        assertEquals(CATALOGUE_CARD, backend.registeredDevice(SERIAL).get("device"));
        assertEquals(2, LorretoApplication.getInstance().getGenreId());
        // The effect the card gets is the model's own first preset, not the built-in default; first
        // the app asks the card for its custom slot (0x98, slot 1), as the model's rule has it.
        waitFor(() -> AppHost.card().getParam(2) != null);
        // The 0x98 slot query has to appear after the first frame and before the first 0x94 frame.
        assertTrue(frameHeads().indexOf(0x98) > 0 && frameHeads().indexOf(0x98) < frameHeads().indexOf(0x94));
        assertEquals("原声", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());
        // The first three card parameters must be 50, 50 and 0 once the first preset is sent.
        assertEquals(Arrays.asList(50, 50, 0), Arrays.asList(AppHost.card().getParam(0), AppHost.card().getParam(1), AppHost.card().getParam(2)));
        // The tuning tab now shows the model's pages.
        CloudSteps.mainTab(main, 1);
        TabLayout pages = main.findViewById(R.id.frag1_tab);
        // The tuning tab now has the model's two pages instead of the five it had while no card
        // was known.
        assertEquals(2, pages.getTabCount());
        assertEquals("音效", pages.getTabAt(1).getText().toString());

        // Switched off and on, the card connects again with the scan screen closed: one slot sync,
        // whose loading dialog closes.
        StandInSoundCard before = AppHost.card();
        TuningSteps.audioState(card, BluetoothProfile.STATE_DISCONNECTED);
        AppHost.run(300);
        TuningSteps.audioState(card, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> AppHost.card() != before && frameHeads().contains(0x94));
        AppHost.run(1000);
        // Across the reconnect, 0x98 appears exactly once in frameHeads(), so the slot is synced
        // one time.
        assertEquals(1, Collections.frequency(frameHeads(), 0x98));
        // No dialog is left showing, which means the loading dialog of the sync closed.
        assertNull(AppHost.shownDialog());
    }
}
