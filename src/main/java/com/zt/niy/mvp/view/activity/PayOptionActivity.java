/*
 * Lets the user pick Alipay or WeChat Pay for a recharge amount passed in as a string, asks the
 * server for a matching order and hands that order to the chosen payment SDK. The confirm click
 * subscribes AliPayCallback or WxPayCallback to the order request, and the view methods
 * showAliOrder and showWxOrder take the orders that come back, storing the trade id in the static
 * orderId. Alipay's blocking payV2 runs on a worker thread and posts its result map to handler on
 * the main thread, which on success asks the server for the order state and finishes in
 * showPayResult. An UpdateEvent on the EventBus, registered from onCreate to onDestroy, closes the
 * screen the same way, minus the room coin refresh.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.UpdateEvent;
import com.zt.niy.mvp.contract.PayContract;
import com.zt.niy.mvp.presenter.AliPayCallback;
import com.zt.niy.mvp.presenter.OrderStatusCallback;
import com.zt.niy.mvp.presenter.PayPresenter;
import com.zt.niy.mvp.presenter.WxPayCallback;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AliOrderInfo;
import com.zt.niy.retrofit.entity.PayResult;
import com.zt.niy.retrofit.entity.WXPayOrder;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @FileName: com.zt.niy.mvp.view.activity.PayOptionActivity.java
 * 选择充值支付方式
 */
public class PayOptionActivity extends BaseActivity<PayPresenter> implements PayContract.PayView {

    @BindView(R.id.title_pay_option)
    DefaultTitleLayout title;

    /**
     * Shows the coin amount, which initData derives as amount * 100.
     */
    @BindView(R.id.act_pay_nb_num)
    TextView mNbNum;

    @BindView(R.id.act_pay_fl_ali)
    FrameLayout mPayAli;

    @BindView(R.id.act_pay_fl_wx)
    FrameLayout mPayWx;

    /**
     * Shows the amount in yuan, as the raw value read in initData.
     */
    @BindView(R.id.tv_pay_value_pay_option)
    TextView mRNBNum;

    @BindView(R.id.charge_help)
    LinearLayout charge_help;

    // 0：支付宝；1：微信
    private int payType;
    // 支付金额
    private long amount;

    // 订单id
    private static String orderId;


    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pay_option;
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitle("选择支付方式")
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive UpdateEvent posts; it must be matched by the
        // unregister in onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The amount arrives as a string under the key "amount" and parseLong throws on
        // non-numeric text; for example "6" displays as "600N币" and "6元".
        amount = Long.parseLong(savedInstanceState.getString("amount"));
        mNbNum.setText((amount * 100) + "N币");
        mRNBNum.setText(amount + "元");

    }

    // 选择支付方式、确认充值、联系客服
    @OnClick({R.id.tv_confirm_pay_option, R.id.act_pay_rl_ali, R.id.act_pay_rl_wx, R.id.charge_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_pay_option:
                // payType starts at 0, so Alipay is used unless the WeChat row was tapped; the
                // amount is sent as its decimal string, e.g. "6".
                if (payType == 0) {
                    // 发起支付请求
                    RetrofitManager.getInstance();
                    RetrofitManager.getApiService().getAliOrder(String.valueOf(amount))
                            .compose(new SchedulerTransformer())
                            .compose(new ErrorHandler())
                            .subscribe(new AliPayCallback(presenter));
                } else if (payType == 1) {
                    // 发起支付请求
                    RetrofitManager.getInstance();
                    RetrofitManager.getApiService().getWxOrder(String.valueOf(amount))
                            .compose(new SchedulerTransformer())
                            .compose(new ErrorHandler())
                            .subscribe(new WxPayCallback(presenter));
                }
                break;

            case R.id.act_pay_rl_ali:
                // Selecting a row only records the type and swaps the highlighted background;
                // nothing is sent until confirm is tapped.
                payType = 0;
                mPayAli.setBackgroundResource(R.drawable.chongzhi_xuanzhong);
                mPayWx.setBackgroundResource(R.drawable.bg_no_check_pay_option);
                break;

            case R.id.act_pay_rl_wx:
                payType = 1;
                mPayAli.setBackgroundResource(R.drawable.bg_no_check_pay_option);
                mPayWx.setBackgroundResource(R.drawable.chongzhi_xuanzhong);
                break;

            case R.id.charge_help:
                // Debug builds open a chat with the debug service account and release builds with
                // the live one; when the NIM client is not logged in, the tap does nothing.
                if (AppUtils.isAppDebug()) {
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID_DEBUG);
                    }
                } else {
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID);
                    }
                }
                break;
        }
    }

    @Override
    public void showAliOrder(AliOrderInfo aliOrder) {
        // The trade number is saved before paying because the handler later uses it to query the
        // order status.
        orderId = aliOrder.getTradeNo();
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread; its result
        // returns through handler.
        new Thread(() -> payWithAli(aliOrder)).start();
    }

    /**
     * 支付宝支付
     */
    private void payWithAli(AliOrderInfo aliOrderInfo) {
        PayTask alipay = new PayTask(PayOptionActivity.this);
        // Passing true asks the SDK to show its loading indicator while it works.
        Map<String, String> result = alipay.payV2(aliOrderInfo.getAlisign(), true);
        Message msg = new Message();
        // Code 1 is the only message the handler acts on.
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，调用支付结果确认接口
                        RetrofitManager.getInstance();
                        // The server confirms the payment for the saved orderId;
                        // OrderStatusCallback receives its reply.
                        RetrofitManager.fetchPayResult(orderId, new OrderStatusCallback(presenter));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 gets the cancel toast, and any other non-9000 status
                            // gets the failure toast.
                            ToastUtils.showLong("交易取消");
                        } else {
                            ToastUtils.showLong("交易失败");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void showWxOrder(WXPayOrder wxOrder) {
        orderId = wxOrder.getOrderId();
        PayReq request = new PayReq();
        // All seven signing fields must be non-empty; if any is missing the SDK is never called
        // and only the failure toast appears.
        if (!TextUtils.isEmpty(wxOrder.getAppid()) &&
                !TextUtils.isEmpty(wxOrder.getPartnerid()) &&
                !TextUtils.isEmpty(wxOrder.getPrepayid()) &&
                !TextUtils.isEmpty(wxOrder.getPackageX()) &&
                !TextUtils.isEmpty(wxOrder.getNoncestr()) &&
                !TextUtils.isEmpty(wxOrder.getTimestamp()) &&
                !TextUtils.isEmpty(wxOrder.getSign())) {
            request.appId = wxOrder.getAppid();
            request.partnerId = wxOrder.getPartnerid();
            request.prepayId = wxOrder.getPrepayid();
            request.packageValue = wxOrder.getPackageX();
            request.nonceStr = wxOrder.getNoncestr();
            request.timeStamp = wxOrder.getTimestamp();
            request.sign = wxOrder.getSign();
            // sendReq only hands the request to the WeChat app; this method gets no payment result
            // back.
            App.getWxApi().sendReq(request);
        } else {
            ToastUtils.showLong("订单生成失败!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        // RESULT_OK with an empty intent tells the calling screen the recharge went through before
        // this screen closes.
        setResult(RESULT_OK, new Intent());
        RoomManager.getInstance().recharge();
        finish();
    }

    @Override
    public void showPayResult(PayResult payResult) {
        // The new coin count is pushed to the room only while the user is in one, as the string
        // form of getNbNumber.
        if (RoomManager.getInstance().isInRoom()) {
            RoomManager.getInstance().nCoinRefresh(String.valueOf(payResult.getNbNumber()));
        }
        setResult(RESULT_OK, new Intent());
        RoomManager.getInstance().recharge();
        finish();
    }

    /**
     * Returns the most recent order id, shared across instances because the field is static; it is
     * null until an order has been created.
     */
    public static String getOrderId() {
        return orderId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
