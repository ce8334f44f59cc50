package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;

/**
 * Adds no methods to PresenterContract; it exists as a distinct type.
 */
public interface FifthBlankFragmentPresenter extends PresenterContract {
}
