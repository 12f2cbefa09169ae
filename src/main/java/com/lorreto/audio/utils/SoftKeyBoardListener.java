package com.lorreto.audio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible height of an activity's window to tell when the soft keyboard opens or
 * closes.
 */
public class SoftKeyBoardListener {

    private View rootView;
    /**
     * Visible height at the last change; 0 until the first layout.
     */
    private int rootViewVisibleHeight;
    private KeyboardCallback callback;

    private SoftKeyBoardListener(Activity activity) {
        // The decor view spans the whole window, so its visible frame shrinks when the keyboard
        // covers part of it.
        rootView = activity.getWindow().getDecorView();
        // The listener is never removed. It runs on every layout for as long as the decor view
        // lives.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the starting height and sends no callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A change of more than 200 px is taken as the keyboard, smaller ones are ignored.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (callback != null) {
                        // The height passed is the drop in pixels: 1800 to 1000 gives 800.
                        callback.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The stored height changes only on a jump of more than 200 px. Two drops of
                    // 150 px therefore add up to 300 and count as a show.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (callback != null) {
                        callback.keyBoardHide();
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, KeyboardCallback callback) {
        // Each call registers another listener, and callback is set before any layout can fire.
        new SoftKeyBoardListener(activity).callback = callback;
    }

    public interface KeyboardCallback {
        void keyBoardShow(int height);

        void keyBoardHide();
    }
}
