/*
 * Binds each NTradeDetail record to a trade row showing its creation date, the amount, and the N
 * coin count followed by the N币 suffix.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.NTradeDetail;

import java.util.List;

public class NTradeAdapter extends BaseQuickAdapter<NTradeDetail, BaseViewHolder> {
   public NTradeAdapter(List data) {
      super(R.layout.layout_n_trade_item, data);
   }

   @Override
   public void convert(BaseViewHolder helper, NTradeDetail item) {
      helper.setText(R.id.tv_date_n_trade_item, item.getCreateDate()).setText(R.id.tv_balance_n_trade_item, item.getAmount()).setText(R.id.tv_n_n_trade_item, item.getNcoin() + "N币");
   }
}
