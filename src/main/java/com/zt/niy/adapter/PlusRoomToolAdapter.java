/*
 * Shows each SvgaRequest as a tool cell, using its id field as the icon's drawable resource and
 * its url field as the name text; the base adapter gets layout id 0.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.web.SvgaRequest;

public class PlusRoomToolAdapter extends BaseQuickAdapter {
    protected PlusRoomToolAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SvgaRequest tool = (SvgaRequest) item;
        helper.setImageResource(R.id.image_icon,tool.id);
        helper.setText(R.id.tv_tool_name,tool.url);
    }
}
