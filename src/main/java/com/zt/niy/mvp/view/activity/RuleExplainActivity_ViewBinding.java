/*
 * Binds RuleExplainActivity's WebView and back button by id and sends debounced back-button clicks
 * to the activity's onClick. unbind may run only once; it clears the WebView field and removes the
 * back-button listener.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RuleExplainActivity_ViewBinding implements Unbinder {
  private RuleExplainActivity target;

  private View viewBack;

  public RuleExplainActivity_ViewBinding(final RuleExplainActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_invite, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.act_rule_img_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RuleExplainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
