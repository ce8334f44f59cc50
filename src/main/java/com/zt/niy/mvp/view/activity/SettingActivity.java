/*
 * Shows the settings screen. It displays the combined size of the internal cache directory and,
 * when storage is mounted, the external one, plus an earpiece switch saved in preferences. It also
 * links to the notification, do-not-disturb and privacy screens and offers a confirmed logout and
 * a confirmed cache clear. Logout sends a server request; once that finishes, the activity tears
 * down the room, Tencent and NIM sessions, clears preferences and returns to the login screen.
 * Cache clearing shows a progress dialog, and 1500 ms later a handler message deletes both cache
 * directories and resets the size label, with clearCacheDialog shared by showClearCacheDialog, the
 * handler and onDestroy.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.suke.widget.SwitchButton;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.SettingView;
import com.zt.niy.mvp.presenter.GiftPresenter2;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.ExitConfirmDialog;
import com.zt.niy.widget.MessageDialog;

public class SettingActivity extends BaseActivity<GiftPresenter2> implements SettingView {

    @BindView(R.id.title_setting)
    DefaultTitleLayout title;
    @BindView(R.id.tv_total_cache_size)
    TextView tvTotalCacheSize;
    @BindView(R.id.act_setting_sb_earpiece)
    SwitchButton mSbEarpiece;
    /**
     * Set only while the clearing dialog is up. The handler and onDestroy both dismiss it, and
     * onDestroy also nulls it so a later message skips dismissal.
     */
    private Dialog clearCacheDialog;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("设置")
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
    public void initData(Bundle savedInstanceState) {
        try {

            // Sizes are summed in bytes before any unit is picked; the external directory is added
            // only when storage reports mounted.
            long allCacheSize = com.zt.niy.widget.CacheUtils.getFolderSize(getCacheDir());
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                allCacheSize += com.zt.niy.widget.CacheUtils.getFolderSize(getExternalCacheDir());
            }
            // Each unit is the previous one divided by 1024, and the first value below 1 selects
            // the unit above it. For example, 1,572,864 bytes gives kb 1536 and mb 1.5, so the
            // label reads "1.50MB".
            double temp = allCacheSize;
            double kb = temp/1024;
            // Anything under 1024 bytes, including an empty cache, shows "0.0B" rather than a byte
            // count.
            if(kb<1)
            {
                tvTotalCacheSize.setText("0.0B");
            }
            else
            {
                double mb = kb/1024;
                if(mb<1)
                {
                    // Going through Double.toString keeps the shortest decimal form of the double,
                    // so rounding to two places works on the printed digits, not on the binary
                    // expansion.
                    java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(kb));
                    tvTotalCacheSize.setText(bd.setScale(2,java.math.BigDecimal.ROUND_HALF_UP).toPlainString()+"KB");
                }
                else
                {
                    double gb = mb/1024;
                    if(gb<1)
                    {
                        java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(mb));
                        tvTotalCacheSize.setText(bd.setScale(2,java.math.BigDecimal.ROUND_HALF_UP).toPlainString()+"MB");
                    }
                    else
                    {
                        double tb = gb/1024;
                        if(tb<1)
                        {
                            java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(gb));
                            tvTotalCacheSize.setText(bd.setScale(2,java.math.BigDecimal.ROUND_HALF_UP).toPlainString() +"GB");
                        }
                        else
                        {
                            // This branch builds the BigDecimal from the double itself, so its
                            // rounding sees the exact binary value.
                            java.math.BigDecimal bd = new java.math.BigDecimal(tb);
                            tvTotalCacheSize.setText(bd.setScale(2,java.math.BigDecimal.ROUND_HALF_UP).toPlainString() +"TB");
                        }
                    }
                }
            }

        } catch (Exception e)
        {
            // Any failure while sizing leaves the label at its layout text; the earpiece setup
            // below still runs.
            e.printStackTrace();
        }
        // An absent key reads as false, so the switch starts off on a fresh install or after
        // logout clears preferences.
        boolean earpiece = SPUtils.getInstance().getBoolean(Constant.KEY_SETTING_EARPIECE);
        mSbEarpiece.setChecked(earpiece);
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it straight back.
        mSbEarpiece.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean b) {
               SPUtils.getInstance().put(Constant.KEY_SETTING_EARPIECE,b);
            }
        });
    }

    @OnClick({R.id.rl_logOut, R.id.rl_notification, R.id.rl_privacy_setting, R.id.rl_cache_clean_setting,R.id.rl_disturb})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_logOut:
                // The logout request is sent only from the confirmation dialog's left action.
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(context, new ExitConfirmDialog.ExitConfirmListener() {
                    @Override
                    public void onLeftClick() {
                        // The server logout request comes first. All local sign-out work runs in
                        // completed(), which a failed request reaches too; the other callbacks do
                        // nothing.
                        RetrofitManager.getInstance()
                                .createApi()
                                .logout()
                                .compose(new SchedulerTransformer())
                                .compose(new ErrorHandler())
                                .subscribe(new BaseResponseSubscriber() {
                                    @Override
                                    public void errorCode(String errorCode, String msg) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        completed();
                                    }

                                    @Override
                                    public void success(String data) {

                                    }

                                    @Override
                                    public void completed() {
                                        // Teardown order: leave and clean the room state first,
                                        // then sign out of Tencent and NIM, then clear preferences
                                        // with false, which applies asynchronously rather than
                                        // committing, before switching screens.
                                        super.completed();
                                        RoomManager.getInstance().abortedLeaveRoom();
                                        RoomManager.getInstance().clean();
                                        App.getTencent()
                                                .logout(context);
                                        NIMClient.getService(AuthService.class).logout();
                                        //清除缓存
                                        SPUtils.getInstance().clear(false);
                                        ActivityUtils.startActivity(LoginTypeActivity.class);
                                        ActivityUtils.finishActivity(MainActivity.class);
                                        App.observeMessages(false);
                                        SettingActivity.this.finish();
                                    }
                                });
                    }
                });
                exitConfirmDialog.show();
                break;
            case R.id.rl_disturb:
                startActivity(new Intent(this, DisturbActivity.class));
                break;
            case R.id.rl_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.rl_privacy_setting:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.rl_cache_clean_setting:
                MessageDialog messageDialog = new MessageDialog(this)
                        .setTitleText("清理缓存数据")
                        .setContentText("根据缓存文件大小，清理时间从几秒到几分钟不等，请耐心等待")
                        .setLeftTextColorGray()
                        .setRightTextColor(R.color.color_714CA4)
                        .setRightText("清除");
                // Confirming only starts the clearing sequence; the lambda does no deletion
                // itself.
                messageDialog.confirmListener= ()->{
                    showClearCacheDialog();
                };
                messageDialog.show();
                break;
        }
    }


    // Message 1002 is posted once the clearing dialog has been shown; it deletes the cache directories.
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored; 1002 is sent only by the runnable in
            // showClearCacheDialog.
            if(msg.what==1002)
            {
                // The dialog is null when the activity was finishing at the time clearing began or
                // has been destroyed since. Deletion still runs.
                if(clearCacheDialog!=null)
                {
                    clearCacheDialog.dismiss();
                }
                //清理缓存
                com.zt.niy.widget.CacheUtils.deleteDir(App.getContext().getCacheDir());
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    com.zt.niy.widget.CacheUtils.deleteDir(App.getContext().getExternalCacheDir());
                }
                // The label is reset without re-measuring, so anything written into the cache
                // directories in the meantime is not reflected.
                tvTotalCacheSize.setText("0.0B");
                ToastUtils.showShort("已清理缓存数据");
            }
        }
    };

    private void showClearCacheDialog() {
        // A finishing or destroyed activity gets no dialog, but the delayed clear below is posted
        // either way.
        if(!isFinishing()&&!isDestroyed())
        {
            clearCacheDialog=new Dialog(this,R.style.dialog_remark);
            View view=LayoutInflater.from(this).inflate(R.layout.dialog_clear,null);
            clearCacheDialog.setContentView(view);
            clearCacheDialog.show();
        }
        // The 1500 ms delay keeps the dialog on screen before deletion, which then runs on this
        // handler's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1002);

            }
        },1500);
    }

    @Override
    public void onDestroy() {
        // Clearing still runs after the screen closes; only its dialog goes with the window.
        if (clearCacheDialog != null) {
            clearCacheDialog.dismiss();
            clearCacheDialog = null;
        }
        super.onDestroy();
    }


}
