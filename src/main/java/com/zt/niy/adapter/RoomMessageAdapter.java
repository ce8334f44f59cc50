/*
 * Renders room chat items in four layouts, chosen by the number each ChatMessage reports as its
 * item type. Type 1 is a notification with a yellow nickname. Type 2 is a chat line built as one
 * spannable in a fixed order: riches icon, charm icon, role tag, grey nickname with a colon, then
 * the content. Types 3 and 4 only set the message content as plain text. Click and long-click
 * registrations let the owning screen react to notification and chat lines.
 */
package com.zt.niy.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.im.message.ChatMessage;
import com.zt.niy.room.UserRole;
import com.zt.niy.utils.CenteredImageSpan;
import com.zt.niy.utils.RoundTagSpan;

import java.util.List;

public class RoomMessageAdapter extends BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder> {

    public RoomMessageAdapter(List<ChatMessage> data) {
        super(data);
        // These numbers must match both ChatMessage's item type and the cases in convert.
        addItemType(1, R.layout.room_notification_item_layout);
        addItemType(2, R.layout.room_message_item_layout);
        addItemType(3, R.layout.room_multiple_item_layout);
        addItemType(4, R.layout.room_tip_item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvContent = helper.getView(R.id.tv_content_notification_room);
                // The colour span is set before the content is appended, and with
                // EXCLUSIVE_EXCLUSIVE it does not grow, so only the nickname turns yellow.
                SpannableStringBuilder ssb = new SpannableStringBuilder(item.getNickName());
                ForegroundColorSpan foreColor = new ForegroundColorSpan(Color.parseColor("#FEE600"));
                ssb.setSpan(foreColor, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(" " + item.getContent());
                tvContent.setText(ssb);
                helper.addOnClickListener(R.id.tv_content_notification_room);
                break;

            case 2:
                 tvContent = helper.getView(R.id.tv_text_content);
                //魅力等级icon
                int charmLevel = item.getCharmLevel();
                int charmInnerLevel = item.getCharmInnerLevel();
                int charmIconId = 0;
                // Levels below 5 use a single-tier drawable, e.g. charm level 3 looks up
                // meili_icon_3; getIdentifier returns 0 when no such drawable exists.
                if (charmLevel < 5) {
                    charmIconId = mContext.getResources().getIdentifier("meili_icon_" + charmLevel, "drawable", mContext.getPackageName());
                } else {
                    // Level 5 maps inner level 0 to 1 and caps it at 4; e.g. level 5, inner 7
                    // gives meili_icon_5_4.
                    if (charmLevel == 5) {
                        if (charmInnerLevel == 0) {
                            charmInnerLevel = 1;
                        }
                        if (charmInnerLevel > 4) {
                            charmInnerLevel = 4;
                        }
                    } else if (charmLevel == 6) {
                        if (charmInnerLevel == 0) {
                            charmInnerLevel = 1;
                        }
                        if (charmInnerLevel > 5) {
                            charmInnerLevel = 5;
                        }
                    } else {
                        // Any level above 6 is shown with the top icon meili_icon_6_5.
                        charmLevel = 6;
                        charmInnerLevel = 5;
                    }
                    charmIconId = mContext.getResources().getIdentifier("meili_icon_" + charmLevel + "_" + charmInnerLevel, "drawable", mContext.getPackageName());
                }

                // Riches icons follow the same tier and clamping rules as charm, with the
                // rich_icon_ prefix.
                int richesLevel = item.getRichesLevel();
                int richesInnerLevel = item.getRichesInnerLevel();
                int richesIconId = 0;
                if (richesLevel < 5) {
                    richesIconId = mContext.getResources().getIdentifier("rich_icon_" + richesLevel, "drawable", mContext.getPackageName());
                } else {
                    if (richesLevel == 5) {
                        if (richesInnerLevel == 0) {
                            richesInnerLevel = 1;
                        }
                        if (richesInnerLevel > 4) {
                            richesInnerLevel = 4;
                        }
                    } else if (richesLevel == 6) {
                        if (richesInnerLevel == 0) {
                            richesInnerLevel = 1;
                        }
                        if (richesInnerLevel > 5) {
                            richesInnerLevel = 5;
                        }
                    } else {
                        richesLevel = 6;
                        richesInnerLevel = 5;
                    }
                    richesIconId = mContext.getResources().getIdentifier("rich_icon_" + richesLevel + "_" + richesInnerLevel, "drawable", mContext.getPackageName());
                }

                //房间管理标签
                UserRole role = UserRole.getRole(item.getUserRole());
                // Only owner, super manager and manager get a tag; other roles get none. Each tag
                // is one character plus a space so the span can cover the character alone.
                String tag = null;
                int color = Color.WHITE;
                if (role == UserRole.ROOM_OWNER) {
                    tag = "房 ";
                    color = Color.parseColor("#F38C06");
                } else if (role == UserRole.SUPER_MANAGER) {
                    tag = "超 ";
                    color = Color.parseColor("#D470FE");
                } else if (role == UserRole.MANAGER) {
                    tag = "管 ";
                    color = Color.parseColor("#4484FF");
                }

                SpannableStringBuilder builder = null;
                //豪
                if (richesLevel != 0) {
                    CenteredImageSpan span2 = new CenteredImageSpan(mContext, richesIconId);
                    builder = new SpannableStringBuilder("[icon] ");
                    builder.setSpan(span2, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                //魅
                if (charmLevel != 0) {
                    CenteredImageSpan span1 = new CenteredImageSpan(mContext, charmIconId);
                    if (builder == null) {
                        builder = new SpannableStringBuilder("[icon] ");
                        builder.setSpan(span1, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.append("[icon] ");
                        // When the riches icon already occupies 0..7, the second placeholder
                        // starts at index 7, so 7..13 covers its "[icon]".
                        builder.setSpan(span1, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                if (!TextUtils.isEmpty(tag)) {
                    RoundTagSpan tagSpan = new RoundTagSpan(color);
                    if (builder == null) {
                        builder = new SpannableStringBuilder(tag);
                        builder.setSpan(tagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.append(tag);
                        int end = builder.length();
                        // The span covers only the tag's character, not its trailing space; e.g.
                        // after both icons the builder "[icon] [icon] 房 " has length 15, so the
                        // span is 13..14.
                        builder.setSpan(tagSpan, end - 2, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // 消息内容的span
                String nickName,content ;
                nickName = item.getNickName();
                content = item.getContent();

                // A full-width colon separates the name from the content.
                String nickName1 = nickName + "：";
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
                if (builder == null) {
                    builder = new SpannableStringBuilder(nickName1);
                    builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append(nickName1);
                    // The start is computed from the current length, so the grey span fits
                    // whatever icons or tag come before it.
                    builder.setSpan(span, builder.length() - nickName1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The content gets no colour span and keeps the TextView's default colour; spaces
                // pad it on both sides.
                builder.append(" " + content + " ");
                tvContent.setText(builder);
                helper.addOnClickListener(R.id.tv_text_content);
                helper.addOnLongClickListener(R.id.tv_text_content);
                break;

            case 3:
                // Type 3 only shows the message content in the welcome text view.
                helper.setText(R.id.tv_welcome, item.getContent());
                break;

            case 4:
                // Type 4 likewise shows the content as a tip line.
                helper.setText(R.id.tv_tip, item.getContent());
                break;
        }
    }

}
