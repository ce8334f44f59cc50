/*
 * Recharge screen for N coins: it shows the stored user's nickname and login name, fetches the
 * balance and real-name flags, and starts payment for a preset or typed amount. Every fetch goes
 * through presenter.loadNb(needConfirm, amount), and the presenter answers in showNb. showNb
 * always refreshes balance and flags. Only when needConfirm is true does it route on to a
 * bind-phone prompt, a real-name prompt, or PayOptionActivity. After PayOptionActivity returns
 * RESULT_OK the balance is fetched again with needConfirm false. Confirm clicks do nothing until
 * the first showNb has replaced forceRealNameFlag's -1.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.NBContract;
import com.zt.niy.mvp.presenter.NBPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.NBBean;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.FlowRadioGroup;
import com.zt.niy.widget.InputDialog2;
import com.zt.niy.widget.MessageDialog;

public class NRechargeActivity
        extends BaseActivity<NBPresenter>
        implements NBContract.NBView {

    @BindView(R.id.title_n_recharge)
    DefaultTitleLayout title;

    @BindView(R.id.rg_n_recharge)
    FlowRadioGroup group;

    private InputDialog2 amountDialog;

    @BindView(R.id.act_nb_nickname)
    TextView mNickname;

    @BindView(R.id.act_nb_loginname)
    TextView mLoginname;

    @BindView(R.id.tv_n_n_recharge)
    TextView mMyNB;

    @BindView(R.id.text_protocol)
    TextView text_protocol;

    // 默认充值选项
    private String amount = "10";
    // 钱包余额
    private int nbBalance;
    // 强制实名认证标识
    private int forceRealNameFlag = -1;
    // 是否已实名认证
    private boolean realNameVerified;

    /**
     * Request code for PayOptionActivity, matched in onActivityResult.
     */
    private int payRequestCode = 777;

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("N币充值")
                .setRightText("交易记录")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent(NRechargeActivity.this, NTradeActivity.class);
                        intent.putExtra("myNb", nbBalance);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nrecharge;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Checking without notification keeps onAmountChecked from running, so amount keeps its
        // "10" default.
        group.setCheckWithoutNotif(R.id.rb_0_n_recharge);
        group.setOnCheckedChangeListener((group, checkedId) -> onAmountChecked(group, checkedId));

        // The access_token_info JSON stored in SPUtils supplies the nickname and login name.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        mNickname.setText("昵称: " + accessTokenInfo.getUserAndRoomInfo().getNickName());
        mLoginname.setText("账号: " + accessTokenInfo.getUserAndRoomInfo().getLoginName());

        // With needConfirm false, showNb only updates balance and flags and opens no dialog or
        // payment.
        presenter.loadNb(false, "10");

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("NY娱乐不提倡未成年人用户进行充值，未成年人请在监护人的陪同或许可下操作，详见《NY未成年人保护计划》");
        // Offsets 39 to 51 cover the bracketed 《…》 plan title at the end of the 51-character text.
        // Tapping it opens JuvenilesProtectPlan.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NRechargeActivity.this, JuvenilesProtectPlan.class));
            }
        }, 39, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_protocol.setText(builder);

        // The colour span is added to the same builder and the text is set again.
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#714CA4")), 39, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_protocol.setMovementMethod(LinkMovementMethod.getInstance());//设置响应点击事件
        text_protocol.setText(builder);
    }

    private void onAmountChecked(FlowRadioGroup group, int checkedId) {
        // Maps each preset button to its amount string. Any other id leaves amount unchanged.
        switch (checkedId) {
            case R.id.rb_0_n_recharge:
                amount = "10";
                break;
            case R.id.rb_1_n_recharge:
                amount = "50";
                break;
            case R.id.rb_2_n_recharge:
                amount = "100";
                break;
            case R.id.rb_3_n_recharge:
                amount = "500";
                break;
            case R.id.rb_4_n_recharge:
                amount = "1000";
                break;
            case R.id.rb_5_n_recharge:
                amount = "2000";
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == payRequestCode) {
            // Refreshes the balance after a successful payment, with needConfirm false so the
            // payment flow does not reopen.
            presenter.loadNb(false, "0");
        }
    }

    @OnClick({R.id.tv_confirm_n_recharge, R.id.act_nb_customize, R.id.coin_charge})
    public void onClick(View view) {
        switch (view.getId()) {
            // 确认充值
            case R.id.tv_confirm_n_recharge:
                // 未获取到强制实名标识 点击无效
                if (forceRealNameFlag == -1) {
                    return;
                }
                // Sends the chosen preset amount, and showNb decides what happens next.
                presenter.loadNb(true, amount);
                break;
            // 自定义充值
            case R.id.act_nb_customize:
                // Custom amount dialog: phone-style keyboard, at most 8 characters, unit shown as
                // 元.
                amountDialog = new InputDialog2(this);
                amountDialog.titleView.setText("输入金额");
                amountDialog.inputView.setHint("");
                amountDialog.inputView.setInputType(InputType.TYPE_CLASS_PHONE);
                amountDialog.inputView.setKeyListener(new DigitsKeyListener(false, true));
                amountDialog.inputView.addTextChangedListener(new InputDialog2.InputChangeListener(amountDialog));
                amountDialog.inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                amountDialog.tipView.setVisibility(View.GONE);
                amountDialog.unitView.setText("元");
                amountDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                amountDialog.listener = new InputDialog2.InputListener() {
                    @Override
                    public void onInput(String input) {
                        // 未获取到强制实名标识 点击无效
                        if (forceRealNameFlag == -1) {
                            return;
                        }
                        // Zero is rejected, e.g. "0" and "000" both parse to 0. Otherwise the raw
                        // input string, not the parsed number, goes to loadNb.
                        long amount = Long.parseLong(input);
                        if (amount == 0) {
                            ToastUtils.showShort("请输入大于0的整数");
                            return;
                        }
                        presenter.loadNb(true, input);
                    }
                };
                amountDialog.show();
                break;
            // 金币充值
            case R.id.coin_charge:
                Intent CoinIntent = new Intent(this, ChargeWebView.class);
                startActivity(CoinIntent);
                break;
        }
    }

    @Override
    public final void showNb(NBBean nbBean, boolean needConfirm, String amount) {
        // Balance and flags are stored on every response, including ones with needConfirm false.
        nbBalance = nbBean.getNb();
        mMyNB.setText(nbBean.getNb() + "N币");
        forceRealNameFlag = nbBean.getForceRealNameFlag();
        realNameVerified = nbBean.isRealNameFlag();
        if (!needConfirm) {
            return;
        }
        // 需要实名认证
        if (forceRealNameFlag == 1) {
            if (TextUtils.isEmpty(nbBean.getPhone())) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.setTitleText("您的账号未绑定手机")
                        .setContentText("须先完成绑定手机，才可使用兑换功能")
                        .setRightText("去绑定")
                        .setLeftTextColorGray()
                        .setRightTextColor(R.color.color_714CA4);
                dialog.confirmListener = () -> goBindPhone();
                dialog.show();
                return;
            }
            if (!realNameVerified) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.setTitleText("您还未完成实名认证")
                        .setContentText("须先完成实名认证，才可使用兑换功能")
                        .setRightText("开始认证")
                        .setLeftText("暂不认证")
                        .setLeftTextColorGray()
                        .setRightTextColor(R.color.color_714CA4);
                dialog.confirmListener = () -> goRealName(nbBean);
                dialog.show();
                return;
            }
            // amount is the value passed to loadNb, handed back by the presenter.
            startActivityForResult(new Intent(this, PayOptionActivity.class).putExtra("amount", amount), payRequestCode);
            return;
        }

        startActivityForResult(new Intent(this, PayOptionActivity.class).putExtra("amount", amount), payRequestCode);
    }

    /**
     * 跳转绑定手机
     */
    private void goBindPhone() {
        Intent intent = new Intent(this, BindingPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转实名认证
     */
    private void goRealName(NBBean nbBean) {
        Intent intent = new Intent(this, RealNameActivity.class);
        // The real-name screen receives the phone from the same response.
        intent.putExtra("phone", nbBean.getPhone());
        startActivity(intent);
    }
}
