package com.lorreto.audio;

import android.app.Application;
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
