/*
 * Runs the app under Robolectric with the phone's Bluetooth off, then turns it on. It checks that
 * the known card's data link is opened only after the state-change broadcast, and that the app
 * reads the card's name and product from it.
 */
package com.lorreto.audio.jobs;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.lorreto.audio.jobs.DeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A known sound card whose audio is connected to the phone gets its data link from the app
 * by itself, on start or as soon as Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReconnectJobTest {

    @Test
    public void knownCardReconnectsOnceBluetoothIsOn() throws Exception {
        AppHost.boot();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The user starts the app with the phone's Bluetooth off: nothing is tried.
        shadowOf(adapter).setEnabled(false);
        AppHost.startToMain();
        AppHost.run(1000);
        // No card object exists, so no connection was tried.
        assertNull(AppHost.card());

        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled and the broadcast is sent by hand, so the app reacts to the
        // broadcast rather than to the adapter alone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitFor(() -> BluetoothConnectionManager.getInstance().isPairing());

        // The first two frame heads the card received must be 0x90 and then 0x92, in that order.
        assertEquals(Arrays.asList(0x90, 0x92), frameHeads().subList(0, 2));
        assertEquals(AppHost.DEVICE_NAME, BluetoothConnectionManager.getInstance().getDeviceName());
        // The product name and id now come from the connected card.
        assertEquals("Boba II", LorretoApplication.getInstance().getProductName());
        assertEquals("0x0066", LorretoApplication.getInstance().getProductId());
    }
}
