/*
 * Shows the invite-friends web page for the user's invite code and lets that page call a share
 * bridge. initData configures the WebView and registers JsShareBridge under the name dialog.
 * showInviteCode stores the code in the bridge and installs a client that exposes the bridge only
 * on pages matching the invite URL's scheme, host and port. It then loads the invite URL with the
 * code and type=Android as query.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.InviteCodeContract;
import com.zt.niy.mvp.presenter.InviteCodePresenter;
import com.zt.niy.retrofit.entity.InviteCode;
import com.zt.niy.utils.JsShareBridge;
import com.zt.niy.widget.DefaultTitleLayout;

public class InviteActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeContract.InviteCodeView {

    @BindView(R.id.title_invite)
    DefaultTitleLayout title;

    @BindView(R.id.webview_invite)
    WebView webView;

    private JsShareBridge jsBridge;

    @SuppressLint("JavascriptInterface")
    @Override
    public final void initData(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        jsBridge = new JsShareBridge(this);
        // Registered before any page loads, so the first invite page can reach the bridge as
        // window.dialog.
        webView.addJavascriptInterface(jsBridge, "dialog");
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("邀请好友")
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

    @SuppressLint("JavascriptInterface")
    @Override
    public final void showInviteCode(InviteCode inviteCode) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is added or removed before loadUrl because interface changes only
                // apply to the next page load. Pages on other hosts lose access to it.
                if (isInvitePage(url)) {
                    view.addJavascriptInterface(jsBridge, "dialog");
                } else {
                    view.removeJavascriptInterface("dialog");
                }
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }
        });
        // The bridge holds the same code that goes into the query string below.
        jsBridge.inviteCode = inviteCode.inviteCode;
        // For example, code AB12 gives the invite URL followed by ?inviteCode=AB12&type=Android.
        // The code is appended as given, without encoding.
        webView.loadUrl(Constant.URL_INVITE_FRIEND + "?inviteCode=" + inviteCode.inviteCode + "&type=Android");
    }

    /**
     * Matches on scheme, host and port only, ignoring the path and the case of scheme and host, so
     * another path on the invite host counts. A port written on one URL but not the other makes
     * them differ, as getPort gives -1 when none is written. A null url or a missing host or
     * scheme gives false.
     */
    private boolean isInvitePage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri invite = Uri.parse(Constant.URL_INVITE_FRIEND);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(invite.getHost())
                && page.getPort() == invite.getPort()
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(invite.getScheme());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blanks the page, clears history, detaches and destroys the WebView, then nulls the field
        // so later calls skip it.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
