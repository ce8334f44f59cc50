/*
 * Shows the web page named by the intent's "url" extra in a WebView. The back key walks back
 * through the page history before closing the screen, while the back button closes it at once.
 * initData reads the extras, configures the WebView and loads the page. onDestroy empties the
 * WebView, detaches it from its parent and destroys it.
 */
package com.zt.niy.mvp.view.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ViewOnlyY;
import com.zt.niy.mvp.presenter.NoticePresenter;

public class RuleExplainActivity extends BaseActivity<NoticePresenter> implements ViewOnlyY {

    @BindView(R.id.webview_invite)
    WebView webView;
    private String title;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rule_explain;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {

    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this same WebView, and returning true claims the navigation,
                // so pages build up the history that onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 不放行证书错误，只允许混合内容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setMixedContentMode exists only from Lollipop on; the setting goes on the
                    // shared settings object, so it affects later loads rather than the failed
                    // one.
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // Cancelling refuses the page whose certificate check failed, so that page is not
                // shown.
                handler.cancel();
            }
        });
        // 加载需要显示的网页
        webView.loadUrl(url);
    }

    @OnClick({R.id.act_rule_img_back})
    public void onClick(View v) {
        if (v.getId() == R.id.act_rule_img_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when no earlier page remains does the
        // default handling run and close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // An empty document replaces the current page, then history is cleared and the view is
            // removed from its parent before destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes any later pass through onDestroy skip this cleanup.
            webView = null;
        }

    }
}
