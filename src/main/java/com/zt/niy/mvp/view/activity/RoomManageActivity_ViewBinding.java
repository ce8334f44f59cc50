/*
 * Wires a room-management screen's views into the fields of a RoomManageActivity and sends taps on
 * nine of its views to that activity's onClick. The constructor finds each view by resource ID
 * inside the given source view and stores typed references on the target. It also keeps its own
 * reference to every clickable view, so unbind can later detach the listeners. The binding is
 * single-use: unbind clears the target's fields and listeners, and a second call is refused.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.utils.MyRecycleView;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private RoomManageActivity target;

  /**
   * Only the time row is also stored on the target, so these fields are how unbind reaches each
   * clickable view to remove its listener.
   */
  private View timeView;

  private View headView;

  private View roomNameView;

  private View lockView;

  private View welcomeView;

  private View backgroundView;

  private View roomTypeLayoutView;

  private View roomTypeView;

  private View hotRuleView;

  /**
   * Every lookup is required, so the layout must contain all these IDs or construction throws; the
   * quoted strings only name the field or method in that error.
   */
  public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_room_manage, "field 'title'", DefaultTitleLayout.class);
    target.rvShutup = Utils.findRequiredViewAsType(source, R.id.rv_shut_up_room_manage, "field 'rvShutup'", MyRecycleView.class);
    target.mLlNoShut = Utils.findRequiredViewAsType(source, R.id.act_roomManage_noShut, "field 'mLlNoShut'", LinearLayout.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.act_roomManage_headImg, "field 'mHeadImg'", ImageView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.act_roomManage_roomName, "field 'mRoomName'", TextView.class);
    target.mRoomWelcome = Utils.findRequiredViewAsType(source, R.id.act_roomManage_welcome, "field 'mRoomWelcome'", TextView.class);
    // The time row is both a target field and a click source, so it is stored on the target and in
    // timeView.
    view = Utils.findRequiredView(source, R.id.rl_time_room_manage, "field 'mRlTime' and method 'onClick'");
    target.mRlTime = view;
    timeView = view;
    // The debouncing listener suppresses a repeat tap until the previous click has been posted
    // through, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler; the target tells them apart only by the view
        // passed in.
        target.onClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.act_roomManage_time, "field 'mTvTime'", TextView.class);
    target.mRoomBackground = Utils.findRequiredViewAsType(source, R.id.act_roomManage_background, "field 'mRoomBackground'", ImageView.class);
    target.mRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type_value_room_manage, "field 'mRoomType'", TextView.class);
    target.mSbPsw = Utils.findRequiredViewAsType(source, R.id.act_roomManage_psw_sb, "field 'mSbPsw'", SwitchButton.class);
    target.mSbFun = Utils.findRequiredViewAsType(source, R.id.act_roomManage_fun_sb, "field 'mSbFun'", SwitchButton.class);
    // From here on, views are bound only for clicks and are kept in this class, not on the target.
    view = Utils.findRequiredView(source, R.id.rl_head_room_manage, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_name_room_manage, "method 'onClick'");
    roomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock_room_manage, "method 'onClick'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_welcome_room_manage, "method 'onClick'");
    welcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg_room_manage, "method 'onClick'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The room-type layout and the room-type row are wired separately; onClick receives whichever
    // one was tapped.
    view = Utils.findRequiredView(source, R.id.ll_room_type_room_manage, "method 'onClick'");
    roomTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_type_room_manage, "method 'onClick'");
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_roomManage_hotRule, "method 'onClick'");
    hotRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared after the binding is marked done.
    RoomManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references into the layout.
    target.title = null;
    target.rvShutup = null;
    target.mLlNoShut = null;
    target.mHeadImg = null;
    target.mRoomName = null;
    target.mRoomWelcome = null;
    target.mRlTime = null;
    target.mTvTime = null;
    target.mRoomBackground = null;
    target.mRoomType = null;
    target.mSbPsw = null;
    target.mSbFun = null;

    // Each listener captures target, so listeners are removed to stop the views from keeping the
    // activity reachable after unbind.
    timeView.setOnClickListener(null);
    timeView = null;
    headView.setOnClickListener(null);
    headView = null;
    roomNameView.setOnClickListener(null);
    roomNameView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    welcomeView.setOnClickListener(null);
    welcomeView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    roomTypeLayoutView.setOnClickListener(null);
    roomTypeLayoutView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    hotRuleView.setOnClickListener(null);
    hotRuleView = null;
  }
}
