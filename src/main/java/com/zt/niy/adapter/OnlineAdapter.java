/*
 * Renders the online users of a room. Each row shows a rounded avatar, the nickname, a sex icon,
 * the total value of gifts sent, charm and wealth level badges, and a role tag. Badge drawables
 * are looked up by name at run time through Resources.getIdentifier, so each computed name must
 * match a drawable in the app package. Charm and wealth follow the same level-to-name rules in two
 * parallel blocks.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.room.UserRole;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter<OnlineStaff.RecordsBean, BaseViewHolder> {
   /**
    * Used for Glide and for resource lookups, so it must be non-null, since every bind
    * dereferences it.
    */
   private Context context;

   public OnlineAdapter(Context context, List<OnlineStaff.RecordsBean> data) {
      super(R.layout.item_online, data);
      this.context = context;
   }

   @Override
   public void convert(BaseViewHolder helper, OnlineStaff.RecordsBean item) {
      CircleImageView circleImageView = helper.getView(R.id.item_online_head);
      Glide.with(this.context).load(item.getHeadImageDefaultPic()).apply((new RequestOptions()).transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)})).into(circleImageView);
      // These end up holding the drawable resource ids passed to setImageResource. A name with no
      // matching drawable yields id 0 from getIdentifier.
      int meiliLevel = 0;
      int meiliLevelInner = 0;
      int richLevel = 0;
      int richLevelInner = 0;
      int level = item.getCharmLevelInfo().getLevel();
      int levelInner = item.getCharmLevelInfo().getLevelInner();
      // Levels from 5 on have inner steps: 1-4 for level 5, 1-5 for level 6 and above
      if (level < 5) {
         // Below level 5 the name is just meili_icon_ plus the level, for example level 3 gives
         // meili_icon_3.
         meiliLevel = this.context.getResources().getIdentifier("meili_icon_" + level, "drawable", this.context.getPackageName());
      } else {
         if (level == 5) {
            meiliLevel = 5;
            meiliLevelInner = 1;
            if (levelInner != 0) {
               if (levelInner > 4) {
                  meiliLevelInner = 4;
               } else {
                  meiliLevelInner = levelInner;
               }
            }
         } else if (level == 6) {
            meiliLevel = 6;
            meiliLevelInner = 1;
            if (levelInner != 0) {
               if (levelInner > 5) {
                  meiliLevelInner = 5;
               } else {
                  meiliLevelInner = levelInner;
               }
            }
         } else {
            // Any level above 6 is capped at the highest badge, level 6 with inner step 5.
            meiliLevel = 6;
            meiliLevelInner = 5;
         }

         // Examples: level 5 with inner 7 gives meili_icon_5_4, level 6 with inner 0 gives
         // meili_icon_6_1, and level 9 gives meili_icon_6_5.
         meiliLevel = this.context.getResources().getIdentifier("meili_icon_" + meiliLevel + "_" + meiliLevelInner, "drawable", this.context.getPackageName());
      }

      int inner = item.getRicheLevelInfo().getLevel();
      int innerLevel = item.getRicheLevelInfo().getLevelInner();
      // Wealth badges use the same rules with the rich_icon_ prefix. For example, level 2 gives
      // rich_icon_2, and level 6 with inner 3 gives rich_icon_6_3.
      if (inner < 5) {
         richLevel = this.context.getResources().getIdentifier("rich_icon_" + inner, "drawable", this.context.getPackageName());
      } else {
         if (inner == 5) {
            richLevel = 5;
            richLevelInner = 1;
            if (innerLevel != 0) {
               if (innerLevel > 4) {
                  richLevelInner = 4;
               } else {
                  richLevelInner = innerLevel;
               }
            }
         } else if (inner == 6) {
            richLevel = 6;
            richLevelInner = 1;
            if (innerLevel != 0) {
               if (innerLevel > 5) {
                  richLevelInner = 5;
               } else {
                  richLevelInner = innerLevel;
               }
            }
         } else {
            richLevel = 6;
            richLevelInner = 5;
         }

         richLevel = this.context.getResources().getIdentifier("rich_icon_" + richLevel + "_" + richLevelInner, "drawable", this.context.getPackageName());
      }

      TextView tvRole = helper.getView(R.id.tv_role_online);
      UserRole userRoomRole = UserRole.getRole(item.getUserRoomRole());
      // The tag is hidden for normal users and shown for any other role. The branches below give
      // the owner, super manager and manager roles their own letter and background.
      if (userRoomRole == UserRole.NORMAL) {
         tvRole.setVisibility(View.GONE);
      } else {
         tvRole.setVisibility(View.VISIBLE);
      }

      if (userRoomRole == UserRole.ROOM_OWNER) {
         tvRole.setBackgroundResource(R.drawable.bg_room_role_room_owner);
         tvRole.setText("房");
         tvRole.setVisibility(View.VISIBLE);
      } else if (userRoomRole == UserRole.SUPER_MANAGER) {
         tvRole.setBackgroundResource(R.drawable.bg_room_role_room_supper_manager);
         tvRole.setText("超");
         tvRole.setVisibility(View.VISIBLE);
      } else if (userRoomRole == UserRole.MANAGER) {
         tvRole.setText("管");
         tvRole.setBackgroundResource(R.drawable.bg_room_role_room_manager);
         tvRole.setVisibility(View.VISIBLE);
      }

      // A sex value of 2 picks the girl icon and any other value picks the male one. A null gift
      // value is shown as a total of 0.
      helper.setText(R.id.item_online_name, item.getNickName())
            .setImageResource(R.id.item_online_sex, item.getSex() == 2 ? R.drawable.yonghu_girl : R.drawable.male)
            .setText(R.id.item_online_worth, item.getGiftValue() == null ? "共送出总值 0 的礼物" : "共送出总值 " + item.getGiftValue() + " 的礼物")
            .setImageResource(R.id.item_online_charm, meiliLevel)
            .setImageResource(R.id.item_online_rich, richLevel);
   }
}
