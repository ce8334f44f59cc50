/*
 * Callback for loading one queued gift SVGA animation. On success it plays the animation in
 * mSvgaGift; on failure it clears svgaPlaying, drops the head of svgaGifts and calls
 * loadNextSvgaGift.
 */
package com.zt.niy.mvp.view.activity;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.svga.SvgaLoader;

final class GiftSvgaCallback implements SvgaLoader.SvgaLoadCallback {
    final RoomActivity activity;

    GiftSvgaCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        this.activity.mSvgaGift.setImageDrawable(drawable);
        this.activity.mSvgaGift.startAnimation();
    }

    @Override
    public final void onFailure() {
        this.activity.svgaPlaying = false;
        // Drop the head of the gift queue before continuing
        if (this.activity.svgaGifts.size() > 0) {
            // Index 0 is the oldest entry, and the size check stops remove(0) from throwing on an
            // empty list.
            this.activity.svgaGifts.remove(0);
        }
        this.activity.loadNextSvgaGift();
    }
}
