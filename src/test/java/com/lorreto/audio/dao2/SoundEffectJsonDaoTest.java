package com.lorreto.audio.dao2;

import com.lorreto.audio.db.bean.SoundEffectJsonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Downloaded cloud effects are stored with the device type (genre) they were downloaded for, and the
 * downloaded list and the custom-effects screen ask for them by that type's id as text.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectJsonDaoTest {

    @Test
    public void downloadsAreFoundByTheirDeviceType() {
        // This is the shared singleton. Ids 11 to 13 are distinct so the order of results can be
        // checked.
        SoundEffectJsonDao dao = SoundEffectJsonDao.getInstance();
        assertTrue(dao.insert(new SoundEffectJsonBean(null, 11, 1, "{}", "调音师小林", "唱歌音效9")));
        assertTrue(dao.insert(new SoundEffectJsonBean(null, 12, 2, "{}", "调音师小林", "喊麦音效6")));
        assertTrue(dao.insert(new SoundEffectJsonBean(null, 13, 1, "{}", "调音师小林", "聊天音效3")));

        // The type id goes in as text. Two rows have type 1, and they come back highest id first:
        // 13, then 11.
        List<SoundEffectJsonBean> first = dao.searchByName("1");
        assertEquals(2, first.size());
        assertEquals(13, first.get(0).getId());
        assertEquals(11, first.get(1).getId());
        assertEquals("喊麦音效6", dao.searchByName("2").get(0).getSoundName());
        // No row has type 3, so the result is an empty list, not null.
        assertEquals(0, dao.searchByName("3").size());
    }
}
