package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IntegralRecordContract;

public interface BindingPhoneContract {

    /**
     * The bind-phone screen: onCodeSent and onPhoneBound.
     */
    interface View extends IntegralRecordContract.View2 {
    }
}
