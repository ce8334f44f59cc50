/*
 * Subscriber for the app config request started by the home presenter: errors are ignored, and
 * each health tip is saved to shared preferences under a key chosen by its use occasion.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AppConfig;

final class AppConfigCallback extends BaseEntityResponseSubscriber<AppConfig> {
    final HomePresenter presenter;

    AppConfigCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void errorCode(String code, String msg, AppConfig data) {
    }

    @Override
    public final void onError(Throwable tr) {
    }

    @Override
    public final void success(AppConfig appConfig) {
        for (AppConfig.NyHealthTipsListBean bean : appConfig.getNyHealthTipsList()) {
            // Occasion 0 saves to roomTip and 1 to musicUploadServer; others are skipped, and a
            // later tip with the same occasion overwrites an earlier one.
            if (bean.getUseOccasion() == 0) {
                SPUtils.getInstance().put("roomTip", bean.getTip());
            } else if (bean.getUseOccasion() == 1) {
                SPUtils.getInstance().put("musicUploadServer", bean.getTip());
            }
        }
    }
}
