package com.zt.niy.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler for the app's own &lt;bluefont&gt; tag: the text inside it is shown in blue.
 * Other unknown tags are ignored, keeping their text.
 */
public final class HtmlTagHandler implements Html.TagHandler {

    private static final int BLUE = Color.parseColor("#2F80ED");

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"bluefont".equalsIgnoreCase(tag)) {
            return;
        }
        int length = output.length();
        if (opening) {
            // A zero-length marker records where the tag opened.
            output.setSpan(new BlueMark(), length, length, Spannable.SPAN_MARK_MARK);
        } else {
            BlueMark[] marks = output.getSpans(0, length, BlueMark.class);
            if (marks.length == 0) {
                return;
            }
            BlueMark mark = marks[marks.length - 1];
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            if (start != length) {
                output.setSpan(new ForegroundColorSpan(BLUE), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static final class BlueMark {
    }
}
