/*
 * Asks the user to type an account identifier and returns it as the "userId" extra of a RESULT_OK
 * result, or returns an empty "userId" when the "all" view is tapped. A text watcher installed in
 * initData enables the confirm view and swaps its background whenever the field's text becomes
 * empty or non-empty. onClick then trims the text and checks it again before returning it.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.SelectUserView;
import com.zt.niy.mvp.presenter.RoomRankPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class SelectUserActivity extends BaseActivity<RoomRankPresenter> implements SelectUserView {
    @BindView(R.id.act_selectUser_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_selectUser_account)
    EditText mEt;
    @BindView(R.id.act_selectUser_sure)
    TextView mSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        mTitle.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("选择成员")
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
        // The watcher fires only on later edits, so the confirm view keeps its layout-defined
        // state until the first change.
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tests the untrimmed text. If the user types only three spaces, the button is
                // enabled, but the click then trims the text to an empty string and shows the
                // toast instead of returning.
                if (TextUtils.isEmpty(editable)){
                    mSure.setEnabled(false);
                    mSure.setBackgroundResource(R.drawable.shape_selectuser_unsure);
                } else {
                    mSure.setEnabled(true);
                    mSure.setBackgroundResource(R.drawable.shape_progress);
                }
            }
        });
    }

    @OnClick({R.id.act_selectUser_all, R.id.act_selectUser_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.act_selectUser_all:
                Intent intent = new Intent();
                // An empty id stands for the "all" choice; the confirm path never returns an empty
                // string, so the two cannot be confused.
                intent.putExtra("userId","");
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.act_selectUser_sure:
                // Trimming means a typed " 12345 " is returned as "12345".
                String input = mEt.getText().toString().trim();
                if (TextUtils.isEmpty(input)){
                    ToastUtils.showShort("请输入NY账号");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("userId",input);
                setResult(Activity.RESULT_OK,intent2);
                finish();
                break;
        }
    }
}
