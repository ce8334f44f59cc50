/*
 * Renders custom chat attachments of two kinds, shared content cards and service notices, inside
 * the IM message list, and makes each card open the matching screen when tapped. The list
 * framework asks for the layout, head-image, bubble and background choices, then calls
 * bindContentView, which looks up the views of the chosen layout and fills them from the
 * attachment. Service notices either show one card or a titled list in a RecyclerView. Both kinds
 * route a tap by string codes in the payload: to a profile, a room join, an in-app screen or a web
 * page. The current user's id is read once from stored login data so profile taps can tell one's
 * own profile from another user's.
 */
package com.zt.niy.im.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.ServiceMsgAdapter;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.ServiceNumMsg;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message holder for SHARE and ROOMOWN_SERVICE attachments; any other attachment type gets the
 * fallback layout and nothing bound to it.
 */
public class ShareViewHolder extends MsgViewHolderBase {

    private View mDynamicRoot;
    private View mCardRoot;
    private View mRoomRoot;
    private TextView mDynamicTitle;
    private TextView mCardTitle;
    private TextView mRoomTitle;
    private TextView mCardContent;
    private TextView mRoomContent;
    private ImageView mDynamicImg;
    private ImageView mCardImg;
    private ImageView mRoomImg;
    /**
     * Attachment cached by the overrides that read message; isShowBubble relies on one of them
     * having set it for the current message.
     */
    private CustomAttachmentImp attachment;
    private View mServiceRoot;
    private View mServiceRoot1;
    private View mServiceRoot2;
    private TextView mServiceTitle;
    private TextView mServiceTitle2;
    private TextView mServiceContent;
    private ImageView mServiceImg;
    private ImageView mServiceImg2;
    private RecyclerView mServiceRv2;
    /**
     * Backing list for the service list variant, reused across binds; it is cleared and refilled
     * each time rather than replaced.
     */
    private List<ServiceNumMsg.ImgTextList> mData = new ArrayList<>();
    private ServiceMsgAdapter mAdapter;
    /**
     * Id of the logged-in user, compared against a service notice's jumpUrl to choose between the
     * own-profile and other-user screens.
     */
    private final String myUserId;


    public ShareViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        // Login data is kept as a JSON string under this key and parsed with Gson into
        // AccessTokenInfo; the user id is taken from its nested user-and-room info.
        String msg = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(msg, AccessTokenInfo.class);
        myUserId = accessTokenInfo.getUserAndRoomInfo().getId();
    }

    @Override
    public boolean isShowBubble() {
        // Uses the cached attachment instead of reading message again, so CANCEL_RECOMMEND
        // messages drop the bubble while all others defer to the base class.
        if (attachment.msgType == CustomAttachment.MsgType.CANCEL_RECOMMEND) {
            return false;
        }
        return super.isShowBubble();
    }

    @Override
    public boolean isShowHeadImage() {
        attachment = (CustomAttachmentImp) message.getAttachment();
        // Service notices and CANCEL_RECOMMEND messages show no avatar; every other type does.
        return attachment.msgType != CustomAttachment.MsgType.ROOMOWN_SERVICE && attachment.msgType != CustomAttachment.MsgType.CANCEL_RECOMMEND;
    }

    @Override
    public int getContentResId() {
        // Layout is chosen per message type, so different messages in the same holder class
        // inflate different view trees; this is why view lookups happen at bind time.
        attachment = (CustomAttachmentImp) message.getAttachment();
        if (attachment.msgType == CustomAttachment.MsgType.ROOMOWN_SERVICE) {
            return R.layout.item_service_msg;  //卡片类通知
        }
        if (attachment.msgType == CustomAttachment.MsgType.SHARE) {
            return R.layout.item_share_msg;
        }

        // Fallback for every type other than ROOMOWN_SERVICE and SHARE; bindContentView binds
        // nothing into it.
        return R.layout.item_service_nomsg;
    }

    /**
     * Left empty: bindShare and bindServiceNum look up their views on each bind because the layout
     * depends on the message type.
     */
    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        // The two checks are independent ifs; only one can match since a message has a single
        // msgType.
        attachment = (CustomAttachmentImp) message.getAttachment();
        if (attachment.msgType == CustomAttachment.MsgType.SHARE) {
            bindShare(attachment.getShare());
        }
        if (attachment.msgType == CustomAttachment.MsgType.ROOMOWN_SERVICE) {
            bindServiceNum(attachment.getServiceNumMsg());
        }


    }

    private void bindServiceNum(ServiceNumMsg msg) {
        // Ids here all belong to the service layout, so this must only run when getContentResId
        // returned that layout.
        mServiceRoot = findViewById(R.id.item_serviceMsg_root);
        mServiceRoot1 = findViewById(R.id.item_serviceMsg_root1);
        mServiceRoot2 = findViewById(R.id.item_serviceMsg_root2);
        mServiceTitle = findViewById(R.id.item_serviceMsg_title);
        mServiceContent = findViewById(R.id.item_serviceMsg_content);
        mServiceImg = findViewById(R.id.item_serviceMsg_img);
        mServiceTitle2 = findViewById(R.id.item_serviceMsg_title2);
        mServiceImg2 = findViewById(R.id.item_serviceMsg_img2);
        mServiceRv2 = findViewById(R.id.item_serviceMsg_rv2);
        //固定 宽度
        final ViewGroup.LayoutParams layoutParams = mServiceRoot.getLayoutParams();
        // Width is forced to screen width minus 20dp; for example on a 1080px screen at density 3
        // that gives 1080 - 60 = 1020px.
        layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        mServiceRoot.setLayoutParams(layoutParams);

        // A null payload leaves the views as inflated, with no text, image or click listener set.
        if (msg != null) {
            // msgType 3 selects the list variant (second root); any other value shows the single
            // card with title, content and cover image.
            if (msg.getMsgType() != 3) {
                mServiceRoot1.setVisibility(View.VISIBLE);
                mServiceRoot2.setVisibility(View.GONE);
                mServiceTitle.setText(msg.getTitle());
                mServiceContent.setText(msg.getPushContext());
                Glide.with(mServiceImg).load(msg.getCoverImg()).into(mServiceImg);
                mServiceRoot1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // urlType "1" means an in-app target chosen by innerTarget; urlType "2"
                        // means a web page. An empty or other urlType makes the tap do nothing.
                        if (!TextUtils.isEmpty(msg.getUrlType()) && msg.getUrlType().equals("1") && msg.getInnerTarget() != null) {
                            // A null or unlisted innerTarget does nothing.
                            switch (msg.getInnerTarget()) {
                                case "1":
                                    // For target "1" jumpUrl holds a user id; matching the
                                    // logged-in id opens the own-profile screen instead of the
                                    // other-user screen.
                                    if (myUserId.equals(msg.getJumpUrl())) {
                                        context.startActivity(new Intent(context, MyInfoActivity.class));
                                    } else {
                                        Intent intent = new Intent(context, UserInfoActivity.class);
                                        intent.putExtra("key_userid", msg.getJumpUrl());
                                        context.startActivity(intent);
                                    }
                                    break;
                                case "2":
                                    // For target "2" jumpUrl holds a room id; the failure callback
                                    // is empty, so a failed join gives no feedback here.
                                    RoomManager.getInstance().joinRoom(msg.getJumpUrl(), "4", context, new RoomManager.JoinRoomCallback() {
                                        @Override
                                        public void joinRoomFailed() {
                                        }
                                    });
                                    break;
                                case "3":
                                    context.startActivity(new Intent(context, TaskActivity.class));
                                    break;
                                case "4":
                                    context.startActivity(new Intent(context, MyBagActivity.class));
                                    break;
                                case "5":
                                    context.startActivity(new Intent(context, RealNameActivity.class));
                                    break;
                                case "6":
                                    context.startActivity(new Intent(context, InviteActivity.class));
                                    break;
                                case "7":
                                    context.startActivity(new Intent(context, BindingPhoneActivity.class));
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(msg.getUrlType()) && msg.getUrlType().equals("2")) {
                            // The page opens in the shared web view with the notice title as its
                            // title; it is started through ActivityUtils rather than the holder's
                            // context.
                            Intent intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", msg.getJumpUrl());
                            intent.putExtra("title", msg.getTitle());
                            ActivityUtils.startActivity(intent);
                        }
                    }
                });
            } else {
                mServiceRoot1.setVisibility(View.GONE);
                mServiceRoot2.setVisibility(View.VISIBLE);
                Glide.with(mServiceImg2).load(msg.getCoverImg()).into(mServiceImg2);
                mServiceTitle2.setText(msg.getTitle());
                // Clearing first stops items from an earlier bound message from staying in the
                // list when this holder is recycled.
                mData.clear();
                mData.addAll(msg.getPushMessageSmallList());

                // A new adapter and layout manager are attached on every bind, so the RecyclerView
                // always shows the current mData contents.
                mAdapter = new ServiceMsgAdapter(mData);
                mServiceRv2.setLayoutManager(new LinearLayoutManager(context));
                mServiceRv2.setAdapter(mAdapter);

                // Same routing as the single-card listener above, attached to the list root so a
                // tap anywhere on it follows the notice's own urlType and target.
                mServiceRoot2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(msg.getUrlType()) && msg.getUrlType().equals("1") && msg.getInnerTarget() != null) {
                            switch (msg.getInnerTarget()) {
                                case "1":
                                    if (myUserId.equals(msg.getJumpUrl())) {
                                        context.startActivity(new Intent(context, MyInfoActivity.class));
                                    } else {
                                        Intent intent = new Intent(context, UserInfoActivity.class);
                                        intent.putExtra("key_userid", msg.getJumpUrl());
                                        context.startActivity(intent);
                                    }
                                    break;
                                case "2":
                                    RoomManager.getInstance().joinRoom(msg.getJumpUrl(), "4", context, new RoomManager.JoinRoomCallback() {
                                        @Override
                                        public void joinRoomFailed() {
                                        }
                                    });
                                    break;
                                case "3":
                                    context.startActivity(new Intent(context, TaskActivity.class));
                                    break;
                                case "4":
                                    context.startActivity(new Intent(context, MyBagActivity.class));
                                    break;
                                case "5":
                                    context.startActivity(new Intent(context, RealNameActivity.class));
                                    break;
                                case "6":
                                    context.startActivity(new Intent(context, InviteActivity.class));
                                    break;
                                case "7":
                                    context.startActivity(new Intent(context, BindingPhoneActivity.class));
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(msg.getUrlType()) && msg.getUrlType().equals("2")) {
                            Intent intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", msg.getJumpUrl());
                            intent.putExtra("title", msg.getTitle());
                            ActivityUtils.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    private void bindShare(ShareBean bean) {
        // Ids here all belong to the share layout, so this must only run for SHARE messages.
        mDynamicRoot = findViewById(R.id.item_shareMsg_dynamicRoot);
        mCardRoot = findViewById(R.id.item_shareMsg_cardRoot);
        mRoomRoot = findViewById(R.id.item_shareMsg_roomRoot);
        mDynamicTitle = findViewById(R.id.item_share_dynamic_content);
        mCardTitle = findViewById(R.id.item_share_card_name);
        mRoomTitle = findViewById(R.id.item_share_room_name);
        mCardContent = findViewById(R.id.item_share_card_id);
        mRoomContent = findViewById(R.id.item_share_room_content);
        mDynamicImg = findViewById(R.id.item_share_dynamic_img);
        mCardImg = findViewById(R.id.item_share_card_img);
        mRoomImg = findViewById(R.id.item_share_room_img);

        if (bean != null) {
            // Target ids are copied into locals so the click listeners below capture the values
            // from this bind.
            String dynamicId = bean.getTargetDynamicId();
            String userId = bean.getTargetUserId();
            String roomId = bean.getTargetRoomId();
            // shareType 0 is a post, 1 a user card, 2 a room; exactly one of the three roots is
            // made visible. Any other value changes no visibility or listener.
            if (bean.getShareType() == 0) {
                mDynamicRoot.setVisibility(View.VISIBLE);
                mCardRoot.setVisibility(View.GONE);
                mRoomRoot.setVisibility(View.GONE);
                // The image is center-cropped before its corners are rounded by 3dp, so the
                // rounding applies to the cropped bitmap that fills the view.
                Glide.with(mDynamicImg).load(bean.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dipToPx(context, 3.0F)))).into(mDynamicImg);
                mDynamicTitle.setText(bean.getTitle());
                mDynamicRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MomentActivity.class);
                        // The post screen is opened with the shared post id under the "dynamicId"
                        // extra.
                        intent.putExtra("dynamicId", dynamicId);
                        context.startActivity(intent);
                    }
                });
            } else if (bean.getShareType() == 1) {
                mDynamicRoot.setVisibility(View.GONE);
                mCardRoot.setVisibility(View.VISIBLE);
                mRoomRoot.setVisibility(View.GONE);
                Glide.with(mCardImg).load(bean.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dipToPx(context, 3.0F)))).into(mCardImg);
                mCardTitle.setText(bean.getTitle());
                mCardContent.setText(bean.getSummary());
                mCardRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        // The user card always opens the other-user profile screen, even when the
                        // shared user is the current user.
                        intent.putExtra("key_userid", userId);
                        context.startActivity(intent);
                    }
                });
            } else if (bean.getShareType() == 2) {
                mDynamicRoot.setVisibility(View.GONE);
                mCardRoot.setVisibility(View.GONE);
                mRoomRoot.setVisibility(View.VISIBLE);
                Glide.with(mRoomImg).load(bean.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dipToPx(context, 3.0F)))).into(mRoomImg);
                mRoomTitle.setText(bean.getTitle());
                mRoomContent.setText(bean.getSummary());
                mRoomRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Joining uses the same "4" argument as the service notices' room target,
                        // and a failure is likewise ignored.
                        RoomManager.getInstance().joinRoom(roomId, "4", context, new RoomManager.JoinRoomCallback() {
                            @Override
                            public void joinRoomFailed() {
                            }
                        });
                    }
                });
            }
        }
    }


    @Override
    public int leftBackground() {
        // Re-reads the attachment so service notices get their own background shape; every other
        // type uses the standard left bubble.
        attachment = (CustomAttachmentImp) message.getAttachment();
        if (attachment.msgType == CustomAttachment.MsgType.ROOMOWN_SERVICE) {
            return R.drawable.shape_msg_service;
        }
        return R.drawable.msg_item_left;
    }

    @Override
    public int rightBackground() {

        // The right-side background does not vary by message type.
        return R.drawable.msg_item_right;
    }

}
