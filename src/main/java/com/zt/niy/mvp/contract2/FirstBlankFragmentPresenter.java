package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;

/**
 * Marker over PresenterContract; it declares no methods.
 */
public interface FirstBlankFragmentPresenter extends PresenterContract {
}
