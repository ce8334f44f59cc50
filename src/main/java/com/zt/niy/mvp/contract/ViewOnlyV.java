package com.zt.niy.mvp.contract;

/**
 * The ChuGuanXi setting screen's view: the same thing as ICategoryView, which its presenter binds.
 */
public interface ViewOnlyV extends ICategoryView {
}
