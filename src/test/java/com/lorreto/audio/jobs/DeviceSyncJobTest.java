package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.StandInDeviceLink;
import com.lorreto.audio.dao2.TiaoParamDao;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.view.RotarySwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lorreto.audio.jobs.DeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * After the link is up the card gets the app's current effect; then the card starts events
 * of its own: its remote control turns a dial the tuning tab shows, and it drops the link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncJobTest {

    @Test
    public void cardTakesTheEffectAndItsRemoteAndLinkStateReachTheApp() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        waitFor(() -> BluetoothConnectionManager.getInstance().isPairing() && frameHeads().contains(0x94));
        AppHost.run(1000);

        // Group 0 (the mixer) goes as the user last set it; the other groups as the effect has them.
        SoundEffectBean effect = LorretoApplication.getInstance().getCurrentSoundEffect();
        List<SoundEffectBean.GroupListBean> groups = effect.getGroupList();
        for (SoundEffectBean.GroupListBean group : groups.subList(1, groups.size())) {
            for (ParamsModelBean param : group.getParamList()) {
                assertEquals("param " + param.getParamNo(), param.getParamValue(), (int) AppHost.card().getParam(param.getParamNo()));
            }
        }
        assertEquals(mixerValue(0), (int) AppHost.card().getParam(0));

        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        AppHost.run(500);
        // The remote's report reaches the app in pieces, as a serial link may hand it over.
        StandInDeviceLink.inPieces = true;
        AppHost.card().turnRemote(0, 5);
        RotarySwitchView musicVolume = main.findViewById(R.id.diaScaleView1);
        waitFor(() -> musicVolume.getCurScaleValue() == 5);
        assertEquals(5, mixerValue(0));
        assertTrue(frameHeads().contains(0x9F));

        AppHost.card().setLinkState(1);
        // The "connection lost" dialog.
        waitFor(() -> "我知道了".equals(inDialog(R.id.tvConfirm)));
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
    }

    private static int mixerValue(int paramNo) {
        for (TiaoParamBean param : TiaoParamDao.getInstance().findAllByDevice("Boba II")) {
            if (param.getParamNo() == paramNo) {
                return param.getParamValue();
            }
        }
        throw new AssertionError("no stored param " + paramNo);
    }
}
