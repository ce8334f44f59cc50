/*
 * Binds TaskActivity's title and WebView fields to the views with their layout ids when
 * constructed, and clears them in unbind. findRequiredViewAsType fails if a view is missing or has
 * another type. unbind may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_task, "field 'title'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_task, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
