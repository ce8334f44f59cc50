/*
 * Fills the local-music screen's title, list, count, add button and select-all icon fields by id.
 * Three views get debounced listeners that call LocalMusicActivity.onClick, which tells them apart
 * by id: the add button, the select-all row and the scan button. The select-all row and the scan
 * button have no field in the activity and are bound only for clicks. All three are kept here so
 * unbind can detach their listeners.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class LocalMusicActivity_ViewBinding implements Unbinder {
  private LocalMusicActivity target;

  private View selectAllView;
  private View addView;
  private View scanView;

  public LocalMusicActivity_ViewBinding(final LocalMusicActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.act_localMusic_title, "field 'title'", DefaultTitleLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_myMusicList_rv, "field 'mRv'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.act_localMusic_num, "field 'mNum'", TextView.class);
    // The add button is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.act_myMusicList_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.act_myMusicList_add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.act_localMusic_selectAll, "field 'mSelectAll'", ImageView.class);
    // This is the row containing the select-all icon; the click lands on the row, while the icon
    // bound above only shows the state.
    view = Utils.findRequiredView(source, R.id.act_localMusic_ll_selectAll, "method 'onClick'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_localMusic_scan, "method 'onClick'");
    scanView = view;
    // Debounced like the others, so a double tap starts one scan rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LocalMusicActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRv = null;
    target.mNum = null;
    target.mAdd = null;
    target.mSelectAll = null;

    // Detaching the listeners drops their hold on the activity through target, and nulling the
    // fields lets the views go.
    addView.setOnClickListener(null);
    addView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
