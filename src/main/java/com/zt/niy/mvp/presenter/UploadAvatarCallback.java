/*
 * Handles the response to an avatar upload. It shows progress on start and hides it on completion.
 * On success it reports code 0 with the stored value through showError, hides progress at once,
 * and then writes the returned user info to the login info and the room manager's user name and
 * default head image.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.LoginInfoUtils;

public final class UploadAvatarCallback extends BaseEntityResponseSubscriber {
  final UserInfoPresenter presenter;
  final String value;

  public UploadAvatarCallback(UserInfoPresenter presenter, String value) {
    this.presenter = presenter;
    this.value = value;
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
  public final void completed() {
    super.completed();
    if (this.presenter.getView() == null) {
      return;
    }
    this.presenter.getView().hideProgress();
  }

  @Override
  public final void success(Object body) {
    UserAndRoomInfo body1 = (UserAndRoomInfo) body;
    if (this.presenter.getView() != null) {
      this.presenter.getView().showError(0, value);
      // Progress is hidden here on success and again in completed, so the indicator goes away as
      // soon as the body arrives.
      this.presenter.getView().hideProgress();
    }
    LoginInfoUtils.updateUserInfo(body1);
    // Runs whether or not a view is attached, using the name and head image from the returned
    // body.
    RoomManager.getInstance().updateUserInfo(body1.getNickName(), body1.getHeadImageDefaultPic());
  }
}
