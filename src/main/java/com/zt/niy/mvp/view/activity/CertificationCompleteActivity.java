/*
 * Displays completed certification details: a masked phone number, a name and an ID number, all
 * read from intent extras. The title bar only offers a back action.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.CertificationCompleteView;
import com.zt.niy.mvp.presenter.BannerPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class CertificationCompleteActivity extends BaseActivity<BannerPresenter> implements CertificationCompleteView {
    @BindView(R.id.title_certificationComplete)
    DefaultTitleLayout title;
    @BindView(R.id.act_certificationComplete_phone)
    TextView mPhone;
    @BindView(R.id.act_certificationComplete_name)
    TextView mName;
    @BindView(R.id.act_certificationComplete_userCard)
    TextView midNum;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_certification_complete;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("实名认证").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {
            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        String certificationPhone = getIntent().getStringExtra("certificationPhone");
        String name = getIntent().getStringExtra("name");
        String idNum = getIntent().getStringExtra("idNum");
        // Masking keeps the first 3 and last 4 of 11 characters, so "12345678901" shows as
        // "123****8901". A certificationPhone shorter than 11 characters makes substring throw.
        String phoneStart = certificationPhone.substring(0, 3);
        String phoneEnd = certificationPhone.substring(7, 11);
        mPhone.setText(phoneStart + "****" + phoneEnd);
        // Name and ID number are shown exactly as passed, and a missing extra leaves that TextView
        // empty.
        mName.setText(name);
        midNum.setText(idNum);
    }
}
