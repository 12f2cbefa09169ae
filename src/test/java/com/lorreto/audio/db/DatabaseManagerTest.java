/*
 * Exercises DatabaseManager and CustomSoundEffectDao2 after a full app launch, clearing the
 * DaoSession between writes and reads. The launch seeds the tables. The test then inserts saved
 * local effects, renames and deletes them through the rows it read back, and counts play times,
 * checking each stage with fresh queries.
 */
package com.lorreto.audio.db;

import com.google.gson.Gson;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's database as the jobs use it: the first launch seeds the local effects, the custom
 * effects and the preset lists; a saved local effect is listed by its genre newest first, renamed
 * and deleted; a play-time counter rises per effect and kind. Each read goes to SQLite, not to
 * greenDAO's cache of the objects written.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void jobRowsAreStoredAndReadBack() throws Exception {
        AppHost.boot();
        AppHost.launch();
        AppHost.run(300);
        // Confirms the dialog showing after launch before the seeded rows are checked.
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
        DatabaseManager db = DatabaseManager.getInstance();
        LorretoApplication.getInstance().getDaoSession().clear();

        assertEquals(8, db.selectAllLocal().size());
        assertEquals("聊天", new Gson().fromJson(db.selectLocalByID("0").getSoundEffectStr(), SoundEffectBean.class).getSoundName());
        assertEquals(8, CustomSoundEffectDao2.getInstance().findByName("Modi").size());
        assertNotNull(db.selectPreinstallListObject("Modi", "hunxiang").getPreinstallList());

        // Inserted in the order A, B, C with genres 3, 5 and 3; genre 3 must come back as [C, A],
        // newest first, with B left out.
        db.insertSaveLocalSound(saved(3, "A"));
        db.insertSaveLocalSound(saved(5, "B"));
        db.insertSaveLocalSound(saved(3, "C"));
        LorretoApplication.getInstance().getDaoSession().clear();
        List<SavaLocalSoundEffectDb> genre3 = db.selectGenreIdSaveLocalSound(3);
        assertEquals("[C, A]", names(genre3));
        // Index 1 is A, which is renamed to A2, and index 0 is C, which is deleted, leaving only
        // A2 in genre 3.
        genre3.get(1).setSoundName("A2");
        db.updataLocalSound(genre3.get(1));
        db.delSaveLocalSound(genre3.get(0));
        LorretoApplication.getInstance().getDaoSession().clear();
        assertEquals("[A2]", names(db.selectAllSaveLocalSound(3)));

        // Two calls for effect 25 with kind 1 and one call with kind 2 give two rows, with counts
        // 2 and 1.
        db.insterOrUpdatePlayTime(25, 1);
        db.insterOrUpdatePlayTime(25, 1);
        db.insterOrUpdatePlayTime(25, 2);
        LorretoApplication.getInstance().getDaoSession().clear();
        assertEquals(2, db.selectPalyTimes().size());
        ObjListBean played = db.selectObjListBeanByType(1).get(0);
        assertEquals(25, played.getId());
        assertEquals(2, played.getUsedTime());
        assertEquals(1, db.selectObjListBeanByType(2).get(0).getUsedTime());
    }

    /**
     * Sets only the genre and the name; every other field keeps the bean's default.
     */
    private static SavaLocalSoundEffectDb saved(int genreId, String name) {
        SavaLocalSoundEffectDb effect = new SavaLocalSoundEffectDb();
        effect.setGenreId(genreId);
        effect.setSoundName(name);
        return effect;
    }

    /**
     * List.toString gives the "[C, A]" form that the assertions compare against.
     */
    private static String names(List<SavaLocalSoundEffectDb> effects) {
        List<String> names = new ArrayList<>();
        for (SavaLocalSoundEffectDb effect : effects) {
            names.add(effect.getSoundName());
        }
        return names.toString();
    }
}
