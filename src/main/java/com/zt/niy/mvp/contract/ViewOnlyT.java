package com.zt.niy.mvp.contract;

/**
 * The charge web screen's view: the same thing as IProfileView, which its presenter binds.
 */
public interface ViewOnlyT extends IProfileView {
}
