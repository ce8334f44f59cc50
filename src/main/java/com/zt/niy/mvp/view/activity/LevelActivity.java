/*
 * Shows a level page in a WebView. The "level" extra chooses the title, and the "url" extra is the
 * page loaded. JavaScript and DOM storage are on, and followed links stay inside the view. Back
 * walks the page history before leaving, and onDestroy blanks, detaches and destroys the WebView.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.LevelView;
import com.zt.niy.mvp.presenter.activity.LevelPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class LevelActivity extends BaseActivity<LevelPresenter> implements LevelView {

    @BindView(R.id.act_level_title)
    DefaultTitleLayout title;
    @BindView(R.id.webview_mylevel)
    WebView webView;


    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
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
        String level = getIntent().getStringExtra("level");
        String url = getIntent().getStringExtra("url");
        // The caller must pass "level". "charm" gives the first title, and any other value gives
        // the second.
        if (level.equals("charm")) {
            title.setTitle("魅力等级");
        } else {
            title.setTitle("财富等级");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Loading the url in the same view and returning true keeps followed links inside this
        // screen and builds the history that onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });
        // The page address comes entirely from the caller's "url" extra.
        webView.loadUrl(url);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only with no earlier page does the key
        // reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field at the end makes a repeat call do nothing. The view is blanked and
        // taken out of its parent before destroy().
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
