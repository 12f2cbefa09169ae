package com.lorreto.audio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.bluetooth.StandInDeviceLink;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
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
 * time. The shadows below are installed for every run by robolectric.properties.
 */
public final class AppHost {

    public static final String DEVICE_NAME = "Boba II Pro";
    public static final String DEVICE_ADDRESS = "00:11:22:AA:BB:CC";

    private static BackendServer backend;
    private static volatile StandInSoundCard card;
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /**
     * The whole host: the backend, the stand-in device, the service binding, and a clock that has
     * run for a while, as a phone's has since it booted.
     */
    public static void boot() throws IOException {
        boot(DEVICE_NAME);
    }

    /**
     * The whole host, with the stand-in device under the given Bluetooth name (another product).
     */
    public static void boot(String deviceName) throws IOException {
        startBackend();
        grantInstallPermissions();
        StandInDeviceLink.addBondedDevice(deviceName, DEVICE_ADDRESS);
        bindBleService();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::clipInfo);
    }

    private AppHost() {
    }

    /**
     * What the phone's media player knows of a clip it is given: a WAV file (the backend's clips)
     * lasts as long as its header says and is ready 10 ms after it is asked to prepare; other media
     * it cannot play.
     */
    private static ShadowMediaPlayer.MediaInfo clipInfo(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            if (file.readInt() != 0x52494646) { // "RIFF"
                return null;
            }
            file.seek(28);
            int bytesPerSecond = Integer.reverseBytes(file.readInt());
            return new ShadowMediaPlayer.MediaInfo((int) ((file.length() - 44) * 1000 / bytesPerSecond), 10);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Grants the manifest's install-time (normal) permissions, as Android does when it installs the
     * app; the runtime ones are left for the app to ask for.
     */
    public static void grantInstallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE);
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
            for (String web : new String[]{"lorreto.webUrl", "lorreto.vendorUrl", "lorreto.customerServiceUrl"}) {
                System.setProperty(web, backend.getBaseUrl() + "web");
            }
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
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * The screen on top has closed and this one, started by launch, comes back to the front as
     * Android brings it back (stopped while covered, then restarted and resumed).
     */
    public static void returnTo(Activity activity) {
        closeFinished();
        ActivityController<?> controller = controllers.get(activity);
        controller.pause().stop().restart().start().resume();
    }

    /**
     * The screen is destroyed and made anew for a configuration change (a rotation, say), as
     * Android does; returns the new one.
     */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = controllers.remove(activity);
        controller.recreate();
        controllers.put(controller.get(), controller);
        return controller.get();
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
        closeFinished();
        Thread.sleep(20);
    }

    /**
     * Each screen that has called finish() is paused, stopped and destroyed, as Android takes it.
     */
    private static void closeFinished() {
        for (ActivityController<?> controller : new ArrayList<>(controllers.values())) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.close();
            }
        }
    }

    /**
     * The app's process has ended (the main screen's onDestroy calls System.exit): its screens are
     * gone with it, and none gets a callback from this host again.
     */
    public static void endProcess() {
        controllers.clear();
    }

    /**
     * What the adapter broadcasts for a discovery the app has started: its start, each device in
     * range found, its end. Returns false, broadcasting nothing, when no discovery is running.
     */
    public static boolean discover(BluetoothDevice... inRange) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isDiscovering()) {
            return false;
        }
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (BluetoothDevice device : inRange) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        adapter.cancelDiscovery();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        return true;
    }

    /**
     * The A2DP connection the app asks for is made, and Android tells the app so.
     */
    @Implements(BluetoothA2dp.class)
    public static class StandInA2dp extends ShadowBluetoothA2dp {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            addDevice(device, BluetoothProfile.STATE_CONNECTED);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                    .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            return true;
        }
    }

    /**
     * Closing a profile proxy ends one client's use of it, as on a phone: the adapter still hands
     * the profile to the next getProfileProxy, and the other clients keep theirs.
     */
    @Implements(BluetoothAdapter.class)
    public static class StandInBluetoothAdapter extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected void closeProfileProxy(int profile, BluetoothProfile proxy) {
        }
    }

    /**
     * Closing a socket ends its streams at once, as on a phone: a read waiting on it returns, and
     * the stand-in on the other end stops.
     */
    @Implements(BluetoothSocket.class)
    public static class StandInBluetoothSocket extends ShadowBluetoothSocket {
        @Implementation
        @Override
        protected void close() throws IOException {
            super.close();
            getInputStreamFeeder().close();
            getOutputStreamSink().close();
        }
    }

    /**
     * Each RFCOMM socket the app opens is a new one, as on a phone (Robolectric's own hands out one
     * socket for every call), and gets a stand-in sound card on its streams.
     */
    @Implements(BluetoothDevice.class)
    public static class StandInBluetoothDevice extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            card = StandInDeviceLink.attach(socket, getName());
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
