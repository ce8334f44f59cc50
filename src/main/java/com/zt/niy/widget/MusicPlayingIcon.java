/*
 * Draws a row of vertical bars standing on the bottom padding edge and animates them as a playback
 * indicator. onLayout builds the bars at resting heights and computes the gap between them. A
 * background WaveRunnable thread rewrites their heights from a sine wave every interval
 * milliseconds; while running is true it posts to the handler, which redraws. The bars list is the
 * lock shared by layout and the worker. stop(), attach and detach end or restart that thread.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zt.niy.R;
import com.zt.niy.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * des: 音乐播放波形图标
 */

public class MusicPlayingIcon extends View {

    /**
     * interval is the worker's sleep in milliseconds; barCount is how many bars onLayout creates.
     */
    private int interval, barCount;
    private int color = 0xffff0000;
    private float barWidth;
    private List<Bar> bars;
    private float baseline, cursorX, gap;
    private Paint paint;
    /**
     * Set and started by callers. The icon itself ends the thread when it leaves the window and
     * starts a new one when it comes back still running.
     */
    public WaveRunnable waveRunnable;
    public Thread thread;
    public boolean running = false;

    public MusicPlayingIcon(Context context) {
        super(context);
        init();
    }

    public MusicPlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Style attributes are read by index: 0 colour, 1 bar count, 2 interval, 3 bar width in
        // dp, which is converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingIconAttr);
        color = typedArray.getColor(0, 0xff00ff00);
        barCount = typedArray.getInt(1, 3);
        barWidth = DensityUtils.dp2px(getContext(), typedArray.getFloat(3, 3));
        interval = typedArray.getInt(2, 20);
        init();
    }

    public MusicPlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingIconAttr);
        color = typedArray.getColor(0, 0xff00ff00);
        barCount = typedArray.getInt(1, 3);
        barWidth = DensityUtils.dp2px(getContext(), typedArray.getFloat(3, 3));
        interval = typedArray.getInt(2, 20);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        bars = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baseline = getHeight() - getPaddingBottom();

        Random r = new Random();

        synchronized (bars) {
        if (null != bars) {
            bars.clear();
        }
        for (int i = 0; i < barCount; i++) {
            // Resting height is (0.1 + 0.5·i) times the height inside the padding: with 40px of
            // content the first two bars are 4px and 24px.
            float height = (float) (0.1 + i * 0.5) * (getHeight() - getPaddingBottom() - getPaddingTop());
            bars.add(new Bar(height));
        }
        }
        // Spreads the leftover width evenly between bars: with 30px inside the padding and three
        // 6px bars, the gap is (30 − 18) / 2 = 6px.
        gap = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount) / (barCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        cursorX = getPaddingLeft() + 0;
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRect(cursorX, baseline - bars.get(i).height, cursorX + barWidth, baseline, paint);
            cursorX += barWidth + gap;
        }
    }

    /**
     * Turns animation off, ends the wave thread and resets the bars to their resting heights. A
     * caller starts a new thread when the icon plays again.
     */
    public final void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        handler.removeCallbacks(waveRunnable);
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            // baseline minus top padding is the same content height onLayout used, so the bars
            // return to their onLayout heights.
            bar.height = (float) (0.1 + i * 0.5) * (baseline - getPaddingTop());
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && thread == null) {
            waveRunnable = new WaveRunnable();
            thread = new Thread(waveRunnable);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // running is kept, so the icon animates again if it comes back.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * view. The worker thread cannot touch the view itself, so it asks this handler to invalidate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicPlayingIcon.this.invalidate();
        }
    };

    public final class WaveRunnable implements Runnable {

        public final void run() {
            float phase = 0.0F;

            // The loop never exits on its own; an interrupt, sent by stop() or a detach, ends it.
            while (phase < (float) 2147483647) {
                try {
                    synchronized (bars) {
                    for (int i = 0; i < bars.size(); i++) {
                        // Each bar follows |sin(i + phase)|, so its height stays between 0 and the
                        // content height. For example, bar 1 at phase 0.5 is |sin 1.5| ≈ 0.997 of
                        // the height.
                        float sin = (float) Math.abs(Math.sin(i + phase));
                        bars.get(i).height = sin * (baseline - getPaddingTop());
                    }
                    }
                    Thread.sleep((long) (interval));
                    // While paused, each tick resets the heights to their resting values without a
                    // redraw, and continue skips the phase step, so the wave holds until running
                    // is set again.
                    if (running) {
                        handler.sendEmptyMessage(0);
                    } else {
                        synchronized (bars) {
                        for (int i = 0; i < bars.size(); i++) {
                            Bar bar = bars.get(i);
                            bar.height = (float) ((0.1 + i * 0.5)) * (baseline - getPaddingTop());
                        }
                        }
                        continue;
                    }
                    phase = (float) (phase + 0.1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

    }

    public final class Bar {
        float height;

        public Bar(float height) {
            this.height = height;
        }
    }
}
