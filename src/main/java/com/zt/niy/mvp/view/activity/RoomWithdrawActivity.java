/*
 * Room earnings withdrawal screen. It shows the available balance passed in the intent and limits
 * the amount field to numbers with at most two decimals. On the withdraw button it checks the
 * amount and sends an applyRoomWithdraw request through RetrofitManager to a WithdrawSubscriber
 * holding the presenter. showMessage opens a failure dialog whose buttons are handled by
 * ServiceClickListener and DismissFailClickListener, and loadData opens a success dialog handled
 * by WithdrawSuccessClickListener. The two dialog fields are package-visible because those
 * listener classes read them from the activity.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.TextInputContract;
import com.zt.niy.mvp.presenter.WithdrawPresenter;
import com.zt.niy.mvp.presenter.activity.WithdrawSubscriber;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomWithdrawActivity extends BaseActivity<WithdrawPresenter> implements TextInputContract.View2 {


    @BindView(R.id.act_roomWithdraw_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_roomWithdraw_totalAmount)
    TextView mTotalAmount;
    @BindView(R.id.act_roomWithdraw_amount)
    EditText mEtAmount;
    @BindView(R.id.act_roomWithdraw_all)
    TextView mAllWithdraw;
    Dialog successDialog;
    Dialog failDialog;
    private TextView successSureView;

    private TextView failSaveView;

    private TextView failCancelView;

    /**
     * Available balance, parsed once in initData; the withdraw check and the withdraw-all button
     * both use it.
     */
    private double amount;
    private String bankId;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_room_withdraw;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        mTitle.setLeftIcon(R.drawable.fanhui_all).setTitleText("房间收益").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        // Thousands separators are removed before parsing, so an extra of "1,234.50" gives 1234.5,
        // shown as "1234.5元" by Double's string form.
        amount = Double.parseDouble(getIntent().getStringExtra("amount").replace(",", ""));
        bankId = getIntent().getStringExtra("bankId");
        mTotalAmount.setText(amount + "元");

        mEtAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Accepts digits and a single decimal point but no sign, and takes over key handling from
        // the input type set just above.
        DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, true);
        mEtAmount.setKeyListener(numericOnlyListener);
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contents = editable.toString().trim();
                int posDot = contents.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // 最多保留两位小数
                if (contents.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @OnClick({R.id.act_roomWithdraw_record, R.id.act_roomWithdraw_withdraw,
            R.id.act_roomWithdraw_rule,
            R.id.act_roomWithdraw_all})
    public void onclick(View v) {
        switch (v.getId()) {
            // 提现规则
            case R.id.act_roomWithdraw_rule:
                Intent wbActivity = new Intent(RoomWithdrawActivity.this, CommonWebViewActivity.class);
                wbActivity.putExtra("url", Constant.URL_GAIN_WITHDRAW);
                wbActivity.putExtra("title", "收益结算及提现规则");
                startActivity(wbActivity);
                break;

            // 提现记录
            case R.id.act_roomWithdraw_record:
                // Type 4 is passed to the record screen both here and after a successful
                // withdrawal.
                startActivity(new Intent(RoomWithdrawActivity.this, WithdrawRecordActivity.class)
                        .putExtra("type", 4));
                break;

            // 提现
            case R.id.act_roomWithdraw_withdraw:
                String money = mEtAmount.getText().toString().trim();
                // Checks run in order: empty or not a number, below 100, above the balance. Each
                // failure shows a toast and sends nothing. With a balance of 150, 120 passes and
                // 99.99 is rejected.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort("请输入提现金额");
                    return;
                }
                double countMoney;
                try {
                    countMoney = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入提现金额");
                    return;
                }
                if (countMoney < 100) {
                    ToastUtils.showShort("提现金额不能小于100元");
                    return;
                }
                if (countMoney > amount) {
                    ToastUtils.showShort("当前可提现金额不足");
                    return;
                }
                // The amount is parsed again from the same text, which already passed the checks
                // above, so withdrawMoney equals countMoney.
                WithdrawPresenter withdrawPresenter = presenter;
                double withdrawMoney = Double.parseDouble(money);
                String withdrawBankId = bankId;
                RetrofitManager.getInstance();
                WithdrawSubscriber withdrawSubscriber = new WithdrawSubscriber(withdrawPresenter);
                // The request is built here in the view; the WithdrawSubscriber holds the
                // presenter for the response.
                RetrofitManager.createApi()
                        .applyRoomWithdraw(withdrawMoney, withdrawBankId)
                        .compose(new SchedulerTransformer())
                        .compose(new ErrorHandler())
                        .subscribe(withdrawSubscriber);
                break;

            // 全部提现
            case R.id.act_roomWithdraw_all:
                // Copies the balance as Double text, so 150.0 becomes "150.0", which the
                // two-decimal watcher leaves alone and the withdraw checks parse back to 150.
                mEtAmount.setText(amount + "");
                break;
            default:
                break;
        }
    }

    @Override
    public final void showMessage(String msg) {
        // A message equal to "-3002" produces no dialog and has no other effect.
        if (msg.equals("-3002")) {
            return;
        }
        // Showing a dialog on an activity that is finishing or destroyed can fail, so nothing is
        // shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A new dialog is built on each call and replaces the field, so the listeners act on the
        // most recent one.
        this.failDialog = new Dialog(this, R.style.dialog_remark);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_withdraw_fail, null);
        this.failSaveView = view.findViewById(R.id.dialog_fail_save);
        this.failCancelView = view.findViewById(R.id.dialog_fail_cancel);
        this.failDialog.setContentView(view);
        // The cancel button opens a chat with the service account through ServiceClickListener;
        // the save button only closes the dialog.
        this.failCancelView.setOnClickListener(new ServiceClickListener(this));
        this.failSaveView.setOnClickListener(new DismissFailClickListener(this));
        this.failDialog.show();
    }

    @Override
    public final void loadData() {

        // Same lifecycle guard as showMessage before building the success dialog, whose confirm
        // button leads to the record screen and closes this one.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        successDialog = new Dialog(this, R.style.dialog_remark);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_withdraw_success, null);
        successSureView = view.findViewById(R.id.dialog_success_sure);
        successDialog.setContentView(view);
        successSureView.setOnClickListener(new WithdrawSuccessClickListener(this));
        successDialog.show();
    }
}
