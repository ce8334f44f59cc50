/*
 * Connects a SearchResultActivity to its inflated layout. The constructor looks up each required
 * view under the given source by id, casts it to the field's type and stores it on the activity,
 * then routes clicks on the back view to the activity's onClick. unbind reverses this by clearing
 * the activity's fields and the click listener, and it may run only once per binding.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as cleared, which is what the
   * second-unbind check reads.
   */
  private SearchResultActivity target;

  /**
   * Kept so unbind can detach the listener it set; no field on the activity holds this view.
   */
  private View resultBackView;

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw with the quoted field
    // description, so the constructor fails instead of leaving a null field behind.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.result_et, "field 'mEditText'", ClearEditText.class);
    target.mPeopleRoot = Utils.findRequiredViewAsType(source, R.id.result_people_root, "field 'mPeopleRoot'", LinearLayout.class);
    target.mRoomRoot = Utils.findRequiredViewAsType(source, R.id.result_room_root, "field 'mRoomRoot'", LinearLayout.class);
    target.mRootMix = Utils.findRequiredViewAsType(source, R.id.result_root_mix, "field 'mRootMix'", LinearLayout.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.result_people_tv, "field 'mTvPeople'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.result_room_tv, "field 'mTvRoom'", TextView.class);
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.result_people_rv, "field 'mRvPeople'", RecyclerView.class);
    target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.result_room_rv, "field 'mRvRoom'", RecyclerView.class);
    target.mRvSingle = Utils.findRequiredViewAsType(source, R.id.result_single_rv, "field 'mRvSingle'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.result_back, "method 'onClick'");
    resultBackView = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mPeopleRoot = null;
    target.mRoomRoot = null;
    target.mRootMix = null;
    target.mTvPeople = null;
    target.mTvRoom = null;
    target.mRvPeople = null;
    target.mRvRoom = null;
    target.mRvSingle = null;
    target.mSrl = null;

    resultBackView.setOnClickListener(null);
    resultBackView = null;
  }
}
