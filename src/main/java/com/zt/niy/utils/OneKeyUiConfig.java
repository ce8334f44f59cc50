/*
 * Builds the one-key login authorization page settings from fixed colors, texts, sizes and
 * drawables, plus the service agreement and privacy policy links from Constant. Several builder
 * calls return the next builder stage, so each field must be set on the object returned by the
 * previous call before moving on. The final call produces the object that is returned.
 */
package com.zt.niy.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.privacy.a_2;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;

public final class OneKeyUiConfig {

    public static a_2 buildAuthPageConfig(Context context) {
        //=================授权页系统相关配置==================

        a_2.a_3 builder = new a_2.a_3();

        // Colors are ARGB ints; both parseColor("#ffffff") and the hex literals with a leading ff
        // are fully opaque.
        builder.b = Color.parseColor("#ffffff");

        builder.c = "免密登录";
        builder.d = 0xff080808;
        builder.u = ContextCompat.getDrawable(context, R.drawable.logo);
        builder.r = 70;
        builder.s = 70;
        builder.o = 50;
        builder.t = false;

        builder.x = 0xff333333;

        a_2.a_3 base = builder.a();


        base.B = 18;

        base.J = "本机号码一键登录";

        base.N = 0xffffffff;

        Drawable loginBtnImg1 = ContextCompat.getDrawable(context, R.drawable.shape_semicircle_btn);
        base.O = loginBtnImg1;

        builder = base.b();

       builder.I = 14;

        builder = builder.c();

        builder.Q = 44;

        builder = builder.a("服务协议", Constant.URL_SERVICE_AGREEMENT)
                .b("隐私政策", Constant.URL_PRIVACY_POLICY).d();

        builder.W = 30;

        builder.U = false;

        builder.F = 0xff999999;

        builder = builder.e();

        a_2 uiConfig = builder.f();

        return uiConfig;
    }
}
