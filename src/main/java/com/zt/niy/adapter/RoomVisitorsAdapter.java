/*
 * Fills layout_room_visitors_item rows from a list of Visitor.RecordsBean. Each row shows the
 * visitor's avatar, nickname, and the visit time followed by a fixed phrase.
 */
package com.zt.niy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Visitor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 类说明：房间访问名单
 */
public class RoomVisitorsAdapter extends BaseQuickAdapter {
    /**
     * Supplies the Glide request scope; set only in the constructor.
     */
    private Context context;

    public RoomVisitorsAdapter(Context context, List<Visitor.RecordsBean> data) {
        super(R.layout.layout_room_visitors_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be Visitor.RecordsBean, or the cast throws.
        Visitor.RecordsBean data = (Visitor.RecordsBean) item;
        CircleImageView image300 = helper.getView(R.id.item_room_visitor_head);
        // The avatar loads with no extra transforms.
        Glide.with(context).load(data.getHeadImageDefaultPic()).into(image300);
        // getVisitTime is shown exactly as returned, with the suffix text appended.
        helper.setText(R.id.item_room_visitor_name,data.getNickName())
                .setText(R.id.item_room_visitor_time,data.getVisitTime() + " 访问过房间");
    }

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 hh:mm");
}
