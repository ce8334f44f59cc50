/*
 * Binds AccusationActivity's title layout and WebView to their layout views by id; unbind clears
 * both fields.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class AccusationActivity_ViewBinding implements Unbinder {
  private AccusationActivity target;

  public AccusationActivity_ViewBinding(AccusationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, citing the quoted field name, when a view is missing or has
    // the wrong type.
    target.defaultTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_invite, "field 'defaultTitleLayout'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_accusation, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AccusationActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultTitleLayout = null;
    target.webView = null;
  }
}
