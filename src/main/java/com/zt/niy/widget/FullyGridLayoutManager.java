package com.zt.niy.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid for the photo pickers. GridLayoutManager measures all its rows itself (auto
 * measure), so a wrap_content RecyclerView shows every item inside a scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * GridLayoutManager does not use the context argument, so none is taken here.
     */
    public FullyGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
}
