/*
 * Shows a room owner's earnings and payout card, and sends taps to detail screens, help web pages,
 * customer-service chat or the withdrawal flow. The presenter loads the service numbers on init
 * and again on every resume. showServiceNum fills the labels and rebuilds the cached bankInfo and
 * amount from that data. The withdraw tap requests setting info through a SettingCallback given
 * the presenter. showSettings checks phone, real-name and bank in turn and opens withdrawal only
 * when none of them is "0". A card added in AddBankActivity comes back through onActivityResult,
 * which merges it into bankInfo and updates the card label.
 */
package com.zt.niy.mvp.view.fragment;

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
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.ServiceSettingsContract;
import com.zt.niy.mvp.presenter2.ServiceNumPresenter;
import com.zt.niy.mvp.presenter2.SettingCallback;
import com.zt.niy.mvp.view.activity.AddBankActivity;
import com.zt.niy.mvp.view.activity.BankInfoActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.RoomWithdrawActivity;
import com.zt.niy.mvp.view.activity.TodayGainActivity;
import com.zt.niy.mvp.view.activity.UnsettleActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.retrofit.entity.ServiceNumInfo;
import com.zt.niy.retrofit.entity.SettingInfo;
import com.zt.niy.widget.MessageDialog;

public class RoomOwnerServiceFragment extends BaseMvpFragment<ServiceNumPresenter>
    implements ServiceSettingsContract.View2 {

  @BindView(R.id.frag_serviceNum_zizuanNum_today)
  TextView mZizuanToday;
  @BindView(R.id.frag_serviceNum_zizuan_unsettle)
  TextView mZizuanUnsettle;
  @BindView(R.id.frag_serviceNum_withdrawNum)
  TextView mWithdrawNum;
  @BindView(R.id.frag_serviceNum_zizuanNum)
  TextView mZizuanNum;

  /**
   * Both launches of AddBankActivity use this request code, so onActivityResult handles a card
   * added from either the bank row or the bind-bank dialog.
   */
  private int requestCodeAddBank = 333;
  /**
   * Stays null until the first showServiceNum, and the bank tap is ignored while it is null.
   */
  private Integral bankInfo;
  /**
   * Amount string cached by the last showServiceNum and passed unchanged to the withdrawal screen.
   * It is still null if settings arrive before any service info.
   */
  private String amount;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_room_owner;
  }

  @Override
  public final void inject(FragmentComponent fragmentComponent) {
    fragmentComponent.inject(this);
  }

  @Override
  public final void init2(Bundle savedInstanceState) {
    presenter.loadServiceNumInfo();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading here refreshes the numbers each time the fragment comes back to the foreground,
    // for example after returning from withdrawal or the add-card screen.
    presenter.loadServiceNumInfo();
  }

  @OnClick({
    R.id.frag_serviceNum_todayGain,
    R.id.frag_serviceNum_rl_unsettle,
    R.id.frag_serviceNum_withdraw,
    R.id.frag_serviceNum_question1,
    R.id.frag_serviceNum_question2,
    R.id.frag_serviceNum_question3,
    R.id.frag_serviceNum_question4,
    R.id.frag_serviceNum_question5,
    R.id.frag_serviceNum_question6,
    R.id.frag_serviceNum_bank
  })
  public void onclick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.frag_serviceNum_todayGain: // 今日收益
        startActivity(new Intent(getActivity(), TodayGainActivity.class));
        break;
      case R.id.frag_serviceNum_rl_unsettle: // 本月预结算
        startActivity(new Intent(getActivity(), UnsettleActivity.class));
        break;
      case R.id.frag_serviceNum_withdraw: // 提现
        RetrofitManager.getInstance();
        // getSettingInfo is called statically, and the SettingCallback is built with the presenter
        // so that the response can be handled.
        RetrofitManager.getSettingInfo(new SettingCallback(presenter));
        break;
      case R.id.frag_serviceNum_question1: //如何申请房间靓号
        intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", Constant.URL_ROOM_GREAT_NUM);
        intent.putExtra("title", "如何申请房间靓号");
        startActivity(intent);
        break;
      case R.id.frag_serviceNum_question2: // 娱乐房推荐位申请规则
        intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", Constant.URL_APPLICATION_RULE);
        intent.putExtra("title", "娱乐房推荐位申请规则");
        startActivity(intent);
        break;
      case R.id.frag_serviceNum_question3: // 娱乐房开厅须知
        intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", Constant.URL_ROOM_ANNOUNCEMENT);
        intent.putExtra("title", "娱乐房开厅须知");
        startActivity(intent);
        break;
      case R.id.frag_serviceNum_question4: // 房主紫钻说明
        intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", Constant.URL_PURPLE_DIAMOND);
        intent.putExtra("title", "房主紫钻说明");
        startActivity(intent);
        break;
      case R.id.frag_serviceNum_question5: //联系客服
        // Debug builds open a chat with the debug service account and release builds with the live
        // one. In both cases nothing happens unless the NIM client status is LOGINED.
        if (AppUtils.isAppDebug()) {
          if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID_DEBUG);
          }
        } else { // 线上
          if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID);
          }
        }
        break;
      case R.id.frag_serviceNum_question6: //NY平台房间行为规范
        intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", Constant.URL_ROOM_RULE);
        intent.putExtra("title", "NY平台房间行为规范");
        startActivity(intent);
        break;
      case R.id.frag_serviceNum_bank://银行卡
        // Until service info has loaded there is no card data to check, so the tap does nothing.
        if (bankInfo == null) return;
        // The card counts as missing if any of bank name, real name or masked number is empty; the
        // user is then sent to add one. Otherwise the card details are passed to BankInfoActivity
        // as a JSON string.
        if (TextUtils.isEmpty(bankInfo.getBankName())
            || TextUtils.isEmpty(bankInfo.getRealName())
            || TextUtils.isEmpty(bankInfo.getHideNum())) {
          intent = new Intent(getActivity(), AddBankActivity.class);
          startActivityForResult(intent, requestCodeAddBank);
        } else {
          intent = new Intent(getActivity(), BankInfoActivity.class);
          intent.putExtra("integralInfo", JSON.toJSONString(bankInfo));
          startActivity(intent);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void showServiceNum(ServiceNumInfo info) {
    // Concatenating with an empty string turns the value into a String for setText.
    mZizuanToday.setText(info.getTodayNcoin() + "");
    mZizuanUnsettle.setText("未结算收益(紫钻): " + info.getCurrentMonthRoomNcoin());
    // The label reads 未添加 when the bank id is 0 or the name or last four digits are empty. For
    // example, id 5, a bank name and last4 "1234" give name(尾号1234).
    if (info.getBankId() == 0
        || TextUtils.isEmpty(info.getBankName())
        || TextUtils.isEmpty(info.getLast4Num())) {
      mWithdrawNum.setText("未添加");
    } else {
      mWithdrawNum.setText(info.getBankName() + "(尾号" + info.getLast4Num() + ")");
    }
    mZizuanNum.setText("￥" + info.getAmount() + "元");
    amount = info.getAmount();
    // bankInfo is rebuilt on every call, so a card merged in by onActivityResult is replaced by
    // the server data at the next resume. Only address, bank name, id number, masked number and
    // real name are copied; card number and tail number stay unset.
    bankInfo = new Integral();
    bankInfo.setBankAddress(info.getAddress());
    bankInfo.setBankName(info.getBankName());
    bankInfo.setIdNum(info.getIdNum());
    bankInfo.setHideNum(info.getHideNum());
    bankInfo.setRealName(info.getRealName());
  }

  @Override
  public final void showSettings(SettingInfo info) {
    // The checks run in the order phone, real-name, bank, and the first field equal to "0" shows
    // its dialog and stops. A user missing all three sees only the phone prompt. getPhone, getId
    // and getBank must be non-null for equals to be called.
    if (info.getPhone().equals("0")) {
      MessageDialog dialog = new MessageDialog(context)
              .setTitleText("您的账号未绑定手机")
              .setContentText("须先完成绑定手机，才可使用兑换功能")
              .setRightText("去绑定")
              .setLeftTextColorGray()
              .setRightTextColor(R.color.color_714CA4);
      dialog.confirmListener = this::goBindPhone;
      dialog.show();
    } else if (info.getId().equals("0")) {
      MessageDialog dialog = new MessageDialog(context)
              .setTitleText("您还未完成实名认证")
              .setContentText("须先完成实名认证，才可使用兑换功能")
              .setRightText("开始认证")
              .setLeftText("暂不认证")
              .setLeftTextColorGray()
              .setRightTextColor(R.color.color_714CA4);
      // The lambda captures info so that the real-name screen receives the phone number from this
      // settings response.
      dialog.confirmListener = () -> goRealName(info);
      dialog.show();
    } else if (info.getBank().equals("0")) {
      MessageDialog dialog = new MessageDialog(context)
              .setTitleText("您尚未绑定银行卡")
              .setContentText("须先完成绑定银行卡，才可使用兑换功能")
              .setRightText("去绑定")
              .setLeftTextColorGray()
              .setRightTextColor(R.color.color_714CA4);
      dialog.confirmListener = this::goAddBank;
      dialog.show();
    } else {
      // All three checks passed. This opens withdrawal with the bank id from settings and the
      // amount cached by showServiceNum.
      Intent intent = new Intent(getActivity(), RoomWithdrawActivity.class);
      intent.putExtra("bankId", info.getBankId());
      intent.putExtra("amount", amount);
      startActivity(intent);
    }
  }

  private void goBindPhone() {
    startActivity(new Intent(getActivity(), BindingPhoneActivity.class));
  }

  private void goRealName(SettingInfo info) {
    final Intent intent = new Intent(getActivity(), RealNameActivity.class);
    intent.putExtra("phone", info.getPhone());
    startActivity(intent);
  }

  private void goAddBank() {
    Intent intent = new Intent(getActivity(), AddBankActivity.class);
    // Uses the same request code as the bank row, so the result is merged in the same way.
    startActivityForResult(intent, requestCodeAddBank);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for the add-bank request is handled. The new card arrives as a JSON
    // string under "bankInfo", and a missing extra leaves the state unchanged.
    if (resultCode == Activity.RESULT_OK && requestCode == requestCodeAddBank) {
      String bankStr = data.getStringExtra("bankInfo");
      if (bankStr == null) return;
      Integral bank = JSON.parseObject(bankStr, Integral.class);
      // Creates bankInfo when a card is added before any service info has loaded.
      if (bankInfo == null) bankInfo = new Integral();
      bankInfo.setCardNum(bank.getCardNum());
      bankInfo.setRealName(bank.getRealName());
      bankInfo.setIdNum(bank.getIdNum());
      bankInfo.setHideNum(bank.getHideNum());
      bankInfo.setBankName(bank.getBankName());
      bankInfo.setBankAddress(bank.getBankAddress());
      bankInfo.setTailNum(bank.getTailNum());
      if (TextUtils.isEmpty(bankInfo.getBankName())) {
        mWithdrawNum.setText("未添加");
      } else {
        // This label uses tailNum from the returned card, while showServiceNum uses last4Num from
        // the service info.
        mWithdrawNum.setText(bankInfo.getBankName() + "(尾号" + bankInfo.getTailNum() + ")");
      }
    }
  }
}
