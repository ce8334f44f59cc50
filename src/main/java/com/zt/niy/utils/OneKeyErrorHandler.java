/*
 * Adapts an error callback of the one-key login SDK by mapping the integer result code to a
 * Chinese toast. Codes 1000, 1011 and 1022 show no toast, and unlisted codes show a generic
 * fallback message. onFinish then runs whichever branch matched, and because a is final,
 * subclasses only supply onFinish.
 */
package com.zt.niy.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.callback.e;

public abstract class OneKeyErrorHandler implements e {
    @Override
    public final void a(int code) {
        // Mirrors the code table in OneKeyLoginCallback, except that 1000 is silent here and the
        // fallback text differs, so changes to the messages may need making in both places.
        switch (code) {
            case 1001:
                ToastUtils.showLong("运营商通道关闭");
                break;
            case 1002:
                ToastUtils.showLong("运营商信息获取失败");
                break;
            case 1000:
                break;
            case 1011:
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
                ToastUtils.showLong("一键登录出现异常，请使用其它登录方式");
                break;
        }
        onFinish();
    }

    protected abstract void onFinish();
}
