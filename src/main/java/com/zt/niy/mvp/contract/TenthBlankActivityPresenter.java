/*
 * Extends the activity-side Presenter interface without adding any methods, so it serves only as a
 * distinct type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface TenthBlankActivityPresenter extends Presenter {
}
