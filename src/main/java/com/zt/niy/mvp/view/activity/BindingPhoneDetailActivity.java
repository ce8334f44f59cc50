/*
 * Shows the bound phone number in masked form and offers a link to change it. The number arrives
 * in the "phone" extra and is passed unchanged to BindingPhoneChangeActivity.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.BindingPhoneDetailView;
import com.zt.niy.mvp.presenter.MessagePresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class BindingPhoneDetailActivity extends BaseActivity<MessagePresenter> implements BindingPhoneDetailView {
    @BindView(R.id.title_binding_phone_detail)
    DefaultTitleLayout title;
    @BindView(R.id.act_bindComplete_phone)
    TextView mPhone;
    /**
     * Kept unmasked so it can be forwarded intact to the change screen.
     */
    private String phone;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_binding_phone_detail;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // Characters 0 to 2 and 7 to 10 are kept, so "12345678901" becomes "123****8901". A number
        // shorter than 11 characters makes substring throw.
        String phoneStart = phone.substring(0, 3);
        String phoneEnd = phone.substring(7, 11);
        mPhone.setText("已绑定手机号：" + phoneStart + "****" + phoneEnd);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        // No right text is set, and the empty onRightClick below gives the right side no action.
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("绑定手机").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {
            }
        });
    }

    @OnClick(R.id.tv_change_binding_phone_detail)
    public void click(View view) {
        if (view.getId() == R.id.tv_change_binding_phone_detail) {
            // This screen does not finish, so it stays beneath the change flow on the back stack.
            Intent intent = new Intent(this, BindingPhoneChangeActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }
}
