package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.FollowContract;

public interface BindingPhoneChangeContract {

    /**
     * The verify-old-phone screen: onVerifyCodeSent and onCodeVerified.
     */
    interface View extends FollowContract.View2 {
    }
}
