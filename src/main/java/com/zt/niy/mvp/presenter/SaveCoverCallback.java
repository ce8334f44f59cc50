/*
 * Response callback for saving a cover on the cover list presenter. It shows progress on start and
 * hides it on completion. On failure it asks the view to refresh its covers, and on success it
 * hides the loading state. Each hook returns without touching the view when none is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class SaveCoverCallback extends BaseResponseSubscriber {
  final ListPresenter3 presenter;

  public SaveCoverCallback(ListPresenter3 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void start() {
    super.start();
    if (this.presenter.getView() == null) {
      return;
    }
    this.presenter.getView().showProgress();
  }

  @Override
  public final void failed() {
    super.failed();
    if (this.presenter.getView() == null) {
      return;
    }
    this.presenter.getView().refreshCovers();
  }

  @Override
  public final void completed() {
    super.completed();
    if (this.presenter.getView() == null) {
      return;
    }
    this.presenter.getView().hideProgress();
  }

  @Override
  public final void success(String body) {
    if (this.presenter.getView() == null) {
      return;
    }
    this.presenter.getView().hideLoading();
  }
}
