/*
 * Subscriber that, on success, passes the response string to the view's showShare together with
 * the title and content captured at construction, if a view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class TopicSubscriber extends BaseResponseSubscriber {
    final RoomSignPresenter presenter;
    final String title, content;

    public TopicSubscriber(RoomSignPresenter presenter, String title, String content) {
        this.presenter = presenter;
        this.title = title;
        this.content = content;
    }

    @Override
    public void success(String data) {
        if (presenter.getView() != null) {
            presenter.getView().showShare(data, title, content);
        }
    }
}
