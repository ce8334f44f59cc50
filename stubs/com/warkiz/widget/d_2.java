// Stand-in for IndicatorSeekBar's OnSeekChangeListener under the name the decompiled code uses
// (com.warkiz.widget.d_2); the library is not served. a() is onStopTrackingTouch.
package com.warkiz.widget;

public interface d_2 {
    void a(IndicatorSeekBar seekBar);
}
