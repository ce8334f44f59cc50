/*
 * Connects DressActivity's view fields to the views under a given root, and routes clicks on the
 * save and back views to DressActivity.onClick. The constructor looks up every required view by
 * id, checks its type and assigns it. unbind reverses this by nulling each field and detaching
 * both click listeners. unbind may run only once, because it uses the cleared target as the marker
 * that the bindings are gone.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zt.niy.R;
import com.zt.niy.widget.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees this and throws.
   */
  private DressActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; backView is kept the same way.
   */
  private View storeView;

  private View backView;

  public DressActivity_ViewBinding(final DressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so the layout and the field declarations must agree.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_dress_stl, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_dress_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlMike = Utils.findRequiredViewAsType(source, R.id.act_dress_rl_mike, "field 'mRlMike'", RelativeLayout.class);
    target.mRlMount = Utils.findRequiredViewAsType(source, R.id.act_dress_rl_mount, "field 'mRlMount'", RelativeLayout.class);
    target.mRlDecoration = Utils.findRequiredViewAsType(source, R.id.act_dress_rl_decoration, "field 'mRlDecoration'", RelativeLayout.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.act_dress_3_cover, "field 'mCover'", ImageView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.act_dress_3_sex, "field 'mSex'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tact_dress_3_nickname, "field 'mNickname'", TextView.class);
    target.mPersonLv = Utils.findRequiredViewAsType(source, R.id.act_dress_3_personalLevel, "field 'mPersonLv'", TextView.class);
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.act_dress_3_login_name, "field 'mLoginName'", TextView.class);
    target.mSignText = Utils.findRequiredViewAsType(source, R.id.act_dress_3_sign, "field 'mSignText'", TextView.class);
    target.mImgRoom = Utils.findRequiredViewAsType(source, R.id.act_dress_3_img_headImg, "field 'mImgRoom'", CircleImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.act_dress_headImg, "field 'mImgHead'", CircleImageView.class);
    target.mHeadDress = Utils.findRequiredViewAsType(source, R.id.act_dress_headDress, "field 'mHeadDress'", SVGAImageView.class);
    target.mMount = Utils.findRequiredViewAsType(source, R.id.act_dress_mount, "field 'mMount'", SVGAImageView.class);
    target.hanging_drop = Utils.findRequiredViewAsType(source, R.id.hanging_drop, "field 'hanging_drop'", SVGAImageView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewStub.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // act_dress_right is both a field and a click target, so it is found once, cast to TextView,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.act_dress_right, "field 'tvStore' and method 'onClick'");
    target.tvStore = Utils.castView(view, R.id.act_dress_right, "field 'tvStore'", TextView.class);
    storeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, then forwards
    // the clicked view to onClick, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dressHeadImg = Utils.findRequiredViewAsType(source, R.id.dress_headImg, "field 'dressHeadImg'", SVGAImageView.class);
    // The back view has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.act_dress_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in DressActivity sees null.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlMike = null;
    target.mRlMount = null;
    target.mRlDecoration = null;
    target.mCover = null;
    target.mSex = null;
    target.mNickname = null;
    target.mPersonLv = null;
    target.mLoginName = null;
    target.mSignText = null;
    target.mImgRoom = null;
    target.mImgHead = null;
    target.mHeadDress = null;
    target.mMount = null;
    target.hanging_drop = null;
    target.llFirst = null;
    target.llSecond = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.tvStore = null;
    target.dressHeadImg = null;

    // Detached so the views no longer call into the activity.
    storeView.setOnClickListener(null);
    storeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
