// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer.SVGACallback); the library is not
// served. onFinished() is called when an animation ends.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
