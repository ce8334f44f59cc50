/*
 * Binds the real-name explanation screen's title bar and web view to the activity's fields from
 * the given root view, and nulls them again on unbind. The target is cleared first, so a second
 * unbind throws IllegalStateException instead of running twice.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class RealNameAuthenticationExplainActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationExplainActivity target;

  public RealNameAuthenticationExplainActivity_ViewBinding(
      RealNameAuthenticationExplainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_realnameauthenticationexplain, "field 'titleLayout'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_realnameauthenticationexplain, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.webView = null;
  }
}
