/*
 * Shows a level page in a WebView under a title bar whose left button closes the screen. initData
 * enables JavaScript and DOM storage, keeps link navigation inside the same WebView and loads the
 * URL held in Constant. The back key walks the page history before leaving, and onDestroy tears
 * the WebView down.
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
import com.zt.niy.mvp.contract.activity.MyLevelContract;
import com.zt.niy.mvp.presenter.MyLevelPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 我的等级
 */
public class MyLevelActivity extends BaseActivity<MyLevelPresenter> implements MyLevelContract {

    @BindView(R.id.title_mylevel)
    DefaultTitleLayout defaultTitleLayout;
    @BindView(R.id.webview_mylevel)
    WebView webView;

    /**
     * Left empty, because the title bar is set up in initData instead.
     */
    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        defaultTitleLayout
                .setLeftImage(R.drawable.fanhui_all)
                .setTitle("我的等级")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Constant.URL_MY_LEVEL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while history exists. Only when canGoBack() is false
        // does it fall through to the default, which leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mylevel;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled at the end, so the null check makes a repeated teardown do nothing.
        if (webView != null) {
            // The current page is replaced with an empty one and its history cleared before the
            // view is released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

    }
}
