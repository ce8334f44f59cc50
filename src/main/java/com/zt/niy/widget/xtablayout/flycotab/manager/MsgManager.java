package com.zt.niy.widget.xtablayout.flycotab.manager;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zt.niy.widget.xtablayout.flycotab.widget.MsgView;

/**
 * 未读消息管理器
 */
public final class MsgManager {

    /**
     * 显示“未读消息”/“小红点”
     */
    public static void showMsg(MsgView rtv, int num) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        rtv.setVisibility(View.VISIBLE);
        //如果设置大于0的值，则作为数值显示
        if (num <= 0) {
            //圆点大小
            rtv.setStrokeWidth(0);
            rtv.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
        } else {
            lp.height = (int) (18 * dm.density);//消息提示的高度
            if (num > 0 && num < 10) {//消息提示数在1-9之间，消息提示为圆
                lp.width = (int) (18 * dm.density);
                rtv.setText(String.valueOf(num));
            } else if (num > 9 && num < 100) {//消息提示数在10-99之间，消息提示为宽度大于高度的圆角矩形
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                //设置左右padding
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText(String.valueOf(num));
            } else {//消息提示数大于99，消息提示为宽度大于高度的圆角矩形，显示99+，宽度根据字数多少增加
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                //设置左右padding
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText("99+");
            }

        }
        rtv.setLayoutParams(lp);
    }

}
