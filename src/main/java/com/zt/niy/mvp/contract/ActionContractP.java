package com.zt.niy.mvp.contract;

/**
 * The change password screen's view: the same callbacks as LiveContract, whose presenter it uses.
 */
public interface ActionContractP {
    interface View2 extends LiveContract.View2 {
    }
}
