/*
 * Shows a report web page in a WebView and lets that page pick images for upload. initData builds
 * the page URL from intent extras, the stored login info and the device IMEI. Links on the same
 * origin load in place, and other links go to an external app. When the page opens a file chooser,
 * the client asks for storage and camera permissions, keeps the page's ValueCallback in
 * filePathCallback, and offers camera or gallery. onActivityResult answers that callback with file
 * URIs, while cancel or denial answers it with null.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.MediaGridAdapter;
import com.zt.niy.web.AccusationJsBridge;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.AccusationView;
import com.zt.niy.mvp.presenter.activity.ActivityPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.HeadPicCheckDialog;

import java.io.File;
import java.util.List;

public class AccusationActivity extends BaseActivity<ActivityPresenter> implements AccusationView {
    @BindView(R.id.title_invite)
    DefaultTitleLayout defaultTitleLayout;
    /**
     * Raw callback from the page's file chooser. It receives a Uri[] on API 19 and above and a
     * single Uri below that, and it is reset to null after being answered with null.
     */
    ValueCallback filePathCallback;
    /**
     * Latest PictureSelector selection; it is replaced in onActivityResult before any URI is built
     * from it.
     */
    public List<LocalMedia> medias;
    @BindView(R.id.webview_accusation)
    WebView webView;
    boolean permissionGranted;
    /**
     * Opens the gallery for one to five images with request code 12, so the result goes through
     * the case 12 branch of onActivityResult into deliverFileResult.
     */
    MediaGridAdapter.OnAddClickListener pictureCallback = new MediaGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            PictureSelector.create(AccusationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(5)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 单选或多选
                    .previewImage(true)// 是否可预览图片
                    .isZoomAnim(true)
                    .compress(true)
                    .synOrAsy(true)
                    .isGif(false)
                    .minimumCompressSize(100)
                    .imageEngine(new com.zt.niy.utils.PictureGlideEngine(160))// the served PictureSelector needs an image engine
                    .forResult(12);
        }
    };
    @Override
    public void initTitle() {
        defaultTitleLayout.setLeftIcon(R.drawable.fanhui_all).setTitleText("举报").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initData(Bundle savedInstanceState) {
        // These extras go straight into the query string. A null roomId becomes an empty value,
        // while a null userId or flag would appear as the text "null".
        String flag = getIntent().getStringExtra("flag");
        String userId = getIntent().getStringExtra("userId");
        String roomId = getIntent().getStringExtra("roomId");
        WebSettings ws = webView.getSettings();
        // JavaScript must be on for the accusation bridge and for the banner-hiding script
        // injected in onProgressChanged. Overview mode with a wide viewport fits the page to the
        // screen width.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the same scheme, host and port as the report page stay in this
                // WebView; returning true means the WebView does not handle the link itself.
                if (isReportOrigin(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // Any other link is sent to an external app; if no app can open it, the exception
                // is swallowed and the tap does nothing.
                try {
                    AccusationActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no application available to open this link
                }
                return true;
            }
        });
        // Exposes AccusationJsBridge to page script under the name "accusation".
        webView.addJavascriptInterface(new AccusationJsBridge(AccusationActivity.this), "accusation");
        webView.setWebChromeClient(new WebChromeClient() {

            //5.0 or above
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Permissions are requested each time the chooser opens; when a rationale is due,
                // the request is simply repeated instead of showing an explanation.
                PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            /**
                             * @param shouldRequest 用于确定是否再次执行请求的对象
                             */
                            @Override
                            public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                shouldRequest.again(true);
                            }
                        })
                        .callback(new PermissionUtils.FullCallback() {
                            //获取成功
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // With permissions granted, a dialog offers camera, gallery or
                                // cancel. The WebView expects its file callback to be answered, so
                                // both the cancel button and dismissing the dialog send null.
                                HeadPicCheckDialog headPicCheckDialog = new HeadPicCheckDialog(AccusationActivity.this);
                                headPicCheckDialog.listener = new HeadPicCheckDialog.HeadPicCheckListener() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onTakePictureClick() {
                                        permissionGranted = true;
                                        // Camera capture uses request code 11, which
                                        // onActivityResult handles separately because it yields
                                        // one image.
                                        PictureSelector.create(AccusationActivity.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .compress(true)
                                                .imageEngine(new com.zt.niy.utils.PictureGlideEngine(160))
                                                .forResult(11);
                                    }

                                    @Override
                                    public void onPhotoClick() {
                                        pictureCallback.onAddClick();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        if (AccusationActivity.this.filePathCallback != null) {
                                            AccusationActivity.this.filePathCallback.onReceiveValue(null);
                                            AccusationActivity.this.filePathCallback = null;
                                        }
                                    }
                                };
                                headPicCheckDialog.show();
                                // Dismissing the dialog with back or an outside touch sends null,
                                // just as the cancel button does.
                                headPicCheckDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (AccusationActivity.this.filePathCallback != null) {
                                            AccusationActivity.this.filePathCallback.onReceiveValue(null);
                                            AccusationActivity.this.filePathCallback = null;
                                        }
                                    }
                                });
                            }

                            //获取失败
                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // On denial, a permission notice is shown and the page's callback
                                // gets null, so the page is not left waiting.
                                PermissionDialogs.showPermissionDeniedDialog(AccusationActivity.this, 2048);
                                if (AccusationActivity.this.filePathCallback != null) {
                                    AccusationActivity.this.filePathCallback.onReceiveValue(null);
                                    AccusationActivity.this.filePathCallback = null;
                                }
                            }
                        })
                        .request();
                // The callback is stored so that later dialog clicks and activity results can
                // answer it; returning true claims the chooser request for this activity.
                AccusationActivity.this.filePathCallback = filePathCallback;
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This runs on every progress update, so the script hiding the element with class
                // a_banner is applied again as the page loads.
                view.loadUrl("JavaScript:function setTop(){document.querySelector('.a_banner').style.display=\"none\";}setTop();");

            }
        });

        // The user's own id is read from the access_token_info JSON saved in SPUtils.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        // Example: roomId null, userId "7" and flag "1" give the report URL followed by
        // ?roomId=&userId=7&myId=<own id>&type=Android&deviceId=<IMEI>&flag=1.
        String accusationUrl = Constant.URL_REPORT+"?roomId=" + (roomId != null ? roomId : "") + "&userId=" + userId + "&myId=" + accessTokenInfo.getUserAndRoomInfo().getId()
                +"&type=Android&deviceId="+PhoneUtils.getIMEI()+"&" +
                "flag="+flag;
        webView.loadUrl(accusationUrl);
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Origin test for the link handler: scheme and host compare case-insensitively and ports must
     * be equal, while path and query are ignored. A null URL, or a base with no scheme or host,
     * never matches.
     */
    private static boolean isReportOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.URL_REPORT);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Builds a file URI from each selected media path. With RESULT_OK, API 19 and above get the
     * whole array and older platforms get only the first URI; any other result code sends null.
     */
    private void deliverFileResult(int resultCode) {
        if (filePathCallback != null) {
            if (resultCode == RESULT_OK) {
                Uri[] uris = new Uri[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    uris[i] = Uri.fromFile(new File(medias.get(i).getPath()));
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    filePathCallback.onReceiveValue(uris);
                } else {
                    filePathCallback.onReceiveValue(uris[0]);
                }

            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the two PictureSelector launches: 11 for the camera and 12 for
        // the gallery. Other codes are ignored.
        switch (requestCode) {
            case 11:
                // With RESULT_OK, the first item of the camera result becomes the single URI,
                // wrapped in an array on API 19 and above.
                medias = PictureSelector.obtainMultipleResult(data);
                if (filePathCallback != null) {
                    if (resultCode == RESULT_OK) {
                        Uri uri = Uri.fromFile(new File(medias.get(0).getPath()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            filePathCallback.onReceiveValue(new Uri[]{uri});

                        } else {
                            filePathCallback.onReceiveValue(uri);
                        }

                    } else {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            case 12:
                medias = PictureSelector.obtainMultipleResult(data);
                deliverFileResult(resultCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is none does the activity
        // handle the key normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            //返回键退回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blank content and cleared history stop the page. The view is then detached from its
            // parent before destroy(), and the field is nulled so it is not used again.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_accusation;
    }
}
