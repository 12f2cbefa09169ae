package com.lorreto.audio.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.adapter.Frag5CustomReplaceAdapter1;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * "替换" on the live tab (logged in, device connected) opens the replace screen: an effect
 * dragged from the lists below onto a slot of the grid replaces it once agreed and is sent to the
 * device; one already in the grid is refused; a slot dragged onto another moves there. The live
 * tab's grid shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReplaceEffectJobTest {

    @Test
    public void draggedEffectReplacesSlotAndSlotsReorder() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        // The device must be linked before the screen opens, because a confirmed replace is sent
        // to it.
        assertTrue(AppHost.runUntil(() -> BluetoothConnectionManager.getInstance().isConnected()));
        // This first tap is made while logged out. Only the tap after logging in is followed to
        // the replace screen.
        main.findViewById(R.id.tv_replace).performClick();
        LiveSteps.logIn(main, "13800002020");
        main.findViewById(R.id.tv_replace).performClick();
        ReplaceEffectActivity replace = (ReplaceEffectActivity) AppHost.follow(main, ReplaceEffectActivity.class);
        // Gives the screen a second to fill both lists before their children are read.
        AppHost.run(1000);
        RecyclerView slots = replace.findViewById(R.id.recycler1);
        RecyclerView builtIn = replace.findViewById(R.id.recyclerView);
        // Labels are compared exactly as shown, leading spaces included, because the item text
        // carries them.
        List<String> grid = Arrays.asList("原声", "唱歌", "迷幻", " R&B", " 闪避", "魔兽音", " 萝莉音", "老唱片");
        assertEquals(grid, names(slots));
        assertEquals("电音", name(builtIn, 8));

        // The effect at built-in position 1 is one the grid already holds. The drop is refused
        // with a toast, and no confirmation dialog opens.
        drag(replace, builtIn, 1, slots, 2);
        assertEquals("已经存在此音效", ShadowToast.getTextOfLatestToast());
        assertNull(LiveSteps.dialogWith(R.id.tv_tip_comfirm));

        // The bean is read before the drag so its effect number and group parameters can be
        // checked against the card afterwards.
        SoundEffectBean electro = ((Frag5CustomReplaceAdapter1) builtIn.getAdapter()).getData().get(8);
        drag(replace, builtIn, 8, slots, 2);
        // The replace takes place only after the tip dialog's confirm button is pressed; the two
        // seconds that follow let it reach the card.
        LiveSteps.dialogWith(R.id.tv_tip_comfirm).findViewById(R.id.tv_tip_comfirm).performClick();
        AppHost.run(2000);
        assertEquals("替换完成", ShadowToast.getTextOfLatestToast());
        assertEquals("电音", name(slots, 2));
        // Effect number 8 (electro) and its electro group.
        assertEquals(Integer.valueOf(8), AppHost.card().getParam(electro.getSounEffectNum().getParamNo()));
        // Every parameter of that group must reach the card with the bean's value. The assertion
        // message names the parameter number that differs.
        for (ParamsModelBean p : electro.getGroupList().get(4).getParamList()) {
            assertEquals("param " + p.getParamNo(), Integer.valueOf(p.getParamValue()), AppHost.card().getParam(p.getParamNo()));
        }

        // Slot 0 held and moved past the middle of slot 1.
        float[] from = centre(slots.getChildAt(0)), to = centre(slots.getChildAt(1));
        // The end point is shifted a quarter of slot 1's width beyond its centre. For example,
        // with a 100 px wide slot the finger stops 25 px right of the centre.
        to[0] += slots.getChildAt(1).getWidth() / 4f;
        long down = SystemClock.uptimeMillis();
        // The press is held for 800 ms before any move so that it counts as a long press and lifts
        // the slot.
        replace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        AppHost.run(800);
        // Ten equal steps 50 ms apart along x only. For example, step 5 is halfway between the two
        // centres, at the start row's height.
        for (int step = 1; step <= 10; step++) {
            replace.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * step / 10, from[1], 0));
            AppHost.run(50);
        }
        replace.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
        AppHost.run(1000);
        // Slots 0 and 1 have swapped, and slot 2 still holds the effect that replaced it.
        List<String> edited = Arrays.asList("唱歌", "原声", "电音", " R&B", " 闪避", "魔兽音", " 萝莉音", "老唱片");
        assertEquals(edited, names(slots));

        replace.findViewById(R.id.back).performClick();
        // Back on the main screen, its grid must show the same order as the replace screen's.
        AppHost.returnTo(main);
        AppHost.run(500);
        assertEquals(edited, names(main.findViewById(R.id.recycler1)));
    }

    /**
     * Holds the list's item until it lifts, then lets it go over the slot.
     */
    private static void drag(Activity screen, RecyclerView list, int position, RecyclerView slots, int slot) throws InterruptedException {
        // The long click lifts the item. No ACTION_DOWN follows, so the move and the release at
        // the slot's centre end the drag on that slot.
        list.getChildAt(position).performLongClick();
        float[] at = centre(slots.getChildAt(slot));
        long down = SystemClock.uptimeMillis();
        // Both events carry the same down time; the release comes 50 ms after the move.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, at[0], at[1], 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // 300 ms lets the drop's toast or confirmation dialog appear before the caller checks for
        // it.
        AppHost.run(300);
    }

    /**
     * Gives the view's centre in screen coordinates, since the touch events are sent to the
     * activity and not to the list.
     */
    private static float[] centre(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new float[]{xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f};
    }

    /**
     * Reads by child index, which is the layout position, so only items currently laid out can be
     * read.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvItem)).getText().toString();
    }

    /**
     * Covers only laid-out children, for example the eight grid slots asserted above.
     */
    private static List<String> names(RecyclerView list) {
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(list, i);
        }
        return Arrays.asList(names);
    }
}
