/*
 * Binds the cover screen's title bar, refresh layout and grid to the activity's fields, and clears
 * them again on unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class EditCoverActivity_ViewBinding implements Unbinder {
  private EditCoverActivity target;

  public EditCoverActivity_ViewBinding(EditCoverActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the inflated layout or the view has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_editCover_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_editCover_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_editCover_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditCoverActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
