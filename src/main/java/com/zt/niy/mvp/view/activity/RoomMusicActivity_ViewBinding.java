/*
 * Connects the music room screen's views to its activity and clears that link on request. The
 * constructor looks up each required view under the given root and stores it in the activity's
 * field. Nine of the views also get a debounced click listener, and every one of those listeners
 * calls the same target.onMusicEven with the clicked view. Those nine views are also kept here, so
 * that unbind can detach their listeners later. unbind clears the activity's fields and the
 * listeners, and it can succeed only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomMusicActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared.
   */
  private RoomMusicActivity target;

  /**
   * These View fields exist only so that unbind can remove click listeners. searchView,
   * playerNextView and playerVolumeView have no matching field on the activity.
   */
  private View navIconView;

  private View addIconView;

  private View playerModeView;

  private View playerPlayView;

  private View playerShareView;

  private View playerFreedomView;

  private View searchView;

  private View playerNextView;

  private View playerVolumeView;

  /**
   * Any id that is missing under source, or that has the wrong type, throws an exception here, so
   * the layout must contain all fourteen field views and the three listener-only views.
   */
  public RoomMusicActivity_ViewBinding(RoomMusicActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error message when the view is missing. It names
    // both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.nav_icon, "field 'navIcon' and method 'onMusicEven'");
    target.navIcon = Utils.castView(view, R.id.nav_icon, "field 'navIcon'", ImageView.class);
    navIconView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Because all nine listeners call
    // onMusicEven, that method must tell buttons apart by the view it receives, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_music_icon, "field 'mAddIcon' and method 'onMusicEven'");
    target.mAddIcon = Utils.castView(view, R.id.add_music_icon, "field 'mAddIcon'", ImageView.class);
    addIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. No listener is attached to
    // these views, so no View reference is kept for unbind.
    target.vSecondTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'vSecondTabLayout'", SlidingTabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'mPlayerMode' and method 'onMusicEven'");
    target.mPlayerMode = Utils.castView(view, R.id.iv_mode, "field 'mPlayerMode'", ImageView.class);
    playerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    target.mPlayerRl = Utils.findRequiredViewAsType(source, R.id.player_rl_operate, "field 'mPlayerRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.player_play, "field 'mPlayerPlay' and method 'onMusicEven'");
    target.mPlayerPlay = Utils.castView(view, R.id.player_play, "field 'mPlayerPlay'", ImageView.class);
    playerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    target.mPlayerHead = Utils.findRequiredViewAsType(source, R.id.player_headImg, "field 'mPlayerHead'", CircleImageView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerSharer = Utils.findRequiredViewAsType(source, R.id.player_sharer, "field 'mPlayerSharer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_cb_share, "field 'mPlayerCbShare' and method 'onMusicEven'");
    target.mPlayerCbShare = Utils.castView(view, R.id.player_cb_share, "field 'mPlayerCbShare'", ImageView.class);
    playerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_cb_freedom, "field 'mPlayerCbFreedom' and method 'onMusicEven'");
    target.mPlayerCbFreedom = Utils.castView(view, R.id.player_cb_freedom, "field 'mPlayerCbFreedom'", ImageView.class);
    playerFreedomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    target.rlAllowShare = Utils.findRequiredViewAsType(source, R.id.rl_allow_share, "field 'rlAllowShare'", RelativeLayout.class);
    target.rlFreedomPlay = Utils.findRequiredViewAsType(source, R.id.rl_freedom_play, "field 'rlFreedomPlay'", RelativeLayout.class);
    // This view only gets a click listener and is never stored on the activity, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.act_roomMusic_rl_search, "method 'onMusicEven'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_next, "method 'onMusicEven'");
    playerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_volume, "method 'onMusicEven'");
    playerVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicEven(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first and then the nine listeners, so the views stop holding
   * listeners that reference the activity.
   */
  @Override
  public void unbind() {
    RoomMusicActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navIcon = null;
    target.mAddIcon = null;
    target.vSecondTabLayout = null;
    target.vViewPager = null;
    target.mPlayerMode = null;
    target.mPlayerRl = null;
    target.mPlayerPlay = null;
    target.mPlayerHead = null;
    target.mPlayerName = null;
    target.mPlayerSharer = null;
    target.mPlayerCbShare = null;
    target.mPlayerCbFreedom = null;
    target.rlAllowShare = null;
    target.rlFreedomPlay = null;

    // Each listener is set to null before its reference is dropped. The reference must still be
    // valid at this point, which holds because the constructor set all nine.
    navIconView.setOnClickListener(null);
    navIconView = null;
    addIconView.setOnClickListener(null);
    addIconView = null;
    playerModeView.setOnClickListener(null);
    playerModeView = null;
    playerPlayView.setOnClickListener(null);
    playerPlayView = null;
    playerShareView.setOnClickListener(null);
    playerShareView = null;
    playerFreedomView.setOnClickListener(null);
    playerFreedomView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    playerNextView.setOnClickListener(null);
    playerNextView = null;
    playerVolumeView.setOnClickListener(null);
    playerVolumeView = null;
  }
}
