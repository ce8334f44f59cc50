/*
 * Wraps a loaded SVGA video in an SVGADrawable and plays it in the activity's mSivNCoinAll view;
 * this class handles only the success case.
 */
package com.zt.niy.mvp.view.activity;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.svga.SvgaLoader;

final class NCoinAllSvgaCallback implements SvgaLoader.SvgaCallback {
    final RoomActivity activity;

    NCoinAllSvgaCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        this.activity.mSivNCoinAll.setImageDrawable(drawable);
        this.activity.mSivNCoinAll.startAnimation();
    }
}
