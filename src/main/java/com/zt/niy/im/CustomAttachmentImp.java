/*
 * Concrete attachment that holds one typed payload field per message kind and fills or reads only
 * the one that matches its type. On receive, CustomAttachParser builds it from the envelope's type
 * key, and CustomAttachment.fromJson calls parseData, which decodes the value string into the
 * field for that key. On send, callers construct it with a MsgType and supply the payload through
 * a chainable setter. CustomAttachment.toJson then calls packData, which serializes the field
 * chosen by msgType. Fields without a setter are filled only by parsing.
 */
package com.zt.niy.im;

import com.blankj.utilcode.util.GsonUtils;
import com.zt.niy.im.value.AutoLock;
import com.zt.niy.im.value.BaoUp;
import com.zt.niy.im.value.CallingOrder;
import com.zt.niy.im.value.CharmLevelUp;
import com.zt.niy.im.value.CountControl;
import com.zt.niy.im.value.Expression;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.Kick;
import com.zt.niy.im.value.RichesLevelUp;
import com.zt.niy.im.value.Role;
import com.zt.niy.im.value.RoomCollection;
import com.zt.niy.im.value.RoomOnLine;
import com.zt.niy.im.value.RoomSetting;
import com.zt.niy.im.value.RoomType;
import com.zt.niy.im.value.ScreenMsgControl;
import com.zt.niy.im.value.SendGiftNCoin;
import com.zt.niy.im.value.ServerRoleChange;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.im.value.SvgaGift;
import com.zt.niy.im.value.SystemMsg;
import com.zt.niy.im.value.Topic;
import com.zt.niy.retrofit.entity.MusicConfig;
import com.zt.niy.retrofit.entity.ServiceNumMsg;

public class CustomAttachmentImp extends CustomAttachment
{
    /**
     * Each field stays null until parseData sees a message of its kind or its setter is called,
     * and a single parse fills at most one of them.
     */
    private GiftAnimator mGift;// 礼物
    private ShareBean mShareBean;// 分享
    private Kick mKick;// 踢人
    private BaoUp mBaoUp;// 上麦
    private Expression mExpression;// 表情
    private Topic mTopic;// 话题
    /**
     * Shared by ROOM_SETTING_IMAGE, ROOM_SETTING_NAME and ROOM_SETTING_WELCOME, so the payload
     * alone does not tell which setting changed; msgType does.
     */
    private RoomSetting mRoomSetting;// 房间设置
    private Role mRole;// 用户角色
    private MusicConfig mMusicConfig;//音效
    private SvgaGift mSvgaGift;     //svga 礼物
    private ScreenMsgControl mMsgControl;/*屏蔽 公屏msg (自定义text) */
    private CountControl mCountControl;/*屏蔽 人数（自定义count） */
    private RoomOnLine mRoomOnLine;//房间榜
    /**
     * SYSTEM_LOGOUT, SYSTEM_LOCK and ROOM_LOCK all decode to SystemMsg but each into its own
     * field, so the getter used must match the type.
     */
    private SystemMsg mSystemLogout;//登出
    private SystemMsg mSystemLock;//账号封禁
    private SystemMsg mRoomLock;//房间锁
    private RoomType mRoomType;// 房间类型
    private CharmLevelUp mCharmLevelUp;// 魅力升级
    private RoomCollection mRoomCollection;// 房间收藏
    private ServerRoleChange mServerRoleChange;// 踢出管理员
    private CallingOrder mCallingOrder;// 上下麦通知
    private AutoLock mAutoLock;// 封麦时间到
    private SendGiftNCoin mSendGiftNCoin; // 一键换币
    private RichesLevelUp mRichesLevelUp;//财富升级

    /**
     * Filled by ROOMOWN_SERVICE messages and sent under the same type.
     */
    private ServiceNumMsg mServiceNumMsg;

    /**
     * A null type is accepted, and such an instance serializes to null through toJson.
     */
    public CustomAttachmentImp(MsgType type)
    {
        super(type);
    }

    /**
     * Setters return this for chaining, e.g. new
     * CustomAttachmentImp(MsgType.GIFT).setGiftAnimator(gift). They do not check msgType, so
     * packData ignores a payload set under a different type.
     */
    public CustomAttachmentImp setGiftAnimator(GiftAnimator giftAnimator)
    {
        this.mGift = giftAnimator;
        return this;
    }

    public CustomAttachmentImp setShareBean(ShareBean shareBean)
    {
        this.mShareBean = shareBean;
        return this;
    }

    public CustomAttachmentImp setKick(Kick kick)
    {
        this.mKick = kick;
        return this;
    }

    public CustomAttachmentImp setBaoUp(BaoUp baoUp)
    {
        this.mBaoUp = baoUp;
        return this;
    }

    public CustomAttachmentImp setExpression(Expression expression)
    {
        this.mExpression = expression;
        return this;
    }

    public CustomAttachmentImp setTopic(Topic topic)
    {
        this.mTopic = topic;
        return this;
    }

    public CustomAttachmentImp setRoomSetting(RoomSetting roomSetting)
    {
        this.mRoomSetting = roomSetting;
        return this;
    }

    public CustomAttachmentImp setUserRole(Role role)
    {
        this.mRole = role;
        return this;
    }

    public CustomAttachmentImp setMusicConfig(MusicConfig musicConfig)
    {
        this.mMusicConfig = musicConfig;
        return this;
    }

    public CustomAttachmentImp setSvgaGift(SvgaGift GiftBean)
    {
        this.mSvgaGift = GiftBean;
        return this;
    }

    public CustomAttachmentImp setScreenMsgControl(ScreenMsgControl msgControl)
    {
        this.mMsgControl = msgControl;
        return this;
    }

    public CustomAttachmentImp setCountControl(CountControl msgControl)
    {
        this.mCountControl = msgControl;
        return this;
    }

    public CustomAttachmentImp setServiceNumMsg(ServiceNumMsg msg)
    {
        this.mServiceNumMsg = msg;
        return this;
    }

    /**
     * Supplies the payload that packData sends for CALLING_ORDER.
     */
    public CustomAttachmentImp setmCallingOrder(CallingOrder order)
    {
        this.mCallingOrder = order;
        return this;
    }

    /**
     * Chooses the target field from data's own type key, not from msgType. Reusing an instance
     * with a different message therefore fills the field for that message's key and leaves earlier
     * fields set.
     */
    @Override
    protected void parseData(CustomMessage data)
    {
        MsgType type = MsgType.fromTypeKey(data.getType());
        // Unknown keys leave every field untouched instead of failing.
        if (type == null) {
            return;
        }

        // The payload arrives as a nested JSON string produced by the sender's packData.
        String value = data.getValue();
        StringBuilder builder = new StringBuilder();
        builder.append(type.getTypeKey());
        builder.append("<->");
        builder.append(value);
        // BAO_DOWN has no case, so a BAO_DOWN message parses to an attachment whose getters all
        // return null.
        switch (type)
        {
            case GIFT:
                mGift = GsonUtils.fromJson(value, GiftAnimator.class);
                break;
            case SHARE:
                mShareBean = GsonUtils.fromJson(value, ShareBean.class);
                break;
            case KICK:
                mKick = GsonUtils.fromJson(value, Kick.class);
                break;
            case BAO_UP:
                mBaoUp = GsonUtils.fromJson(value, BaoUp.class);
                break;
            case EXPRESSION:
                mExpression = GsonUtils.fromJson(value, Expression.class);
                break;
            case TOPIC:
                mTopic = GsonUtils.fromJson(value, Topic.class);
                break;
            case ROOM_SETTING_IMAGE:
                mRoomSetting = GsonUtils.fromJson(value, RoomSetting.class);
                break;
            case ROOM_SETTING_NAME:
                mRoomSetting = GsonUtils.fromJson(value, RoomSetting.class);
                break;
            case ROOM_SETTING_WELCOME:
                mRoomSetting = GsonUtils.fromJson(value, RoomSetting.class);
                break;
            case USER_ROLE:
                mRole = GsonUtils.fromJson(value, Role.class);
                break;
            case MUSIC_CONFIG:
                mMusicConfig = GsonUtils.fromJson(value, MusicConfig.class);
                break;
            case SVGA_GIFT:
                mSvgaGift = GsonUtils.fromJson(value, SvgaGift.class);
                break;
            case SCREEN_MSG_CONTROL:
                mMsgControl = GsonUtils.fromJson(value, ScreenMsgControl.class);
                break;
            case COUNT_CONTROL:
                mCountControl = GsonUtils.fromJson(value, CountControl.class);
                break;
            case ROOMOWN_SERVICE:
                mServiceNumMsg = GsonUtils.fromJson(value, ServiceNumMsg.class);
                break;
            case ROOM_ONLINE_LIST:
                // From here on, every kind except CALLING_ORDER lacks a setter, so its field is
                // set only in this method.
                mRoomOnLine = GsonUtils.fromJson(value,RoomOnLine.class);
                break;
            case SYSTEM_LOGOUT:
                mSystemLogout = GsonUtils.fromJson(value,SystemMsg.class);
                break;
            case SYSTEM_LOCK:
                mSystemLock = GsonUtils.fromJson(value,SystemMsg.class);
                break;
            case ROOM_LOCK:
                mRoomLock = GsonUtils.fromJson(value,SystemMsg.class);
                break;
            case ROOM_TYPE:
                mRoomType = GsonUtils.fromJson(value,RoomType.class);
                break;
            case CHARM_LEVEL_UP:
                mCharmLevelUp = GsonUtils.fromJson(value,CharmLevelUp.class);
                break;
            case ROOM_COLLECTION:
                mRoomCollection = GsonUtils.fromJson(value,RoomCollection.class);
                break;
            case ROLE_CHANGE:
                mServerRoleChange = GsonUtils.fromJson(value,ServerRoleChange.class);
                break;
            case CALLING_ORDER:
                mCallingOrder = GsonUtils.fromJson(value,CallingOrder.class);
                break;
            case ROOM_AUTO_LOCK:
                mAutoLock = GsonUtils.fromJson(value,AutoLock.class);
                break;
            case SEND_GIFT_N_COIN:
                mSendGiftNCoin = GsonUtils.fromJson(value, SendGiftNCoin.class);
                break;
            case RICHES_LEVEL_UP:
                mRichesLevelUp = GsonUtils.fromJson(value,RichesLevelUp.class);
                break;
        }
    }

    /**
     * Serializes the field picked by msgType. Only kinds with a setter have a case here, so
     * receive-only kinds such as ROOM_TYPE or SYSTEM_LOCK give null, and the envelope is built
     * with a null value.
     */
    @Override
    protected String packData()
    {
        String data = null;
        // Switching on a null enum throws NullPointerException; toJson checks msgType first, so
        // only a direct call could reach that.
        switch (msgType)
        {
            case GIFT:
                data = GsonUtils.toJson(mGift);
                break;
            case SHARE:
                data = GsonUtils.toJson(mShareBean);
                break;
            case KICK:
                data = GsonUtils.toJson(mKick);
                break;
            case BAO_UP:
                data = GsonUtils.toJson(mBaoUp);
                break;
            case EXPRESSION:
                data = GsonUtils.toJson(mExpression);
                break;
            case TOPIC:
                data = GsonUtils.toJson(mTopic);
                break;
            // All three setting kinds send the same mRoomSetting, so the caller picks the kind
            // through the MsgType given to the constructor.
            case ROOM_SETTING_IMAGE:
                data = GsonUtils.toJson(mRoomSetting);
                break;
            case ROOM_SETTING_NAME:
                data = GsonUtils.toJson(mRoomSetting);
                break;
            case ROOM_SETTING_WELCOME:
                data = GsonUtils.toJson(mRoomSetting);
                break;
            case USER_ROLE:
                data = GsonUtils.toJson(mRole);
                break;
            case MUSIC_CONFIG:
                data = GsonUtils.toJson(mMusicConfig);
                break;
            case SVGA_GIFT:
                data = GsonUtils.toJson(mSvgaGift);
                break;
            case SCREEN_MSG_CONTROL:
                data = GsonUtils.toJson(mMsgControl);
                break;
            case COUNT_CONTROL:
                data = GsonUtils.toJson(mCountControl);
                break;
            case ROOMOWN_SERVICE:
                data = GsonUtils.toJson(mServiceNumMsg);
                break;
            case CALLING_ORDER:
                data = GsonUtils.toJson(mCallingOrder);
                break;
        }
        return data;
    }

    /**
     * Getters return the stored payload as is, or null when neither parsing nor a setter filled
     * it, so callers should pick the getter that matches msgType.
     */
    public GiftAnimator getGiftAnimator()
    {
        return mGift;
    }

    public ShareBean getShare()
    {
        return mShareBean;
    }

    public Kick getKick()
    {
        return mKick;
    }

    public BaoUp getBaoUp()
    {
        return mBaoUp;
    }

    public Expression getExpression()
    {
        return mExpression;
    }

    public Topic getTopic()
    {
        return mTopic;
    }

    /**
     * Returns the payload for any of the three ROOM_SETTING kinds.
     */
    public RoomSetting getRoomSetting()
    {
        return mRoomSetting;
    }

    public Role getRole()
    {
        return mRole;
    }

    public MusicConfig getMusicConfig()
    {
        return mMusicConfig;
    }

    public SvgaGift getSvgaGift()
    {
        return mSvgaGift;
    }

    public ScreenMsgControl getScreenMsgControl()
    {
        return mMsgControl;
    }

    public CountControl getCountControl()
    {
        return mCountControl;
    }

    public RoomOnLine getRoomOnLine() {
        return mRoomOnLine;
    }

    /**
     * Filled only for SYSTEM_LOGOUT; SYSTEM_LOCK and ROOM_LOCK use getSystemLock and getRoomLock,
     * though all three decode to the same class.
     */
    public SystemMsg getSystemLogout() {
        return mSystemLogout;
    }

    /**
     * Filled by parsing ROOMOWN_SERVICE or by setServiceNumMsg.
     */
    public  ServiceNumMsg getServiceNumMsg(){
        return mServiceNumMsg;
    }

    public SystemMsg getSystemLock() {
        return mSystemLock;
    }

    public SystemMsg getRoomLock() {
        return mRoomLock;
    }

    public RoomType getRoomType() {
        return mRoomType;
    }

    public CharmLevelUp getCharmLevelUp() {
        return mCharmLevelUp;
    }

    public RoomCollection getRoomCollection() {
        return mRoomCollection;
    }

    /**
     * Backed by ROLE_CHANGE messages, which have no setter or packData case, so this kind is
     * receive-only.
     */
    public ServerRoleChange getRoleChange() {
        return mServerRoleChange;
    }

    /**
     * Filled by parsing CALLING_ORDER or by setmCallingOrder, and sent back out through the
     * CALLING_ORDER case of packData.
     */
    public CallingOrder getCallingOrder() {
        return mCallingOrder;
    }

    public AutoLock getAutoLock() {
        return mAutoLock;
    }

    /**
     * Receive-only: set from SEND_GIFT_N_COIN messages, with no setter or send case.
     */
    public SendGiftNCoin getSendGiftNCoin() {
        return mSendGiftNCoin;
    }

    /**
     * Filled only from RICHES_LEVEL_UP messages, and, like the other level-up and lock payloads,
     * never sent from this class.
     */
    public RichesLevelUp getRichesLevelUp() {
        return mRichesLevelUp;
    }
}
