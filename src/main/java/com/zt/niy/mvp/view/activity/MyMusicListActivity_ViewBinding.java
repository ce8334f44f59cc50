/*
 * Binds the title bar, swipe refresh layout and list of MyMusicListActivity by id. Clicks on the
 * add-local button reach its onClick through a debouncing listener. unbind() may run once: it
 * nulls the three fields and removes that listener, and a second call throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MyMusicListActivity_ViewBinding implements Unbinder {
  private MyMusicListActivity target;

  /**
   * Kept only so that unbind() can remove the click listener, since the button is not stored on
   * the activity.
   */
  private View addLocalView;

  public MyMusicListActivity_ViewBinding(final MyMusicListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.act_myMusicList_title, "field 'title'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_myMusicList_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_myMusicList_rv, "field 'mRv'", RecyclerView.class);
    // No field receives this view, so the description names only the method. A missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.act_myMusicList_addLocal, "method 'onClick'");
    addLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSrl = null;
    target.mRv = null;

    addLocalView.setOnClickListener(null);
    addLocalView = null;
  }
}
