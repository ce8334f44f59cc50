/*
 * Lists count choices for a gift popup, each row showing a number and its description text from a
 * CountItem.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;

import java.util.List;

public class CircleGiftLabCountAdapter extends BaseQuickAdapter<CircleGiftLabCountAdapter.CountItem, BaseViewHolder> {

    public CircleGiftLabCountAdapter( List<CountItem> data) {
        super(R.layout.layout_circle_lab_pop_count_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CountItem item) {
        // The int count is turned into a String first, so it is displayed as digits rather than
        // taken as a string resource id.
        helper.setText(R.id.tv_count_lab_count,String.valueOf(item.count))
                .setText(R.id.tv_description_lab_count,item.description);
    }

    public static final class CountItem{
        public int count;
        String description;
        public CountItem(int count, String  description){
            this.count = count ;
            this.description = description;
        }
    }
}
