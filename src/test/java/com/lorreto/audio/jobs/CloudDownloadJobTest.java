/*
 * On the hottest list, the first row's download button first asks for a login. After the login it
 * downloads the effect into the local store and becomes the use button. Using it sends the effect
 * to the card and makes it the current one. Using it again while it is in use only shows a toast
 * and sends no parameter frames, which is shown by comparing frame counts.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.dao2.SoundEffectJsonDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the cloud tab ("云音效"), from the app's start with the stand-in card: a cloud effect
 * downloaded and used on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDownloadJobTest {

    /**
     * 下载 asks for a login, then stores the effect and turns into 使用, which sends it to
     * the card; 使用 on the effect in use only tells so.
     */
    @Test
    public void downloadAndUse() throws Exception {
        Activity main = CloudSteps.start();
        StandInSoundCard card = AppHost.card();
        CloudSteps.mainTab(main, 2);
        RecyclerView hottest = CloudSteps.cloudTab(main, 1).findViewById(R.id.recyclerView2);

        // The first tap only leads to the login; the second, now logged in, downloads.
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        CloudSteps.logIn(main, "13800000023");
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        assertTrue(CloudSteps.toastShown("下载成功"));
        assertEquals("使用", CloudSteps.text(CloudSteps.row(hottest, 0), R.id.download));
        // Exactly one effect is stored after the download.
        assertEquals(1, SoundEffectJsonDao.getInstance().getAllIds().size());

        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        // Success waits for both card parameters, 25 at 4 and 12 at 1, before the current effect
        // is checked against the hottest list's first row.
        assertTrue(AppHost.runUntil(() -> Integer.valueOf(4).equals(card.getParam(25)) && Integer.valueOf(1).equals(card.getParam(12))));
        assertEquals("唱歌音效9", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());

        // Half a second lets frames from the first use settle before counting, so the later
        // comparison covers only the repeated tap.
        AppHost.run(500);
        long frames = CloudSteps.paramFrames(card);
        CloudSteps.row(hottest, 0).findViewById(R.id.download).performClick();
        assertTrue(CloudSteps.toastShown("音效使用中无法再次使用"));
        AppHost.run(500);
        // An unchanged frame count after another half second shows the refused use sent nothing to
        // the card.
        assertEquals(frames, CloudSteps.paramFrames(card));
    }
}
