package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.utils.ChannelHelper;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorreto.audio.jobs.StartupSteps.backend;
import static com.lorreto.audio.jobs.StartupSteps.drainStarted;
import static com.lorreto.audio.jobs.StartupSteps.grew;
import static com.lorreto.audio.jobs.StartupSteps.tapTab;
import static com.lorreto.audio.jobs.StartupSteps.text;
import static com.lorreto.audio.jobs.StartupSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's four tabs and its exit dialog; on a later start, the preset list of the
 * genre used last and the check that drops a login the server no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    @Test
    public void tabsExitDialogThenPresetListAndTokenCheckOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.boot();
        // The phone's Bluetooth is off, so nothing connects meanwhile.
        BluetoothAdapter.getDefaultAdapter().disable();
        // The phone turned sideways at once: Android makes the main screen anew.
        MainActivity main = (MainActivity) AppHost.recreate(AppHost.startToMain());
        // No device type known yet: the main screen offers a connection; the user declines.
        declineConnection();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(texts(tabs.getTabAt(i).getCustomView()));
        }
        assertEquals("[一键直播, 音效调节, 云音效, 我的]", names.toString());
        assertEquals("LiveFragment", shown(main));
        tapTab(main, 2);
        assertEquals("CloundFragment", shown(main));
        declineConnection();
        tapTab(main, 3);
        assertEquals("MineFragment", shown(main));
        Map<String, Integer> before = backend().stats();

        pressBack(main);
        assertEquals("再按一次即将退出", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.shownDialog());
        pressBack(main);
        Dialog exit = AppHost.shownDialog();
        assertEquals("您确定退出？", text(exit.findViewById(R.id.tv_sava_dialog_message)));
        assertTrue(((String) SpUtils.get(app, "page_view_info", "")).contains("\"" + AppConfig.EXIT_PAGE_ID + "_1\""));
        // The channel is reported once; logged out, as type 2.
        assertTrue(AppHost.runUntil(() -> (boolean) SpUtils.get(app, "sendChannelData", false)));
        assertTrue(grew(before, "source " + new ChannelHelper().getChannelName(app) + " type 2", 1));
        exit.findViewById(R.id.tv_sava_dialog_confirg).performClick();
        assertTrue(main.isFinishing());
        AppHost.endProcess();

        // The next start (the process starts again over the stored data), after a genre-1 device was
        // used and the server has since dropped the login.
        PreferenceStore.saveGenreId(1);
        SpUtils.put(app, "loginStatus", true);
        SpUtils.put(app, "token", "no-longer-valid");
        app.onCreate();
        drainStarted();
        assertTrue(AppHost.follow(AppHost.launch(), MainActivity.class) instanceof MainActivity);
        assertTrue(AppHost.runUntil(() -> presetNames().contains("唱歌")));
        assertEquals("[原声, 唱歌]", presetNames().toString());
        assertTrue(AppHost.runUntil(() -> "".equals(LorretoApplication.getInstance().getToken())));
        assertEquals(false, SpUtils.get(app, "loginStatus", true));
        assertEquals("", SpUtils.get(app, "token", "x"));
    }

    private static void declineConnection() {
        Dialog connect = AppHost.shownDialog();
        assertEquals("设备未连接，是否现在连接？", text(connect.findViewById(R.id.tv_sava_dialog_message)));
        connect.findViewById(R.id.tv_sava_dialog_cancel).performClick();
        // The user takes a moment; the app shows no tip again within 500 ms of a decline.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static List<String> presetNames() {
        List<String> names = new ArrayList<>();
        PresuppositionValueBean presets = LorretoApplication.getInstance().getPresuppositionValue();
        if (presets != null && presets.getData() != null && !presets.getData().isEmpty()
                && presets.getData().get(0).getAppSoundDtoList() != null) {
            for (PresuppositionValueBean.DataBean.AppSoundDtoListBean sound : presets.getData().get(0).getAppSoundDtoList()) {
                names.add(sound.getSoundName());
            }
        }
        return names;
    }

    private static String shown(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
