/*
 * Binds the title bar and WebView of MyLevelActivity by id. Construction fails if either view is
 * missing or of the wrong type. unbind() nulls both fields once and throws if called again.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  public MyLevelActivity_ViewBinding(MyLevelActivity target, View source) {
    this.target = target;

    target.defaultTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_mylevel, "field 'defaultTitleLayout'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_mylevel, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MyLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the check above.
    this.target = null;

    target.defaultTitleLayout = null;
    target.webView = null;
  }
}
