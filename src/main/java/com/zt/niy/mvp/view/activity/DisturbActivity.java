/*
 * Do-not-disturb settings screen backed by SPUtils: a switch stores the on/off flag and shows or
 * hides the time options, and two rows open pickers for a begin and an end time. Times are
 * persisted as 24-hour "HH:mm" strings and shown with a 上午 or 下午 prefix. After every stored
 * change, App.updateNotificationConfig is called. initData must run before onClick, because it
 * creates the calendars the pickers receive and fills in defaults for missing times.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.d.f;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.suke.widget.SwitchButton;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.DisturbContract;
import com.zt.niy.mvp.presenter.FeedbackPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DisturbActivity extends BaseActivity<FeedbackPresenter> implements DisturbContract {

    @BindView(R.id.sb_disturb)
    SwitchButton mSbDisturb;
    @BindView(R.id.act_disturb_option)
    View mOption;
    @BindView(R.id.act_disturb_startTime)
    TextView mStartTime;
    @BindView(R.id.act_disturb_endTime)
    TextView mEndTime;
    @BindView(R.id.title_disturb)
    DefaultTitleLayout title;

    /**
     * Only the hour and minute of beginCalendar and endCalendar carry data; their dates are fixed
     * at 2000-01-01 and 2050-12-31. minDate and maxDate are passed along with them to each picker.
     */
    private Calendar beginCalendar, minDate, maxDate, endCalendar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disturb;
    }

    @Override
    public void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("勿扰模式").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        // getBoolean returns false when the key was never written, so the feature starts off and
        // the options stay hidden.
        boolean switchValue = SPUtils.getInstance().getBoolean(Constant.KEY_SETTING_DISTURB);
        mSbDisturb.setChecked(switchValue);
        mOption.setVisibility(switchValue ? View.VISIBLE : View.GONE);
        mSbDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle is persisted at once and the options view follows it; there is no
                // separate save step.
                SPUtils.getInstance().put(Constant.KEY_SETTING_DISTURB, isChecked);
                mOption.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                App.updateNotificationConfig();
            }
        });

        //初始化时间
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; the seconds keep
        // whatever getInstance captured.
        minDate.set(2000, 0, 1, 0, 0);
        maxDate = Calendar.getInstance();
        maxDate.set(2050, 11, 31, 23, 59);

        String beginTimeString = SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_BEGIN);
        String endTimeString = SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_END);
        // A missing begin time is written back as "00:00" so later reads find a value; the end
        // time below defaults to "23:59" the same way.
        if (TextUtils.isEmpty(beginTimeString)) {
            mStartTime.setText("上午00:00");
            beginCalendar.set(2000, 0, 1, 0, 0);
            SPUtils.getInstance().put(Constant.KEY_SETTING_DISTURB_BEGIN, "00:00");
        } else {
            // The stored string must hold two numeric parts separated by a colon; otherwise
            // Integer.valueOf throws NumberFormatException or begin[1] is out of range.
            String[] begin = beginTimeString.split(":");
            if(Integer.valueOf(begin[0]) < 12){
                mStartTime.setText("上午" + beginTimeString);
            } else {
                mStartTime.setText("下午" + String.format("%02d:%02d", Integer.valueOf(begin[0]) == 12 ? 12 : Integer.valueOf(begin[0]) - 12, Integer.valueOf(begin[1])));
            }
            beginCalendar.set(2000, 0, 1, Integer.valueOf(begin[0]), Integer.valueOf(begin[1]));

        }

        if (TextUtils.isEmpty(endTimeString)) {
            mEndTime.setText("下午11:59");
            endCalendar.set(2050, 11, 31, 23, 59);
            SPUtils.getInstance().put(Constant.KEY_SETTING_DISTURB_END, "23:59");
        } else {
            String[] end = endTimeString.split(":");
            if(Integer.valueOf(end[0]) < 12){
                mEndTime.setText("上午" + endTimeString);
            } else {
                mEndTime.setText("下午" + String.format("%02d:%02d", Integer.valueOf(end[0]) == 12 ? 12 : Integer.valueOf(end[0]) - 12, Integer.valueOf(end[1])));
            }
            // Same hour and minute parse as for the begin time, applied to the end calendar's
            // fixed date.
            endCalendar.set(2050, 11, 31, Integer.valueOf(end[0]), Integer.valueOf(end[1]));

        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick({R.id.act_disturb_begin, R.id.act_disturb_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_disturb_begin:

                new b_2(this, new f() {
                    @Override
                    public void a(Date date) {
                        SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH");
                        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("hh:mm");
                        int hour = Integer.parseInt(TimeUtils.date2String(date, simpleDateFormatHour));
                        if (hour < 12){
                            mStartTime.setText("上午" + TimeUtils.date2String(date, simpleDateFormatDate));
                        } else {
                            mStartTime.setText("下午" + TimeUtils.date2String(date, simpleDateFormatDate));
                        }

                        // The store uses the 24-hour HH:mm form that initData parses on the next
                        // start, not the 12-hour label.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String timeString = TimeUtils.date2String(date, simpleDateFormat);
                        SPUtils.getInstance().put(Constant.KEY_SETTING_DISTURB_BEGIN, timeString);
                        App.updateNotificationConfig();

                        // Copying the time into beginCalendar means the next click passes the
                        // newly chosen time back in.
                        if (!TextUtils.isEmpty(timeString)) {
                            String[] begin = timeString.split(":");
                            beginCalendar.set(2000, 0, 1, Integer.valueOf(begin[0]), Integer.valueOf(begin[1]));
                        }
                    }
                }).a(new boolean[]{false, false, false, true, true, false})
                        .a(minDate, maxDate)
                        .a(beginCalendar)
                        .a("开始时间")
                        .a().b().c();
                break;
            case R.id.act_disturb_end:

                new b_2(this, new f() {
                    @Override
                    public void a(Date date) {
                        SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH");
                        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("hh:mm");
                        int hour = Integer.parseInt(TimeUtils.date2String(date, simpleDateFormatHour));
                        if (hour < 12){
                            mEndTime.setText("上午" + TimeUtils.date2String(date, simpleDateFormatDate));
                        } else {
                            mEndTime.setText("下午" + TimeUtils.date2String(date, simpleDateFormatDate));
                        }

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String timeString = TimeUtils.date2String(date, simpleDateFormat);
                        SPUtils.getInstance().put(Constant.KEY_SETTING_DISTURB_END, timeString);
                        App.updateNotificationConfig();

                        if (!TextUtils.isEmpty(timeString)) {
                            String[] end = timeString.split(":");
                            endCalendar.set(2050, 11, 31, Integer.valueOf(end[0]), Integer.valueOf(end[1]));
                        }
                    }
                }).a(new boolean[]{false, false, false, true, true, false})
                        .a(minDate, maxDate)
                        .a(endCalendar)
                        .a("结束时间")
                        .a().b().c();
                break;
        }
    }
}
