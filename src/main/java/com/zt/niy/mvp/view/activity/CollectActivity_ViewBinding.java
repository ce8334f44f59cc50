/*
 * ButterKnife binder for CollectActivity: the constructor looks up the four views by id in the
 * source view and stores them in the activity's fields, and unbind clears them. The findRequired
 * calls fail when an id is absent, so the layout must contain all four.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'title'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.collect_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRvCollect = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mRvCollect'", RecyclerView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.acy_collect_noData, "field 'mNoData'");
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSrl = null;
    target.mRvCollect = null;
    target.mNoData = null;
  }
}
