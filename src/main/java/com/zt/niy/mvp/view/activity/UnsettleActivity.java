/*
 * Shows unsettled room income and lets the user narrow a detail query. initData sets the default
 * range from the first of this month to today, then requests the totals directly through
 * RetrofitManager with an UnsettleObserver built on the presenter. The totals come back in
 * showUnsettle, which also keeps the room list as JSON. onClick sets either end of the date range,
 * opens the room or user selection screen, or opens the detail screen, and onActivityResult stores
 * the chosen room and user. The inquiry click reads all of this state, so it carries whatever was
 * last chosen or received.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.d.f;
import com.blankj.utilcode.util.TimeUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.UnsettleContract;
import com.zt.niy.mvp.presenter.UnsettleObserver;
import com.zt.niy.mvp.presenter.UnsettlePresenter;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.Unsettle;
import com.zt.niy.widget.DefaultTitleLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UnsettleActivity extends BaseActivity<UnsettlePresenter> implements UnsettleContract.View2 {

  @BindView(R.id.act_unsettle_title)
  DefaultTitleLayout mTitle;
  @BindView(R.id.act_unsettle_gain)
  TextView mGain;
  @BindView(R.id.act_unsettle_peopleNum)
  TextView mPeopleNum;
  @BindView(R.id.act_unsettle_consume)
  TextView mConsume;
  @BindView(R.id.act_unsettle_startTime)
  TextView mStartTime;
  @BindView(R.id.act_unsettle_endTime)
  TextView mEndTime;
  @BindView(R.id.act_unsettle_room)
  TextView mRoom;
  @BindView(R.id.act_unsettle_user)
  TextView mUser;

  /**
   * These request codes tell the room and user results apart in onActivityResult, so they must
   * differ.
   */
  private int roomRequestCode = 123;
  private int userRequestCode = 456;
  /**
   * Both fields stay null until a selection returns, then hold whatever the result carried. They
   * are passed to the detail screen unchanged.
   */
  private String roomId;
  private String userId;
  /**
   * Holds the room list from the last showUnsettle, serialized with fastjson. While it is still
   * empty, the room click does nothing.
   */
  private String roomListJson;

  //本月开始日历(本月1号)
  private Calendar monthStartCalendar;
  //今天日历
  private Calendar todayCalendar;
  //开始日历，最小日历，2000.1.1
  private Calendar minCalendar;
  //结束日历，最大日历
  private Calendar maxCalendar;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_unsettle;
  }

  @Override
  public final void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public final void initTitle() {
    mTitle.setLeftImage(R.drawable.fanhui_all)
            .setTitleText("未结算房间收益")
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
    monthStartCalendar = Calendar.getInstance();
    todayCalendar = Calendar.getInstance();
    minCalendar = Calendar.getInstance();
    // Calendar months are zero-based, so (2000, 0, 1) is 1 January and (2050, 11, 31) below is 31
    // December. These two are handed on as min and max at each date click.
    minCalendar.set(2000, 0, 1);
    maxCalendar = Calendar.getInstance();
    maxCalendar.set(2050, 11, 31);

    Date nowTime = TimeUtils.getNowDate();
    SimpleDateFormat format = new SimpleDateFormat("yyyy");
    SimpleDateFormat format2 = new SimpleDateFormat("MM");
    SimpleDateFormat formatDay = new SimpleDateFormat("dd");
    int nowYear = Integer.parseInt(TimeUtils.date2String(nowTime, format));
    // The formatted month is 1-based while Calendar months are 0-based, hence the minus one: "03"
    // becomes 2.
    int nowMonth = Integer.parseInt(TimeUtils.date2String(nowTime, format2)) - 1;
    int nowDay = Integer.parseInt(TimeUtils.date2String(nowTime, formatDay));

    // 设置本月1号和今天的日历，年、月、日
    monthStartCalendar.set(nowYear, nowMonth, 1);
    // Calendar.set with year, month and day changes only those fields and keeps the current time
    // of day.
    todayCalendar.set(nowYear, nowMonth, nowDay);

    // Labels use the same yyyy.MM.dd shape the date callbacks write. If today is the 15th, they
    // read yyyy.MM.01 and yyyy.MM.15.
    mStartTime.setText(nowYear + "." + TimeUtils.date2String(nowTime, format2) + ".01");
    mEndTime.setText(nowYear + "." + TimeUtils.date2String(nowTime, format2) + "." + TimeUtils.date2String(nowTime, formatDay));

    // 请求未结算收益
    UnsettlePresenter unsettlePresenter = this.presenter;
    RetrofitManager.getInstance();
    UnsettleObserver observer = new UnsettleObserver(unsettlePresenter);
    // The response is delivered to the observer built from this activity's presenter, and from
    // there to showUnsettle, not through a presenter method.
    RetrofitManager.getApiService().getUnsettle().compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);
  }

  @OnClick({R.id.act_unsettle_rl_time_start, R.id.act_unsettle_rl_time_end, R.id.act_unsettle_rl_room,
          R.id.act_unsettle_rl_user, R.id.act_unsettle_inquiry})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.act_unsettle_rl_time_start:
        b_2 pvTime = new b_2(UnsettleActivity.this, new f() {
          @Override
          public void a(Date date) {
            // The callback writes yyyy.MM.dd, matching the initial labels, so the dot-to-dash
            // replace in the inquiry works for both.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            mStartTime.setText(TimeUtils.date2String(date, format));
          }
        });

        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // The chain gets the same six-flag array and min/max calendars as the end field. The start
        // field passes monthStartCalendar where the end field passes todayCalendar.
        pvTime.a(type).a(minCalendar, maxCalendar).a(monthStartCalendar).a("开始时间")
                .a().b().c();

        break;
      case R.id.act_unsettle_rl_time_end:
        b_2 pvTime2 = new b_2(UnsettleActivity.this, new f() {
          @Override
          public void a(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            mEndTime.setText(TimeUtils.date2String(date, format));
          }
        });

        boolean[] type2 = new boolean[]{true, true, true, false, false, false};
        pvTime2.a(type2).a(minCalendar, maxCalendar).a(todayCalendar).a("结束时间")
                .a().b().c();
        break;
      case R.id.act_unsettle_rl_room:
        // Without a room list yet, the click does nothing.
        if(TextUtils.isEmpty(roomListJson)){
          //没有房间
        }else{
          //选择房间
          Intent roomIntent = new Intent(this,SelectRoomActivity.class);
          roomIntent.putExtra("roomList",roomListJson);
          startActivityForResult(roomIntent,roomRequestCode);
        }
        break;
      case R.id.act_unsettle_rl_user:
        Intent userIntent = new Intent(this,SelectUserActivity.class);
        startActivityForResult(userIntent,userRequestCode);
        break;
      case R.id.act_unsettle_inquiry:
        //查询明细

        Intent detailIntent = new Intent(this,GainDetailActivity.class);
        // The totals are passed as the CharSequence currently shown, not as numbers.
        detailIntent.putExtra("gain",mGain.getText());
        detailIntent.putExtra("peopleNum",mPeopleNum.getText());
        detailIntent.putExtra("consume",mConsume.getText());
        // userId and roomId are null here if nothing has been chosen yet.
        detailIntent.putExtra("loginName",userId);
        detailIntent.putExtra("roomId",roomId);
        // Dots become dashes, so a label yyyy.MM.dd is sent as yyyy-MM-dd.
        detailIntent.putExtra("startTime",mStartTime.getText().toString().replace(".","-"));
        detailIntent.putExtra("endTime",mEndTime.getText().toString().replace(".","-"));
        startActivity(detailIntent);
        break;
    }

  }

  @Override
  public final void showUnsettle(Unsettle unsettle) {
    // Each number is turned into text by concatenating it with an empty string.
    mGain.setText(unsettle.getAccumulateDiamond()+"");
    mPeopleNum.setText(unsettle.getPeopleCount()+"");
    mConsume.setText(unsettle.getMonthRiches()+"");
    //将房间列表转成json
    roomListJson = com.alibaba.fastjson.JSON.toJSONString(unsettle.getRoomList());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled selection leaves the previous room or user unchanged.
    if (resultCode == RESULT_OK) {
      // Activity.RESULT_OK 成功
      if (requestCode == roomRequestCode) {
        // An empty or missing roomId means all rooms, and the label then reads "全部" instead of the
        // room name.
        roomId = data.getStringExtra("roomId");
        String roomName = data.getStringExtra("roomName");
        if(TextUtils.isEmpty(roomId)){
          mRoom.setText("全部");
        }else{
          mRoom.setText(roomName);
        }
      } else if(requestCode == userRequestCode){
        userId = data.getStringExtra("userId");
        // As with rooms, an empty or missing userId shows "全部"; otherwise the id itself is shown.
        if(TextUtils.isEmpty(userId)){
          mUser.setText("全部");
        }else{
          mUser.setText(userId);
        }
      }
    }
  }
}
