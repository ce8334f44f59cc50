/*
 * Exchanges integral points for N coins. The balance arrives as the intent extra integral and is
 * displayed; the user types an amount or taps a button to fill in the whole balance, and submit
 * sends the amount through doUserIntegralExchange with ExchangeCallback. showIntegral treats flag
 * 1 as success: it clears the input, shows a toast, opens TradeActivity and closes this screen.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.IntegralContract;
import com.zt.niy.mvp.presenter.ExchangeCallback;
import com.zt.niy.mvp.presenter.IntegralPresenter2;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 积分兑换N币
 */
public class Point2NActivity extends BaseActivity<IntegralPresenter2> implements IntegralContract.IntegralView {
    @BindView(R.id.title_point2N)
    DefaultTitleLayout title;

    @BindView(R.id.et_point_count_point2N)
    EditText etPoint;

    @BindView(R.id.act_point2_integral)
    TextView mIntegralNum;

    /**
     * The balance from the intent, 0 when the extra is absent; the fill-all button copies it into
     * the input.
     */
    private int integral;

    @Override
    public final void initData(Bundle savedInstanceState) {
        integral = getIntent().getIntExtra("integral",0);
        // Concatenating with "" passes text, because setText with an int would be read as a
        // resource id.
        mIntegralNum.setText(""+integral);
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_point2_n;
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitle("积分兑换N币")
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

    @OnClick({R.id.tv_commit_point2N,R.id.act_point2_all})
    public void click(View view){
        if (view.getId() == R.id.tv_commit_point2N){
            // Empty or whitespace-only input is ignored without a message.
            if (TextUtils.isEmpty(etPoint.getText().toString().trim()))
                return;
            // Text that is not a whole number within int range makes parseInt throw and is ignored.
            int integral;
            try {
                integral = Integer.parseInt(etPoint.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // The local integral here shadows the balance field and holds the typed amount; 9
            // shows the minimum toast and stops, while 10 or more is sent.
            if (integral < 10){
                ToastUtils.showShort("10积分起兑");
                return;
            }
            RetrofitManager.getInstance();
            RetrofitManager.getApiService().doUserIntegralExchange(integral,1)
                    .compose(new SchedulerTransformer())
                    .compose(new ErrorHandler())
                    .subscribe(new ExchangeCallback(presenter));
        } else if (view.getId() == R.id.act_point2_all){
            // Fills in the stored balance, not anything typed, so for a balance of 250 the input
            // becomes "250".
            etPoint.setText(integral + "");
        }
    }

    @Override
    public void showIntegral(Integral integral) {
        // Any flag other than 1 leaves the input and the screen as they are.
        if(integral.getFlag()==1){
            etPoint.setText("");
            ToastUtils.showLong("积分兑换成功!");
            startActivity(new Intent(this, TradeActivity.class));
            finish();
        }
    }
}
