// Stand-in for SVGAPlayer's SVGACallback under the name the decompiled code uses
// (com.opensource.svgaplayer.a_2); the library is not served. a() is onFinished.
package com.opensource.svgaplayer;

public interface a_2 {
    void a();
}
