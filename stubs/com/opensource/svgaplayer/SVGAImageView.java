// Stand-in for SVGAPlayer's SVGAImageView, which is not served: an ImageView that plays the
// SVGADrawable set on it for the movie's length (frames / fps) times loopCount (0 = endlessly; the
// loopCount and clearsAfterStop layout attributes are read when the app declares them), and calls
// its callback's onFinished() when the animation ends.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean isAnimating;
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            loops = readAttr(context, attrs, "loopCount", loops);
            clearsAfterStop = readAttr(context, attrs, "clearsAfterStop", clearsAfterStop ? 1 : 0) != 0;
        }
    }

    private static int readAttr(Context context, AttributeSet attrs, String name, int defValue) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0) {
            return defValue;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            if (!typedArray.hasValue(0)) {
                return defValue;
            }
            return typedArray.getInt(0, defValue);
        } finally {
            typedArray.recycle();
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void startAnimation() {
        stopAnimation(false);
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        final SVGADrawable svgaDrawable = (SVGADrawable) drawable;
        final SVGAVideoEntity videoItem = svgaDrawable.videoItem;
        final int frames = Math.max(videoItem.frames, 1);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(videoItem.durationMillis());
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                svgaDrawable.currentFrame = (Integer) animation.getAnimatedValue();
                svgaDrawable.invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                animator = null;
                isAnimating = false;
                if (clearsAfterStop) {
                    svgaDrawable.currentFrame = 0;
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        isAnimating = true;
        animator.start();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        isAnimating = false;
        if (clear && getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).currentFrame = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
