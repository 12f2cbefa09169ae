/*
 * A small replacement for the SVGAVideoEntity of the SVGAPlayer library (com.opensource.svgaplayer), written
 * for this build from the app's callers. It holds no frames: it only gives playback its length.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int fps = 20;
    final int frames = 20;
}
