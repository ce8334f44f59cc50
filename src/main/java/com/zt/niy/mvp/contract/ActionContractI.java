package com.zt.niy.mvp.contract;

/**
 * The new phone binding screen's view: the same callbacks as IntegralActionContract, whose
 * presenter it uses.
 */
public interface ActionContractI {
    interface View2 extends IntegralActionContract.View2 {
    }
}
