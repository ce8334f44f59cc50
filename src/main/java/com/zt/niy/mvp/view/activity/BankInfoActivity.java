/*
 * Displays a bank account read from the integralInfo extra, a JSON form of Integral, showing the
 * real name, the hideNum value and the bank name. Both the title bar's back icon and the separate
 * back view close the screen. There is no editing and no network request here.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.BankInfoView;
import com.zt.niy.mvp.presenter.ChatPresenter;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.DefaultTitleLayout;

public class BankInfoActivity extends BaseActivity<ChatPresenter> implements BankInfoView {

    @BindView(R.id.act_bankInfo_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_bankInfo_name)
    TextView mName;
    @BindView(R.id.act_bankInfo_cardNum)
    TextView mCardNum;
    @BindView(R.id.act_bankInfo_bankName)
    TextView mBankName;

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("账户信息")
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

    @OnClick(R.id.act_bankInfo_back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.act_bankInfo_back:
                finish();

                break;
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The integralInfo extra must hold an Integral as JSON, because the fields are read
        // straight from the parsed object with no fallback.
        String integralInfo = getIntent().getStringExtra("integralInfo");
        Integral integral = JSON.parseObject(integralInfo, Integral.class);
        mName.setText(integral.getRealName());
        mCardNum.setText(integral.getHideNum());
        mBankName.setText(integral.getBankName());
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bank_info;
    }
}
