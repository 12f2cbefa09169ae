/*
 * A small replacement for the SVGAImageView of the SVGAPlayer library (com.opensource.svgaplayer), written for
 * this build from the app's callers; the short name h() is kept as the app calls it. Playback runs over time
 * and reports to the callback, but no frames are drawn.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private SVGAVideoEntity playing;
    private int frame;
    private int pass;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) playing.frames);
            }
            frame++;
            if (frame < playing.frames) {
                postDelayed(this, 1000 / playing.fps);
                return;
            }
            pass++;
            if (loops > 0 && pass >= loops) {
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.a();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.b();
            }
            postDelayed(this, 1000 / playing.fps);
        }
    };

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of passes to play; 0 plays on until the view is detached. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Starts playing the SVGADrawable set on this view from its first frame. */
    public void h() {
        removeCallbacks(step);
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        playing = ((SVGADrawable) drawable).videoItem;
        frame = 0;
        pass = 0;
        postDelayed(step, 1000 / playing.fps);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
