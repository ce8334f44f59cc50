/*
 * Bottom gift panel with two sources, the gift shop and the user's bag, switched by a radio group.
 * Both source fragments share one selection callback that writes checkedGift, and they are swapped
 * with show and hide inside one container while currentFragment tracks the visible one. targetUser
 * must be set before the dialog is shown: onCreate dismisses without it, and onCreateView shows it
 * as the recipient. The send button reports whether the shop tab is visible, the selected gift and
 * targetUser.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zt.niy.R;
import com.zt.niy.adapter.QueueItemEntity;
import com.zt.niy.im.value.ToUser;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.fragment.RoomBagFragment;
import com.zt.niy.mvp.view.fragment.RoomGiftFragment;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.room.QueueInfo;
import com.zt.niy.room.QueueUserInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomGiftDialog extends DialogFragment implements View.OnClickListener {
    
    /**
     * Recipient set by the caller. Choosing anyone from the mic popup sets it to null, and sends
     * after that pass null unless the caller assigns it again.
     */
    public ToUser targetUser;
    /**
     * While this is null, the send button does nothing.
     */
    public SendGiftListener listener;
    
    private RoomGiftFragment giftFragment;
    private RoomBagFragment bagFragment;
    private RadioGroup sourceGroup;
    /**
     * The visible source fragment. It is the one hidden on the next tab switch, and its type
     * decides isGiftSource when sending.
     */
    private Fragment currentFragment;
    private RelativeLayout sendValueLayout;//选择麦上成员 区域
    private CircleImageView headImage;//麦上成员头像
    private RelativeLayout normalGiftLayout;//正常礼物区域
    private TextView nameText;//用来显示麦上成员名字
    private LinearLayout countContainer;//个数选择器容器
    private TextView countText;//个数选择器
    
    //送全麦的默认选择item
    private TextView allGiftText;
    
    /**
     * Coin balance row; tapping it opens the recharge screen, and it is hidden while the bag tab
     * is shown.
     */
    private LinearLayout giftLayout;
    private TextView coinText;
    //个数选择弹出框
    private GiftCountDialog countDialog;
    
    /**
     * Selection from the visible source only: a tab switch replaces it with that fragment's
     * current choice.
     */
    private RoomCheckGift checkedGift;
    private ChooseMicPopup micPopup;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
        // A re-created dialog has no recipient or listener: it closes before its view is made.
        if (targetUser == null) {
            dismiss();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // 去除 Dialog 默认的 Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击外部 取消dialog
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.layout_room_gift_dialog, container);
        allGiftText = view.findViewById(R.id.tv_mic_all_gift_dialog);
        normalGiftLayout = view.findViewById(R.id.rl_mic_normal_gift_dialog);
        headImage = view.findViewById(R.id.civ_head_send_gift_dialog);
        nameText = view.findViewById(R.id.tv_name_send_gift_dialog);
        sourceGroup = view.findViewById(R.id.rg_gift_source_dialog);
        countText = view.findViewById(R.id.tv_count_room_gift_dialog);
        sendValueLayout = view.findViewById(R.id.rl_send_value_room_gift_dialog);
        countContainer = view.findViewById(R.id.ll_count_send_gift_dialog);
        giftLayout = view.findViewById(R.id.ll_n_gift_dialog);
        giftLayout.setOnClickListener(this);
        coinText = view.findViewById(R.id.tv_n_coin_gift);
        sendValueLayout.setOnClickListener(this);
        view.findViewById(R.id.rl_count_gift_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_send_gift_dialog).setOnClickListener(this);
        
        // One callback for both fragments, so whichever reports last sets checkedGift.
        GiftSelectListener callback = new GiftSelectListener() {
            @Override
            public void onGiftChecked(RoomCheckGift roomCheckGift) {
                checkedGift = roomCheckGift;
            }
        };
        
        giftFragment = new RoomGiftFragment();
        // The shop list is taken from RoomManager when the view is built.
        giftFragment.gifts = RoomManager.getInstance().getGiftDialogGiftList();
        giftFragment.callback = callback;
        
        bagFragment = new RoomBagFragment();
        bagFragment.callback = callback;
        
        //刷新界面数据
        coinText.setText(RoomManager.getInstance().getNCoin());
        countText.setText(String.valueOf(RoomPermissionManager.getInstance().getGiftSendCount()));
        
        sourceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bag_source_dialog:
                        //显示Bag容器
                        giftLayout.setVisibility(View.INVISIBLE);
                        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
                        // A fragment is added on its first visit and only shown afterwards, which
                        // keeps its state; the outgoing fragment is hidden, not removed.
                        if (!bagFragment.isAdded()) {
                            transaction1.add(R.id.fl_room_gift, bagFragment).hide(currentFragment);
                        } else {
                            transaction1.show(bagFragment).hide(currentFragment);
                        }
                        transaction1.commit();
                        currentFragment = bagFragment;
                        // Takes the newly visible fragment's current selection, or null while its
                        // gift layout is not built yet, so a choice never carries across tabs.
                        checkedGift = bagFragment.mGiftLayout != null ? bagFragment.mGiftLayout.getLayoutCheckGift() : null;
                        break;
                    case R.id.rb_gift_source_dialog:
                        //显示Gift容器
                        giftLayout.setVisibility(View.VISIBLE);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        if (!giftFragment.isAdded()) {
                            transaction.add(R.id.fl_room_gift, giftFragment).hide(currentFragment);
                        } else {
                            transaction.show(giftFragment).hide(currentFragment);
                        }
                        transaction.commit();
                        currentFragment = giftFragment;
                        checkedGift = giftFragment.mGiftLayout != null ? giftFragment.mGiftLayout.getLayoutCheckGift() : null;
                        break;
                    default:
                        break;
                }
            }
        });
        // currentFragment must be set before the first tab switch, since every switch hides it.
        currentFragment = giftFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction
                .add(R.id.fl_room_gift, currentFragment)
                .commit();
        
        micPopup = new ChooseMicPopup(getContext());
        micPopup.listener = new ChooseMicPopup.MicChooseListener() {
            @Override
            public void onMicChosen(QueueItemEntity queueInfo) {
                // Any pick from the list clears the caller's recipient; the new choice is kept
                // only in RoomPermissionManager.
                targetUser = null;
                //送全麦
                if (queueInfo.getItemType() == 0) {
                    // Item type 0 means everyone on the mic: the all-mic flag is stored and the
                    // single-recipient area is hidden.
                    RoomPermissionManager.getInstance().setGiftSendCheckAll(true);
                    allGiftText.setVisibility(View.VISIBLE);
                    normalGiftLayout.setVisibility(View.GONE);
                } else {
                    allGiftText.setVisibility(View.GONE);
                    normalGiftLayout.setVisibility(View.VISIBLE);
                    //麦上成员 设置头像 和 名字
                    QueueInfo queueInfo1 = queueInfo.queueInfo;
                    QueueUserInfo userInfo = queueInfo1.getUserInfo();
                    RoomPermissionManager.getInstance().setGiftSendMicQueue(queueInfo1);
                    if (getContext () != null) {
                        Glide.with (getContext ()).load(userInfo.getHeadImageUrl()).into(headImage);
                    }
                    nameText.setText(userInfo.getNickName());
                }
            }
        };
        // Picked counts are stored in RoomPermissionManager, so both gift dialogs share the last
        // count.
        countDialog = new GiftCountDialog(countContainer, new GiftCountDialog.CountSelectListener() {
            @Override
            public void onCountChosen(int count) {
                RoomPermissionManager.getInstance().setGiftSendCount(count);
                countText.setText(String.valueOf(count));
            }
        });
        
        //不按套路出牌 直接选择送指定人礼物
        allGiftText.setVisibility(View.GONE);
        // The view always starts out showing targetUser, regardless of any all-mic or recipient
        // choice stored earlier.
        normalGiftLayout.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            // Glide needs a context, so the avatar is only loaded while the fragment is attached.
            Glide.with (getContext ()).load(targetUser.getHeadUrl()).into(headImage);
        }
        nameText.setText(targetUser.getNickName());
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;//设置背景透明度
        window.setGravity(Gravity.BOTTOM);//设置重力
        window.setAttributes(params);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_n_gift_dialog:
                // Starts the recharge screen without closing this dialog.
                ActivityUtils.startActivity(NRechargeActivity.class);
                break;
            case R.id.rl_send_value_room_gift_dialog:
                micPopup.showMicList(sendValueLayout);
                break;
            case R.id.rl_count_gift_dialog:
                countDialog.show(getChildFragmentManager(), "gift_count");
                break;
            case R.id.tv_send_gift_dialog:
                if (listener == null) {return;}
                if (checkedGift == null) {
                    // With no gift selected, the send is refused with a long toast.
                    ToastUtils.showLong("请先选择礼物");
                } else {
                    // True when the shop tab is visible and false in the bag tab.
                    boolean isGiftSource = currentFragment instanceof RoomGiftFragment;
                    listener.sendGiftClickCallback(isGiftSource, checkedGift.getGift(), targetUser);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Pushes RoomManager's bag count into the bag fragment; it can only be called after
     * onCreateView has created bagFragment.
     */
    public void refreshBagCount() {
        bagFragment.applyGiftNumber(RoomManager.getInstance().getBagGiftCount());
    }
    
    /**
     * Re-reads the balance from RoomManager; like refreshBagCount, it relies on the view having
     * been created.
     */
    public void refreshCoinText() {
        coinText.setText(RoomManager.getInstance().getNCoin());
    }
    
    /**
     * Shared with RoomBagGiftDialog, whose bag fragment uses the same callback type.
     */
    public interface GiftSelectListener {
        void onGiftChecked(RoomCheckGift checkGift);
    }
    
    /**
     * isGiftSource tells shop gifts from bag items; toUserId carries targetUser, which may be null
     * after a pick from the mic list.
     */
    public interface SendGiftListener {
        void sendGiftClickCallback(boolean isGiftSource, Gift gift, ToUser toUserId);
    }
    
}
