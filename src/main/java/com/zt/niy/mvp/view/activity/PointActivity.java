/*
 * Shows the user's points balance and linked bank card, and leads to exchanging points,
 * withdrawing, bank card setup, a rules page and a customer-service chat. Each onResume starts a
 * fresh points request whose observer is built around the presenter. showIntegral stores the
 * returned Integral in the integral field and fills both labels. The account row and the type-1
 * exchange branch read that field, so they do nothing until it has arrived. The exchange and
 * withdraw buttons ask the presenter for account settings, and showSetting checks the returned
 * flags before opening the target screen or a prompt dialog.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.IntegralSettingContract;
import com.zt.niy.mvp.presenter.SettingPresenter;
import com.zt.niy.mvp.presenter.LoadIntegralObserver;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.retrofit.entity.SettingInfo;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.MessageDialog;

public class PointActivity extends BaseActivity<SettingPresenter> implements IntegralSettingContract.IntegralSettingView {

    @BindView(R.id.title_point)
    DefaultTitleLayout title;
    @BindView(R.id.tv_value_point)
    TextView tvPoint;
    @BindView(R.id.tv_card_point)
    TextView tvCard;

    /**
     * Latest points and bank record. It is null until showIntegral runs, and onActivityResult
     * updates it in place after a card is added.
     */
    private Integral integral;

    /**
     * Request code shared by the account row and the bank prompt dialog, so a card added from
     * either path is handled the same way in onActivityResult.
     */
    private int bankRequestCode = 333;

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_point;
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载积分信息
        SettingPresenter presenter = this.presenter;
        RetrofitManager.getInstance();
        // Reloading on every resume, rather than once in initData, refreshes balance and card
        // after returning from the exchange, withdraw or bank screens. The request passes through
        // the scheduler transformer and then the error handler before the observer subscribes.
        LoadIntegralObserver observer = new LoadIntegralObserver(presenter);
        RetrofitManager.getApiService().getIntegral().compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitleName("\u6211\u7684\u79ef\u5206")
                .setRightName("\u4ea4\u6613\u8bb0\u5f55")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public final void onLeftClick() {
                        finish();
                    }

                    @Override
                    public final void onRightClick() {
                        startActivity(new Intent(PointActivity.this, TradeActivity.class));
                    }
                });
    }

    /**
     * One handler serves five views. The values 1 and 2 passed to loadSettings match the type
     * values showSetting branches on: 1 opens the exchange screen and 2 the withdraw screen.
     */
    @OnClick({R.id.tv_n_point, R.id.tv_withdraw_point, R.id.act_point_rl_account, R.id.act_point_rule, R.id.act_point_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_n_point:
                presenter.loadSettings(1);
                break;
            case R.id.tv_withdraw_point:
                presenter.loadSettings(2);
                break;
            case R.id.act_point_rl_account:
                // A tap here is ignored until the points record has loaded. An empty card number
                // counts as no card, so the add screen opens for a result; otherwise the whole
                // record goes to the info screen as a JSON string under integralInfo.
                if (null == integral) return;
                if (TextUtils.isEmpty(integral.getCardNum())) {
                    startActivityForResult(new Intent(this, AddBankActivity.class), bankRequestCode);
                } else {
                    Intent intent = new Intent(this, BankInfoActivity.class);
                    intent.putExtra("integralInfo", JSON.toJSONString(integral));
                    startActivity(intent);
                }
                break;
            case R.id.act_point_rule:
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", Constant.URL_INTEGRAL_RULE);
                intent.putExtra("title", "\u79ef\u5206\u89c4\u5219");
                startActivity(intent);
                break;
            case R.id.act_point_contact:
                // The chat opens only when the NIM client reports a logged-in status; in any other
                // state the tap does nothing. Debug builds open a session with the debug service
                // ID instead of the release one.
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    if (AppUtils.isAppDebug()) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID_DEBUG);
                    } else {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying the bank request code is handled. The bankInfo JSON is
        // parsed and its seven bank fields are copied onto the existing record, so the points
        // value already loaded is kept. A missing extra leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == bankRequestCode) {//银行卡信息
                String info = data.getStringExtra("bankInfo");
                if (null == info) return;
                Integral i = JSON.parseObject(info, Integral.class);
                if (null == integral) integral = new Integral();
                integral.setCardNum(i.getCardNum());
                integral.setRealName(i.getRealName());
                integral.setIdNum(i.getIdNum());
                integral.setHideNum(i.getHideNum());
                integral.setBankName(i.getBankName());
                integral.setBankAddress(i.getBankAddress());
                integral.setTailNum(i.getTailNum());
                // Uses the same label rule as showIntegral: the bank name followed by the tail
                // number in parentheses, or the fallback text when the bank name is empty.
                if (TextUtils.isEmpty(integral.getBankName())) {
                    tvCard.setText("\u672a\u6dfb\u52a0");
                } else {
                    tvCard.setText(integral.getBankName() + "(\u5c3e\u53f7" + integral.getTailNum() + ")");
                }
            }
        }
    }

    @Override
    public final void showIntegral(Integral integral) {
        this.integral = integral;
        tvPoint.setText(integral.getIntegral() + "");
        if (TextUtils.isEmpty(integral.getBankName())) {
            tvCard.setText("\u672a\u6dfb\u52a0");
        } else {
            tvCard.setText(integral.getBankName() + "(\u5c3e\u53f7" + integral.getTailNum() + ")");
        }
    }


    /**
     * Checks run in a fixed order, and only the first failing one shows a dialog: the phone flag,
     * then the id flag, then the bank flag, each compared to the string "0". The bank check is
     * skipped for type 1. Example: phone "1", id "1", bank "0" opens the exchange screen for type
     * 1 but shows the bank dialog for type 2.
     */
    @Override
    public final void showSetting(SettingInfo info, int type) {
        if (info.getPhone().equals("0")) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitleText("\u60a8\u7684\u8d26\u53f7\u672a\u7ed1\u5b9a\u624b\u673a").setContentText("\u987b\u5148\u5b8c\u6210\u7ed1\u5b9a\u624b\u673a\uff0c\u624d\u53ef\u4f7f\u7528\u5151\u6362\u529f\u80fd")
                    .setRightText("\u53bb\u7ed1\u5b9a")
                    .setLeftTextColorGray()
                    .setRightTextColor(R.color.color_714CA4);
            dialog.confirmListener = () -> gotoBindPhone();
            dialog.show();
        } else if (info.getId().equals("0")) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitleText("\u60a8\u8fd8\u672a\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1").setContentText("\u987b\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\uff0c\u624d\u53ef\u4f7f\u7528\u5151\u6362\u529f\u80fd")
                    .setRightText("\u5f00\u59cb\u8ba4\u8bc1")
                    .setLeftText("\u6682\u4e0d\u8ba4\u8bc1")
                    .setLeftTextColorGray()
                    .setRightTextColor(R.color.color_714CA4);
            dialog.confirmListener = () -> gotoRealName(info);
            dialog.show();
        } else if (info.getBank().equals("0") && type != 1) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitleText("\u60a8\u5c1a\u672a\u7ed1\u5b9a\u94f6\u884c\u5361").setContentText("\u987b\u5148\u5b8c\u6210\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u624d\u53ef\u4f7f\u7528\u5151\u6362\u529f\u80fd")
                    .setRightText("\u53bb\u7ed1\u5b9a")
                    .setLeftTextColorGray()
                    .setRightTextColor(R.color.color_714CA4);
            dialog.confirmListener = () -> gotoAddBank();
            dialog.show();
        } else {
            // Type 1 also needs the loaded points record, whose value goes out as the integral
            // extra. Any type other than 1 or 2 does nothing.
            if (type == 1) {
                if (null == integral) return;
                startActivity(new Intent(this, Point2NActivity.class).putExtra("integral", integral.getIntegral()));//跳转积分兑换界面
            } else if (type == 2) {
                // Withdrawal takes its bank, bankId, phone and amount straight from the settings
                // response, not from the stored points record.
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("bankNum", info.getBank());
                intent.putExtra("bankId", info.getBankId());
                intent.putExtra("phone", info.getPhone());
                intent.putExtra("cash", info.getAmount());
                startActivity(intent);
            }
        }
    }

    private void gotoBindPhone() {
        startActivity(new Intent(this, BindingPhoneActivity.class));
    }

    private void gotoRealName(SettingInfo info) {
        Intent intent = new Intent(this, RealNameActivity.class);
        intent.putExtra("phone", info.getPhone());
        startActivity(intent);
    }

    private void gotoAddBank() {
        startActivityForResult(new Intent(this, AddBankActivity.class), bankRequestCode);
    }

}
