package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;

/**
 * Empty PresenterContract extension, distinct only by its name.
 */
public interface SixthBlankFragmentPresenter extends PresenterContract {
}
