/*
 * Shows either the service agreement or the privacy policy in a WebView, chosen by the type extra,
 * under a title bar whose back icon closes the screen. Links open inside the same WebView. The
 * Back key steps back through the WebView's history before leaving the screen. onDestroy empties
 * and detaches the WebView before destroying it.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.AgreementView;
import com.zt.niy.mvp.presenter.AgreementPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class AgreementActivity extends BaseActivity<AgreementPresenter> implements AgreementView {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_add_bank)
    DefaultTitleLayout title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Zoom and JavaScript are enabled, and text is drawn at 120% of its normal size for both
        // pages.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextZoom(120);
        webView.getSettings().setJavaScriptEnabled(true);
        // The intent must carry a non-null type. "agreement" loads the service agreement and
        // "service" loads the privacy policy; any other value leaves both the title and the page
        // unset.
        String type = getIntent().getStringExtra("type");
        if (type.equals("agreement")) {
            title.setLeftIcon(R.drawable.fanhui_all).setTitleText("服务协议")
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
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(Constant.URL_SERVICE_AGREEMENT);
        } else if (type.equals("service")) {
            title.setLeftIcon(R.drawable.fanhui_all).setTitleText("隐私政策")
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
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(Constant.URL_PRIVACY_POLICY);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    public final void initTitle() {
    }


    /**
     * 监听Back键按下事件,网页能后退时先后退.
     * 返回值表示:是否能完全处理该事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // An empty document replaces the current content and the history is cleared before
            // teardown begins.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
