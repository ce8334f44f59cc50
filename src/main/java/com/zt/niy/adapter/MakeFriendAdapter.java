/*
 * Binds each UserCover to an item_make_friend_item row showing nickname, heat value, avatar, an
 * animated hot icon, a sex icon and a top label. A row whose user is staying in a room and whose
 * isFollow is "0" shows a join button. That button enters the cover's room through RoomManager,
 * either at once or after a confirmation dialog. Tapping the row opens the signed-in user's own
 * profile or the other user's profile. Which one is decided by comparing ids with the one stored
 * in the saved token info.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserCover;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.JoinRoomDialog;

import java.util.List;

public class MakeFriendAdapter extends BaseQuickAdapter {
  private List<UserCover> userCovers;

  /**
   * Parsed from the saved access token JSON once, when the adapter is built, so rows compare
   * against the id current at that moment and later changes to the stored value are not seen.
   */
  String currentUserId =
      GsonUtils.fromJson(
              SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class)
          .getUserAndRoomInfo()
          .getId();

  Context context;

  public MakeFriendAdapter(Context context, List<UserCover> userCovers) {
    super(R.layout.item_make_friend_item);
    this.userCovers = userCovers;
    this.context = context;
  }

  @Override
  public void convert(final BaseViewHolder helper, Object item) {
    final UserCover cover = (UserCover) item;

    helper.setText(R.id.tv_nickname, cover.getNickName());
    helper.setText(R.id.tv_hot_value, cover.getHeatSum());
    // An empty or null URL skips loading, so the image view keeps whatever it last showed.
    if (!TextUtils.isEmpty(cover.getHeadImageDefaultPic())) {
      Glide.with(App.getContext()).load(cover.getHeadImageDefaultPic()).into((ImageView) helper.getView(R.id.image_icon));
    }
    Glide.with(context).asGif().load(R.drawable.hot_git).into((ImageView) helper.getView(R.id.hot_img));

    // setGone(id, true) makes the button visible; a null isFollow throws here.
    if (cover.getIsStayRoom() == 1 && cover.getIsFollow().equals("0")) {
      helper.setGone(R.id.tv_inroom, true);
      helper.setOnClickListener(
          R.id.tv_inroom,
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // A user already in a room joins the new one directly; otherwise the dialog asks
              // first, and only its confirm path calls joinRoom with the same arguments.
              if (RoomManager.getInstance().isInRoom()) {
                // The context is cast to BaseActivity at click time, so the adapter must be given
                // an activity of that type; the empty callback means a failed join has no effect
                // on the row.
                RoomManager.getInstance()
                    .joinRoom(
                        cover.getRoomId(),
                        "1",
                        (BaseActivity) context,
                        new RoomManager.JoinRoomCallback() {
                          @Override
                          public void joinRoomFailed() {}
                        });
              } else {
                JoinRoomDialog dialog = new JoinRoomDialog(context);
                dialog.setContent("是否跟随进房?");
                dialog.listener =
                    new JoinRoomDialog.JoinRoomListener() {
                      @Override
                      public void joinRoom() {
                        RoomManager.getInstance()
                            .joinRoom(
                                cover.getRoomId(),
                                "1",
                                (BaseActivity) context,
                                new RoomManager.JoinRoomCallback() {
                                  @Override
                                  public void joinRoomFailed() {}
                                });
                      }
                    };
                dialog.show();
              }
            }
          });
    } else {
      helper.setGone(R.id.tv_inroom, false);
    }

    // Only "1" and "2" set an icon. Any other value clears the icon, and a null sex throws.
    if (cover.getSex().equals("1")) {
      helper.setImageResource(R.id.compere_sex, R.drawable.male);
    } else if (cover.getSex().equals("2")) {
      helper.setImageResource(R.id.compere_sex, R.drawable.female);
    } else {
      helper.setImageResource(R.id.compere_sex, 0);
    }

    // Only an isOntop that parses to 0 shows the label (others make it invisible, not gone); a
    // non-numeric value throws NumberFormatException, and an empty one leaves the label as it was.
    if (!TextUtils.isEmpty(cover.getIsOntop())) {
      helper.setVisible(R.id.hot_label, Integer.parseInt(cover.getIsOntop()) == 0);
    }

    helper.setOnClickListener(
        R.id.item_makefriend_root,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A cover with a null userId never matches here and falls through to the other-user
            // profile.
            if (currentUserId.equals(cover.getUserId())) {
              context.startActivity(new Intent(context, MyInfoActivity.class));
              return;
            }
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("key_userid", cover.getUserId());
            context.startActivity(intent);
          }
        });
  }
}
