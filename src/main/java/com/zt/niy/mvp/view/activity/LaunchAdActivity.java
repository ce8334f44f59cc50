/*
 * Full-screen splash ad shown before MainActivity. initData reads the ad JSON from the "adData"
 * extra, shows its picture and runs a per-second countdown for its sustainTime. When the countdown
 * ends, MainActivity starts and this screen closes. A missing ad or a zero duration skips straight
 * to MainActivity. Tapping the countdown skips the ad; tapping the picture opens MainActivity with
 * the ad JSON attached. Every exit cancels the timer, and onDestroy cancels it again if it exists.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.LaunchAdView;
import com.zt.niy.mvp.presenter.activity.LaunchAdPresenter;
import com.zt.niy.retrofit.entity.AdBean;

public class LaunchAdActivity extends BaseActivity<LaunchAdPresenter> implements LaunchAdView {
    @BindView(R.id.act_ad_time)TextView mAdTime;//倒计时
    @BindView(R.id.act_ad_img)ImageView mAdImg;//加载广告图片
    @BindView(R.id.act_ad_rl_time)RelativeLayout mRlClick;
    /**平台的广告数据*/
    private AdBean adBean;
    CountDownTimer countDownTimer;

    /**
     * Left empty; full-screen mode is set up in initData instead.
     */
    @Override
    protected final void initImmersionBar() {
    }

  @Override
  public final void initTitle() {

  }

  @Override
  public final void initData(Bundle savedInstanceState) {
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏

       BarUtils.setNavBarVisibility(this, false);
        // A missing extra gives a null string, which yields null here, and the check below then
        // goes straight to MainActivity.
        adBean = GsonUtils.fromJson(getIntent().getStringExtra("adData"), AdBean.class);
        Intent intent = new Intent(this, MainActivity.class);
        if (adBean == null){
            startActivity(intent);
            finish();
            return;
        }
        final int sustainTime = adBean.getSustainTime();   //广告持续时间
        // sustainTime is in seconds, since it is multiplied by 1000 below; 0 means no ad is shown
        // and the timer is never created.
        if (sustainTime == 0){
            startActivity(intent);
            finish();
            return;
        }
        Glide.with(this)
                .load(adBean.getPictureUrl())
                .into(mAdImg);

        // Each tick shows the remaining whole seconds plus one. With sustainTime 5, a tick at
        // 4,990 ms shows 5 and one at 990 ms shows 1. At 1 the timer is cancelled and onFinish is
        // called directly, so the screen leaves as soon as 1 appears rather than waiting out the
        // last second.
        countDownTimer = new CountDownTimer(sustainTime * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                final int i = (int) (millis / 1000) + 1;
                mAdTime.setText(String.valueOf(i));
                if (i == 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(LaunchAdActivity.this, MainActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Both ids end in finish(). The countdown area disables itself before cancelling, so no second
     * tap can start MainActivity again. The picture passes the ad along as "adData" only when
     * adBean exists; otherwise the screen just closes.
     */
    @OnClick({R.id.act_ad_img,R.id.act_ad_rl_time})
    public void onClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (view.getId()) {
            case R.id.act_ad_rl_time:
                startActivity(intent);
                mRlClick.setEnabled(false);
                countDownTimer.cancel();
                break;
            case R.id.act_ad_img:
                if (adBean != null){
                    startActivity(intent.putExtra("adData",JSON.toJSONString(adBean)));
                }
                countDownTimer.cancel();
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // countDownTimer is null when initData returned early. Cancelling stops a pending tick or
        // onFinish from starting MainActivity after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launch_ad;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
    component.inject(this);
  }
}
