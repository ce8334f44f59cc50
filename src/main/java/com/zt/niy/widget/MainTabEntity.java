/*
 * Holds one bottom-bar tab's title and two icon resource ids, fixed at construction, and returns
 * them unchanged through the three TabEntity getters. Nothing here chooses between the two icons;
 * that is left to whatever reads them.
 */
package com.zt.niy.widget;

import com.zt.niy.widget.xtablayout.flycotab.listener.TabEntity;

/**
 * One tab of the home screen's bottom bar.
 */
public class MainTabEntity implements TabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public MainTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
