/*
 * Connects PopularTopicActivity to its layout. The constructor looks up six views, and the back
 * image is both stored in a field and given a debounced listener that forwards to the activity's
 * onClick. unbind clears those fields and removes the listener, and throws if it is called a
 * second time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class PopularTopicActivity_ViewBinding implements Unbinder {
  private PopularTopicActivity target;

  private View backView;

  public PopularTopicActivity_ViewBinding(final PopularTopicActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredView(source, R.id.act_popular_title, "field 'mTitle'");
    target.mShadow = Utils.findRequiredView(source, R.id.act_popular_shadow, "field 'mShadow'");
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_popular_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view is looked up once and then cast, because it serves both as a typed field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopularTopicActivity target = this.target;
    // Clearing target first makes a repeat call fail here, before the fields are cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mShadow = null;
    target.mTitleName = null;
    target.mSrl = null;
    target.recyclerView = null;
    target.img_back = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
