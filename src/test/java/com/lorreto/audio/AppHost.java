package com.lorreto.audio;

import android.app.Application;
import android.content.ComponentName;

import com.lorreto.audio.bluetooth.BleService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of a run under Robolectric: what Android does for the app and Robolectric leaves to
 * its user. Binding the manifest's {@link BleService} hands the activities the service's own binder.
 */
public final class AppHost {

    private AppHost() {
    }

    public static BleService bindBleService() {
        Application app = RuntimeEnvironment.getApplication();
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleService.class), service.onBind(null));
        return service;
    }
}
