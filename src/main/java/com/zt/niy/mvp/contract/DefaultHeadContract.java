/*
 * Declares view callbacks for loading, a DefaultHead with an int id, a head built from an open id
 * and AccessTokenInfo, and a head count; the presenter adds no methods.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DefaultHead;

public interface DefaultHeadContract {

    interface DefaultHeadView extends ActivityView {

        void showLoading();

        void showDefaultHead(DefaultHead head, int id);

        void showTokenHead(String openId, AccessTokenInfo tokenInfo);

        void showHeadCount(int count);
    }

    interface DefaultHeadPresenter extends Presenter {
    }

}
