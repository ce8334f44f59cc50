package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public final class CommentCallback extends BaseEntityResponseSubscriber {
  final DynamicPresenter3 presenter;

  public CommentCallback(DynamicPresenter3 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void success(Object body) {
    this.presenter.getView().hideLoading();
  }
}
