package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.db.bean.CustomSoundEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 24 of the cloud tab ("云音效"), from the app's start with the stand-in card: the list of
 * downloaded cloud effects.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDownloadedListJobTest {

    /**
     * Job 24: 已下载 lists the downloads; 使用 sends one to the card, 编辑 adds it to the custom
     * effects and opens their screen, 删除 removes one after a confirmation but not the one in use.
     */
    @Test
    public void downloadedList() throws Exception {
        Activity main = CloudSteps.start();
        StandInSoundCard card = AppHost.card();
        CloudSteps.mainTab(main, 2);
        RecyclerView hottest = CloudSteps.cloudTab(main, 1).findViewById(R.id.recyclerView2);
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        CloudSteps.logIn(main, "13800000024");
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        assertTrue(CloudSteps.toastShown("下载成功"));
        CloudSteps.row(hottest, 1).findViewById(R.id.download).performClick();
        assertTrue(AppHost.runUntil(() -> SoundEffectJsonDao.getInstance().getAllIds().size() == 2));

        RecyclerView downloaded = CloudSteps.cloudTab(main, 2).findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(AppHost.runUntil(() -> downloaded.getAdapter().getItemCount() == 2));
        int hot = CloudSteps.text(CloudSteps.row(downloaded, 0), R.id.name).equals("唱歌音效9") ? 0 : 1;
        assertEquals("调音师小林", CloudSteps.text(CloudSteps.row(downloaded, hot), R.id.author));

        CloudSteps.row(downloaded, hot).findViewById(R.id.download).performClick();
        assertTrue(AppHost.runUntil(() -> Integer.valueOf(4).equals(card.getParam(25))));
        assertEquals("唱歌音效9", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());

        View menu = CloudSteps.more(CloudSteps.row(downloaded, hot));
        assertEquals(View.GONE, menu.findViewById(R.id.tv1).getVisibility());
        menu.findViewById(R.id.tv3).performClick();
        assertTrue(CloudSteps.toastShown("音效使用中不可删除"));

        CloudSteps.more(CloudSteps.row(downloaded, hot)).findViewById(R.id.tv2).performClick();
        Activity custom = AppHost.follow(main, ReplaceEffectActivity.class);
        assertTrue(custom instanceof ReplaceEffectActivity);
        boolean added = false;
        for (CustomSoundEffect effect : CustomSoundEffectDao2.getInstance().findByName("Boba II")) {
            added |= "唱歌音效9".equals(new Gson().fromJson(effect.getSoundEffectBeanString(), SoundEffectBean.class).getSoundName());
        }
        assertTrue(added);
        custom.finish();
        AppHost.returnTo(main);

        CloudSteps.more(CloudSteps.row(downloaded, 1 - hot)).findViewById(R.id.tv3).performClick();
        CloudSteps.confirm();
        assertTrue(CloudSteps.toastShown("删除成功"));
        assertEquals(1, downloaded.getAdapter().getItemCount());
        assertEquals("唱歌音效9", CloudSteps.text(CloudSteps.row(downloaded, 0), R.id.name));
        assertEquals(1, SoundEffectJsonDao.getInstance().getAllIds().size());
    }
}
