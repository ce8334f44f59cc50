/*
 * Attaches the title bar and list view of GreetingActivity's layout to its fields and clears them
 * on unbind. A missing id or wrong view type throws during construction.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class GreetingActivity_ViewBinding implements Unbinder {
  private GreetingActivity target;

  public GreetingActivity_ViewBinding(GreetingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_greeting, "field 'title'", DefaultTitleLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_greeting, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy plus the null check makes a second unbind throw rather than run twice.
    GreetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
  }
}
