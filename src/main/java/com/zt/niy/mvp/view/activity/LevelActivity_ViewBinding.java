/*
 * Assigns the title bar and WebView of the level screen to the activity's fields by id, and nulls
 * them on unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.act_level_title, "field 'title'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_mylevel, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
