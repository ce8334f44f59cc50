/*
 * Lets the user edit a room's entry welcome message and save it. initData caps input at 150
 * characters, fills the field with the passed-in "welcome" extra or a default text, and keeps a
 * counter of the trimmed length. Tapping save sends the trimmed text to the server only if it
 * differs from the original, and the result goes to a WelcomeSubmitCallback built around the
 * presenter. showNickname applies a saved text: it broadcasts a room-setting IM message, updates
 * the RoomManager cache, posts a NameHolder event and closes the screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.NameHolder;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.ImUtils;
import com.zt.niy.mvp.contract.NicknameContract;
import com.zt.niy.mvp.presenter.ReplyPresenter;
import com.zt.niy.mvp.presenter.WelcomeSubmitCallback;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.AppConfig2;
import com.zt.niy.widget.DefaultTitleLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 进房欢迎语设置界面
 */
public class WelcomeInputActivity extends BaseActivity<ReplyPresenter> implements NicknameContract.View2 {

    @BindView(R.id.title_welcome_input)
    DefaultTitleLayout title;
    @BindView(R.id.et_welcome_input)
    EditText etWelcome;
    @BindView(R.id.tv_length_hint_welcome)
    TextView tvHint;

    /**
     * The original text from the intent, null when the extra is absent. It is used to skip saving
     * a message that has not changed.
     */
    private String welcomeWord;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_welcome_input;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initData(Bundle bundle) {

        //操作过滤器
        InputFilter lengthFilter = new InputFilter.LengthFilter(150) {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // An insert is dropped only when it is exactly one space or one newline. A space
                // inside a longer pasted string still passes through to the 150-character cap.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        etWelcome.setFilters(new InputFilter[]{lengthFilter});
        welcomeWord = getIntent().getStringExtra("welcome");

        // The listener is added after this, so setting the initial text does not update the
        // counter, and the counter is set here by hand. For example, the extra "Hi" shows "2". In
        // the default-text case the counter keeps the value set by the layout.
        if (TextUtils.isEmpty(welcomeWord)) {
            etWelcome.setText("欢迎语");
        } else {
            etWelcome.setText(welcomeWord);
            tvHint.setText(String.valueOf(welcomeWord.length()));
        }
        etWelcome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  Hi " shows 2.
                int length = etWelcome.getText().toString().trim().length();
                tvHint.setText(String.valueOf(length));
            }
        });

    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("进房欢迎语").setRightText("保存").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                String welcome = etWelcome.getText().toString().trim();
                // 内容未改变时直接关闭
                if (welcome.equals(welcomeWord)) {
                    finish();
                    return;
                }
                ReplyPresenter presente = WelcomeInputActivity.this.presenter;
                String roomId = RoomManager.getInstance().getRoomId();
                RetrofitManager.getInstance();
                WelcomeSubmitCallback submitCallback = new WelcomeSubmitCallback(presente, welcome);
                // The request carries the current room id, the new text, the device IMEI and the
                // app channel. The scheduling transformer is applied before the result
                // transformer.
                RetrofitManager.createApi().updateWelcomeWord(roomId, welcome, PhoneUtils.getIMEI(), AppConfig2.channel)
                        .compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(submitCallback);

            }
        });
    }

    @Override
    public final void showNickname(String nickname) {
        // Both IM send callbacks are empty, so the screen closes without waiting for the message
        // to be sent.
        ImUtils.sendRoomSetting(RoomManager.getInstance().getChatId(), CustomAttachment.MsgType.ROOM_SETTING_WELCOME, nickname, new ImUtils.SendRoomSettingCallback() {
            @Override
            public void sendMsgFinish() {

            }

            @Override
            public void sendMsgSuccess(CustomAttachment.MsgType msgType, String content) {

            }
        });
        RoomManager.getInstance().setWelcomeWord(nickname);
        ToastUtils.showShort("房间欢迎语已更新");
        EventBus.getDefault().post(new NameHolder(nickname));
        finish();
    }

}
