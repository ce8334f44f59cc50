/*
 * Lists text options for a popup, one row per MicItem showing only its text.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;

import java.util.List;

public class CircleGiftLabMicAdapter extends BaseQuickAdapter<CircleGiftLabMicAdapter.MicItem, BaseViewHolder> {

    public CircleGiftLabMicAdapter( List<MicItem> data) {
        super(R.layout.layout_circle_lab_pop_mic_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MicItem item) {
        helper.setText(R.id.tv_mic_item,item.text);
    }
    /**
     * A plain holder. The text field is package-private, so only this package reads it directly.
     */
    public static final class MicItem{
        /**
         * Carried with the item for callers to read; convert never displays it.
         */
        public int  number;
        String  text;
        public MicItem(int  number, String  text){
            this.number = number ;
            this.text = text;
        }
    }
}
