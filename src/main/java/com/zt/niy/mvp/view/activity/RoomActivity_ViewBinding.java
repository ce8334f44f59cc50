/*
 * Connects a RoomActivity to the views inside a given root view and later disconnects it. The
 * constructor looks up each view by resource ID and stores it in a field on the activity.
 * Clickable views also get a debouncing listener that forwards every click to the activity's
 * single onClick method. The binding keeps its own references to those clickable views so that
 * unbind can detach their listeners. The object is built once, then unbind is called at most once;
 * a second unbind call throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zt.niy.R;
import com.zt.niy.widget.AnimRelativeLayout;
import com.zt.niy.widget.recyclerview.GiftLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in and whose onClick receives clicks. unbind sets it to
     * null, and it serves as the flag that stops a second unbind call.
     */
    private RoomActivity target;
    /**
     * This field and those below it each hold a view that was given a click listener. unbind uses
     * them to remove exactly those listeners, including on views the activity has no field for.
     */
    private View rlRank0View;
    private View rlRank1View;
    private View rlRank2View;
    private View tvOnlineNumView;
    private View ivVoiceView;
    private View ivSpeakView;
    private View tvCollectView;
    private View tvGiftMsgView;
    private View ivExpressionView;
    private View llTopicView;
    private View ivFirstRechargeView;
    private View rlFamilyView;
    /**
     * From here down, the views are bound only for clicks. This binding is the only holder of
     * these references, so unbind can reach them only through these fields.
     */
    private View giftIconView;
    private View slideMenuView;
    /**
     * Nine separate fields, numbered 0 through 8, one for each clickable slot container. Each is
     * wired on its own, so adding a slot means adding a field, a lookup and a release step.
     */
    private View clickMic0View;
    private View clickMic1View;
    private View clickMic2View;
    private View clickMic3View;
    private View clickMic4View;
    private View clickMic5View;
    private View clickMic6View;
    private View clickMic7View;
    private View clickMic8View;
    private View msgIconView;
    private View sendMsgView;
    private View navRoomIconView;
    private View detailRoomView;
    private View navExitIconView;
    private View shareMusicView;
    private View emailIconView;
    private View shareRoomIdView;
    private View plusIconView;

    /**
     * Does all lookups and listener setup in one pass over source. Any ID missing from the layout,
     * or any view of an unexpected class, throws IllegalStateException before later fields are
     * assigned. A half-built binding is never returned. The description strings passed in name the
     * field and method, so the thrown message says which binding failed.
     */
    public RoomActivity_ViewBinding(RoomActivity target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view. It carries the uncast View from the
        // lookup to the cast, the stored reference and the listener call.
        View view;
        // A combined lookup and cast, used for views that only need a field. The class argument is
        // checked against the found view, so a layout that uses a different widget type fails here
        // instead of at first use.
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_room_back, "field 'mIvBackground'", ImageView.class);
        target.mMusicHead = Utils.findRequiredViewAsType(source, R.id.act_room_music_head, "field 'mMusicHead'", CircleImageView.class);
        target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
        // Clickable views with a field are looked up and cast in two steps. The raw View from the
        // first step is what gets stored and given the listener, while the cast result goes into
        // the activity's typed field.
        view = Utils.findRequiredView(source, R.id.rl_rank_0_room, "field 'mRl_rank_0' and method 'onClick'");
        target.mRl_rank_0= Utils.castView(view, R.id.rl_rank_0_room, "field 'mRl_rank_0'", RelativeLayout.class);
        // Kept so unbind can clear this listener. The activity's own field is nulled separately
        // and cannot serve for that.
        rlRank0View = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier click on
        // any such listener has not yet been reset on the main thread. A fast double tap therefore
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each bound control calls the same method with the clicked view as its argument,
                // so the activity's handler must tell the controls apart through v. The anonymous
                // class captures the constructor's target parameter, not this.target.
                target.onClick(v);
            }
        });
        // Same two-step pattern as rank slot 0. The three rank containers differ only by resource
        // ID and field.
        view = Utils.findRequiredView(source, R.id.rl_rank_1_room, "field 'mRl_rank_1' and method 'onClick'");
        target.mRl_rank_1= Utils.castView(view, R.id.rl_rank_1_room, "field 'mRl_rank_1'", RelativeLayout.class);
        rlRank1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rank_2_room, "field 'mRl_rank_2' and method 'onClick'");
        target.mRl_rank_2= Utils.castView(view, R.id.rl_rank_2_room, "field 'mRl_rank_2'", RelativeLayout.class);
        rlRank2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rank images and labels get fields but no listener. Taps on them are handled by the
        // clickable rank containers bound above.
        target.mCiv_rank_0 = Utils.findRequiredViewAsType(source, R.id.civ_rank_0_room, "field 'mCiv_rank_0'", CircleImageView.class);
        target.mCiv_rank_1 = Utils.findRequiredViewAsType(source, R.id.civ_rank_1_room, "field 'mCiv_rank_1'", CircleImageView.class);
        target.mCiv_rank_2 = Utils.findRequiredViewAsType(source, R.id.civ_rank_2_room, "field 'mCiv_rank_2'", CircleImageView.class);
        target.mTv_rank_0 = Utils.findRequiredViewAsType(source, R.id.tv_rank_0_room, "field 'mTv_rank_0'", TextView.class);
        target.mTv_rank_1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_1_room, "field 'mTv_rank_1'", TextView.class);
        target.mTv_rank_2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_2_room, "field 'mTv_rank_2'", TextView.class);
        target.mTvNetRtt = Utils.findRequiredViewAsType(source, R.id.tv_net_rrt_room, "field 'mTvNetRtt'", TextView.class);
        target.rl_bg_gift = Utils.findRequiredViewAsType(source, R.id.rl_screen_line_bg, "field 'rl_bg_gift'", RelativeLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_send, "field 'ivArrow'", ImageView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'tvSend'", TextView.class);
        // The chat input container and its text field are bound without listeners. Sending is
        // triggered by the separate send view bound further down.
        target.mRlSendMsg = Utils.findRequiredViewAsType(source, R.id.rl_input_room_chat, "field 'mRlSendMsg'", RelativeLayout.class);
        target.mEtSendMsg = Utils.findRequiredViewAsType(source, R.id.et_input_room_chat, "field 'mEtSendMsg'", EditText.class);
        target.civRoomIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civRoomIcon'", CircleImageView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name_room, "field 'mTvRoomName'", TextView.class);
        target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type_room, "field 'mTvRoomType'", TextView.class);
        // The online-count text is both shown and clickable, so it follows the find-then-cast path
        // and has its own stored reference.
        view = Utils.findRequiredView(source, R.id.tv_online_num, "field 'mTvOnlineNum' and method 'onClick'");
        target.mTvOnlineNum = Utils.castView(view, R.id.tv_online_num, "field 'mTvOnlineNum'", TextView.class);
        tvOnlineNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings between the clickable views; they need no release step beyond
        // nulling in unbind.
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_roomId_room, "field 'mTvRoomId'", TextView.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic_room, "field 'mTvTopic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_is_voice_room, "field 'mIvVoice' and method 'onClick'");
        target.mIvVoice = Utils.castView(view, R.id.iv_is_voice_room, "field 'mIvVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_is_speak_room, "field 'mIvSpeak' and method 'onClick'");
        target.mIvSpeak = Utils.castView(view, R.id.iv_is_speak_room, "field 'mIvSpeak'", ImageView.class);
        ivSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A clickable text view. Its click goes to the same onClick as every other control here.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a RelativeLayout field only. The email icon that receives clicks is bound
        // separately near the end.
        target.mUnRead = Utils.findRequiredViewAsType(source, R.id.email_rl_unread, "field 'mUnRead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_gift_msg, "field 'mTvSendGiftMsg' and method 'onClick'");
        target.mTvSendGiftMsg = Utils.castView(view, R.id.tv_gift_msg, "field 'mTvSendGiftMsg'", TextView.class);
        tvGiftMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expression_room, "field 'mIvExpression' and method 'onClick'");
        target.mIvExpression = Utils.castView(view, R.id.iv_expression_room, "field 'mIvExpression'", ImageView.class);
        ivExpressionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A LinearLayout made clickable as a whole, so taps anywhere in it reach onClick.
        view = Utils.findRequiredView(source, R.id.ll_topic_room, "field 'mLltTopic' and method 'onClick'");
        target.mLltTopic = Utils.castView(view, R.id.ll_topic_room, "field 'mLltTopic'", LinearLayout.class);
        llTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // SVGAImageView fields like this one are assigned here. Nothing in this binding starts or
        // stops their playback.
        target.mSvgaGift = Utils.findRequiredViewAsType(source, R.id.svga_gift_room, "field 'mSvgaGift'", SVGAImageView.class);
        // The target field is spelled mIvFistRecharge, and the description string uses the same
        // spelling, so errors name it that way.
        view = Utils.findRequiredView(source, R.id.iv_first_recharge_room, "field 'mIvFistRecharge' and method 'onClick'");
        target.mIvFistRecharge = Utils.castView(view, R.id.iv_first_recharge_room, "field 'mIvFistRecharge'", ImageView.class);
        ivFirstRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_family_room, "field 'mRlFamily' and method 'onClick'");
        target.mRlFamily = Utils.castView(view, R.id.rl_family_room, "field 'mRlFamily'", RelativeLayout.class);
        rlFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to the end of this group, every view is a non-clickable field binding,
        // including custom layout classes from the app's widget package.
        target.mCircleGiftLayout = Utils.findRequiredViewAsType(source, R.id.circle_gift_layout, "field 'mCircleGiftLayout'", GiftLayout.class);
        // Only slot 8 has an image and a layout bound as fields here. Slots 0 through 8 all get
        // click containers below.
        target.mCivMic8 = Utils.findRequiredViewAsType(source, R.id.civ_mic_8, "field 'mCivMic8'", CircleImageView.class);
        target.mRlGoldMic8 = Utils.findRequiredViewAsType(source, R.id.rl_gold_mic_8, "field 'mRlGoldMic8'", RelativeLayout.class);
        // Typed as AnimRelativeLayout. A layout that declares a plain RelativeLayout at this ID
        // makes the cast check throw.
        target.mRlJoinRoomWelcome = Utils.findRequiredViewAsType(source, R.id.rl_join_room_welcome, "field 'mRlJoinRoomWelcome'", AnimRelativeLayout.class);
        target.mSvgaWelcome = Utils.findRequiredViewAsType(source, R.id.svga_join_welcome, "field 'mSvgaWelcome'", SVGAImageView.class);
        target.mIvWelcomeRiches = Utils.findRequiredViewAsType(source, R.id.iv_welcome_riches, "field 'mIvWelcomeRiches'", ImageView.class);
        target.mIvWelcomeCharm = Utils.findRequiredViewAsType(source, R.id.iv_welcome_charm, "field 'mIvWelcomeCharm'", ImageView.class);
        target.mTvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'mTvWelcomeName'", TextView.class);
        target.mSvgaLevelUp = Utils.findRequiredViewAsType(source, R.id.svga_level_up_room, "field 'mSvgaLevelUp'", SVGAImageView.class);
        target.mIvRoomIn = Utils.findRequiredViewAsType(source, R.id.iv_room_desc_in, "field 'mIvRoomIn'", ImageView.class);
        target.mTvTopicTag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
        target.mIvTopicEdit = Utils.findRequiredViewAsType(source, R.id.iv_topic_edit, "field 'mIvTopicEdit'", ImageView.class);
        target.mRlRichesCharmOther = Utils.findRequiredViewAsType(source, R.id.rl_riches_charm_other, "field 'mRlRichesCharmOther'", AnimRelativeLayout.class);
        target.mSivRichesCharmOther = Utils.findRequiredViewAsType(source, R.id.siv_riches_charm_other, "field 'mSivRichesCharmOther'", SVGAImageView.class);
        target.mCivHeadRichesCharm = Utils.findRequiredViewAsType(source, R.id.civ_head_pic_riches_charm_other, "field 'mCivHeadRichesCharm'", CircleImageView.class);
        target.mTvNameRichesCharm = Utils.findRequiredViewAsType(source, R.id.tv_name_riches_charm_other, "field 'mTvNameRichesCharm'", TextView.class);
        target.mIvRichesCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_level_pic_riches_charm_other, "field 'mIvRichesCharmLevel'", ImageView.class);
        target.mRlNCoinAll = Utils.findRequiredViewAsType(source, R.id.rl_n_coin_all, "field 'mRlNCoinAll'", AnimRelativeLayout.class);
        target.mSivNCoinAll = Utils.findRequiredViewAsType(source, R.id.siv_n_coin_all, "field 'mSivNCoinAll'", SVGAImageView.class);
        target.mCivSendHeadNCoin = Utils.findRequiredViewAsType(source, R.id.civ_send_head_n_coin, "field 'mCivSendHeadNCoin'", CircleImageView.class);
        target.mTvSendNameNCoin = Utils.findRequiredViewAsType(source, R.id.tv_send_name_n_coin, "field 'mTvSendNameNCoin'", TextView.class);
        target.mCivHeadReceiveNCoin = Utils.findRequiredViewAsType(source, R.id.civ_head_receive_n_coin, "field 'mCivHeadReceiveNCoin'", CircleImageView.class);
        target.mTvNameReceiveNCoin = Utils.findRequiredViewAsType(source, R.id.tv_name_receive_n_coin, "field 'mTvNameReceiveNCoin'", TextView.class);
        target.mIvGiftPicNCoin = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic_n_coin, "field 'mIvGiftPicNCoin'", ImageView.class);
        target.mTvGiftNameNCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_name_n_coin, "field 'mTvGiftNameNCoin'", TextView.class);
        target.mTvGiftCountNCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_count_n_coin, "field 'mTvGiftCountNCoin'", TextView.class);
        // Last field-only binding before the click-only group begins.
        target.mSivJoinRoomMount = Utils.findRequiredViewAsType(source, R.id.siv_join_room_mount, "field 'mSivJoinRoomMount'", SVGAImageView.class);
        // The description names only the method, because no activity field receives this view. It
        // is reachable afterwards only through giftIconView.
        view = Utils.findRequiredView(source, R.id.gift_icon, "method 'onClick'");
        giftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click-only binding, which is why no castView step is needed.
        view = Utils.findRequiredView(source, R.id.rl_slide_menu, "method 'onClick'");
        slideMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // First of nine slot containers. Each forwards to the same onClick, so the activity has to
        // identify the slot from the view passed in.
        view = Utils.findRequiredView(source, R.id.rl_click_mic_0, "method 'onClick'");
        clickMic0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_1, "method 'onClick'");
        clickMic1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_2, "method 'onClick'");
        clickMic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_3, "method 'onClick'");
        clickMic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_4, "method 'onClick'");
        clickMic4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_5, "method 'onClick'");
        clickMic5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_6, "method 'onClick'");
        clickMic6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_mic_7, "method 'onClick'");
        clickMic7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Slot 8 is clickable through this container, while its image and gold layout were bound
        // as separate fields above.
        view = Utils.findRequiredView(source, R.id.rl_click_mic_8, "method 'onClick'");
        clickMic8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The message icon is clickable but has no activity field, so its state cannot be changed
        // through this binding.
        view = Utils.findRequiredView(source, R.id.msg_icon, "method 'onClick'");
        msgIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The send control for the chat input bound earlier. The input text is read only by
        // whatever onClick does; this listener passes just the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_send_msg_room_chat, "method 'onClick'");
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Navigation icons are bound for clicks only, like the other controls in this group.
        view = Utils.findRequiredView(source, R.id.nav_room_icon, "method 'onClick'");
        navRoomIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_detail_room, "method 'onClick'");
        detailRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The exit icon goes through the same shared handler. The debouncing also limits rapid
        // repeat taps here.
        view = Utils.findRequiredView(source, R.id.nav_exit_icon, "method 'onClick'");
        navExitIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_music, "method 'onClick'");
        shareMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click target for the email area. The unread badge bound earlier is a separate,
        // non-clickable view.
        view = Utils.findRequiredView(source, R.id.email_icon, "method 'onClick'");
        emailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_room_id, "method 'onClick'");
        shareRoomIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last lookup. If it throws, every listener set above stays attached to views the caller
        // never gets a binding for.
        view = Utils.findRequiredView(source, R.id.plus_icon, "method 'onClick'");
        plusIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local so its fields can still be cleared after this.target
        // is nulled on the next lines.
        RoomActivity target = this.target;
        // Calling unbind twice fails here, because the first call nulled this.target. This check
        // is the only guard against repeat calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a failure partway through still leaves later calls
        // rejected by the check above.
        this.target = null;
        // After this block, activity code that reads any of these fields gets null. Calls into
        // them would then throw NullPointerException.
        target.mIvBackground = null;
        target.mMusicHead = null;
        target.msgRecyclerView = null;
        // Clickable views also had activity fields. Those are nulled here, while their listeners
        // are removed through the binding's own references below.
        target.mRl_rank_0 = null;
        target.mRl_rank_1 = null;
        target.mRl_rank_2 = null;
        target.mCiv_rank_0 = null;
        target.mCiv_rank_1 = null;
        target.mCiv_rank_2 = null;
        target.mTv_rank_0 = null;
        target.mTv_rank_1 = null;
        target.mTv_rank_2 = null;
        target.mTvNetRtt = null;
        target.rl_bg_gift = null;
        target.ivArrow = null;
        target.tvSend = null;
        target.mRlSendMsg = null;
        target.mEtSendMsg = null;
        target.civRoomIcon = null;
        target.mTvRoomName = null;
        target.mTvRoomType = null;
        target.mTvOnlineNum = null;
        target.mTvRoomId = null;
        target.mTvTopic = null;
        target.mIvVoice = null;
        target.mIvSpeak = null;
        target.mTvCollect = null;
        target.mUnRead = null;
        target.mTvSendGiftMsg = null;
        target.mIvExpression = null;
        target.mLltTopic = null;
        target.mSvgaGift = null;
        target.mIvFistRecharge = null;
        target.mRlFamily = null;
        target.mCircleGiftLayout = null;
        target.mCivMic8 = null;
        target.mRlGoldMic8 = null;
        target.mRlJoinRoomWelcome = null;
        target.mSvgaWelcome = null;
        target.mIvWelcomeRiches = null;
        target.mIvWelcomeCharm = null;
        target.mTvWelcomeName = null;
        target.mSvgaLevelUp = null;
        target.mIvRoomIn = null;
        target.mTvTopicTag = null;
        target.mIvTopicEdit = null;
        target.mRlRichesCharmOther = null;
        target.mSivRichesCharmOther = null;
        target.mCivHeadRichesCharm = null;
        target.mTvNameRichesCharm = null;
        target.mIvRichesCharmLevel = null;
        target.mRlNCoinAll = null;
        target.mSivNCoinAll = null;
        target.mCivSendHeadNCoin = null;
        target.mTvSendNameNCoin = null;
        target.mCivHeadReceiveNCoin = null;
        target.mTvNameReceiveNCoin = null;
        target.mIvGiftPicNCoin = null;
        target.mTvGiftNameNCoin = null;
        target.mTvGiftCountNCoin = null;
        // Last activity field. Everything after this touches only the binding's stored clickable
        // views.
        target.mSivJoinRoomMount = null;

        // Removing the listener matters beyond nulling fields. Each listener captured the
        // constructor's target parameter, so it would keep calling the activity's onClick, and
        // keep the activity reachable, as long as the view holds it.
        rlRank0View.setOnClickListener(null);
        // Dropping the binding's reference after detaching means a later access throws
        // NullPointerException instead of reaching a released view.
        rlRank0View = null;
        rlRank1View.setOnClickListener(null);
        rlRank1View = null;
        rlRank2View.setOnClickListener(null);
        rlRank2View = null;
        tvOnlineNumView.setOnClickListener(null);
        tvOnlineNumView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        ivSpeakView.setOnClickListener(null);
        ivSpeakView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvGiftMsgView.setOnClickListener(null);
        tvGiftMsgView = null;
        ivExpressionView.setOnClickListener(null);
        ivExpressionView = null;
        llTopicView.setOnClickListener(null);
        llTopicView = null;
        ivFirstRechargeView.setOnClickListener(null);
        ivFirstRechargeView = null;
        rlFamilyView.setOnClickListener(null);
        rlFamilyView = null;
        // Click-only views have no activity field, so this detach-and-null pair is their only
        // cleanup.
        giftIconView.setOnClickListener(null);
        giftIconView = null;
        slideMenuView.setOnClickListener(null);
        slideMenuView = null;
        // The nine slot containers are released one by one, in the same order they were bound.
        clickMic0View.setOnClickListener(null);
        clickMic0View = null;
        clickMic1View.setOnClickListener(null);
        clickMic1View = null;
        clickMic2View.setOnClickListener(null);
        clickMic2View = null;
        clickMic3View.setOnClickListener(null);
        clickMic3View = null;
        clickMic4View.setOnClickListener(null);
        clickMic4View = null;
        clickMic5View.setOnClickListener(null);
        clickMic5View = null;
        clickMic6View.setOnClickListener(null);
        clickMic6View = null;
        clickMic7View.setOnClickListener(null);
        clickMic7View = null;
        clickMic8View.setOnClickListener(null);
        clickMic8View = null;
        msgIconView.setOnClickListener(null);
        msgIconView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        navRoomIconView.setOnClickListener(null);
        navRoomIconView = null;
        detailRoomView.setOnClickListener(null);
        detailRoomView = null;
        navExitIconView.setOnClickListener(null);
        navExitIconView = null;
        shareMusicView.setOnClickListener(null);
        shareMusicView = null;
        emailIconView.setOnClickListener(null);
        emailIconView = null;
        shareRoomIdView.setOnClickListener(null);
        shareRoomIdView = null;
        // Final release. Once it runs, no listener created by this binding still refers to the
        // activity.
        plusIconView.setOnClickListener(null);
        plusIconView = null;
    }
}
