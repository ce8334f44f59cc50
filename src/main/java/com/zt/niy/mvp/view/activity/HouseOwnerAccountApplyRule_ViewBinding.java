/*
 * Attaches the title bar and WebView of HouseOwnerAccountApplyRule's layout to its fields.
 * Construction throws if either id is missing or of another view type, and unbind clears both
 * once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class HouseOwnerAccountApplyRule_ViewBinding implements Unbinder {
  private HouseOwnerAccountApplyRule target;

  public HouseOwnerAccountApplyRule_ViewBinding(HouseOwnerAccountApplyRule target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_houseowneraccountapplyrule, "field 'titleLayout'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_houseowneraccountapplyrule, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    HouseOwnerAccountApplyRule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.webView = null;
  }
}
