package com.zt.niy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zt.niy.App;
import com.zt.niy.event.UpdateEvent;
import com.zt.niy.mvp.view.activity.PayOptionActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.PayResult;
import com.zt.niy.room.RoomManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认的回调activity是在
 * 包名，例如本项目即为：wxapi
 * 类名必须为：WXPayEntryActivity   没有可替换
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.getWxApi().handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(final BaseReq req) {
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    RetrofitManager.getInstance().fetchPayResult(PayOptionActivity.getOrderId(), new BaseEntityResponseSubscriber<PayResult>() {
                        @Override
                        public final void success(PayResult payResult) {
                            ToastUtils.showLong("订单支付成功");
                            if(RoomManager.getInstance().isInRoom()){
                                RoomManager.getInstance().nCoinRefresh(String.valueOf(payResult.getNbNumber()));
                            }
                            EventBus.getDefault().post(new UpdateEvent());
                        }

                        @Override
                        public final void completed() {
                            super.completed();
                            WXPayEntryActivity.this.finish();
                        }
                    });
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消支付");
                    break;
                default:
                    ToastUtils.showLong("支付出现错误：" + resp.errStr);
                    break;
            }
        }
        finish();
    }
}
