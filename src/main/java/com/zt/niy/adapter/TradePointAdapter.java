/*
 * Binds point-exchange records, each row showing the date, the points spent and the coins gained.
 */
package com.zt.niy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Integral;

import java.util.List;

public class TradePointAdapter extends BaseQuickAdapter<Integral, BaseViewHolder> {
    public TradePointAdapter(@Nullable List<Integral> data) {
        super(R.layout.layout_trade_point_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integral item) {
        // One integral value is shown twice, as a points deduction and an equal coin gain: 100
        // gives "-100积分" and "+100N币".
        helper.setText(R.id.tv_date_trade_point_item, item.getCreateDate())
                .setText(R.id.tv_point_trade_point_item, "-" + item.getIntegral() + "积分")
                .setText(R.id.tv_n_trade_point_item, "+" + item.getIntegral() + "N币");
    }
}
