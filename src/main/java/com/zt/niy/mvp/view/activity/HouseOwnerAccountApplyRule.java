/*
 * Shows a rules page in a WebView loaded from a fixed URL constant. initData turns on JavaScript,
 * DOM storage and wide-viewport layout and keeps every followed link inside this view. The back
 * key walks the page history before leaving, and onDestroy tears the WebView down.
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
import com.zt.niy.mvp.contract.activity.HouseOwnerApplyRuleContract;
import com.zt.niy.mvp.presenter.HouseOwnerApplyRulePresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class HouseOwnerAccountApplyRule extends BaseActivity<HouseOwnerApplyRulePresenter> implements HouseOwnerApplyRuleContract {
    @BindView(R.id.title_houseowneraccountapplyrule)
    DefaultTitleLayout titleLayout;

    @BindView(R.id.webview_houseowneraccountapplyrule)
    WebView webView;

    @Override
    public final void initTitle() {
        titleLayout.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("房间靓号申请规则")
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
    public final void initData(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode, the page is laid out at its own width and zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }
        });

        String out_url = Constant.URL_APPLICATION_RULE;
        webView.loadUrl(out_url);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_house_owner_account_applyrule;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first. Only when there is none does normal back
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blank content stops the page, then history is cleared and the view is detached from its
        // parent before destroy. The parent must still be a ViewGroup here, and the field is
        // nulled so later calls skip the view.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
