/*
 * Collects a cardholder name and card number, checks them locally, and submits them through the
 * API service with an observer built around the injected presenter. showIntegral is the
 * view-contract callback that handles a result. It either shows a failure dialog, or returns the
 * account to the caller as JSON and shows a success dialog whose button closes the screen.
 * BaseActivity receives the layout id, title setup and injection hook from here. ButterKnife fills
 * the bound fields and routes the confirm button to onClick.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.AddBankContract;
import com.zt.niy.mvp.presenter.IntegralPresenter;
import com.zt.niy.mvp.presenter.AddBankCardObserver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.DefaultTitleLayout;

public class AddBankActivity extends BaseActivity<IntegralPresenter> implements AddBankContract.AddBankView {

    @BindView(R.id.title_add_bank)
    DefaultTitleLayout title;
    @BindView(R.id.act_addBank_rt_name)
    EditText mName;
    @BindView(R.id.act_addBank_rt_cardNum)
    EditText mCardNum;
    @BindView(R.id.act_addBank_rt_bankName)
    EditText mBankName;

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public final void initTitle() {
        // The left icon ends the activity; the right side of the title does nothing on this
        // screen.
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("添加银行账号")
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

    @OnClick(R.id.act_addBank_sure)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_addBank_sure:
                // Only the ends are trimmed, so spaces typed inside the card number still count
                // toward its length. Fifteen digits are rejected by the 16 check, while "1234 5678
                // 9012 345" (15 digits plus 3 spaces, length 18) passes.
                String name = mName.getText().toString().trim();
                String cardNum = mCardNum.getText().toString().trim();

                // The checks run in order, and each failure shows one toast and returns. No
                // request is sent until a name and a card number are both present and the number
                // is at least 16 characters.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort("请输入持卡人姓名");
                    return;
                }

                if (TextUtils.isEmpty(cardNum)){
                    ToastUtils.showShort("请输入卡号");
                    return;
                }

                if (cardNum.length() < 16){
                    ToastUtils.showShort("银行卡号至少是16位");
                    return;
                }

                // 提交持卡人姓名和卡号,结果由presenter的observer处理
                IntegralPresenter integralPresenter = presenter;
                RetrofitManager.getInstance();
                AddBankCardObserver observer = new AddBankCardObserver(integralPresenter);
                // The two compose steps apply SchedulerTransformer and then ErrorHandler to the
                // request before the observer subscribes.
                RetrofitManager.getApiService().addBankCard(name, cardNum)
                        .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);

                break;
        }
    }

    @Override
    public final void showIntegral(Integral integral) {
        int leftCountMore = integral.getLeftCountMore();
        // A leftCountMore of 1 takes the failure path. Only a dialog is shown and no result is
        // set, and its button just dismisses it, so the form stays open for another attempt.
        if (leftCountMore == 1){
            // Showing a Dialog on an activity that is finishing or destroyed can fail with a
            // window error, so the dialog is skipped when the response arrives after the screen
            // has begun closing.
            if (!isFinishing() && !isDestroyed()){
                Dialog dialog = new Dialog(this, R.style.dialog_remark);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_verification_fail, null);
                View sure = dialogView.findViewById(R.id.dialog_fail_sure);
                dialog.setContentView(dialogView);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AddBankActivity.this.isFinishing() || AddBankActivity.this.isDestroyed()) {
                            return;
                        }
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }else {
            Intent intent = new Intent();
            // The result is set before any dialog appears. The caller therefore receives RESULT_OK
            // with the account JSON under bankInfo however this screen is later closed, even when
            // the dialog is skipped.
            intent.putExtra("bankInfo", JSON.toJSONString(integral));
            setResult(RESULT_OK,intent);
            if (!isFinishing() && !isDestroyed()){
                Dialog dialog = new Dialog(this, R.style.dialog_remark);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_success, null);
                TextView sure = dialogView.findViewById(R.id.dialog_success_sure);
                dialog.setContentView(dialogView);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AddBankActivity.this.isFinishing() || AddBankActivity.this.isDestroyed()) {
                            return;
                        }
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                        // Dismissing first and then finishing returns to the caller with the
                        // result already set above.
                        AddBankActivity.this.finish();
                    }
                });
                dialog.show();
            }
        }
    }

}
