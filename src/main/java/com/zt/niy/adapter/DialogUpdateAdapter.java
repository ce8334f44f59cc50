/*
 * Shows each string of the list as the text of one item_dialog_update row.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;

import java.util.List;

public class DialogUpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_dialog_update_tv,item);
    }

    public DialogUpdateAdapter(List list) {
        super(R.layout.item_dialog_update, list);
    }
}
