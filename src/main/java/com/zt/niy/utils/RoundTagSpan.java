/*
 * Draws a run of text as a tag: a rounded rectangle in the given color, at most 50 pixels tall and
 * centered in the line, with white text on top.
 */
package com.zt.niy.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

public final class RoundTagSpan extends ReplacementSpan {

    /**
     * The tag's maximum height, in pixels rather than dp.
     */
    private final int height;

    private int backgroundColor;

    private int textColor;

    public RoundTagSpan(@ColorInt int backgroundColor) {
        height = 50;
        this.backgroundColor = backgroundColor;
        this.textColor = Color.WHITE;
    }

    /**
     * The span takes the text width plus 6dp, while the background covers the text plus 4dp, so a
     * 2dp gap follows the tag.
     */
    @Override
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 允许宽度浮动 ± 3dp
        return (int) paint.measureText(text, start, end) + ConvertUtils.dp2px(6);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 保存当前画笔颜色
        int pColor = paint.getColor();
        // 设置paint的颜色
        paint.setColor(backgroundColor);

        // 让tag的高度，在原来的基础上减小
        int offsetHeight = 0;
        if (bottom - top > height) {
            offsetHeight = (bottom - top - height) / 2;
            bottom = top + offsetHeight + height;
        }

        // 绘制背景
        canvas.drawRoundRect(
                new RectF(x, top + offsetHeight, (int) paint.measureText(text, start, end) + ConvertUtils.dp2px(4) + x, bottom),
                ConvertUtils.dp2px(3),
                ConvertUtils.dp2px(3),
                paint
        );

        // 绘制文字
        paint.setColor(textColor);
        // The text starts 2dp inside the background, and its baseline moves down by half the
        // offset.
        canvas.drawText(
                text,
                start,
                end,
                x + ConvertUtils.dp2px(2),
                y + offsetHeight / 2,
                paint
        );
        // 恢复原来颜色
        paint.setColor(pColor);
    }
}
