/*
 * Inflates layout_search into this LinearLayout, so all of its content comes from that layout XML.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zt.niy.R;

public class SearchLayout extends LinearLayout {

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_search, this);
    }
}
