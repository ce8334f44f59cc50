package com.zt.niy.mvp.contract;

/**
 * The billboard screen's view: the same thing as IHomeView, which its presenter binds.
 */
public interface ViewOnlyH extends IHomeView {
}
