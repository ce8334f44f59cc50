/*
 * Shows a single web page in a WebView below a title bar whose left icon closes the screen.
 * initTitle wires the title bar. initData turns on JavaScript and DOM storage, keeps link
 * navigation inside the view and loads the child-protection URL constant. Back walks the page
 * history before leaving, and onDestroy blanks, detaches and destroys the WebView.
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
import com.zt.niy.mvp.presenter.activity.JuvenilesProtectPlanPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class JuvenilesProtectPlan extends BaseActivity<JuvenilesProtectPlanPresenter> {

    /**
     * Both views are filled in by JuvenilesProtectPlan_ViewBinding, which throws if either id is
     * missing from the layout or has a different type.
     */
    @BindView(R.id.title_juvenilesprotectplan)
    DefaultTitleLayout titleLayout;
    @BindView(R.id.webview_juvenilesprotectplan)
    WebView webView;

    @Override
    public final void initTitle() {
        titleLayout.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("NY未成年人保护计划")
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
        WebSettings webSettings = webView.getSettings();
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置储存模式
        webSettings.setDomStorageEnabled(true);
        // Together with the wide viewport set below, this opens the page zoomed out to fit its
        // content width instead of at the default scale.
        webSettings.setLoadWithOverviewMode(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);

        // Loading the url in the same view and returning true keeps every followed link inside
        // this screen instead of handing it to another app, and builds the history that onKeyDown
        // walks back through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Constant.URL_CHILD_PROTECTION);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_juvenilesprotectplan;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history; only when there is no earlier page
        // does the key reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null at the end makes a second call do nothing. Loading blank
        // content and clearing history stop the page, and the view leaves its parent before
        // destroy(), which is meant for a WebView already out of the view tree.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
