/*
 * Runs the app under Robolectric against a backend that has lock 3 on the card's serial. It checks
 * that the card is registered with its product, name and firmware, that the lock is written into
 * the card, and that the lock dialog cannot be dismissed with back.
 */
package com.lorreto.audio.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.lorreto.audio.jobs.DeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * When a card connects, the app registers it with the backend and puts the lock the service
 * has on it into the card, telling the user what is locked.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationJobTest {

    @Test
    public void connectedCardIsRegisteredAndTakesItsLock() throws Exception {
        AppHost.boot();
        // The lock has to be set on the backend before the app starts, because registration
        // happens when the card connects.
        AppHost.startBackend().setLock(SERIAL, 3);
        AppHost.startToMain();
        waitFor(() -> lockDialog() != null);

        Map<String, Object> registered = AppHost.startBackend().registeredDevice(SERIAL);
        // The backend gets the product id in decimal: 0x0066, as the reconnect test reads it from
        // this card, is 6×16+6 = 102.
        assertEquals("102", registered.get("productId"));
        assertEquals("Boba II", registered.get("device"));
        assertEquals("v1.0", registered.get("fwVersion"));
        assertEquals(1, LorretoApplication.getInstance().getGenreId());
        // The card itself now holds lock status 3.
        assertEquals(3, AppHost.card().getLockStatus());
        assertTrue(((TextView) lockDialog().findViewById(R.id.tv_forbidden_dialog_message)).getText().toString()
                .contains("(禁用控制面板和 APP)"));
        // Lock 3 cannot be put aside.
        lockDialog().onBackPressed();
        assertNotNull(lockDialog());
    }

    /**
     * Returns the first shown dialog that is still showing and has the lock message view, or null;
     * dialogs that have been dismissed are skipped.
     */
    private static Dialog lockDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_forbidden_dialog_message) != null) {
                return dialog;
            }
        }
        return null;
    }
}
