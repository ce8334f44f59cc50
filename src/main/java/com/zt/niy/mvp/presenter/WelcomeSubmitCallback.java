/*
 * On success, passes the nickname captured at construction to the ReplyPresenter's view; the
 * response string is ignored.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public class WelcomeSubmitCallback extends BaseResponseSubscriber {

    final ReplyPresenter presenter;
    /**
     * This is the nickname shown on success; it is stored here because the response body is not
     * used.
     */
    final String nickname;

    public WelcomeSubmitCallback(ReplyPresenter presenter, String nickname) {
        this.presenter = presenter;
        this.nickname = nickname;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showNickname(nickname);
    }

}
