/*
 * Shows the real-name certification notice page from Constant.URL_CERTIFICATION_INSTRUCTION in a
 * WebView with JavaScript and DOM storage enabled. Links open inside the same WebView, the back
 * key walks its history before closing the activity, and onDestroy blanks, detaches and destroys
 * the WebView.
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
import com.zt.niy.mvp.contract.activity.CertificationExplainContract;
import com.zt.niy.mvp.presenter.DetailPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 实名认证须知
 */
public class RealNameAuthenticationExplainActivity extends BaseActivity<DetailPresenter> implements CertificationExplainContract {
	@BindView(R.id.title_realnameauthenticationexplain)
	DefaultTitleLayout titleLayout;
	@BindView(R.id.webview_realnameauthenticationexplain)
	WebView webView;

	@Override
	public final int getLayoutId() {
		return R.layout.layout_realnameauthenticationexplain;
	}

	@Override
	public final void initTitle() {
		titleLayout.setLeftIcon(R.drawable.fanhui_all).setTitleText("实名认证须知").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
	public final void injectComponent(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		// 启用JS与DOM存储
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		// 使webview自适应屏幕
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		// Loading the URL in this view and returning true keeps every followed link inside this
		// WebView instead of handing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(Constant.URL_CERTIFICATION_INSTRUCTION);
	}

	// 当点击返回键时
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first; it falls through to the normal back
		// handling only when there is no history left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();//返回上个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);//退出WebView所在的Activity
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The page is blanked and the history cleared, then the WebView is removed from its parent
		// before destroy, and the field is nulled so that nothing uses it afterwards.
		if (webView != null) {
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();

			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
	}
}
