/*
 * Runs the scan screen against discovery broadcasts and checks the RecyclerView rows that
 * BlueDeviceAdapter binds. The test starts a scan and sends the broadcasts the screen listens for.
 * It then gives the app time to deliver them and lay out the list, reads each row's name and
 * status, and taps one row. The bonded device comes from AppHost.boot's Bluetooth setup and is
 * found after the unpaired one, yet it must land at position 0.
 */
package com.lorreto.audio.adapter;

import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen's list: the devices the scan finds are rows of BlueDeviceAdapter bound from the
 * screen's own list (bonded first), and tapping a row reaches the screen's listener with that
 * row's position, which pairs the device shown there.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueDeviceAdapterTest {

    @Test
    public void scannedDevicesAreRowsAndATapPairsThatRow() throws Exception {
        AppHost.boot();
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        scan.findViewById(R.id.tv_scan).performClick();

        // What Android broadcasts while discovering: a new, unpaired card, then the bonded one.
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice unpaired = ShadowBluetoothDevice.newInstance("00:11:22:DD:EE:FF");
        shadowOf(unpaired).setName("Boba sup4");
        shadowOf(unpaired).setBondState(BluetoothDevice.BOND_NONE);
        // BluetoothClass has no public constructor, so its int constructor is called by
        // reflection; the class bits are passed as they stand.
        shadowOf(unpaired).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, 0x240404)));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, unpaired));
        // The bonded device is the first one in the adapter's bonded set, and the row-0 check
        // expects it to carry AppHost.DEVICE_NAME.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next()));
        // Gives the app time to deliver the three broadcasts and lay out the list before any row
        // is read.
        AppHost.run(200);

        RecyclerView list = scan.findViewById(R.id.recyclerView_scan);
        // Two children means both found devices became rows and neither was listed twice.
        assertEquals(2, list.getChildCount());
        assertEquals(AppHost.DEVICE_NAME, rowText(list, 0, R.id.tv_scan_name));
        assertEquals("已配对", rowText(list, 0, R.id.tv_scan_status));
        assertEquals("Boba sup4", rowText(list, 1, R.id.tv_scan_name));
        assertEquals("未配对", rowText(list, 1, R.id.tv_scan_status));

        // Tapping row 1 must pair the unpaired device at that position, shown as a ProgressDialog
        // whose message is the device name followed by "配对中...".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProgressDialog pairing = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Boba sup4配对中...", shadowOf(pairing).getMessage().toString());
    }

    /**
     * Reads a row's TextView through its ViewHolder; findViewHolderForAdapterPosition gives null
     * for a position that is not laid out, so the position must be on screen, as both rows are
     * here after layout.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
