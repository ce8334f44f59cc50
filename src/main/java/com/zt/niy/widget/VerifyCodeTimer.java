/*
 * Drives a resend-code countdown on a TextView. Each tick makes the view unclickable and shows the
 * remaining seconds followed by a suffix string, with the first two characters recolored. On
 * finish, the view shows zero seconds for one more second, then shows the resend prompt and
 * becomes clickable again. Two static fields are shared by every instance: a flag cleared by any
 * startTimer call, and the time of the last start made with first set to true.
 */
package com.zt.niy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zt.niy.App;
import com.zt.niy.R;

/**
 * 验证码重发倒计时
 */
public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;
    private long millisInFuture;//总时间

    /**
     * Cleared by every startTimer call and never set back to true in this class.
     */
    public static boolean firstRun = true;//第一次运行

    /**
     * Holds SystemClock.elapsedRealtime milliseconds, which ignore wall-clock changes; it stays 0
     * until startTimer(true) runs.
     */
    public static long lastStartTime = 0;//最后一次的开始时间

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.millisInFuture = millisInFuture;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        //计时过程显示
        textView.setClickable(false);
        Context context = App.getContext();
        // Rounds to the nearest second; for example, 59400 ms shows 59 and 59600 ms shows 60.
        long time = Math.round((double) millisUntilFinished / 1000);
        textView.setText(time + context.getString(R.string.tv_second_resend));

        textView.setTextSize(13);
        textView.setTextColor(App.getContext().getResources().getColor(R.color.verify_code_color));
        //把秒数改成一种颜色
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        // Colors characters 0 and 1, which together are the whole count while it has two digits,
        // as in "45".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onFinish() {
        //计时完毕时触发
        Context context = App.getContext();
        textView.setText(String.format("%d%s", 0, context.getString(R.string.tv_second_resend)));
        // Waits 1000 ms so that the zero stays visible before the resend prompt replaces it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText(context.getString(R.string.tv_to_resend));
                textView.setClickable(true);
                //倒计时完毕 恢复文字颜色
                textView.setTextColor(App.getContext().getResources().getColor(R.color.verify_code_color));
            }
        }, 1000);
    }

    /**
     * Only a true argument records the start time; either call clears firstRun and starts the
     * countdown from the full duration given to the constructor.
     */
    public final void startTimer(boolean first) {
        if (first) {
            lastStartTime = SystemClock.elapsedRealtime();
        }
        VerifyCodeTimer.firstRun = false;
        start();

    }


}
