package com.lorreto.audio.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Saving as, for a card known from the catalogue alone: its save screen (SavaAsNewFragment) offers the
 * card's own slots (none here) and the phone; the effect is kept on the phone, not under a preset's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningSaveAsLayoutTest {

    @Test
    public void catalogueCardsEffectIsSavedOnThePhone() throws Exception {
        Activity main = TuningSteps.onTuningTabWithCatalogueCard();
        TuningSteps.tapRow(main, 0);
        // Half a second for the pick to take effect before the visibility of save-as is read.
        AppHost.run(500);
        View saveAs = main.findViewById(R.id.save);
        assertEquals(View.VISIBLE, saveAs.getVisibility());

        saveAs.performClick();
        TuningSteps.logIn(AppHost.follow(main, LoginActivity.class), "13800000016");
        saveAs.performClick();
        Activity save = AppHost.follow(main, SaveEffectActivity.class);
        assertTrue(save instanceof SaveEffectActivity);
        AppHost.run(1000);

        RadioGroup places = save.findViewById(R.id.rg_save_addr);
        // The group has one child only: the card brings no slots of its own, so the phone is the
        // only place offered.
        assertEquals(1, places.getChildCount());
        assertEquals("本地音效", ((RadioButton) places.getChildAt(0)).getText().toString());
        ((RadioButton) places.getChildAt(0)).setChecked(true);
        TuningSteps.pickCategory(save, 0);
        View button = save.findViewById(R.id.save);
        // With a category chosen but no name yet, the button stays unclickable.
        assertFalse(button.isClickable());

        // The name of a home preset is taken.
        ((TextView) save.findViewById(R.id.edit_name_frg6)).setText("原声");
        assertTrue(button.isClickable());
        button.performClick();
        assertEquals("不能与默认音效名称相同", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());

        ((TextView) save.findViewById(R.id.edit_name_frg6)).setText("我的原声");
        button.performClick();
        assertEquals("本地音效保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.runUntil(save::isFinishing));
        // Reads back the saved effects for the genre id the app holds now. Exactly one row must be
        // there, so the refused attempt stored nothing.
        List<SavaLocalSoundEffectDb> kept = DatabaseManager.getInstance().selectAllSaveLocalSound(LorretoApplication.getInstance().getGenreId());
        assertEquals(1, kept.size());
        assertEquals("我的原声", kept.get(0).getSoundName());
        // Category row 0 of the picker must be stored as category id 1.
        assertEquals(1, kept.get(0).getCategpryId());
    }
}
