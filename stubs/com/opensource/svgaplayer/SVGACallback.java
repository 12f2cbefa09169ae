/*
 * A small replacement for the SVGACallback of the SVGAPlayer library (com.opensource.svgaplayer), written for
 * this build from the app's callers; the short names a() and b() are kept as the app calls them.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** Playback has finished. */
    void a();

    /** A pass has ended and the next one starts. */
    void b();

    void onStep(int frame, double percentage);
}
