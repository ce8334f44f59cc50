/*
 * Hosts the charge page in an in-app WebView and exposes ChargeJsBridge to its JavaScript under
 * the name "dialog" only while the page is on the charge URL's host. initData registers the bridge
 * and loads URL_CHARGE with type=Android. After that, updateBridge runs before each in-view
 * navigation and each back step, adding or removing the interface for the destination host. It
 * runs first because WebView applies interface changes on the next page load. onDestroy blanks and
 * destroys the WebView.
 */
package com.zt.niy.mvp.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ViewOnlyT;
import com.zt.niy.mvp.presenter.ProfilePresenter;
import com.zt.niy.widget.ChargeJsBridge;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * N币充值
 */
public class ChargeWebView extends BaseActivity<ProfilePresenter> implements ViewOnlyT {

    @BindView(R.id.webview_charge)
    WebView webView;
    @BindView(R.id.title_invite)
    DefaultTitleLayout titleLayout;

    /**
     * A single bridge instance for the activity's life, added again each time the view returns to
     * the charge host.
     */
    private ChargeJsBridge jsBridge;

    @Override
    public int getLayoutId() {
        return R.layout.layout_chargewebview;

    }

    @Override
    public void initTitle() {
        titleLayout.setLeftImage(R.drawable.fanhui_all).setTitle("N币充值")
            .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                }
            });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Without a WebChromeClient, JavaScript alert dialogs from the page are not shown.
        webView.setWebChromeClient(new WebChromeClient());
        jsBridge = new ChargeJsBridge(this);
        // Registered before the first loadUrl so the charge page can use it on its first load.
        webView.addJavascriptInterface(jsBridge, "dialog");

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView内打开链接
                updateBridge(view, url);
                view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(client);
        // The query tells the page which client platform opened it.
        String url = Constant.URL_CHARGE + "?type=Android";
        webView.loadUrl(url);
    }

    /**
     * 注入Dagger
     *
     * @param activityComponent activityComponent
     */
    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // The entry before the current index is the page goBack will show, so the bridge
                // is updated for its URL before stepping back.
                WebBackForwardList history = webView.copyBackForwardList();
                int index = history.getCurrentIndex();
                if (index > 0 && history.getItemAtIndex(index - 1) != null) {
                    updateBridge(webView, history.getItemAtIndex(index - 1).getUrl());
                }
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hosts are compared case-insensitively, and the path is ignored. Example: with a charge host
     * of pay.example.com, a link to PAY.example.com/other keeps the bridge and a link to
     * other.example.com removes it. A null URL or host also removes it, and so does a URL_CHARGE
     * with no host.
     */
    private void updateBridge(WebView view, String url) {
        String chargeHost = Uri.parse(Constant.URL_CHARGE).getHost();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (chargeHost != null && chargeHost.equalsIgnoreCase(host)) {
            view.addJavascriptInterface(jsBridge, "dialog");
        } else {
            view.removeJavascriptInterface("dialog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Same teardown as the help screen: blank page, cleared history, detach from the
            // parent, then destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
