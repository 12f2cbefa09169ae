package com.lorreto.audio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.bluetooth.StandInDeviceLink;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import device.StandInSoundCard;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of a run under Robolectric: what Android and the outside world do for the app and
 * Robolectric leaves to its user. The backend replacement (stubs/backend) runs on this machine with
 * the app's base-URL settings pointed at it; binding the manifest's {@link BleService} hands the
 * activities the service's own binder; the stand-in sound card (stubs/device) is a bonded, A2DP-connected
 * device that answers on every RFCOMM socket the app opens to it; the main loop runs in step with real
 * time. The two shadows below are installed for every run by robolectric.properties.
 */
public final class AppHost {

    public static final String DEVICE_NAME = "Boba II Pro";
    public static final String DEVICE_ADDRESS = "00:11:22:AA:BB:CC";

    private static BackendServer backend;
    private static volatile StandInSoundCard card;

    /**
     * The whole host: the backend, the stand-in device, the service binding, and a clock that has
     * run for a while, as a phone's has since it booted.
     */
    public static void boot() throws IOException {
        startBackend();
        addStandInDevice();
        bindBleService();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    private AppHost() {
    }

    /**
     * Starts the backend replacement once for the whole run (the app's API client keeps the first
     * base URL it is given) and points the app's address settings at it.
     */
    public static synchronized BackendServer startBackend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
            System.setProperty("lorreto.baseUrl", backend.getBaseUrl());
            System.setProperty("lorreto.downloadUrl", backend.getBaseUrl());
        }
        return backend;
    }

    public static BluetoothDevice addStandInDevice() {
        return StandInDeviceLink.addBondedDevice(DEVICE_NAME, DEVICE_ADDRESS);
    }

    /**
     * The stand-in on the app's latest RFCOMM socket, or null before the app opened one.
     */
    public static StandInSoundCard card() {
        return card;
    }

    public static BleService bindBleService() {
        Application app = RuntimeEnvironment.getApplication();
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleService.class), service.onBind(null));
        return service;
    }

    /**
     * Starts the manifest's launcher as Android does.
     */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The dialog showing now, or null.
     */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Runs the app from the activity on, starting each activity it starts, until one of the given
     * type runs (or ten seconds pass); returns the last activity started.
     */
    public static Activity follow(Activity from, Class<? extends Activity> until) throws Exception {
        Activity activity = from;
        long end = System.currentTimeMillis() + 10000;
        while (!until.isInstance(activity) && System.currentTimeMillis() < end) {
            step();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            }
        }
        return activity;
    }

    /**
     * A first launch as a user makes it: the launcher, the privacy dialog agreed, then the main
     * screen; returns the main screen.
     */
    public static Activity startToMain() throws Exception {
        Activity splash = launch();
        run(300);
        shownDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
        return follow(splash, com.lorreto.audio.activity.MainActivity.class);
    }

    /**
     * Runs the main looper for the given real time, its clock advancing with it, so that replies
     * from the network and the device threads and the app's delayed messages are handled.
     */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /**
     * Runs the main loop until the condition holds, for at most ten seconds; returns whether it holds.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /**
     * Each RFCOMM socket the app opens gets a stand-in sound card on its streams.
     */
    @Implements(BluetoothDevice.class)
    public static class StandInBluetoothDevice extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
            card = StandInDeviceLink.attach(socket);
            return socket;
        }
    }

    /**
     * SystemClock.sleep really sleeps off the main thread, so the app's heartbeat and reconnect
     * threads tick in real time instead of spinning; on the main thread it only advances the clock.
     */
    @Implements(SystemClock.class)
    public static class SleepingSystemClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
