/*
 * Declares view callbacks for loading, an AdBean, a Sign, a VersionInfo and a second Sign callback
 * for a sign result, with a presenter that declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AdBean;
import com.zt.niy.retrofit.entity.Sign;
import com.zt.niy.retrofit.entity.VersionInfo;

public interface AdVersionContract {

    interface AdVersionView extends ActivityView {

        void showLoading();

        void showAd(AdBean ad);

        void showSign(Sign sign);

        void showVersion(VersionInfo versionInfo);

        void showSignResult(Sign sign);
    }

    interface AdVersionPresenter extends Presenter {

    }

}
