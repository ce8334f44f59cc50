package com.zt.niy.mvp.contract;

/**
 * The charge help screen's view: the same thing as ISearchView, which its presenter binds.
 */
public interface ViewOnlyR extends ISearchView {
}
