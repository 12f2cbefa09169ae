/*
 * Runs the app under Robolectric to check the 我的 tab's device management. Logged out, the entry
 * opens the login screen; the login uses the code the backend issued. Logged in, it shows the
 * name, versions, type and serial the connected card reported, and tvSwitchDevice opens the scan
 * screen.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.Mine_DeviceMessageActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.lorreto.audio.jobs.DeviceSteps.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The "我的" tab's device management shows what the connected card told about itself, to
 * a logged-in user, and leads on to the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJobTest {

    @Test
    public void deviceInfoOfTheConnectedCard() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        // The test waits until the card is pairing, so the device info exists before the page
        // opens.
        waitFor(() -> BluetoothConnectionManager.getInstance().isPairing());
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        AppHost.run(300);

        // Not logged in yet: the login screen comes first.
        main.findViewById(R.id.item2).performClick();
        LoginActivity login = (LoginActivity) AppHost.follow(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.editPhone)).setText("13800000010");
        login.findViewById(R.id.btnGetCode).performClick();
        // startBackend returns the running backend, which issued the login code after btnGetCode
        // was tapped.
        BackendServer backend = AppHost.startBackend();
        // The code is issued asynchronously, so the test waits for it before typing it.
        waitFor(() -> backend.issuedCode("13800000010") != null);
        ((TextView) login.findViewById(R.id.editCode)).setText(backend.issuedCode("13800000010"));
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        AppHost.returnTo(main);

        // Now logged in, the same item opens Mine_DeviceMessageActivity instead of the login
        // screen.
        main.findViewById(R.id.item2).performClick();
        Activity info = AppHost.follow(main, Mine_DeviceMessageActivity.class);
        assertEquals(AppHost.DEVICE_NAME, text(info, R.id.deviceName));
        assertEquals("v1.0", text(info, R.id.hardwareVersion));
        assertEquals("v1.0", text(info, R.id.firmVersion));
        assertEquals("声卡", text(info, R.id.deviceType));
        assertEquals("STANDIN0000000000001", text(info, R.id.serialNumber));
        // With a card connected, the no-device notice is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tvNoDevice).getVisibility());

        info.findViewById(R.id.tvSwitchDevice).performClick();
        assertEquals(ScanDeviceActivity.class, AppHost.follow(info, ScanDeviceActivity.class).getClass());
    }

    /**
     * Reads a TextView's text as a String; it throws if the view is missing or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
