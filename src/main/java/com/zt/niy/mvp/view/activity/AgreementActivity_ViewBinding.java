/*
 * Looks up the WebView and title bar by id and assigns them to AgreementActivity's fields. unbind
 * nulls both and throws if the bindings were already cleared. No click listeners are attached, so
 * there is nothing else to release.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_add_bank, "field 'title'", DefaultTitleLayout.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
  }
}
