/*
 * Runs the app under Robolectric to take one effect through the 本地 list of the cloud tab. It saves
 * the tuning tab's effect on the phone after a login, uses it on the card, uploads it twice (the
 * second upload is refused), adds it to the custom effects and finally deletes it once another
 * preset is active. All steps share one running app, card and backend through AppHost and
 * CloudSteps, so their order matters.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.db.bean.CustomSoundEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: an effect saved
 * on the phone, used, uploaded to the cloud, added to the custom effects and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLocalJobTest {

    /**
     * The tuning tab's 保存 as a local effect, then on 本地: 使用 sends it to the card, 上传到云端
     * publishes it (once: again only tells so), 添加为自定义 adds it to the custom effects, and 删除
     * removes it once another effect is in use.
     */
    @Test
    public void localEffects() throws Exception {
        Activity main = CloudSteps.start();
        StandInSoundCard card = AppHost.card();
        CloudSteps.mainTab(main, 1);
        // The first 保存 tap is made while logged out; the tap is repeated after logIn, and only
        // then is the save screen expected.
        main.findViewById(R.id.save).performClick();
        CloudSteps.logIn(main, "13800000026");
        main.findViewById(R.id.save).performClick();
        Activity save = AppHost.follow(main, SaveEffectActivity.class);
        AppHost.run(1000);
        // The message records the connection and the shown dialog, so a failure shows why the save
        // screen did not open.
        assertTrue("not the save screen: " + save + ", connected " + BluetoothConnectionManager.getInstance().isConnected()
                + ", dialog " + AppHost.shownDialog(), save instanceof SaveEffectActivity);
        ((RadioButton) save.findViewById(R.id.rb_save_local)).setChecked(true);
        TuningSteps.pickCategory(save, 0);
        ((TextView) save.findViewById(R.id.edit_name_frg6)).setText("我的KTV");
        save.findViewById(R.id.save).performClick();
        assertTrue(CloudSteps.toastShown("本地音效保存成功"));
        AppHost.returnTo(main);

        CloudSteps.mainTab(main, 2);
        RecyclerView local = CloudSteps.cloudTab(main, 4).findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(AppHost.runUntil(() -> local.getAdapter().getItemCount() == 1));
        assertEquals("我的KTV", CloudSteps.text(CloudSteps.row(local, 0), R.id.name));
        // The count of parameter frames taken before 使用 lets the wait below detect that the card
        // received new parameters.
        long frames = CloudSteps.paramFrames(card);
        CloudSteps.row(local, 0).findViewById(R.id.download).performClick();
        assertTrue(AppHost.runUntil(() -> CloudSteps.paramFrames(card) > frames));
        assertEquals("我的KTV", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());

        View menu = CloudSteps.more(CloudSteps.row(local, 0));
        // tv4 is hidden for this card, which has no device-custom slot.
        assertEquals(View.GONE, menu.findViewById(R.id.tv4).getVisibility());
        menu.findViewById(R.id.tv1).performClick();
        assertTrue(CloudSteps.toastShown("上传成功"));
        // A second upload of the same effect is not sent again; the backend answers with the
        // already-uploaded toast.
        CloudSteps.more(CloudSteps.row(local, 0)).findViewById(R.id.tv1).performClick();
        assertTrue(CloudSteps.toastShown("此音效已上传或被其他用户上传"));
        // Tab 3 (已上传) lists the one upload by name, which confirms that the backend stored it.
        RecyclerView uploaded = CloudSteps.cloudTab(main, 3).findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(AppHost.runUntil(() -> uploaded.getAdapter().getItemCount() == 1));
        assertEquals("我的KTV", CloudSteps.text(CloudSteps.row(uploaded, 0), R.id.name));

        // Going back to tab 4 shows the 本地 list again, so its rows can be reached for the next
        // menu.
        CloudSteps.cloudTab(main, 4);
        CloudSteps.more(CloudSteps.row(local, 0)).findViewById(R.id.tv2).performClick();
        Activity custom = AppHost.follow(main, ReplaceEffectActivity.class);
        assertTrue(custom instanceof ReplaceEffectActivity);
        boolean added = false;
        // Custom effects are looked up under the connected card's product name and matched on the
        // sound name parsed from their Gson JSON.
        for (CustomSoundEffect effect : CustomSoundEffectDao2.getInstance().findByName(LorretoApplication.getInstance().getProductName())) {
            added |= "我的KTV".equals(new Gson().fromJson(effect.getSoundEffectBeanString(), SoundEffectBean.class).getSoundName());
        }
        assertTrue(added);
        custom.finish();
        AppHost.returnTo(main);

        // The effect is still in use, so this delete is refused.
        CloudSteps.more(CloudSteps.row(local, 0)).findViewById(R.id.tv3).performClick();
        assertTrue(CloudSteps.toastShown("音效使用中不可删除"));
        CloudSteps.mainTab(main, 1);
        RecyclerView presets = main.findViewById(R.id.fr1_recycle);
        // Choosing preset row 2 on the tuning tab makes another effect current; the 1000 ms run
        // lets that switch finish before the delete is tried again.
        CloudSteps.row(presets, 2).performClick();
        AppHost.run(1000);
        CloudSteps.mainTab(main, 2);
        CloudSteps.more(CloudSteps.row(local, 0)).findViewById(R.id.tv3).performClick();
        CloudSteps.confirm();
        assertTrue(CloudSteps.toastShown("删除成功"));
        // After the confirmed delete the 本地 list is empty.
        assertEquals(0, local.getAdapter().getItemCount());
    }
}
