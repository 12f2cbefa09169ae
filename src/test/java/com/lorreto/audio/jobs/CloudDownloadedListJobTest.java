/*
 * Runs the app under Robolectric to check the 已下载 list of the cloud tab. Two effects are
 * downloaded from 最热 after a login, and the downloaded rows are then used, edited into custom
 * effects and deleted. The second half switches to the catalogue card, saves its effect on the
 * phone and writes it into the device-custom slot twice: from 本地, and from 已下载 after the effect is
 * uploaded and downloaded again. The CloudSteps, DeviceSteps, TuningSteps and AppHost helpers hold
 * the running app, backend and card, so each step relies on the screen and login state the step
 * before it left.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.db.bean.CustomSoundEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: the list of
 * downloaded cloud effects.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDownloadedListJobTest {

    /**
     * 已下载 lists the downloads; 使用 sends one to the card, 编辑 adds it to the custom
     * effects and opens their screen, 删除 removes one after a confirmation but not the one in use.
     */
    @Test
    public void downloadedList() throws Exception {
        Activity main = CloudSteps.start();
        StandInSoundCard card = AppHost.card();
        CloudSteps.mainTab(main, 2);
        RecyclerView hottest = CloudSteps.cloudTab(main, 1).findViewById(R.id.recyclerView2);
        // This first tap is made while logged out, so the same tap is repeated after logIn before
        // the download toast is expected.
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        CloudSteps.logIn(main, "13800000024");
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        assertTrue(CloudSteps.toastShown("下载成功"));
        CloudSteps.row(hottest, 1).findViewById(R.id.download).performClick();
        // runUntil polls until the DAO holds both downloads, because the downloads finish
        // asynchronously; counting ids in the DAO does not depend on the order of the list.
        assertTrue(AppHost.runUntil(() -> SoundEffectJsonDao.getInstance().getAllIds().size() == 2));

        RecyclerView downloaded = CloudSteps.cloudTab(main, 2).findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(AppHost.runUntil(() -> downloaded.getAdapter().getItemCount() == 2));
        // The test does not fix the row order of the downloaded list, so hot is the index of 唱歌音效9
        // (0 or 1) and 1 - hot is always the other download.
        int hot = CloudSteps.text(CloudSteps.row(downloaded, 0), R.id.name).equals("唱歌音效9") ? 0 : 1;
        assertEquals("调音师小林", CloudSteps.text(CloudSteps.row(downloaded, hot), R.id.author));

        // On this list the same R.id.download view acts as 使用; success is seen as card parameter
        // 25 reaching 4 and as the app's current effect name.
        CloudSteps.row(downloaded, hot).findViewById(R.id.download).performClick();
        assertTrue(AppHost.runUntil(() -> Integer.valueOf(4).equals(card.getParam(25))));
        assertEquals("唱歌音效9", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());

        // tv1 stays hidden here, while the first card is linked; the last section checks that it
        // is visible once the catalogue card is linked.
        View menu = CloudSteps.more(CloudSteps.row(downloaded, hot));
        assertEquals(View.GONE, menu.findViewById(R.id.tv1).getVisibility());
        // Deleting the row that is in use is refused with a toast, so the list is unchanged for
        // the next steps.
        menu.findViewById(R.id.tv3).performClick();
        assertTrue(CloudSteps.toastShown("音效使用中不可删除"));

        // tv2 adds the effect to the custom effects and opens ReplaceEffectActivity.
        CloudSteps.more(CloudSteps.row(downloaded, hot)).findViewById(R.id.tv2).performClick();
        Activity custom = AppHost.follow(main, ReplaceEffectActivity.class);
        assertTrue(custom instanceof ReplaceEffectActivity);
        boolean added = false;
        // Custom effects are stored per product name as Gson JSON of a SoundEffectBean, so each
        // entry is parsed and matched on its sound name; any one match is enough.
        for (CustomSoundEffect effect : CustomSoundEffectDao2.getInstance().findByName("Boba II")) {
            added |= "唱歌音效9".equals(new Gson().fromJson(effect.getSoundEffectBeanString(), SoundEffectBean.class).getSoundName());
        }
        assertTrue(added);
        // Finishing the custom screen and returning to main makes the later lookups hit main's
        // views again.
        custom.finish();
        AppHost.returnTo(main);

        // The download that is not in use can be deleted, but only after the confirmation dialog
        // is accepted.
        CloudSteps.more(CloudSteps.row(downloaded, 1 - hot)).findViewById(R.id.tv3).performClick();
        CloudSteps.confirm();
        assertTrue(CloudSteps.toastShown("删除成功"));
        // Both the adapter and SoundEffectJsonDao have to drop to one entry, so the list cannot
        // just hide the deleted row.
        assertEquals(1, downloaded.getAdapter().getItemCount());
        assertEquals("唱歌音效9", CloudSteps.text(CloudSteps.row(downloaded, 0), R.id.name));
        assertEquals(1, SoundEffectJsonDao.getInstance().getAllIds().size());

        // The user turns to the catalogue's card: the linked card drops, the new one is paired and
        // its config downloaded as the app offers it; its home presets hold a device-custom slot ("自定义").
        BluetoothDevice catalogue = DeviceSteps.catalogueCard();
        // Changing the card's link state makes the app see the link drop; the notice it shows is
        // answered with 我知道了 before the catalogue card's audio connects.
        card.setLinkState(1);
        DeviceSteps.waitFor(() -> "我知道了".equals(DeviceSteps.inDialog(R.id.tvConfirm)));
        DeviceSteps.tapInDialog(R.id.tvConfirm);
        DeviceSteps.audioState(catalogue, BluetoothProfile.STATE_CONNECTED);
        ScanDeviceActivity scan = DeviceSteps.scanScreen(main);
        DeviceSteps.waitFor(() -> scan.findViewById(R.id.rl_connected).getVisibility() == View.VISIBLE);
        scan.findViewById(R.id.rl_connected).performClick();
        // The dialog that offers the config download has to appear before CloudSteps.confirm can
        // accept it.
        DeviceSteps.waitFor(() -> DeviceSteps.inDialog(R.id.tv_sava_dialog_message) != null);
        CloudSteps.confirm();
        // Genre id 2 is the value the catalogue card gets in the scan test, so it marks that the
        // new card is fully set up.
        DeviceSteps.waitFor(() -> BluetoothConnectionManager.getInstance().isConnected() && LorretoApplication.getInstance().getGenreId() == 2);
        AppHost.run(1000);
        // Its effect saved on the phone (另存为), then on 本地: 替换设备音效 into the slot.
        CloudSteps.mainTab(main, 1);
        main.findViewById(R.id.save).performClick();
        Activity save = AppHost.follow(main, SaveEffectActivity.class);
        AppHost.run(1000);
        ((RadioButton) ((RadioGroup) save.findViewById(R.id.rg_save_addr)).getChildAt(0)).setChecked(true);
        TuningSteps.pickCategory(save, 0);
        ((TextView) save.findViewById(R.id.edit_name_frg6)).setText("我的原声");
        save.findViewById(R.id.save).performClick();
        assertTrue(CloudSteps.toastShown("本地音效保存成功"));
        AppHost.returnTo(main);
        CloudSteps.mainTab(main, 2);
        RecyclerView local = CloudSteps.cloudTab(main, 4).findViewById(R.id.swipeMenuRecyclerView);
        menu = CloudSteps.more(CloudSteps.row(local, 0));
        // tv4 (替换设备音效) is visible now, unlike with the first card in the local-effects test,
        // because this card has a device-custom slot.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv4).getVisibility());
        menu.findViewById(R.id.tv4).performClick();
        CloudSteps.confirm();
        // The replace needs two confirmations in a row before the success toast.
        CloudSteps.confirm();
        assertTrue(CloudSteps.toastShown("设备自定义保存成功"));
        // The card's slot 1 must then hold exactly the map {2 → 0x10}.
        assertEquals(Collections.singletonMap(2, 0x10), AppHost.card().getCustomSlot(1));
        // Published from 本地, downloaded from 最热, and on 已下载: 应用到设备 into the slot.
        CloudSteps.more(CloudSteps.row(local, 0)).findViewById(R.id.tv1).performClick();
        assertTrue(CloudSteps.toastShown("上传成功"));
        CloudSteps.row(CloudSteps.cloudTab(main, 1).findViewById(R.id.recyclerView2), 0).findViewById(R.id.download).performClick();
        assertTrue(CloudSteps.toastShown("下载成功"));
        menu = CloudSteps.more(CloudSteps.row(CloudSteps.cloudTab(main, 2).findViewById(R.id.swipeMenuRecyclerView), 0));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv1).getVisibility());
        // Frames with first byte 0x96 are counted before 应用到设备, so the later comparison proves
        // that this tap sent at least one new such frame.
        long saves = AppHost.card().getFrames().stream().filter(frame -> (frame[0] & 0xFF) == 0x96).count();
        menu.findViewById(R.id.tv1).performClick();
        CloudSteps.confirm();
        CloudSteps.confirm();
        assertTrue(CloudSteps.toastShown("设备自定义保存成功"));
        assertTrue(AppHost.card().getFrames().stream().filter(frame -> (frame[0] & 0xFF) == 0x96).count() > saves);
    }
}
