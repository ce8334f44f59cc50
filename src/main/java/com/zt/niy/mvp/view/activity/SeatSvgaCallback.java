/*
 * Plays an expression's SVGA animation on the seat given by its target index. After a successful
 * load it shows the drawable in that seat's gift view and makes the seat's layer circle visible,
 * then hides the circle when playback finishes. An index outside micCircles is ignored.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.im.value.Expression;

final class SeatSvgaCallback implements SvgaLoader.SvgaCallback {
    final RoomActivity activity;
    final Expression expression;

    SeatSvgaCallback(RoomActivity activity, Expression expression) {
        this.activity = activity;
        this.expression = expression;
    }

    @Override
    public final void onSuccess(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        final int targetIndex = this.expression.getTargetIndex();
        // The index is checked against micCircles but used on micGiftSvgas and micLayerCircles, so
        // both must be at least as long as micCircles.
        if (targetIndex < 0 || targetIndex >= this.activity.micCircles.size()) {
            return;
        }
        SVGAImageView view = this.activity.micGiftSvgas.get(this.expression.getTargetIndex());
        view.setImageDrawable(drawable);
        view.startAnimation();
        this.activity.micLayerCircles.get(targetIndex).setVisibility(View.VISIBLE);
        // The finish callback uses the captured targetIndex, so for index 2, micLayerCircles entry
        // 2 is shown now and set to GONE in onFinished.
        view.setCallback(new SVGACallback() {
            @Override
            public final void onFinished() {
                SeatSvgaCallback.this.activity.micLayerCircles.get(targetIndex).setVisibility(View.GONE);
            }
        });
    }
}
