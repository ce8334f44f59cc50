/*
 * Screen for editing a room's topic title and content, prefilled from the launching intent. The
 * title bar's right button checks both fields and sends an editRoomTopic request for the current
 * room straight through RetrofitManager. The result goes to a TopicSubscriber that holds the
 * presenter and the submitted text. showShare finishes the flow: it closes the screen, posts the
 * topic into the room chat over IM, toasts the message and stores the new topic in RoomManager.
 * TitleLengthWatcher keeps the length counter in step with the title field.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.im.ImUtils;
import com.zt.niy.im.value.Topic;
import com.zt.niy.mvp.contract.ShareContractCs;
import com.zt.niy.mvp.presenter.RoomSignPresenter;
import com.zt.niy.mvp.presenter.TopicSubscriber;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.AppConfig2;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomTopicActivity extends BaseActivity<RoomSignPresenter> implements
        ShareContractCs.ShareViewCs {

    @BindView(R.id.title_room_topic)
    DefaultTitleLayout title;
    @BindView(R.id.et_title_room_topic)
    EditText mEtTitle;
    @BindView(R.id.tv_title_length_room_topic)
    TextView mTvLength;
    @BindView(R.id.et_content_room_topic)
    EditText mEtContent;

    /**
     * Intent extras copied in initData and read only there, to prefill the two fields.
     */
    private String topicTitle ;
    private String topicContent ;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_room_topic;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        this.title.setLeftIcon(R.drawable.fanhui_all).setTitleText("编辑房间话题").setRightText("完成").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                RoomTopicActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // 完成
                String title = mEtTitle.getText().toString().trim();
                // Both fields are checked after trimming, title first, so "   " counts as empty
                // and only the first missing field is reported; nothing is sent until both pass.
                if(TextUtils.isEmpty(title)){
                    ToastUtils.showShort("请输入话题标题");
                    return;
                }
                String content = mEtContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showShort("请输入话题内容");
                    return;
                }

                RoomSignPresenter roomSignPresenter = RoomTopicActivity.this.presenter;
                RetrofitManager.getInstance();
                String roomId = RoomManager.getInstance().getRoomId();
                // The subscriber gets the same trimmed title and content that go into the request.
                TopicSubscriber topicSubscriber = new TopicSubscriber(roomSignPresenter, title, content);
                RetrofitManager.createApi()
                        .editRoomTopic(roomId, title, content, PhoneUtils.getIMEI(), AppConfig2.clientTag)
                        .compose(new SchedulerTransformer())
                        .compose(new ResultTransformer())
                        .subscribe(topicSubscriber);

            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        topicTitle = intent.getStringExtra("topicTitle");
        topicContent = intent.getStringExtra("topicContent");
        // Added before the fields are prefilled, so the setText below also fires the watcher and
        // the counter shows the prefilled title's length, for example 6 for a six-character title.
        mEtTitle.addTextChangedListener(new TitleLengthWatcher(this));
        if(!TextUtils.isEmpty(topicTitle)){
            mEtTitle.setText(topicTitle);
        }

        if(!TextUtils.isEmpty(topicContent)){
            mEtContent.setText(topicContent);
        }

    }



    @Override
    public final void showShare(String msg, String topicContent, String topicTitle) {
        finish();
        ImUtils.sendRoomTopic(RoomManager.getInstance().getChatId(), topicContent, topicTitle, new ImUtils.SendTopicCallback() {
            @Override
            public void sendMsgFinish() {
            }

            @Override
            public void sendMsgSuccess(Topic chatRoomTopicAttachment) {
            }
        });
        // 重置话题
        ToastUtils.showShort(msg);
        RoomManager.getInstance().setRoomTopic(topicContent, topicTitle);
    }




}
