package com.zt.niy.mvp.contract;

/**
 * The rule explanation screen's view: the same thing as INoticeView, which its presenter binds.
 */
public interface ViewOnlyY extends INoticeView {
}
