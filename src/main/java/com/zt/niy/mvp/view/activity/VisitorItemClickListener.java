/*
 * Opens a profile for a tapped visitor row. It parses the stored access_token_info JSON from
 * SharedPreferences to get the signed-in user's id. If the row's userId matches, it opens
 * MyInfoActivity; otherwise it opens UserInfoActivity with that userId under key_userid. The JSON
 * is read and parsed again on every tap.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Visitor;

final class VisitorItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    VisitorItemClickListener(RoomVisitorsActivity activity) {
        this.owner = activity;
    }

    private final RoomVisitorsActivity owner;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        String json = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(json, AccessTokenInfo.class);
        String userId = accessTokenInfo.getUserAndRoomInfo().getId();
        if (userId.equals(((Visitor.RecordsBean) adapter.getData().get(position)).getUserId())) {
            owner.startActivity(new Intent(owner, MyInfoActivity.class));
        } else {
            Intent intent = new Intent(owner, UserInfoActivity.class);
            intent.putExtra("key_userid", ((Visitor.RecordsBean) adapter.getData().get(position)).getUserId());
            owner.startActivity(intent);
        }

    }

}
