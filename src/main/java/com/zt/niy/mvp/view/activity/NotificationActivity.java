/*
 * Settings screen with three switches for new-message alerts: a master switch plus the voice and
 * shock options, each stored in SharedPreferences under its Constant key. initData sets each
 * switch from its key, with on as the default, and then attaches listeners that write the new
 * state and call App.updateNotificationConfig. The listeners keep the switches consistent: turning
 * voice or shock on turns the master on, and turning the master off turns both of them off.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.suke.widget.SwitchButton;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.NotificationContract;
import com.zt.niy.mvp.presenter.StubPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class NotificationActivity extends BaseActivity<StubPresenter> implements NotificationContract {

    @BindView(R.id.title_notification)
    DefaultTitleLayout title;
    @BindView(R.id.act_notification_sb1)
    SwitchButton mSb1;
    @BindView(R.id.act_notification_sb2)
    SwitchButton mSb2;
    @BindView(R.id.act_notification_sb3)
    SwitchButton mSb3;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // States are loaded before any listener is attached, so setting them here writes nothing
        // back.
        mSb1.setChecked(SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_SETTING, true));
        mSb2.setChecked(SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_VOICE, true));
        mSb3.setChecked(SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_SHOCK, true));

        mSb1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_SETTING,isChecked);
                // Turning the master off also switches off the other two and stores false for
                // them, so no option stays on under a disabled master.
                if (!isChecked) {
                    mSb2.setChecked(false);
                    mSb3.setChecked(false);
                    SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_VOICE,false);
                    SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_SHOCK,false);
                }
                App.updateNotificationConfig();
            }
        });

        mSb2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Enabling voice while the master is off turns the master back on and stores it:
                // from all off, switching voice on gives master on, voice on and shock still off.
                if (isChecked && !mSb1.isChecked()) {
                    mSb1.setChecked(true);
                    SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_SETTING, true);
                }
                SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_VOICE,isChecked);
                App.updateNotificationConfig();
                App.updateNotificationConfig();
            }
        });

        mSb3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same rule as voice: switching shock on forces the master on.
                if (isChecked && !mSb1.isChecked()) {
                    mSb1.setChecked(true);
                    SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_SETTING, true);
                }
                SPUtils.getInstance().put(Constant.KEY_NOTIFICATION_SHOCK,isChecked);
                App.updateNotificationConfig();
            }
        });
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("新消息提醒设置").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

}
