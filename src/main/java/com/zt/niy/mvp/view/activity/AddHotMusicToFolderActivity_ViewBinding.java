/*
 * Connects AddHotMusicToFolderActivity to its layout by looking up the count label, complete
 * button, refresh layout and list by id and assigning them to the activity's fields. The complete
 * button, back button and search row all forward to the activity's single onClick, which switches
 * on the view id. unbind clears the fields and the three listeners, and throws if called a second
 * time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class AddHotMusicToFolderActivity_ViewBinding implements Unbinder {
  private AddHotMusicToFolderActivity target;

  private View completeView;

  private View backView;

  private View searchView;

  public AddHotMusicToFolderActivity_ViewBinding(final AddHotMusicToFolderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNum = Utils.findRequiredViewAsType(source, R.id.act_hotToFolder_num, "field 'mNum'", TextView.class);
    // The complete view is both a field and a click target. It is found once, cast to TextView for
    // mComplete, and kept in completeView for unbind.
    view = Utils.findRequiredView(source, R.id.act_hotToFolder_complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.act_hotToFolder_complete, "field 'mComplete'", TextView.class);
    completeView = view;
    // Each listener is debouncing, so a tap that follows another too quickly is ignored rather
    // than running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_hotToFolder_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_hotToFolder_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_hotToFolder_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_hotToFolder_rl_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHotMusicToFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mComplete = null;
    target.mSrl = null;
    target.mRv = null;

    // Listeners are removed through the stored views because the back and search views have no
    // activity field to reach them by.
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
