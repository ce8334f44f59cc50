/*
 * Startup screen that waits for storage and phone-state permissions, then routes the user. It goes
 * to the login choice when not logged in, and otherwise to the main screen or a launch ad. When
 * "is_login" is true it fetches the ad list in the background, and showAds keeps the first entry.
 * Whatever has arrived by navigation time decides between LaunchAdActivity and MainActivity.
 * Navigation waits until at least 2 s have passed since the stored "app_attach_time", then resets
 * that value to 0.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.AdContract;
import com.zt.niy.mvp.presenter.AdListObserver;
import com.zt.niy.mvp.presenter.RoomHistoryPresenter;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AdBean;
import com.zt.niy.utils.PermissionDialogs;

import java.util.List;

public class SplashActivity extends BaseActivity<RoomHistoryPresenter> implements AdContract.View2 {
    /**
     * This request code goes to the permission-denied dialog, and onActivityResult matches it to
     * check the permissions again after the user returns.
     */
    private int requestCode = 2048;
    /**
     * Only showAds sets this field. If it is still null when navigating, the user goes straight to
     * MainActivity.
     */
    private AdBean adBean;
    private boolean loggedIn;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void initTitle() {

    }

    @Override
    protected final void initImmersionBar() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void initData(Bundle savedInstanceState) {
        // The login flag is read once here, and both the ad fetch and the navigation target depend
        // on it.
        loggedIn = SPUtils.getInstance().getBoolean("is_login", false);

        // 已登录时预先获取启动广告
        if (loggedIn) {
            RoomHistoryPresenter adPresenter = presenter;
            RetrofitManager.getInstance();
            AdListObserver observer = new AdListObserver(adPresenter);
            RetrofitManager.getApiService().getAdList().compose(new ErrorHandler()).compose(new SchedulerTransformer()).subscribe(observer);
        }

        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale callback always continues the request without showing any
                        // extra explanation.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        checkPermissionAndEnter();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Any denial, whether permanent or not, shows the same dialog with this
                        // activity's request code.
                        PermissionDialogs.showPermissionDeniedDialog(SplashActivity.this, requestCode);
                    }
                })
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the denied dialog or settings arrives as a cancel. All three permissions
        // are checked again, and if any is still missing the dialog is shown again.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == this.requestCode) {
                if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
                    PermissionDialogs.showPermissionDeniedDialog(SplashActivity.this, requestCode);
                } else {
                    checkPermissionAndEnter();
                }
            }
            return;
        }
    }

    @Override
    public final void showAds(List<AdBean> data) {
        // A null or empty list leaves adBean unchanged, so navigation then goes to MainActivity
        // unless an ad was kept earlier.
        if (data != null && data.size() > 0) {
            // 固定只显示一条banner
            adBean = data.get(0);
        }
    }

    private void checkPermissionAndEnter() {
        // Only READ_PHONE_STATE is checked here. Without it, a toast is shown and nothing
        // navigates.
        if (!PermissionUtils.isGranted("android.permission.READ_PHONE_STATE")) {
            ToastUtils.showLong("请先开启应用权限后重试!");
            return;
        }

        // The App flag ensures Shanyan is set up only once per process, before this screen is
        // left.
        if (!App.isShanyanInited()) {
            App.initShanyan(getApplicationContext());
        }
        long startTime = SPUtils.getInstance().getLong("app_attach_time");
        // 未记录启动时间时以当前时间为准
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        // 距离启动不足2秒时，补足剩余时间后再跳转
        if (time < 2000) {
            enterAfterDelay(2000 - time);
            return;
        }
        navigateNext();
    }

    private void enterAfterDelay(long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, delay);
    }

    private void navigateNext() {
        // Resetting to 0 means a later read without a newly stored value takes the startTime == 0
        // path.
        SPUtils.getInstance().put("app_attach_time", 0L);
        if (loggedIn) {
            if (adBean == null) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LaunchAdActivity.class);
                // The kept ad is passed to LaunchAdActivity as a JSON string under "adData".
                String json = JSON.toJSONString(adBean);
                intent.putExtra("adData", json);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, LoginTypeActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
