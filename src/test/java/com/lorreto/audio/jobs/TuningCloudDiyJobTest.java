package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bean.DiyCloundItem;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ApiService;
import com.lorreto.audio.preset.data.boba2.SoundEffectFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user's DIY slots kept in the cloud (by another phone of theirs) replace the local ones
 * on the tuning tab once the user logs in; the card then plays the cloud slot.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningCloudDiyJobTest {

    /**
     * The same number seeds the cloud and logs in, so the saved slots belong to the user who logs
     * in.
     */
    private static final String PHONE = "13800000012";
    /** The reverb volume (param 23) the user tuned into the cloud slot. */
    private static final int REVERB_VOLUME = 77;

    @Test
    public void cloudDiySlotsReplaceTheLocalOnes() throws Exception {
        BackendServer backend = AppHost.startBackend();
        // The cloud slot must exist before the tab loads, because the slots are fetched at login.
        keptInTheCloud(backend, "云端迷幻");

        Activity main = TuningSteps.onTuningTab("Boba II");
        StandInSoundCard card = AppHost.card();
        // Genre 1 is the type the cloud slot was saved under, so the tab must be on it.
        assertTrue(AppHost.runUntil(() -> LorretoApplication.getInstance().getGenreId() == 1));
        // Logged out, the slots are the local ones.
        assertEquals("自定义1", rowText(main, 9));

        // Logged out, save leads to the login screen, where the login happens.
        main.findViewById(R.id.save).performClick();
        TuningSteps.logIn(AppHost.follow(main, LoginActivity.class), PHONE);
        // Row 9 shows slot 1, so it takes the cloud name. Row 10 shows slot 2, which has no cloud
        // entry and keeps its local name.
        assertTrue(AppHost.runUntil(() -> "云端迷幻".equals(rowText(main, 9))));
        assertEquals("自定义2", rowText(main, 10));

        // Frames are counted after the card settles; that count is the baseline waitForSent
        // compares against.
        TuningSteps.settle(card);
        int frames = card.getFrames().size();
        TuningSteps.tapRow(main, 9);
        TuningSteps.waitForSent(card, frames, 11);
        // The card receives 1 for param 11 and the tuned reverb volume, both taken from the cloud
        // slot.
        assertEquals(Integer.valueOf(1), card.getParam(11));
        assertEquals(Integer.valueOf(REVERB_VOLUME), card.getParam(23));
        assertEquals("云端迷幻", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    /** Another phone of the user's saved slot 1 of the "Boba II" type (genre 1): "迷幻" with its own reverb volume, under the name. */
    private static void keptInTheCloud(BackendServer backend, String name) throws Exception {
        ApiService api = ApiClient.getInstance().getApiService();
        // A code is requested first so that the backend has one issued for phoneLogin to accept.
        api.sendPhoneCode(PHONE, 2, "86").toBlocking().single();
        String token = api.phoneLogin(PHONE, backend.issuedCode(PHONE), "test", "86").toBlocking().single().getData().getToken();
        // Builds effect 2 from the factory; only the name and param 23 of group 2 are changed
        // below.
        SoundEffectBean effect = new SoundEffectFactory().buildSoundEffect(2);
        effect.setSoundName(name);
        // Params other than 23 keep the factory's values.
        for (ParamsModelBean param : effect.getGroupList().get(2).getParamList()) {
            if (param.getParamNo() == 23) {
                param.setParamValue(REVERB_VOLUME);
            }
        }
        DiyCloundItem.SoundBean slot = new DiyCloundItem.SoundBean();
        // Sort 1 makes this slot 1, which the tuning grid shows on row 9.
        slot.setDiySort(1);
        slot.setYxmodel(effect);
        DiyCloundItem item = new DiyCloundItem();
        item.setGenreId(1);
        item.setType(2);
        item.setSoundBeanArray(new ArrayList<>(Collections.singletonList(slot)));
        // Saves as genre 1 and type 2, the same values set on the item, and waits for the answer
        // before the app starts.
        api.saveEffectSoundSort(token, 1, new Gson().toJson(item), 2).toBlocking().single();
    }

    private static String rowText(Activity main, int row) {
        RecyclerView grid = main.findViewById(R.id.fr1_recycle);
        // Looks the row up by adapter position. It is null when that row is not laid out yet, and
        // the method then returns null rather than failing.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tvItem)).getText().toString();
    }
}
