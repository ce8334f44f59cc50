// Stand-in for SVGAPlayer's SVGAParser under the name the decompiled code uses
// (com.opensource.svgaplayer.d_2); the library is not served.
package com.opensource.svgaplayer;

import android.content.Context;

public class d_2 extends SVGAParser {
    public d_2(Context context) {
        super(context);
    }
}
