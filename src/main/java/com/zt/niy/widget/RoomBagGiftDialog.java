/*
 * Bottom gift panel for sending items from the user's bag to people on the mic. onCreateView adds
 * a RoomBagFragment whose selection lands in checkedGift and builds the mic-choice popup and the
 * count picker. It then restores the last recipient and count from RoomPermissionManager, which
 * both pickers also write to. The send button passes only the selected gift to listener, and the
 * source button dismisses the dialog and reports through hideCallback.
 */
package com.zt.niy.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zt.niy.R;
import com.zt.niy.adapter.QueueItemEntity;
import com.zt.niy.mvp.view.fragment.RoomBagFragment;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.room.QueueInfo;
import com.zt.niy.room.QueueUserInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomBagGiftDialog extends DialogFragment implements View.OnClickListener {
    
    /**
     * Public, and replaced with a new fragment every time the view is created.
     */
    public RoomBagFragment bagFragment;
    
    private RelativeLayout sendValueLayout;
    private CircleImageView headImage;
    private RelativeLayout normalGiftLayout;
    private TextView allGiftText;
    private TextView nameText;
    private LinearLayout countContainer;
    private TextView countText;
    /**
     * Popup listing the mic queue; its choice updates both RoomPermissionManager and the recipient
     * area.
     */
    private ChooseMicPopup micChoosePopup;
    
    /**
     * Count picker anchored to countContainer, shown from onClick through the child fragment
     * manager.
     */
    private GiftCountDialog countDialog;
    
    /**
     * Last gift reported by the bag fragment; it stays null until one is picked, and while it is
     * null the send button shows a toast instead.
     */
    private RoomCheckGift checkedGift;
    
    /**
     * Must be set for the send or source button to do anything; both return early while it is
     * null.
     */
    public RoomBagDialogListener listener;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 去除 Dialog 默认的 Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击外部 取消dialog
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.layout_room_bag_dialog, container);
        bagFragment = new RoomBagFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction
                .add(R.id.fl_room_bag, bagFragment)
                .commit();
        // Assigning the callback right after commit still comes before the fragment is attached,
        // because commit only schedules the transaction.
        bagFragment.callback = new RoomGiftDialog.GiftSelectListener() {
            @Override
            public void onGiftChecked(RoomCheckGift checkedGift) {
                RoomBagGiftDialog.this.checkedGift = checkedGift;
            }
        };
        
        allGiftText = view.findViewById(R.id.tv_mic_all_gift_dialog);
        normalGiftLayout = view.findViewById(R.id.rl_mic_normal_gift_dialog);
        headImage = view.findViewById(R.id.civ_head_send_gift_dialog);
        nameText = view.findViewById(R.id.tv_name_send_gift_dialog);
        sendValueLayout = view.findViewById(R.id.rl_send_value_room_gift_dialog);
        countText = view.findViewById(R.id.tv_count_room_gift_dialog);
        countContainer = view.findViewById(R.id.ll_count_send_gift_dialog);
        sendValueLayout.setOnClickListener(this);
        view.findViewById(R.id.rl_count_gift_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_send_gift_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_gift_source_dialog).setOnClickListener(this);
        micChoosePopup = new ChooseMicPopup(getContext());
        micChoosePopup.listener = new ChooseMicPopup.MicChooseListener() {
            @Override
            public void onMicChosen(QueueItemEntity queueItemEntity) {
                // Item type 0 is the send-to-everyone row: the all-mic flag is stored and the
                // single-recipient area is hidden.
                if (queueItemEntity.getItemType() == 0) { //送全麦
                    RoomPermissionManager.getInstance().setGiftSendCheckAll(true);
                    allGiftText.setVisibility(View.VISIBLE);
                    allGiftText.setText("全麦送礼");
                    normalGiftLayout.setVisibility(View.GONE);
                } else {
                    allGiftText.setVisibility(View.GONE);
                    normalGiftLayout.setVisibility(View.VISIBLE);
                    // Any other row stores that queue entry as the recipient and shows its avatar
                    // and nickname.
                    RoomPermissionManager.getInstance().setGiftSendMicQueue(queueItemEntity.queueInfo);
                    //麦上成员 设置头像 和 名字
                    QueueUserInfo userInfo = queueItemEntity.queueInfo.getUserInfo();
                    // Glide needs a context, so the avatar is skipped when the fragment is no
                    // longer attached, while the name is still set.
                    if (getContext () != null) {
                        Glide.with (getContext ()).load(userInfo.getHeadImageUrl()).into(headImage);
                    }
                    nameText.setText(userInfo.getNickName());
                }
            }
        };
        // Each view creation makes a new picker tied to this view's countContainer, so the
        // picker's window lines up with that container.
        countDialog = new GiftCountDialog(countContainer, new GiftCountDialog.CountSelectListener() {
            @Override
            public void onCountChosen(int countMultiply) {
                // Storing the count lets the next opening of either gift dialog start from it.
                RoomPermissionManager.getInstance().setGiftSendCount(countMultiply);
                countText.setText(String.valueOf(countMultiply));
            }
        });
        // Shows the count kept from an earlier choice rather than a fixed default.
        countText.setText(String.valueOf(RoomPermissionManager.getInstance().getGiftSendCount()));
        
        //根据之前的选择 刷新界面
        //如果之前就是全麦送礼 那么直接刷新成全麦送礼
        if (RoomPermissionManager.getInstance().isGiftSendCheckAll()) {
            allGiftText.setVisibility(View.VISIBLE);
            normalGiftLayout.setVisibility(View.GONE);
        } else {
            //不是全麦送礼 就看看用户之前有没有选送谁
            QueueInfo sendQueueInfo = RoomPermissionManager.getInstance().getSendQueueInfo();
            //如果还没有选送谁 那么就看看当前开麦的人有谁
            if (sendQueueInfo == null) {
                QueueInfo userOnMics = RoomManager.getInstance().getQueueOnMiceStart();
                if (userOnMics == null) { //如果连开麦的人都没有 那么提示暂无送礼对象
                    allGiftText.setVisibility(View.VISIBLE);
                    normalGiftLayout.setVisibility(View.GONE);
                    allGiftText.setText("暂无送礼对象");
                } else { //如果开麦的人有 那么设置成送那个人
                    // The fallback user is stored as the recipient, so later sends and reopenings
                    // use it without the user choosing.
                    RoomPermissionManager.getInstance().setGiftSendMicQueue(userOnMics);
                    QueueUserInfo userInfo = userOnMics.getUserInfo();
                    allGiftText.setVisibility(View.GONE);
                    normalGiftLayout.setVisibility(View.VISIBLE);
                    if (getContext () != null) {
                        Glide.with (getContext ()).load(userInfo.getHeadImageUrl()).into(headImage);
                    }
                    nameText.setText(userInfo.getNickName());
                }
            } else { //用户之前已经选择好了送礼对象
                QueueUserInfo userInfo = sendQueueInfo.getUserInfo();
                allGiftText.setVisibility(View.GONE);
                normalGiftLayout.setVisibility(View.VISIBLE);
                if (getContext () != null) {
                    Glide.with (getContext ()).load(userInfo.getHeadImageUrl()).into(headImage);
                }
                nameText.setText(userInfo.getNickName());
            }
        }
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom with no dimming behind.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;//设置背景透明度
        window.setGravity(Gravity.BOTTOM);//设置重力
        window.setAttributes(params);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gift_source_dialog:
                if (listener == null) {return;}
                // The dialog is dismissed before hideCallback runs, so the listener acts with this
                // panel already closing.
                dismiss();
                listener.hideCallback();
                return;
            case R.id.rl_send_value_room_gift_dialog:
                // The popup reloads the queue itself and drops down below the recipient area.
                micChoosePopup.showMicList(sendValueLayout);
                return;
            case R.id.rl_count_gift_dialog:
                // Shown in the child fragment manager with the tag gift_count, so the picker
                // belongs to this dialog.
                countDialog.show(getChildFragmentManager(), "gift_count");
                return;
            case R.id.tv_send_gift_dialog:
                if (listener == null) {return;}
                if (checkedGift == null) {
                    ToastUtils.showShort("请先选择礼物");
                    return;
                }
                // Only the gift is passed; the recipient and count chosen here stay in
                // RoomPermissionManager.
                listener.sendGiftClickCallback(checkedGift.getGift());
                return;
            default:
                return;
        }
    }
    
    public interface RoomBagDialogListener {
        void sendGiftClickCallback(Gift gift);
        void hideCallback();
    }
    
}
