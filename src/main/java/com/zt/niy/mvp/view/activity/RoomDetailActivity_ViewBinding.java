/*
 * Binds RoomDetailActivity to its layout. The constructor finds each view in the source view,
 * casts it to its field's type and stores it on the activity; a missing or wrongly typed required
 * view fails with the given description. Six views get a DebouncingOnClickListener that forwards
 * to the activity's single onClick: the right title button, the collect button, the owner name,
 * the visitor-record row, the back arrow and the share row. These views are kept in fields so that
 * unbind, which may run only once, can detach their listeners after clearing every activity field.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private RoomDetailActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners.
   */
  private View viewRight;

  private View viewCollect;

  private View viewOwner;

  private View viewRecord;

  private View viewBack;

  private View viewShare;

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title_name, "field 'mTvTitle'", TextView.class);
    // findRequiredView followed by castView is used because the same view is needed both as the
    // typed field and as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.ll_rigit, "field 'mLlRight' and method 'onClick'");
    target.mLlRight = Utils.castView(view, R.id.ll_rigit, "field 'mLlRight'", LinearLayout.class);
    viewRight = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.icon_ll_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_ll_right_content, "field 'mTvRight'", TextView.class);
    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.gift_rlv_roomDetail, "field 'mRvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bl_collect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.bl_collect, "field 'mLlCollect'", LinearLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_detail, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_room_detail, "field 'mTvName'", TextView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum_room_detail, "field 'mTvCollectNum'", TextView.class);
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum_room_detail, "field 'mTvGiftNum'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum_roomDetail, "field 'mTvPeopleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_owner_room_detail, "field 'mTvOwner' and method 'onClick'");
    target.mTvOwner = Utils.castView(view, R.id.tv_owner_room_detail, "field 'mTvOwner'", TextView.class);
    viewOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.act_roomDetail_roomType, "field 'mTvRoomType'", TextView.class);
    // The tag row is bound as a TagFlowLayout with no click handler here; its tag clicks are set
    // up in the activity's initData.
    target.mTfl = Utils.findRequiredViewAsType(source, R.id.id_tfl_room_detail, "", TagFlowLayout.class);
    target.mLlNumInfo = Utils.findRequiredViewAsType(source, R.id.act_roomDetail_ll_num, "field 'mLlNumInfo'", LinearLayout.class);
    target.mLlPeopleNum = Utils.findRequiredViewAsType(source, R.id.act_roomDetail_ll_peopleNum, "field 'mLlPeopleNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_see_record, "field 'mLlRecord' and method 'onClick'");
    target.mLlRecord = Utils.castView(view, R.id.rl_see_record, "field 'mLlRecord'", RelativeLayout.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCollectChild = Utils.findRequiredViewAsType(source, R.id.ll_no_manage, "field 'mLlCollectChild'", LinearLayout.class);
    // The back arrow and the share row are bound only for their click handlers; the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds references to its views.
    target.mTvTitle = null;
    target.mLlRight = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRvGift = null;
    target.mLlCollect = null;
    target.mTvRoomId = null;
    target.mTvCollect = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mTvCollectNum = null;
    target.mTvGiftNum = null;
    target.mTvPeopleNum = null;
    target.mTvOwner = null;
    target.mTvRoomType = null;
    target.mTfl = null;
    target.mLlNumInfo = null;
    target.mLlPeopleNum = null;
    target.mLlRecord = null;
    target.mLlCollectChild = null;

    // Each listener is removed before its view field is dropped, so the views stop referring back
    // to the activity through this object.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewOwner.setOnClickListener(null);
    viewOwner = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
