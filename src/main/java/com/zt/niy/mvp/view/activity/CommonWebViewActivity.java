/*
 * Opens a WebView page whose address and heading come from the intent extras "url" and "title".
 * initData configures the title bar, the WebSettings and a WebViewClient, then loads the url;
 * onDestroy tears the WebView down after super.onDestroy.
 */
package com.zt.niy.mvp.view.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.CommonWebViewContract;
import com.zt.niy.mvp.presenter.NoticePresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class CommonWebViewActivity extends BaseActivity<NoticePresenter> implements CommonWebViewContract {

    @BindView(R.id.title_invite)
    DefaultTitleLayout title;
    @BindView(R.id.webview_invite)
    WebView webView;
    private String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.common_webview_layout;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // The heading is set here rather than in initTitle because it depends on the intent extra;
        // a missing extra yields null for the url or the title.
        pageTitle = getIntent().getStringExtra("title");
        title.setLeftImage(R.drawable.fanhui_all).setTitleText(pageTitle).setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        WebSettings webSettings = webView.getSettings();
        //设置使Javascript可用
        webSettings.setJavaScriptEnabled(true);
        //设置支持DOM
        webSettings.setDomStorageEnabled(true);
        //设置支持文件读取(可读取本地)
        webSettings.setAllowFileAccess(true);
        //设置使UI适应webview
        webSettings.setUseWideViewPort(true);
        //设置webview与窗口适应
        webSettings.setLoadWithOverviewMode(true);
        //设置webview中Javascript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //设置允许加载Https与Http混合
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check stops a second teardown, since the field is set to null at the end.
        // getParent must be non-null here, because the WebView is removed from its parent before
        // destroy is called on it.
        if (webView != null) {
            //在destory之前先加载一个空的内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清空用于重置状态
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            //销毁WebView
            webView.destroy();
            webView = null;
        }
    }
}
