package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.bluetooth.StandInDeviceLink;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the device jobs as a user takes them, and what the user sees of the device.
 */
final class DeviceSteps {

    /** A model the app knows from the backend's catalogue alone; two of its products share this Bluetooth name. */
    static final String CATALOGUE_CARD = "LorretoAudio";
    /** The serial the stand-in card reports. */
    static final String SERIAL = "STANDIN0000000000001";

    private DeviceSteps() {
    }

    /** The catalogue's card, bonded and with its audio connected, in place of the default stand-in. */
    static BluetoothDevice catalogueCard() {
        // Named CATALOGUE_CARD, so the app resolves it through the catalogue rather than as a
        // built-in product.
        return StandInDeviceLink.addBondedDevice(CATALOGUE_CARD, "00:11:22:AA:BB:01");
    }

    /** The paired card is in range, its audio not connected (as after it was switched off and on). */
    static void audioNotConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The A2DP proxy lets the app query the audio connection and get "disconnected" back.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
    }

    /** What Android broadcasts when the card's audio connection changes. */
    static void audioState(BluetoothDevice card, int state) {
        // Carries the state and the device as extras, as the platform's broadcast does.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, card));
    }

    /** The Bluetooth icon of the live tab opens the scan screen. */
    static ScanDeviceActivity scanScreen(Activity main) throws Exception {
        main.findViewById(R.id.bluetoothIcon).performClick();
        return (ScanDeviceActivity) AppHost.follow(main, ScanDeviceActivity.class);
    }

    /** The pairing banner the main screen lays over the top of the screen, or null. */
    static TextView banner(Activity main) {
        // The banner is searched among the window manager's root views, not the activity's own
        // view tree.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            View tips = view.findViewById(R.id.tv_tips);
            // A banner view that is no longer attached does not count as shown.
            if (tips != null && tips.isAttachedToWindow()) {
                return (TextView) tips;
            }
        }
        return null;
    }

    /** The head bytes of the frames the card got, in order. */
    static List<Integer> frameHeads() {
        List<Integer> heads = new ArrayList<>();
        for (byte[] frame : AppHost.card().getFrames()) {
            // Masking makes the head unsigned: byte 0x94 reads as 148, not -108.
            heads.add(frame[0] & 0xFF);
        }
        return heads;
    }

    /** The text of the view in the dialog showing now, or null. */
    static String inDialog(int id) {
        Dialog dialog = AppHost.shownDialog();
        // Null when no dialog is showing or it has no such view; a view that is not a TextView
        // throws ClassCastException.
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static void tapInDialog(int id) {
        // Throws NullPointerException when no dialog is showing or it lacks the view.
        AppHost.shownDialog().findViewById(id).performClick();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails the test when runUntil gives up before the condition holds.
        assertTrue(AppHost.runUntil(condition));
    }
}
