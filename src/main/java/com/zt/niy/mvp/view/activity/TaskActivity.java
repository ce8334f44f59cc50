/*
 * Shows the task page in a WebView. initData configures the WebView and installs a client that
 * keeps same-host http(s) links inside it and hands other links to the system. It then exposes a
 * TaskInfo object to page scripts under the name "task" and loads Constant.URL_TASK_LEVEL with the
 * user id, device id and stored union id as query parameters. isTaskPageUrl is the host check the
 * client relies on. onDestroy tears the WebView down and nulls the field, so nothing may use
 * webView after it.
 */
package com.zt.niy.mvp.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.TaskView;
import com.zt.niy.mvp.presenter.PrivacyPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.TaskInfo;
import com.zt.niy.widget.DefaultTitleLayout;

public class TaskActivity extends BaseActivity<PrivacyPresenter> implements TaskView {
    @BindView(R.id.title_task)
    DefaultTitleLayout title;
    @BindView(R.id.webview_task)
    WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitleText("任务系统")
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

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //WebViewClient就是帮助WebView处理各种通知、请求事件的。
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose host matches the task page's host loads in this same WebView, so
                // another path on the task host stays here. A tel: link or a link to another host
                // takes the else branch.
                if (isTaskPageUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Any other link is offered to other apps through ACTION_VIEW. If no app
                        // can handle it, the exception is swallowed and nothing happens.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Returning true in both branches tells the WebView the load was handled here, so
                // it does not load the URL itself as well.
                return true;
            }
        });

        // Page JavaScript reaches the TaskInfo object as window.task. It is registered before
        // loadUrl so it is present when the page's scripts run.
        webView.addJavascriptInterface(new TaskInfo(TaskActivity.this), "task");
        // Reads the login info saved as JSON under "access_token_info". The user id below comes
        // from its user-and-room info.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        String userId = accessTokenInfo.getUserAndRoomInfo().getId();
        String deviceId = PhoneUtils.getIMEI();
        String unionId = SPUtils.getInstance().getString("unionid");
        // With userId 42 this gives the base URL followed by
        // ?userId=42&deviceId=<imei>&uniqueId=<unionid>&type=Android, with each value appended as
        // it is.
        String url = Constant.URL_TASK_LEVEL + "?userId=" + userId + "&deviceId=" + deviceId +"&uniqueId="+unionId+"&type=Android";
        webView.loadUrl(url);
    }

    /**
     * Returns true only for a non-null http or https URL whose host equals, ignoring case, the
     * host of Constant.URL_TASK_LEVEL. Path and query are not compared. A null URL, a URL without
     * scheme or host, or any other scheme gives false.
     */
    private static boolean isTaskPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.URL_TASK_LEVEL);
        String scheme = target.getScheme();
        String host = target.getHost();
        return scheme != null && host != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(base.getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page and drops history, then detaches the WebView from its parent before
            // destroy, since destroy expects a WebView already removed from the view tree.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null check above skip a second teardown and stops the
            // activity holding the destroyed view.
            webView = null;
        }
    }
}
