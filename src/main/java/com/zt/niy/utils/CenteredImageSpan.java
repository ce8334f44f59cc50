/*
 * Draws an inline image so that its vertical center lines up with the center of the surrounding
 * text. getSize widens the line metrics to fit the image around that center and reports the span
 * width. draw keeps a weakly held drawable and translates the canvas so the image lands on the
 * same center.
 */
package com.zt.niy.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 用于图文混排时使图片垂直居中的ImageSpan
 */
public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    private WeakReference<Drawable> cachedDrawable;

    /**
     * See {@link ImageSpan#getSize(Paint, CharSequence, int, int, Paint.FontMetricsInt)}
     * <p>
     * The image is centered in the line, taking into account ascent and descent.
     */
    @Override
    public final int getSize(
            Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontAscent = fmPaint.descent - fmPaint.ascent;
            int imgHeight = bounds.bottom - bounds.top;
            // With ascent -28 and descent 7, the text is 35 tall and centerY is -28 + 17 = -11; a
            // 40-pixel image then sets ascent and top to -31 and descent and bottom to 9.
            int centerY = fmPaint.ascent + fontAscent / 2;

            fm.ascent = centerY - imgHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + imgHeight / 2;
            fm.descent = fm.bottom;
        }

        // The width the span takes in the line is the drawable's right edge, bounds.right.
        return bounds.right;
    }

    @Override
    public final void draw(
            Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        WeakReference<Drawable> drawableRef = cachedDrawable;
        // The weak reference lets the drawable be collected between draws; when it is gone it is
        // fetched again and cached anew.
        Drawable drawable = (drawableRef !=null) ? drawableRef.get() : null;

        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }

        // save and restore bracket the translate so later drawing on this canvas is not shifted.
        canvas.save();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        int drHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        // Here the center is measured from the baseline y: with y 100, descent 7 and a text height
        // of 35, centerY is 100 + 7 - 17 = 90, and a 40-pixel image starts at 70.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int translateY = centerY - drHeight / 2;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
