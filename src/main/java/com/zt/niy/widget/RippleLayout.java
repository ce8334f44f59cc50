/*
 * Centered circle with expanding rings: a BorderView and rippleCount RippleView children are
 * stacked at the same centered size, and each ring gets scale and fade animators that are
 * collected into one AnimatorSet. init reads sizes and timing, derives the child size and the
 * stagger delay, and then creates the children and their animators in that order, since the delay
 * must exist before the animators use it. Every child starts invisible. stop ends the set and
 * hides only the border view, and does nothing unless isRunning is true.
 */
package com.zt.niy.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.zt.niy.R;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {

    private static final int DEFAULT_COLOR = Color.rgb(0x33, 0x99, 0xCC);
    private int rippleColor, borderColor;
    private float rippleStrokeWidth, borderStrokeWidth, maxRadius;
    private int duration;
    private float maxScale;
    private int rippleCount;
    private int rippleDelay;

    public boolean isRunning = false;
    private Paint borderPaint;
    private Paint ripplePaint;
    public BorderView borderView;
    public AnimatorSet animatorSet = new AnimatorSet();
    private ArrayList<Animator> animators = new ArrayList<>();
    private LayoutParams layoutParams;

    public RippleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no paints, children or animators are created.
        if (isInEditMode()) {
            return;
        }

        rippleColor = DEFAULT_COLOR;
        borderColor = DEFAULT_COLOR;
        rippleStrokeWidth = 0.0f;
        borderStrokeWidth = 0.0f;
        maxRadius = 60.0f;

        // Without attributes, duration, rippleCount and maxScale keep their default 0, so no ring
        // views are added.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RipLayout);

            // Colors and stroke widths are fixed here whatever the XML says; only radius,
            // duration, count and scale come from the styleable, read by index.
            rippleColor = 0xFFD52ED7;
            borderColor = 0xFFD52ED7;
            borderStrokeWidth = ConvertUtils.dp2px(2f);
            rippleStrokeWidth = ConvertUtils.dp2px(1f);
            maxRadius = typedArray.getDimension(1, 60.0f);

            duration = typedArray.getInt(0, 3000);
            rippleCount = typedArray.getInt(2, 6);
            maxScale = typedArray.getFloat(3, 4.0f);

            typedArray.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);

        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStrokeWidth(rippleStrokeWidth);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(rippleColor);


        // The side fits the radius plus both strokes on each side, e.g. maxRadius 60 px with a 4
        // px border stroke and a 2 px ripple stroke gives (60+4+2)*2 = 132 px.
        int width = (int) ((maxRadius + borderStrokeWidth + rippleStrokeWidth) * 2);
        int height = (int) ((maxRadius + borderStrokeWidth + rippleStrokeWidth) * 2);
        layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        computeDelay();

        setupAnimators();
        borderView = new BorderView(context);
        addView(borderView, layoutParams);
        // Ring i gets a delay of i*rippleDelay, so the rings leave the center one after another.
        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(context);
            addView(rippleView, layoutParams);
            createRippleAnimators(rippleView, i);
        }
        animatorSet.playTogether(animators);
    }

    /**
     * @param child      给谁设定动画
     * @param startDelay 第几个波纹，乘以延时间隔得到开始延时
     */
    private void createRippleAnimators(RippleView child, int startDelay) {

        // Scale X, scale Y and alpha share duration and delay, so each ring grows to maxScale
        // times its size while fading from opaque to clear, then restarts without end.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(child, "scaleX", 1.0f, maxScale);//扩散大小
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);//动画循环次数
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);//动画重复模式
        scaleXAnimator.setStartDelay(startDelay * rippleDelay);//延时时长
        scaleXAnimator.setDuration(duration);//进度持续时长
        animators.add(scaleXAnimator);//添加单个动画

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(child, "scaleY", 1.0f, maxScale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(startDelay * rippleDelay);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(child, "alpha", 1.0f, 0f);//透明度 1~0
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(startDelay * rippleDelay);
        animators.add(alphaAnimator);
    }

    private void setupAnimators() {
        // Duration and interpolator set on the set apply to each child animator it plays.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void computeDelay() {
        // Spreads the rings evenly over one cycle, e.g. 3000 ms and 6 rings give 500 ms; the zero
        // check avoids dividing by zero when there are no rings.
        rippleDelay = rippleCount == 0 ? 0 : duration / rippleCount;
    }


    public final class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            int radius = Math.min(getWidth(), getHeight()) / 2;
            // The circle is inset by the border width and half the ring stroke: in the 132 px
            // example, radius 66 gives a 66-4-1 = 61 px circle whose 2 px stroke covers 60 to 62
            // px.
            canvas.drawCircle(radius, radius, radius - borderStrokeWidth - rippleStrokeWidth / 2, ripplePaint);
        }
    }


    public final void stop() {
        if (isRunning) {
            animatorSet.end();
            borderView.setVisibility(INVISIBLE);
            isRunning = false;
        }
    }

    /**
     * 自定义中间的小圆
     */
    public final class BorderView extends View {
        public BorderView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2;
            // In the same example this gives 66-2-2 = 62 px, so the 4 px border stroke covers 60
            // to 64 px and stays inside the view.
            canvas.drawCircle(radius, radius, radius - borderStrokeWidth / 2 - rippleStrokeWidth, borderPaint);
        }
    }
}
