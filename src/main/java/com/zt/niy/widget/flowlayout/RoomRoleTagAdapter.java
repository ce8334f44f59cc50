package com.zt.niy.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Adapter of a TagFlowLayout over the room's role holders: getView builds the tag view of one
 * item.
 */
public abstract class RoomRoleTagAdapter {
    private List<?> datas;

    public RoomRoleTagAdapter(List<?> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(Object t);
}
