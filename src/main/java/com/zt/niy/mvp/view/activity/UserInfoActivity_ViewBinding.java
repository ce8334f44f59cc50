/*
 * Binds the user profile screen's views to fields of UserInfoActivity and sends taps on eight
 * views to its single onClick method, which must tell them apart by the view it receives. The
 * constructor looks up every view in the given root and fails with an IllegalStateException naming
 * the field when an id is missing or has the wrong type. unbind reverses this: it nulls each field
 * on the activity, then detaches each click listener. It may run only once per binding.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null during unbind, which is how
   * a second call is detected.
   */
  private UserInfoActivity target;

  /**
   * These view fields hold the clickable views themselves, apart from the typed fields on the
   * activity, so their listeners can be removed on unbind; viewRlChat has no activity field at
   * all.
   */
  private View viewTvRight;

  private View viewTitleMore;

  private View viewImgBack;

  private View viewRlChat;

  private View viewImgRoom;

  private View viewRlDynamic;

  private View viewRlAlbum;

  private View viewRlAttention;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped so it can hold the listener, then
    // cast to the field's type.
    View view;
    target.mTitle = Utils.findRequiredView(source, R.id.act_userInfo_title, "field 'mTitle'");
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.act_userInfo_title_name, "field 'mTitleName'", TextView.class);
    target.mShadow = Utils.findRequiredView(source, R.id.act_userInfo_shadow, "field 'mShadow'");
    target.mSl = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mSl'", NestedScrollView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_right_content, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right_content, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled. Each view passes itself as p0, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_default_title_left, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_title_right, "field 'mTitleMore' and method 'onClick'");
    target.mTitleMore = Utils.castView(view, R.id.img_default_title_right, "field 'mTitleMore'", ImageView.class);
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.icon_cover, "field 'mImgCover'", ImageView.class);
    // The head image is stored as mImgRoom, and tapping it also goes to onClick.
    view = Utils.findRequiredView(source, R.id.act_userInfo_img_headImg, "field 'mImgRoom' and method 'onClick'");
    target.mImgRoom = Utils.castView(view, R.id.act_userInfo_img_headImg, "field 'mImgRoom'", ImageView.class);
    viewImgRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.act_userInfo_tv_headImg, "field 'mTvRoom'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvLoginname = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'mTvLoginname'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvPersonalLevel = Utils.findRequiredViewAsType(source, R.id.tv_personalLevel, "field 'mTvPersonalLevel'", TextView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.image_room_sex, "field 'mImgSex'", ImageView.class);
    target.mLlRanking = Utils.findRequiredViewAsType(source, R.id.act_userInfo_ll_ranking, "field 'mLlRanking'", LinearLayout.class);
    // The view is cast to MarqueeTextView, so the layout must declare that widget at this id or
    // binding fails.
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.act_userInfo_ranking, "field 'mTvRanking'", MarqueeTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'mRlAttention' and method 'onClick'");
    target.mRlAttention = Utils.castView(view, R.id.rl_attention, "field 'mRlAttention'", RelativeLayout.class);
    viewRlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleGift = Utils.findRequiredViewAsType(source, R.id.total_gifts_num, "field 'mTitleGift'", TextView.class);
    target.mTitleDynamic = Utils.findRequiredViewAsType(source, R.id.act_userInfo_tv_dynamic, "field 'mTitleDynamic'", TextView.class);
    target.mTitleAblum = Utils.findRequiredViewAsType(source, R.id.act_userInfo_title_ablum, "field 'mTitleAblum'", TextView.class);
    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_album, "field 'mRlAlbum' and method 'onClick'");
    target.mRlAlbum = Utils.castView(view, R.id.rl_album, "field 'mRlAlbum'", RelativeLayout.class);
    viewRlAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "field 'mRlDynamic' and method 'onClick'");
    target.mRlDynamic = Utils.castView(view, R.id.rl_dynamic, "field 'mRlDynamic'", RelativeLayout.class);
    viewRlDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same type check applies to these custom widgets, LevelLayout and SVGAImageView.
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.levelLayout_userInfo, "field 'levelLayout'", LevelLayout.class);
    target.mSivMic = Utils.findRequiredViewAsType(source, R.id.mike_frame, "field 'mSivMic'", SVGAImageView.class);
    // The chat row only needs a click handler, so it is found but not stored on the activity;
    // viewRlChat is its only reference.
    view = Utils.findRequiredView(source, R.id.rl_chat, "method 'onClick'");
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call sees null and throws
    // instead of touching stale fields.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views once the binding is torn down.
    // The activity must not read these fields after unbind.
    target.mTitle = null;
    target.mTitleName = null;
    target.mShadow = null;
    target.mSl = null;
    target.mTvRight = null;
    target.mImgBack = null;
    target.mTitleMore = null;
    target.mImgCover = null;
    target.mImgRoom = null;
    target.mTvRoom = null;
    target.mTvNickname = null;
    target.mTvLoginname = null;
    target.mTvSign = null;
    target.mTvPersonalLevel = null;
    target.mImgSex = null;
    target.mLlRanking = null;
    target.mTvRanking = null;
    target.llBottom = null;
    target.mRlAttention = null;
    target.mTitleGift = null;
    target.mTitleDynamic = null;
    target.mTitleAblum = null;
    target.mRvGift = null;
    target.mRvDynamic = null;
    target.mRvAlbum = null;
    target.mRlAlbum = null;
    target.mRlDynamic = null;
    target.levelLayout = null;
    target.mSivMic = null;

    // Each anonymous listener captures target, so removing them keeps a view that outlives this
    // binding from holding the activity reachable.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewImgRoom.setOnClickListener(null);
    viewImgRoom = null;
    viewRlAttention.setOnClickListener(null);
    viewRlAttention = null;
    viewRlAlbum.setOnClickListener(null);
    viewRlAlbum = null;
    viewRlDynamic.setOnClickListener(null);
    viewRlDynamic = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
  }
}
