// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), which is not served: the
// movie parameters SVGAParser read from the file (view box, frame rate, frame count).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final float width;
    final float height;
    final int fps;
    final int frames;

    SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
    }

    /** Length of one pass through the movie in milliseconds. */
    long durationMillis() {
        return fps <= 0 ? 0 : frames * 1000L / fps;
    }
}
