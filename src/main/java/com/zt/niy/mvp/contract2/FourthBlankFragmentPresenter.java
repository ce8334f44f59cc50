package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;

/**
 * Marker over presenter2's PresenterContract that declares nothing else.
 */
public interface FourthBlankFragmentPresenter extends PresenterContract {
}
