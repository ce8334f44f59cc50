/*
 * Shows a help page from the app's server in an in-app WebView. initData turns on JavaScript, DOM
 * storage and wide-viewport fitting, keeps every followed link inside the same WebView and loads
 * Constant.HOST + "h5/html/". The back key steps through page history before closing the screen,
 * and onDestroy empties and destroys the WebView.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ViewOnlyR;
import com.zt.niy.mvp.presenter.SearchPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 充值帮助
 */
public class ChargeHelpActivity extends BaseActivity<SearchPresenter> implements ViewOnlyR {

    @BindView(R.id.webview_chargehelp)
    WebView webView;
    @BindView(R.id.title_chargehelp)
    DefaultTitleLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.layout_chargehelp;

    }

    @Override
    public void initTitle() {
        titleLayout.setLeftImage(R.drawable.fanhui_all).setTitle("充值帮助")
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
        // Overview mode together with the wide viewport scales the page to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView内打开链接
                view.loadUrl(url);
                // Returning true after loading the URL itself keeps navigation in this WebView and
                // its history instead of letting the system handle the link.
                return true;
            }
        };
        webView.setWebViewClient(client);
        String url = Constant.HOST + "h5/html/";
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
            // Back goes one page back while history exists; only on the first page does default
            // handling close the activity.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading an empty document and clearing history stops the current page before the
            // view is detached from its parent and destroyed; nulling the field keeps it from
            // being used afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
