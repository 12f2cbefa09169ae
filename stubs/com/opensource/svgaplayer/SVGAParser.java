/*
 * A small replacement for the SVGAParser of the SVGAPlayer library (com.opensource.svgaplayer), written for
 * this build from the app's callers; the short name k() is kept as the app calls it. It does not decode the
 * movie: it checks that the named asset can be opened and reports on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Parses the asset {@code name}; reports {@code onComplete} or {@code onError} on the main thread. */
    public void k(final String name, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    context.getAssets().open(name).close();
                } catch (Exception e) {
                    callback.onError();
                    return;
                }
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(@NotNull SVGAVideoEntity videoItem);

        void onError();
    }
}
