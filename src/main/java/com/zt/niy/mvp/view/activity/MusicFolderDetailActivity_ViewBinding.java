/*
 * Binds the title, song list and empty-state text of MusicFolderDetailActivity, and sends clicks
 * on the add-local and add-hot buttons to its onClick. The two buttons have no fields on the
 * activity, so their views are kept only here, where unbind uses them to detach the listeners. A
 * second unbind throws because the target is already cleared.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MusicFolderDetailActivity_ViewBinding implements Unbinder {
  private MusicFolderDetailActivity target;

  private View addLocalView;

  private View addHotView;

  public MusicFolderDetailActivity_ViewBinding(final MusicFolderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.act_folderDetail_title, "field 'title'", DefaultTitleLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_folderDetail_rv, "field 'mRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.act_folderDetail_noData, "field 'mNoData'", TextView.class);
    // Both buttons share onClick through debounced listeners, and onClick then branches on the
    // tapped view's id.
    view = Utils.findRequiredView(source, R.id.act_folderDetail_addLocal, "method 'onClick'");
    addLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_folderDetail_addHot, "method 'onClick'");
    addHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicFolderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRv = null;
    target.mNoData = null;

    addLocalView.setOnClickListener(null);
    addLocalView = null;
    addHotView.setOnClickListener(null);
    addHotView = null;
  }
}
