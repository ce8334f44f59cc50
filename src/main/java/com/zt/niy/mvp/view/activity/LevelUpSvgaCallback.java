package com.zt.niy.mvp.view.activity;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.svga.SvgaLoader;

final class LevelUpSvgaCallback implements SvgaLoader.SvgaCallback {
    final RoomActivity activity;

    LevelUpSvgaCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        this.activity.mSvgaLevelUp.setImageDrawable(drawable);
        this.activity.mSvgaLevelUp.startAnimation();
        // The listener is set only after a successful load. The first click disables clicks, so
        // levelUpHideAnim starts once until the next load sets the listener again.
        this.activity.mSvgaLevelUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LevelUpSvgaCallback.this.activity.mSvgaLevelUp.setClickable(false);
                LevelUpSvgaCallback.this.activity.mSvgaLevelUp.startAnimation(LevelUpSvgaCallback.this.activity.levelUpHideAnim);
            }
        });
    }
}
