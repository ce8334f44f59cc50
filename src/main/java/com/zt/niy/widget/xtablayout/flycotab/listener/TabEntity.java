package com.zt.niy.widget.xtablayout.flycotab.listener;

public interface TabEntity {
    /**
     * 标签名称
     */
    String getTabTitle();

    /**
     * 选中图标
     */
    int getTabSelectedIcon();


    /**
     * 未选中图标
     */
    int getTabUnselectedIcon();

}
