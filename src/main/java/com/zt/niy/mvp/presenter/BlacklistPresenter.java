/*
 * Blacklist page presenter whose only work is storing the constructor's LoginSession in the
 * inherited apiService field; onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IBlacklistPresenter;
import com.zt.niy.mvp.contract.page.IBlacklistView;
import com.zt.niy.retrofit.LoginSession;

public final class BlacklistPresenter extends BasePresenter<IBlacklistView> implements
        IBlacklistPresenter {

        public BlacklistPresenter(LoginSession apiService) {
            super.apiService = apiService;
        }

        @Override
        public void onStart() {

        }
}
