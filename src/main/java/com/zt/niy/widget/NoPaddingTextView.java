/*
 * Draws a text view's wrapped lines itself, spacing them by the glyphs' tight ink bounds instead
 * of the font's padding. onMeasure lets the framework wrap the text first, then stores the ink
 * bounds of the whole text and the text of each layout line in fields and sizes the view from
 * them. onDraw paints those stored lines with the same line step. onDraw depends on an earlier
 * onMeasure that found a layout, since lines is filled only there, and onTextChanged clears the
 * cached width so the next measure recomputes it.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;

public class NoPaddingTextView extends AppCompatTextView {

    private final String tag = NoPaddingTextView.class.getSimpleName();
    private Rect textBounds;
    private TextPaint textPaint;
    private String[] lines;
    private int cachedWidth = -1;

    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Both spacing values are read once here, so spacing set later is used by neither measure nor
     * draw.
     */
    private void init() {
        textPaint = new TextPaint();
        textBounds = new Rect();
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first: it produces the wrapped Layout whose line breaks are reused below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            String textString = TextUtils.isEmpty(getText()) ? "" : getText().toString();
            // Only size and color are copied to this separate paint, so bounds and drawing use its
            // default typeface and other settings, not the view's own paint.
            textPaint.setTextSize(getTextSize());
            textPaint.setColor(getCurrentTextColor());
            // These are the ink bounds of the whole text: top is negative (the height above the
            // baseline) and bottom is the depth below it, so the line height excludes font
            // padding.
            textPaint.getTextBounds(textString, 0, textString.length(), textBounds);
            lines = new String[layout.getLineCount()];

            for (int i = 0; i < layout.getLineCount(); ++i) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                // Each entry keeps the exact characters of one wrapped line, including any
                // trailing newline.
                lines[i] = getText().subSequence(lineStart, lineEnd).toString();
            }
            int lineHeight = textBounds.bottom - textBounds.top + ConvertUtils.dp2px(1f);
            // Width is taken from the first layout measured after the text was set; later
            // measures of the same text reuse it.
            if (cachedWidth < 0) {
                cachedWidth = layout.getWidth() + ConvertUtils.dp2px(1f);
            }

            int measureWidth = cachedWidth;

            int measureHeight;
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                // Spacing is added only between lines, e.g. a 40 px line height, 3 lines, extra 10
                // and multiplier 1 give 40*3 + 10*1*2 = 140 px.
                measureHeight = lineHeight * lineCount + (int) (lineSpacingExtra * lineSpacingMultiplier * (lineCount - 1));
            } else {
                measureHeight = lineHeight * lineCount;
            }

            int wm = MeasureSpec.getMode(widthMeasureSpec);
            int hm = MeasureSpec.getMode(heightMeasureSpec);
            int ws = MeasureSpec.getSize(widthMeasureSpec);
            int hs = MeasureSpec.getSize(heightMeasureSpec);

            // With EXACTLY specs the parent's size wins; otherwise the width is the cached layout
            // width less the left ink offset and the height is the computed stack.
            int[] results = {
                    wm == MeasureSpec.EXACTLY ? ws : measureWidth - textBounds.left,
                    hm == MeasureSpec.EXACTLY ? hs : measureHeight,
            };
            setMeasuredDimension(results[0], results[1]);

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text is measured anew, so a longer one is not clipped to the old width.
        cachedWidth = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no super call, so the framework's own text rendering is replaced by these
        // drawText calls.
        int lineHeight = textBounds.bottom - textBounds.top;
        float realLineHeight = lineHeight + lineSpacingExtra * lineSpacingMultiplier + ConvertUtils.dp2px(1f);

        for (int i = 0; i < lines.length; ++i) {
            String line = lines[i];
            // The baseline of line i is -top, which just fits the first line's ink, plus i full
            // steps, with both shifted by half a dp; the step equals onMeasure's lineHeight plus
            // spacing.
            canvas.drawText(line, ConvertUtils.dp2px(0.5f), -textBounds.top + i * realLineHeight + ConvertUtils.dp2px(0.5f), textPaint);
        }
    }
}
