/*
 * Connects the folder picker's title bar, refresh layout and list to the activity's fields. unbind
 * nulls them and throws if it is called a second time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomMusicToFolderActivity_ViewBinding implements Unbinder {
  private RoomMusicToFolderActivity target;

  public RoomMusicToFolderActivity_ViewBinding(RoomMusicToFolderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.act_toFolder_title, "field 'title'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_toFolder_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_toFolder_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomMusicToFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
