/*
 * Marker extending the presenter2 PresenterContract, declaring no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface BareModelContract extends PresenterContract {
}
