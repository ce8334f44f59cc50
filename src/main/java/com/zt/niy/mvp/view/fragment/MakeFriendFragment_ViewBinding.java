/*
 * Connects MakeFriendFragment's fields to the views in its layout and sends three clicks to its
 * onClick method. The constructor finds each view by id under source, checks its type and stores
 * it in the matching fragment field. It also wraps clicks on img_head, tv_rule and ll_search in
 * debounced listeners that call target.onClick. unbind reverses all of this once: it nulls the
 * fields, detaches the listeners, and throws if called again.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.niy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MakeFriendFragment_ViewBinding implements Unbinder {
  private MakeFriendFragment target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View viewImgHead;

  private View viewTvRule;

  private View viewLlSearch;

  public MakeFriendFragment_ViewBinding(final MakeFriendFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // text names the field in the error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'rv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.personalBg = Utils.findRequiredViewAsType(source, R.id.personal_bg, "field 'personalBg'", ImageView.class);
    // img_head is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    viewImgHead = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the first one
    // has been handled, so one tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.emceeSex = Utils.findRequiredViewAsType(source, R.id.emcee_sex, "field 'emceeSex'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.levelCharm = Utils.findRequiredViewAsType(source, R.id.level_charm, "field 'levelCharm'", ImageView.class);
    target.levelRich = Utils.findRequiredViewAsType(source, R.id.level_rich, "field 'levelRich'", ImageView.class);
    target.tvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    target.firstUserImg = Utils.findRequiredViewAsType(source, R.id.first_user_img, "field 'firstUserImg'", ImageView.class);
    target.searchBarlayout = Utils.findRequiredViewAsType(source, R.id.frag_mackFriend_search, "field 'searchBarlayout'", RelativeLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mImgSearch'", ImageView.class);
    target.tvInroom = Utils.findRequiredViewAsType(source, R.id.tv_inroom, "field 'tvInroom'", ImageView.class);
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.frag_makefriend_hot, "field 'mHotImg'", ImageView.class);
    target.hotLabel = Utils.findRequiredViewAsType(source, R.id.hot_label, "field 'hotLabel'", ImageView.class);
    target.tvhot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvhot'", TextView.class);
    // mShadow is declared as a plain View, so no type check or cast is needed.
    target.mShadow = Utils.findRequiredView(source, R.id.frag_makeFriend_search_shadow, "field 'mShadow'");
    // ll_search has no field in the fragment; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MakeFriendFragment target = this.target;
    // A second unbind, or one after the binding is cleared, fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSrl = null;
    target.personalBg = null;
    target.imgHead = null;
    target.tvRule = null;
    target.appBarLayout = null;
    target.cardView = null;
    target.rl = null;
    target.emceeSex = null;
    target.tvNickname = null;
    target.levelCharm = null;
    target.levelRich = null;
    target.tvSignInfo = null;
    target.firstUserImg = null;
    target.searchBarlayout = null;
    target.mTvSearch = null;
    target.mImgSearch = null;
    target.tvInroom = null;
    target.mHotImg = null;
    target.hotLabel = null;
    target.tvhot = null;
    target.mShadow = null;

    // Removing the listeners stops the views, which may outlive the binding, from holding
    // references back to the fragment through target.onClick.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
