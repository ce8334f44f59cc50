/*
 * Shows the user's collected rooms with cover, name, room code, online count and a calling
 * indicator. Tapping the star opens a confirmation dialog. Its confirm action removes the
 * collection through RetrofitManager and reports back to the CollectActivity presenter with the
 * row position. Tapping the row joins the room. The adapter's context must be a CollectActivity,
 * since both actions cast it.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.presenter.CollectPresenter;
import com.zt.niy.mvp.view.activity.CollectActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.CollectBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MessageDialog;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.RecordsBean,BaseViewHolder> {
    public CollectAdapter(List<CollectBean.RecordsBean> data) {
        super(R.layout.item_collect,data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectBean.RecordsBean item) {
        Glide.with(App.getContext()).load(item.getCoverImg()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(8)})).into((ImageView) helper.getView(R.id.item_collect_head));
        // The calling indicator appears only when callFlag equals 1; any other value hides it.
        helper.setText(R.id.item_collect_name,item.getRoomName())
                .setText(R.id.item_collect_account,item.getRoomCode())
                .setText(R.id.item_collect_num,item.getPersonNum()+"人在线")
                .setVisible(R.id.item_collect_isCalling,item.getCallFlag()==1 ? true : false);
        helper.setOnClickListener(R.id.item_collect_star, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageDialog messageDialog = new MessageDialog(mContext).setTitleText("提示").setContentText("取消收藏后将收不到来自“" + item.getRoomName() + "”召集令，无法第一时间和小伙伴们一起战斗哦～")
                        .setLeftText("暂不取消").setRightText("取消收藏")
                        .setLeftTextColorGray().setRightTextColor(R.color.color_714CA4);
                //删除收藏
                messageDialog.confirmListener = () -> cancelCollect(item, helper);
                // Removal happens only through the confirm listener set above, when the dialog is
                // confirmed.
                messageDialog.show();
            }
        });

        helper.setOnClickListener(R.id.item_collect_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomManager.getInstance().joinRoom(item.getRoomId(), "0", (CollectActivity) mContext,new RoomManager.JoinRoomCallback() {
                    @Override
                    public void joinRoomFailed() { }
                });
            }
        });
    }



    /**
     * 取消收藏
     */
    private void cancelCollect(CollectBean.RecordsBean information, BaseViewHolder helper) {
        // Runs only from the dialog's confirm action and casts mContext, so the adapter must sit
        // in a CollectActivity.
        CollectActivity activity = (CollectActivity) mContext;
        String roomId = information.getRoomId();
        // Read when the user confirms, not when the row was bound, so it reflects the row's
        // current place in the list.
        int layoutPosition = helper.getLayoutPosition();
        CollectPresenter presenter = activity.presenter;
        RetrofitManager.getInstance();
        // The callback is an inner class of the presenter and receives the captured position, so
        // the presenter can act on that row after the request.
        RetrofitManager.updateCollect("1", roomId, presenter.new CancelCollectCallback(layoutPosition));
    }

}
