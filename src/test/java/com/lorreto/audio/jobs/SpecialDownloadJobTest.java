package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * "下载" of a live-tab effect records its clip into a special-effect slot of the device: the
 * clip is fetched, the slot chosen, the device prepared, the clip played through the phone while
 * the device records, and the end told to it. Asked while a clip is playing, the app says to wait;
 * a slot the device does not have, it refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialDownloadJobTest {

    @Test
    public void downloadRecordsEffectClipIntoDeviceSlot() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        RecyclerView atmosphere = LiveSteps.effectList(main, 1);
        // Category 1 must show both of its effects before any of them is tapped.
        assertTrue(AppHost.runUntil(() -> atmosphere.getChildCount() == 2));
        // The card links on its own once the app is up, which may be after the list is shown.
        assertTrue(AppHost.runUntil(() -> AppHost.card() != null && BluetoothConnectionManager.getInstance().isConnected()));
        // Before any download, slot 1 of the card holds no recording.
        assertNull(AppHost.card().getEffectSeconds(1));

        download(atmosphere, 0);
        assertTrue(AppHost.runUntil(() -> LiveSteps.dialogWith(R.id.rg_main_sava_diy) != null));
        // The slot choices are views whose ids are their slot numbers, so id 1 is the option for
        // slot 1.
        TextView option = LiveSteps.dialogWith(R.id.rg_main_sava_diy).findViewById(1);
        assertEquals("保存到特效自定义1", option.getText().toString());
        LiveSteps.dialogWith(R.id.rg_main_sava_diy).findViewById(R.id.tv_sava_dialog_confirg).performClick();
        assertTrue(AppHost.runUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())));
        // The card now holds 2 seconds in slot 1.
        assertEquals(Integer.valueOf(2), AppHost.card().getEffectSeconds(1));
        // The play bar is hidden once the recording ends.
        assertEquals(View.GONE, main.findViewById(R.id.ll_play_bar).getVisibility());
        // The loading dialog of the recording closes with it.
        AppHost.run(1000);
        assertNull(AppHost.shownDialog());

        // Playing a clip shows the play bar. A download agreed while the bar is visible ends in
        // the wait toast instead of the slot dialog.
        atmosphere.getChildAt(1).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.ll_play_bar).getVisibility() == View.VISIBLE));
        download(atmosphere, 1);
        assertEquals("请等待当前特效播放完成", ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        assertNull(LiveSteps.dialogWith(R.id.rg_main_sava_diy));
        // The clip runs out and the bar hides by itself.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.ll_play_bar).getVisibility() == View.GONE));

        // A product said to have two slots, on a device that has one: the device refuses the second.
        ((MainActivity) main).prepareEffect(LiveSteps.effect(atmosphere, 0), 2);
        // The dialog now offers slot 2, which the card lacks. Choosing it must end in the refusal
        // toast and leave slot 2 empty.
        assertTrue(AppHost.runUntil(() -> LiveSteps.dialogWith(R.id.rg_main_sava_diy) != null));
        Dialog slots = LiveSteps.dialogWith(R.id.rg_main_sava_diy);
        ((RadioButton) slots.findViewById(2)).setChecked(true);
        slots.findViewById(R.id.tv_sava_dialog_confirg).performClick();
        assertTrue(AppHost.runUntil(() -> "设备无法支持此选项特效下载".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppHost.card().getEffectSeconds(2));

        // Slots asked for twice before an answer: cancelling the dialog shown leaves none on screen.
        ((MainActivity) main).prepareEffect(LiveSteps.effect(atmosphere, 0), 1);
        ((MainActivity) main).prepareEffect(LiveSteps.effect(atmosphere, 0), 1);
        // Of the two dialogs requested, only the one found is cancelled; after 300 ms no slot
        // dialog may remain.
        LiveSteps.dialogWith(R.id.rg_main_sava_diy).findViewById(R.id.tv_sava_dialog_cancel).performClick();
        AppHost.run(300);
        assertNull(LiveSteps.dialogWith(R.id.rg_main_sava_diy));
    }

    /**
     * Taps the effect's "下载" and agrees to the dialog that follows.
     */
    private static void download(RecyclerView list, int position) throws InterruptedException {
        // Taps the item's download button and waits 300 ms for the confirmation dialog. Both the
        // slot dialog and the wait toast come only after this dialog is agreed to.
        list.getChildAt(position).findViewById(R.id.bt_down).performClick();
        AppHost.run(300);
        LiveSteps.dialogWith(R.id.tv_sava_dialog_message).findViewById(R.id.tv_sava_dialog_confirg).performClick();
    }
}
