/*
 * Binds mixed search results, people and rooms, into one row layout that holds both a person block
 * and a room block. Each bean's type decides which block is filled and shown while the other is
 * hidden. Names and codes go through Html.fromHtml with a custom tag handler, so markup in them is
 * rendered. Tapping a person opens either the own profile or another user's profile, and tapping a
 * room asks the room manager to join it.
 */
package com.zt.niy.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.SearchResultActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.SearchResultBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.HtmlTagHandler;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBean.UrdataBean.EsListBean, BaseViewHolder> {

    /**
     * Read once from the stored access-token JSON when the adapter is created, so a later change
     * of the stored account is not seen. Each person result is compared with it on tap.
     */
    final String currentUserId = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"),
            AccessTokenInfo.class).getUserAndRoomInfo().getId();

    public SearchResultAdapter(@Nullable List<SearchResultBean.UrdataBean.EsListBean> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.UrdataBean.EsListBean bean) {
        // The divider shows on every row but the first: position 0 hides it and position 1 shows
        // it.
        helper.setVisible(R.id.item_result_line, helper.getAdapterPosition() != 0);
        View mRootView = helper.getView(R.id.item_result_room_root);
        View mSuperBRootView = helper.getView(R.id.item_result_root_people);

        // 设置圆角
        RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(5)));

        // Type "1" is a person, and every other type value is bound as a room. Both branches set
        // the visibility of both blocks because rows are recycled and may last have shown the
        // other kind.
        if (bean.getType().equals("1")) {
            mRootView.setVisibility(View.GONE);
            mSuperBRootView.setVisibility(View.VISIBLE);
            //用户头像
            Glide.with(App.getContext()).load(bean.getUserHead())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                    .into((ImageView) helper.getView(R.id.item_result_people_head));
            helper.setText(R.id.item_result_people_nickname, Html.fromHtml(bean.getNickName(), null, new HtmlTagHandler()));
            helper.setText(R.id.item_result_people_account, Html.fromHtml(bean.getLoginName(), null, new HtmlTagHandler()));
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping one's own result opens the own-info screen with no id; any other
                    // user id is passed under key_userid.
                    if (bean.getUserId().equals(currentUserId)) {
                        mContext.startActivity(new Intent(mContext, MyInfoActivity.class));

                    } else {
                        mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("key_userid", bean.getUserId()));
                    }
                }
            });
        } else {
            mRootView.setVisibility(View.VISIBLE);
            mSuperBRootView.setVisibility(View.GONE);
            //房间用户头像
            Glide.with(App.getContext()).load(bean.getCoverImage())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                    .into((ImageView) helper.getView(R.id.item_result_room_head));
            helper.setText(R.id.item_result_room_name, Html.fromHtml(bean.getRoomName(), null, new HtmlTagHandler()));
            helper.setText(R.id.item_result_room_account, Html.fromHtml(bean.getRoomCode(), null, new HtmlTagHandler()));
            // The count is followed by the online suffix, so 12 is shown as "12人在线".
            helper.setText(R.id.item_result_room_num, bean.getLiveCount() + "人在线");
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 加入房间
                    RoomManager.getInstance().joinRoom(bean.getRoomId(), "2", (SearchResultActivity) mContext, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {
                        }
                    });
                }
            });
        }
    }
}
