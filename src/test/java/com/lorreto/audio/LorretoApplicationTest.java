package com.lorreto.audio;

import android.app.Application;
import android.content.Context;

import com.lorreto.audio.db.TornConfigBean;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The manifest's Application is the app's own: its DaoSession writes to the app's database, and a
 * login stored as the login screens store it is there again when the Application is created anew
 * (the process started again), as are the rows written before.
 */
@RunWith(RobolectricTestRunner.class)
public class LorretoApplicationTest {

    @Test
    public void databaseAndLoginOutliveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        // Proves the manifest names LorretoApplication and that getInstance points at the running
        // Application.
        assertSame(app, LorretoApplication.getInstance());
        LorretoApplication first = LorretoApplication.getInstance();
        TornConfigBean row = new TornConfigBean();
        row.setTornName("EQ 1");
        row.setTornNumber(7);
        first.getDaoSession().getTornConfigBeanDao().insert(row);

        // The login screens' success step.
        SpUtils.put(first, "loginStatus", true);
        SpUtils.put(first, "token", "t-42");
        // This only sets the in-memory token; the restarted instance must find it in SpUtils.
        first.setToken("t-42");

        // A fresh instance stands for a new process. Attaching the same base context keeps the
        // same preferences and database files.
        LorretoApplication restarted = new LorretoApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, first.getBaseContext()));
        restarted.onCreate();

        assertSame(restarted, LorretoApplication.getInstance());
        // A new DaoSession shows onCreate opened the database again, so the row read below comes
        // from disk, not memory.
        assertNotSame(first.getDaoSession(), restarted.getDaoSession());
        assertEquals("t-42", restarted.getToken());
        assertTrue(restarted.isLogin());
        // get(0) relies on this row being the only one; Robolectric gives each test fresh app
        // data.
        TornConfigBean read = restarted.getDaoSession().getTornConfigBeanDao().loadAll().get(0);
        assertEquals("EQ 1", read.getTornName());
        assertEquals(7, read.getTornNumber());
    }
}
