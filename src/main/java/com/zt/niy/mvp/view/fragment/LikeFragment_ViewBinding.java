/*
 * Finds the recycler view by id in the fragment's root view and stores it in rv. unbind clears it
 * and throws if it is called a second time.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
