/*
 * Presenter for the user info screen. It fills the view from the user info cached in shared
 * preferences and sends nickname changes through RetrofitManager. The cached path reads the stored
 * access-token JSON, parses it with Gson and passes six user fields to the view. The nickname path
 * shows and hides progress around the request. On success it updates the stored login info and
 * reports code 2 with the nickname, and both of those steps happen only while a view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.mvp.contract.ReportContract;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.LoginInfoUtils;

public final class UserInfoPresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {
    private String nickNameKey = "nickName";

    private String emptyText = "";

    public UserInfoPresenter(LoginSession loginSession) {
        // The login session passed in is kept in the apiService field.
        apiService = loginSession;
    }

    public final void showCachedUserInfo() {
      // The JSON comes from the preferences entry "access_token_info", which holds the login token
      // info and its user data.
      AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
      // The serialized string is discarded.
      com.alibaba.fastjson.JSON.toJSONString(accessTokenInfo);
      // Nothing is shown when the cached token info carries no user info.
      if (accessTokenInfo.getUserAndRoomInfo() == null) {
          return;
      }
      // Arguments go in this order: head image, nickname, login name, sex, sign text, cover image
      // URL.
      this.getView().submitReport(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic(), accessTokenInfo.getUserAndRoomInfo().getNickName(), accessTokenInfo.getUserAndRoomInfo().getLoginName(), accessTokenInfo.getUserAndRoomInfo().getSex(), accessTokenInfo.getUserAndRoomInfo().getSignText(), accessTokenInfo.getUserAndRoomInfo().getCoverImageUrl());
   }

   public final void updateNickName(final String nickName) {
      RetrofitManager.getInstance();
      // The nickname is sent with the literal "sex" and the number 2 as the other arguments.
      RetrofitManager.fetchRoomUser("sex", nickName, 2, new BaseEntityResponseSubscriber() {
                @Override
                public final void start() {
                  super.start();
                  if (UserInfoPresenter.this.getView() == null) {
                     return;
                  }

                  UserInfoPresenter.this.getView().showProgress();
               }

               @Override
               public final void completed() {
                  super.completed();
                  if (UserInfoPresenter.this.getView() == null) {
                     return;
                  }

                  UserInfoPresenter.this.getView().hideProgress();
               }

               @Override
               public final void success(Object body) {
                  // The cast requires the response body to be a UserAndRoomInfo.
                  UserAndRoomInfo body1 = (UserAndRoomInfo )body;
                  if (UserInfoPresenter.this.getView() != null) {
                  // Unlike UpdateNicknameCallback, the stored login info is updated only when a
                  // view is attached, and the room manager is not told of the change.
                  LoginInfoUtils.updateUserInfo(body1);
                  UserInfoPresenter.this.getView().showError(2, nickName);
                  }
               }
            });
   }

   @Override
   public final void onStart() {
   }

}
