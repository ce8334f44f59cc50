/*
 * Binds withdrawal records that show the date, cash amount, points spent, bank and card tail, plus
 * a status icon. Status 0 hides the look link. Other statuses show it in red or green, and tapping
 * it opens a dialog with either the failure reason or the completion date. Which constructor is
 * used decides whether the points text is shown.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.MessageDialog;

import java.util.List;

public class TradeWithdrawAdapter extends BaseQuickAdapter<Integral, BaseViewHolder> {
    Context context;

    /**
     * 1 hides the points text in every row, and the default 0 from the first constructor shows it.
     */
    private int pointHidden;

    public TradeWithdrawAdapter(Context context, @Nullable List<Integral> data) {
        super(R.layout.layout_trade_withdraw_item, data);
        this.context = context;
    }

    public TradeWithdrawAdapter(Context context, @Nullable List<Integral> data, byte hidePoint) {
        super(R.layout.layout_trade_withdraw_item, data);
        this.context = context;
        // Calling this constructor with any byte sets the flag to 1.
        pointHidden = 1;
    }

    @Override
    public void convert(BaseViewHolder helper, Integral item) {
        helper.setText(R.id.tv_date_trade_withdraw_item, item.getCreateDate())
                .setText(R.id.tv_amount_trade_withdraw_item, "￥" + item.getAmount())
                .setText(R.id.tv_point_trade_withdraw_item, "-" + item.getIntegral() + "积分")
                .setText(R.id.item_trade_bank, item.getBankName() + "," + "尾号" + item.getCardNum());

        helper.getView(R.id.tv_point_trade_withdraw_item).setVisibility(pointHidden == 1?View.GONE:View.VISIBLE);

        // Status 0 hides the link, 1 shows it in red and any other value shows it in green. Each
        // branch sets visibility again because rows are recycled.
        if (item.getStatus() == 0) {
            helper.setImageResource(R.id.item_trade_status, R.drawable.jifentixian_a);
            helper.setVisible(R.id.item_trade_look, false);
        } else if (item.getStatus() == 1) {
            helper.setImageResource(R.id.item_trade_status, R.drawable.jifentixian_b);
            helper.setVisible(R.id.item_trade_look, true).setTextColor(R.id.item_trade_look, context.getResources().getColor(R.color.colorRed));
        } else {
            helper.setImageResource(R.id.item_trade_status, R.drawable.jifentixian_c);
            helper.setVisible(R.id.item_trade_look, true).setTextColor(R.id.item_trade_look, context.getResources().getColor(R.color.colorGreen));
        }
        helper.setOnClickListener(R.id.item_trade_look, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = new MessageDialog(context);
                // Only status 1 shows the stored reason; any other status that reaches here shows
                // the success text with the success date.
                if (item.getStatus() == 1) {
                    messageDialog.setTitleText("异常原因").setContentText(item.getResultExplain());
                } else {
                    messageDialog.setTitleText("提现成功").setContentText("本次提现于" + item.getSuccessDate() + "日完成交易");
                }

                messageDialog.setLeftTextColorGray().setRightTextColor(R.color.color_714CA4).show();

            }
        });
    }
}
