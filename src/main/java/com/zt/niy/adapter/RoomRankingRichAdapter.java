/*
 * Binds ranking records to item_room_ranking rows for the wealth board. It has the same avatar,
 * rank styling and two clamped level badges as the charm list, but the value line shows the total
 * worth of gifts sent, taken from the wealth info. Rank size and colour depend only on the row's
 * adapter position, so the list must already be in rank order. Items must be
 * OnlineStaff.RecordsBean with non-null charm and wealth level info.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.OnlineStaff;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 类说明：财富榜adapter
 */
public class RoomRankingRichAdapter extends BaseQuickAdapter {
    /**
     * Used for Glide, resources and the package name passed to getIdentifier.
     */
    private Context context;

    public RoomRankingRichAdapter(Context context, List<OnlineStaff.RecordsBean> data) {
        super(R.layout.item_room_ranking, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a RecordsBean makes this cast throw.
        final OnlineStaff.RecordsBean data = (OnlineStaff.RecordsBean) item;
        CircleImageView headImg = helper.getView(R.id.item_online_head);
        TextView rank = helper.getView(R.id.item_roomRanking_rank);

        Glide.with(context).load(data.getHeadImageDefaultPic()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)})).into(headImg);
        rank.setText("" + (helper.getAdapterPosition() + 1));
        // Rows from position 3 onward use the smaller sp_24 size; the value is in pixels because
        // getDimension returns pixels.
        rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, (helper.getAdapterPosition() > 2) ? context.getResources().getDimension(R.dimen.sp_24) : context.getResources().getDimension(R.dimen.sp_30));
        if (helper.getAdapterPosition() == 0) {
            rank.setTextColor(context.getResources().getColor(R.color.color_F6FF00));
        } else if (helper.getAdapterPosition() == 1) {
            rank.setTextColor(context.getResources().getColor(R.color.color_FFA200));
        } else if (helper.getAdapterPosition() == 2) {
            rank.setTextColor(context.getResources().getColor(R.color.color_BB7822));
        } else {
            rank.setTextColor(context.getResources().getColor(R.color.white));
        }

        //魅力等级
        int chamrLevel = data.getCharmLevelInfo().getLevel();
        int chamrLevel_Single = data.getCharmLevelInfo().getLevelInner();
        // Level 5 allows sub-levels 1..4 and level 6 allows 1..5. A zero sub-level becomes 1, and
        // any level above 6 is pinned to 6_5. For example, level 6 with inner 0 gives
        // meili_icon_6_1.
        if (chamrLevel < 5) {
            chamrLevel_Single = 0;
        } else if (chamrLevel == 5) {
            if (chamrLevel_Single == 0) {
                chamrLevel_Single = 1;
            }
            if (chamrLevel_Single > 4) {
                chamrLevel_Single = 4;
            }
        } else if (chamrLevel == 6) {
            if (chamrLevel_Single == 0) {
                chamrLevel_Single = 1;
            }
            if (chamrLevel_Single > 5) {
                chamrLevel_Single = 5;
            }
        } else {
            chamrLevel = 6;
            chamrLevel_Single = 5;
        }
        // getIdentifier returns 0 when the name has no matching drawable.
        int identifier1 = context.getResources().getIdentifier((chamrLevel < 5) ? "meili_icon_" + chamrLevel : "meili_icon_" + chamrLevel + "_" + chamrLevel_Single, "drawable", context.getPackageName());

        //财富等级
        int richLevel = data.getRicheLevelInfo().getLevel();
        int richLevel_Single = data.getRicheLevelInfo().getLevelInner();
        // Applies the same rules to the wealth level. For example, level 4 ignores its inner value
        // and gives rich_icon_4.
        if (richLevel < 5) {
            richLevel_Single = 0;
        } else if (richLevel == 5) {
            if (richLevel_Single == 0) {
                richLevel_Single = 1;
            }
            if (richLevel_Single > 4) {
                richLevel_Single = 4;
            }
        } else if (richLevel == 6) {
            if (richLevel_Single == 0) {
                richLevel_Single = 1;
            }
            if (richLevel_Single > 5) {
                richLevel_Single = 5;
            }
        } else {
            richLevel = 6;
            richLevel_Single = 5;
        }
        int identifier = context.getResources().getIdentifier((richLevel < 5) ? "rich_icon_" + richLevel : "rich_icon_" + richLevel + "_" + richLevel_Single, "drawable", context.getPackageName());

        // Unlike the charm list, the value line shows getSumRiches from the wealth info.
        helper.setText(R.id.item_roomRanking_name, data.getNickName())
                .setImageResource(R.id.item_roomRanking_sex, (data.getSex() == 2) ? R.drawable.yonghu_girl : R.drawable.male)
                .setText(R.id.item_roomRanking_worth, "共送出总值 " + data.getRicheLevelInfo().getSumRiches() + " 的礼物")
                .setImageResource(R.id.item_roomRanking_img_rich, identifier)
                .setImageResource(R.id.item_roomRanking_img_charm, identifier1);
    }
}
