/*
 * Adapts the SDK result callback for the one-key login request. Code 1000 parses the result string
 * with Gson into a OneKeyLoginBean and passes it to onLoginSuccess, other listed codes show a
 * toast or nothing, and unlisted codes show a generic failure toast. onFinish runs after every
 * code, success included, so shared cleanup belongs there and not in onLoginSuccess.
 */
package com.zt.niy.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.callback.d_2;
import com.zt.niy.retrofit.entity.OneKeyLoginBean;

public abstract class OneKeyLoginCallback implements d_2 {
    @Override
    public final void a(int code, String result) {
        switch (code) {
            case 1000:
                // Only this branch reads result, and onLoginSuccess finishes before onFinish is
                // called.
                onLoginSuccess(GsonUtils.fromJson(result, OneKeyLoginBean.class));
                break;
            case 1001:
                ToastUtils.showLong("运营商通道关闭");
                break;
            case 1002:
                ToastUtils.showLong("运营商信息获取失败");
                break;
            case 1006:
                ToastUtils.showLong("请先开启移动数据网络");
                break;
            case 1007:
                ToastUtils.showLong("网络请求失败");
                break;
            case 1008:
                ToastUtils.showLong("请先开启网络");
                break;
            case 1009:
                ToastUtils.showLong("未检测到sim卡");
                break;
            case 1011:
                break;
            case 1018:
                ToastUtils.showLong("未检测到网络");
                break;
            case 1020:
                ToastUtils.showLong("非三大运营商，无法使用一键登录功能");
                break;
            case 1022:
                break;
            case 1025:
                ToastUtils.showLong("目前仅支持联通号段 46001 46006 46009");
                break;
            case 1031:
                ToastUtils.showLong("请求过于频繁");
                break;
            default:
                ToastUtils.showLong("一键登录出现错误，请使用其它登录方式");
                break;
        }
        onFinish();
    }

    protected abstract void onFinish();

    protected abstract void onLoginSuccess(OneKeyLoginBean oneKeyLoginBean);
}
