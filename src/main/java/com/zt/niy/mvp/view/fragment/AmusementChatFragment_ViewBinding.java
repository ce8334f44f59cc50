/*
 * Attaches the fragment's recyclerView field to the R.id.recyclerView view inside the given root,
 * and on unbind drops that reference and its link to the fragment.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class AmusementChatFragment_ViewBinding implements Unbinder {
  private AmusementChatFragment target;

  public AmusementChatFragment_ViewBinding(AmusementChatFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AmusementChatFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
