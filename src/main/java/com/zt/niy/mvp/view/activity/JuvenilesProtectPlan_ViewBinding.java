/*
 * Looks up the title bar and WebView by id in the activity's view tree and assigns them to its
 * fields; unbind sets them back to null.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class JuvenilesProtectPlan_ViewBinding implements Unbinder {
  private JuvenilesProtectPlan target;

  public JuvenilesProtectPlan_ViewBinding(JuvenilesProtectPlan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only labels that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_juvenilesprotectplan, "field 'titleLayout'", DefaultTitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_juvenilesprotectplan, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    JuvenilesProtectPlan target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.webView = null;
  }
}
