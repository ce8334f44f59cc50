/*
 * Binds the views of a user info screen to the fields of a MyInfoActivity and wires its clickable
 * views. The constructor looks up each view in the given source by id and casts it to its field's
 * type. Five of those views get a debouncing click listener, and each listener calls the same
 * target.onClick(View). References to those five views are kept so unbind() can detach their
 * listeners later. unbind() nulls every bound field on the activity, drops the listeners, and may
 * run only once: a second call throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zt.niy.R;
import com.zt.niy.widget.LevelLayout;
import com.zt.niy.widget.MarqueeTextView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null here to detect a repeated call.
   */
  private MyInfoActivity target;

  /**
   * Each of the five View fields below holds a clickable view only so that unbind() can remove its
   * listener. They are not read anywhere else.
   */
  private View tvRightView;

  private View imgBackView;

  private View imgRoomView;

  private View rlAlbumView;

  private View rlDynamicView;

  /**
   * Every lookup is required. If an id is missing from source, Utils throws an
   * IllegalStateException whose message names the field, so the layout and these ids must stay in
   * step. A view of the wrong class fails in the cast here, not later when it is used.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // mTitle and mShadow are bound as plain View with no cast, so any view type with these ids is
    // accepted.
    target.mTitle = Utils.findRequiredView(source, R.id.act_userInfo_title, "field 'mTitle'");
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.act_userInfo_title_name, "field 'mTitleName'", TextView.class);
    target.mShadow = Utils.findRequiredView(source, R.id.act_userInfo_shadow, "field 'mShadow'");
    target.mSl = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mSl'", NestedScrollView.class);
    // One lookup serves both the field and the click method, so the description string names both
    // and a failure message points at each.
    view = Utils.findRequiredView(source, R.id.tv_right_content, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right_content, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All five listeners forward to the same target.onClick, so the view passed in is the only
    // thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_default_title_left, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleMore = Utils.findRequiredViewAsType(source, R.id.img_default_title_right, "field 'mTitleMore'", ImageView.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.icon_cover, "field 'mImgCover'", ImageView.class);
    // The header image id is bound to mImgRoom and is clickable.
    view = Utils.findRequiredView(source, R.id.act_userInfo_img_headImg, "field 'mImgRoom' and method 'onClick'");
    target.mImgRoom = Utils.castView(view, R.id.act_userInfo_img_headImg, "field 'mImgRoom'", ImageView.class);
    imgRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvLoginname = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'mTvLoginname'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvPersonalLevel = Utils.findRequiredViewAsType(source, R.id.tv_personalLevel, "field 'mTvPersonalLevel'", TextView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.image_room_sex, "field 'mImgSex'", ImageView.class);
    target.mLlRanking = Utils.findRequiredViewAsType(source, R.id.personal_achievement, "field 'mLlRanking'", LinearLayout.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.act_myInfo_ranking, "field 'mTvRanking'", MarqueeTextView.class);
    target.mTitleGift = Utils.findRequiredViewAsType(source, R.id.total_gifts_num, "field 'mTitleGift'", TextView.class);
    target.mTitleDynamic = Utils.findRequiredViewAsType(source, R.id.act_userInfo_tv_dynamic, "field 'mTitleDynamic'", TextView.class);
    target.mTitleAblum = Utils.findRequiredViewAsType(source, R.id.act_userInfo_title_ablum, "field 'mTitleAblum'", TextView.class);
    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", RecyclerView.class);
    // The album and dynamic rows are clickable, while their content containers further down are
    // bound for display only.
    view = Utils.findRequiredView(source, R.id.rl_album, "field 'mRlAlbum' and method 'onClick'");
    target.mRlAlbum = Utils.castView(view, R.id.rl_album, "field 'mRlAlbum'", RelativeLayout.class);
    rlAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "field 'mRlDynamic' and method 'onClick'");
    target.mRlDynamic = Utils.castView(view, R.id.rl_dynamic, "field 'mRlDynamic'", RelativeLayout.class);
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlDynamicContent = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_content, "field 'mRlDynamicContent'", RelativeLayout.class);
    target.mRlAlbumContent = Utils.findRequiredViewAsType(source, R.id.rl_album_content, "field 'mRlAlbumContent'", RelativeLayout.class);
    target.mMyAlbumMore = Utils.findRequiredViewAsType(source, R.id.myAlbum_more, "field 'mMyAlbumMore'", ImageView.class);
    // The two SVGAImageView fields are only assigned here, and the binding starts no playback on
    // them.
    target.hanging_drop = Utils.findRequiredViewAsType(source, R.id.hanging_drop, "field 'hanging_drop'", SVGAImageView.class);
    target.mike_frame = Utils.findRequiredViewAsType(source, R.id.mike_frame, "field 'mike_frame'", SVGAImageView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.levelLayout_my_info, "field 'levelLayout'", LevelLayout.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against a second unbind. The first call cleared this.target, so a repeated call fails
    // here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call trips the guard above.
    this.target = null;

    // Nulling every field lets the activity's views be collected. Any activity code that reads
    // these fields after unbind gets null.
    target.mTitle = null;
    target.mTitleName = null;
    target.mShadow = null;
    target.mSl = null;
    target.mTvRight = null;
    target.mImgBack = null;
    target.mTitleMore = null;
    target.mImgCover = null;
    target.mImgRoom = null;
    target.mTvNickname = null;
    target.mTvLoginname = null;
    target.mTvSign = null;
    target.mTvPersonalLevel = null;
    target.mImgSex = null;
    target.mLlRanking = null;
    target.mTvRanking = null;
    target.mTitleGift = null;
    target.mTitleDynamic = null;
    target.mTitleAblum = null;
    target.mRvGift = null;
    target.mRvDynamic = null;
    target.mRvAlbum = null;
    target.mRlAlbum = null;
    target.mRlDynamic = null;
    target.mRlDynamicContent = null;
    target.mRlAlbumContent = null;
    target.mMyAlbumMore = null;
    target.hanging_drop = null;
    target.mike_frame = null;
    target.levelLayout = null;

    // The anonymous listeners capture target, so removing them from the kept views stops the view
    // tree from holding the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRoomView.setOnClickListener(null);
    imgRoomView = null;
    rlAlbumView.setOnClickListener(null);
    rlAlbumView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
  }
}
