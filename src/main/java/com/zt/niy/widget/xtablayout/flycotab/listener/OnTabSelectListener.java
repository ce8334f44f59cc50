package com.zt.niy.widget.xtablayout.flycotab.listener;

public interface OnTabSelectListener {

    /**
     * 选中标签
     */
    void onTabSelect(int position);
}
