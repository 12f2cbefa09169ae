package com.lorreto.audio.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;

import device.StandInSoundCard;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plugs the stand-in sound card (stubs/device) into Robolectric's Bluetooth shadows: the device is
 * bonded and A2DP-connected on the shadow adapter, and the stand-in talks over the streams of the
 * app's RFCOMM socket.
 */
public final class StandInDeviceLink {

    /** Class of device: audio/video, wearable headset. */
    private static final int AUDIO_DEVICE_CLASS = 0x240404;

    /**
     * Set, the card's replies reach the app 7 bytes at a time, each taken before the next, as a
     * serial link may hand them over: its reads then end inside the 19-byte packets.
     */
    public static volatile boolean inPieces;

    private StandInDeviceLink() {
    }

    /**
     * A classic, bonded device with the given name, known to the adapter as bonded and connected
     * over A2DP (also through the A2DP proxy's connected devices).
     */
    public static BluetoothDevice addBondedDevice(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);

        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, AUDIO_DEVICE_CLASS)));

        shadowAdapter.setBondedDevices(new HashSet<>(Collections.singleton(device)));
        shadowAdapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        return device;
    }

    /**
     * Starts the stand-in for the device of that name on the socket's streams: it reads what the app writes and feeds the app's
     * input stream. Its thread stays alive while the link is open, as the pipes require.
     */
    public static StandInSoundCard attach(BluetoothSocket socket, String name) {
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        StandInSoundCard card = new StandInSoundCard(lasting(shadowSocket.getOutputStreamSink()),
                pieces(shadowSocket.getInputStreamFeeder(), socket), name);
        Thread thread = new Thread(card, "stand-in-sound-card");
        thread.setDaemon(true);
        thread.start();
        return card;
    }

    private static OutputStream pieces(OutputStream feeder, BluetoothSocket socket) {
        return new FilterOutputStream(feeder) {
            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                int piece = inPieces ? 7 : length;
                for (int i = 0; i < length; i += piece) {
                    out.write(bytes, offset + i, Math.min(piece, length - i));
                    out.flush();
                    while (inPieces && socket.getInputStream().available() > 0) {
                        SystemClock.sleep(1);
                    }
                }
            }
        };
    }

    /**
     * What the app writes, as a phone's link carries it: a Java pipe fails ("Pipe broken", "Write
     * end dead") once the thread that wrote last has ended, the app's previous write thread say, and
     * nothing is waiting; a link stays up whichever thread wrote last, so the card goes on waiting
     * for data. A closed pipe still ends it.
     */
    private static InputStream lasting(InputStream pipe) {
        return new FilterInputStream(pipe) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                while (true) {
                    try {
                        return super.read(buffer, offset, length);
                    } catch (IOException e) {
                        if (!"Pipe broken".equals(e.getMessage()) && !"Write end dead".equals(e.getMessage())) {
                            throw e;
                        }
                        SystemClock.sleep(50);
                    }
                }
            }
        };
    }
}
