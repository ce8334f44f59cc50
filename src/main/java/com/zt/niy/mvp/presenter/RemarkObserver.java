/*
 * Request callback whose answer data goes unused: on success it shows, through the presenter's
 * view, the fixed message given when it was built.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public class RemarkObserver extends BaseEntityResponseSubscriber<Object> {

    final PersonalInfoPresenter2 presenter;
    final String message;

    public RemarkObserver(PersonalInfoPresenter2 presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void success(Object o) {
        // getView can return null; the message is then dropped.
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

}
