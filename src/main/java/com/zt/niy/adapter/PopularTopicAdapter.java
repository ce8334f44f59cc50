/*
 * Binds ranked hot-room rows. Each row after the first shows the room name, a rank crown and
 * number, a rounded cover, an animated wave icon, and a type label with a matching background.
 * Position 0 is skipped in convert and keeps whatever its layout provides. Tapping a cover joins
 * that room through RoomManager, using the constructor's context as the activity.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.retrofit.entity.HotRoomModel;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.RoomTypeLabels;
import com.zt.niy.widget.WHImageView;

import java.util.List;

public class PopularTopicAdapter extends BaseQuickAdapter {
    /**
     * Must be a BaseActivity, since cover taps cast it to one before joining a room. It is also
     * used for resources, Glide loads and inflation.
     */
    Context context;
    /**
     * These three fields are overwritten on every bind, so they only hold views from the most
     * recent bind.
     */
    private TextView roomTypeView;
    private TextView roomLabel;
    private LinearLayout bgLayout;

    public PopularTopicAdapter(Context context, List<HotRoomModel> datas) {
        super(R.layout.popular_topic_item_layout, datas);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final HotRoomModel model = (HotRoomModel) item;
        // The first adapter position gets no binding here, so none of the views below are set for
        // it.
        if (helper.getAdapterPosition() == 0) {

        } else {
            ImageView cover = (WHImageView) helper.getView(R.id.image_cover);

            TextView roomType = helper.getView(R.id.hot_module_item_text);
            LinearLayout detailLayout = helper.getView(R.id.ll_bg);

            ImageView headImg = helper.getView(R.id.start_explain_img);
            TextView starText = helper.getView(R.id.text_star);

            roomLabel = helper.getView(R.id.tv_room_label);
            roomLabel.setText(model.getRoomName());
            // getDimension returns pixels for the dp_10 dimension, and the value is truncated to
            // int for the corner radius.
            int radius = (int) context.getResources().getDimension(R.dimen.dp_10);
            // The rank number is position plus one. Position 1 shows 2 with the top2 crown and
            // position 2 shows 3 with the top3 crown. From position 3 on, rows show the common
            // crown with white text, so position 5 shows 6.
            if (helper.getPosition() == 1) {
                headImg.setImageResource(R.drawable.huangguan_top2);
                starText.setText("2");
                starText.setTextColor(Color.parseColor("#ff919191"));
            } else if (helper.getAdapterPosition() == 2) {
                headImg.setImageResource(R.drawable.huanggaun_top3);
                starText.setText("3");
                starText.setTextColor(Color.parseColor("#ff96462d"));
            } else if (helper.getPosition() > 2) {
                headImg.setImageResource(R.drawable.huangguan_common);
                starText.setText((helper.getAdapterPosition() + 1) + "");
                starText.setTextColor(Color.parseColor("#ffffffff"));
            }
            RequestOptions options = new RequestOptions()
                    .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(radius)});
            Glide.with(App.getContext())
                    .load(model.getCoverImage())
                    .apply(options)
                    .into(cover);


            // The wave icon is loaded as an animated GIF from a drawable resource with the row's
            // context.
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.move_wave)
                    .into((ImageView) helper.getView(R.id.item_popular_head_left_icon));
            View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_view, null);
            roomTypeView = view.findViewById(R.id.tv_room_type);
            bgLayout = view.findViewById(R.id.rl_bg_1);

            // A null or empty room type clears the label and background; an unlisted type sets
            // the label with no background.
            roomType.setText("");
            // Resetting first matters because recycled rows would otherwise keep the label and
            // background of the room they showed before.
            detailLayout.setBackgroundResource(0);
            if (!TextUtils.isEmpty(model.getRoomType())) {
                // The label comes from RoomTypeLabels for any non-empty type, while backgrounds
                // exist only for types "1" to "5".
                roomType.setText(RoomTypeLabels.getTypeLabel(model.getRoomType()));
                switch (model.getRoomType()) {
                    case "1":

                        detailLayout.setBackgroundResource(R.drawable.shape_room_type1);
                        break;
                    case "2":
                        detailLayout.setBackgroundResource(R.drawable.shape_room_type2);
                        break;
                    case "3":
                        detailLayout.setBackgroundResource(R.drawable.shape_room_type3);
                        break;
                    case "4":
                        detailLayout.setBackgroundResource(R.drawable.shape_room_type4);
                        break;
                    case "5":
                        detailLayout.setBackgroundResource(R.drawable.shape_room_type5);
                        break;
                    default:
                        break;
                }
            }


            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins by model id with "0", where the playmate list passes "1"; failures are
                    // ignored.
                    RoomManager.getInstance().joinRoom(model.getId(), "0", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
            });
        }
    }
}
