/*
 * Wraps the NetEase IM SDK to log in and to send custom-attachment messages. Each send method
 * builds a CustomAttachmentImp tagged with a CustomAttachment.MsgType and one payload object, then
 * wraps it either in a one-to-one IMMessage (sendCustomMsg) or in a ChatRoomMessage for a room.
 * The message is handed to the SDK service, and the result comes back later through a
 * RequestCallback that the method translates into a small caller-facing interface. Most room
 * senders call sendMsgSuccess and then sendMsgFinish on success, and only sendMsgFinish on failure
 * or exception, so sendMsgFinish marks the end of any attempt; sendGift and sendCustomMsg do not
 * follow this pattern. The class holds no state, and every helper is static.
 */
package com.zt.niy.im;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.zt.niy.App;
import com.zt.niy.im.value.BaoUp;
import com.zt.niy.im.value.CountControl;
import com.zt.niy.im.value.Expression;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.Kick;
import com.zt.niy.im.value.Role;
import com.zt.niy.im.value.RoomSetting;
import com.zt.niy.im.value.ScreenMsgControl;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.im.value.SvgaGift;
import com.zt.niy.im.value.Topic;
import com.zt.niy.retrofit.entity.MusicConfig;

/**
 * Stateless collection of static helpers; every method only builds a message or login request,
 * sends it and forwards the asynchronous result.
 */
public class ImUtils {
    /**
     * 登录云信
     *
     * @param accid         The accid.
     * @param token         The token.
     * @param loginCallback The login callback.
     */
    public static void imLogin(String accid, String token, ImLoginCallback loginCallback) {
        // Login runs only in the app's main process. In any other process nothing is sent and
        // loginCallback is never invoked, so a caller waiting on it gets no answer there.
        if (NIMUtil.isMainProcess(App.getContext())) {
            LoginInfo info = new LoginInfo(accid, token);
            // Each path reports to loginCallback exactly once, so callers get one outcome per
            // login attempt made in the main process.
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            loginCallback.loginSuccess();
                        }

                        // The SDK error code is shown to the user in a toast, but only after the
                        // caller has been told the login failed; the caller never receives the
                        // code itself.
                        @Override
                        public void onFailed(int code) {
                            loginCallback.loginFailed();
                            ToastUtils.showShort("登录出现错误：" + code);
                        }

                        // An exception is handled the same as a failure code: loginFailed, then a
                        // toast with the exception text.
                        @Override
                        public void onException(Throwable exception) {
                            loginCallback.loginFailed();
                            ToastUtils.showShort("登录出现异常：" + exception.toString());
                        }
                    };
            // The login is started asynchronously, so imLogin returns before either outcome is
            // known.
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        }
    }

    /**
     * Receives the login outcome: exactly one of the two methods per attempt made in the main
     * process.
     */
    public interface ImLoginCallback {
        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 登录失败
         */
        void loginFailed();
    }

    /**
     * 发送自定义消息
     *
     * @param account
     * @param shareBean
     */
    public static void sendCustomMsg(String account, ShareBean shareBean) {
        // Builds a one-to-one (P2P) message to account with a SHARE attachment. The return value
        // of setShareBean is what gets passed as the attachment, so the setter must return the
        // attachment object for this chaining to work.
        IMMessage message = MessageBuilder.createCustomMessage(
                account,
                SessionTypeEnum.P2P,
                new CustomAttachmentImp(CustomAttachment.MsgType.SHARE).setShareBean(shareBean)
        );

        // All three handlers are empty, so the send outcome is discarded and the caller of
        // sendCustomMsg cannot learn whether the share arrived.
        RequestCallback<Void> callback =
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };

        // The false argument marks this as a first send, not a resend of an earlier message.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(callback);
    }

    /**
     * 发送送礼物消息
     *
     * @param roomId
     * @param appAnimator
     * @param callback
     */
    public static void sendGift(String roomId, GiftAnimator appAnimator, SendCustomMsgCallback callback) {
        // A GIFT chat-room message whose attachment carries the given GiftAnimator.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.GIFT).setGiftAnimator(appAnimator));

        // Only success is forwarded here. Failure and exception are silent, and sendMsgFinish is
        // never called, so a caller relying on sendMsgFinish to clean up will wait forever with
        // this method.
        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // 发送消息成功
                        callback.sendMsgSuccess();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Shared by the gift, kick, bao-up, music, SVGA and control senders. On success they call
     * sendMsgSuccess then sendMsgFinish, on failure only sendMsgFinish; sendGift calls
     * sendMsgSuccess alone.
     */
    public interface SendCustomMsgCallback {
        /**
         * 发送自定义消息成功
         */
        void sendMsgSuccess();

        /**
         * 发送自定义消息结束
         */
        void sendMsgFinish();
    }

    /**
     * 踢人后发送消息
     *
     * @param roomId
     * @param fromId
     * @param toId
     * @param reason
     * @param callback
     */
    public static void sendKickMessage(String roomId, String fromId, String toId, String reason, SendCustomMsgCallback callback) {
        // Kick records sender, target, reason and the current time in milliseconds turned into a
        // decimal string by concatenation. For example, a clock value of 12345 becomes "12345".
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.KICK)
                        .setKick(new Kick(fromId, toId, reason, TimeUtils.getNowMills() + "")));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Success triggers both methods in this order, so sendMsgFinish always
                        // comes last on every path.
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * 爆灯后发送消息
     *
     * @param baoUpType
     * @param fromId
     * @param toId
     * @param baoUpId
     * @param baoUpTime
     * @param callback
     */
    public static void sendBaoUpMessage(int baoUpType, String fromId, String toId, String baoUpId, String baoUpTime, SendCustomMsgCallback callback) {
        // There is no roomId parameter: toId is used as the chat room to send into, and it is also
        // stored inside BaoUp as the target. baoUpTime is passed through as given, while a
        // separate send timestamp is added from the current clock.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                toId,
                new CustomAttachmentImp(CustomAttachment.MsgType.BAO_UP)
                        .setBaoUp(new BaoUp(baoUpType, fromId, toId, baoUpId, baoUpTime, TimeUtils.getNowMills() + "")));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * 发送表情消息
     *
     * @param fromId
     * @param toId
     * @param characterType
     * @param content
     * @param fromNickname
     * @param fromFaceUrl
     * @param callback
     */
    public static void sendRoomExpression(String fromId, String toId, String characterType, int characterLevel, String content, String fromNickname, String fromFaceUrl, SendExpressionCallback callback) {

        // The Expression is built before sending so that the very same object can be handed back
        // on success. Its constructor takes arguments in a different order from this method (toId
        // comes after fromNickname, timestamp before fromFaceUrl). As in sendBaoUpMessage, toId
        // also serves as the room id.
        Expression expression = new Expression(fromId, characterType, characterLevel, content, fromNickname, toId, TimeUtils.getNowMills() + "", fromFaceUrl);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                toId,
                new CustomAttachmentImp(CustomAttachment.MsgType.EXPRESSION)
                        .setExpression(expression));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Passing back the sent Expression lets the caller show it locally without
                        // rebuilding it from the parameters.
                        callback.sendMsgSuccess(expression);
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * Like SendCustomMsgCallback, but success carries the Expression that was sent.
     */
    public interface SendExpressionCallback {
        /**
         * 发送表情后展示
         */
        void sendMsgSuccess(Expression expression);

        /**
         * 发送表情消息结束
         */
        void sendMsgFinish();
    }

    /**
     * 发送话题
     *
     * @param roomId
     * @param topicTitle
     * @param topicContent
     * @param callback
     */
    public static void sendRoomTopic(String roomId, String topicTitle, String topicContent, SendTopicCallback callback) {
        // Kept in a local so the success callback can return the exact Topic that went into the
        // attachment.
        Topic topic = new Topic(topicTitle, topicContent);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.TOPIC)
                        .setTopic(topic));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        callback.sendMsgSuccess(topic);
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * Success carries the sent Topic; sendMsgFinish follows on every outcome.
     */
    public interface SendTopicCallback {
        /**
         * 发送话题后展示
         */
        void sendMsgSuccess(Topic topic);

        /**
         * 发送话题消息结束
         */
        void sendMsgFinish();
    }

    /**
     * 发送房间设置信息
     *
     * @param roomId
     * @param msgType
     * @param content
     * @param callback
     */
    public static void sendRoomSetting(String roomId, CustomAttachment.MsgType msgType, String content, SendRoomSettingCallback callback) {

        // The message type is chosen by the caller, so this one method serves any setting kind
        // that uses a RoomSetting payload. The payload is just the content string.
        RoomSetting roomSetting = new RoomSetting(content);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(msgType).setRoomSetting(roomSetting));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                        // Both the type and the raw content are echoed back, letting the caller
                        // apply the setting locally using the same values that were broadcast.
                        callback.sendMsgSuccess(msgType, content);
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * Success returns the type and content that were sent; sendMsgFinish follows on every outcome.
     */
    public interface SendRoomSettingCallback {
        /**
         * 发送房间设置信息后展示
         *
         * @param msgType
         * @param content
         */
        void sendMsgSuccess(CustomAttachment.MsgType msgType, String content);

        /**
         * 发送房间设置信息消息结束
         */
        void sendMsgFinish();
    }

    /**
     * 发送用户角色变化信息
     *
     * @param roomId
     * @param userId
     * @param content
     * @param callback
     */
    public static void sendUserRole(String roomId, String userId, String content, SendRoleChangeCallback callback) {
        // Role pairs the affected userId with the content string, and it is returned unchanged on
        // success.
        Role role = new Role(userId, content);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.USER_ROLE).setUserRole(role));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        callback.sendMsgSuccess(role);
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * Success carries the Role that was broadcast; sendMsgFinish follows on every outcome.
     */
    public interface SendRoleChangeCallback {
        /**
         * 发送用户角色变化信息后展示
         *
         * @param role
         */
        void sendMsgSuccess(Role role);

        /**
         * 发送用户角色变化信息消息结束
         */
        void sendMsgFinish();
    }

    /**
     * 发送音乐配置信息
     *
     * @param roomId
     * @param musicConfig
     * @param callback
     */
    public static void sendMusicConfig(String roomId, MusicConfig musicConfig, SendCustomMsgCallback callback) {
        // The MusicConfig object is attached as given under MUSIC_CONFIG, without any copying or
        // checks here.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.MUSIC_CONFIG).setMusicConfig(musicConfig));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // 发送消息成功
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * 发送SVGA礼物消息
     *
     * @param roomId
     * @param svgaGift
     * @param callback
     */
    public static void sendSvgaGift(String roomId, SvgaGift svgaGift, SendCustomMsgCallback callback) {
        // The SvgaGift is attached under SVGA_GIFT. Unlike sendGift, this path does call
        // sendMsgFinish on every outcome.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.SVGA_GIFT).setSvgaGift(svgaGift));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // 发送消息成功
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * 更新全服消息展示类型
     *
     * @param roomId   房间Id
     * @param showType 展示类型
     * @param callback
     */
    public static void sendUpdateScreenMsgControl(String roomId, int showType, SendCustomMsgCallback callback) {
        // The int showType is wrapped in a ScreenMsgControl; its meaning is left to whoever
        // receives the message.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.SCREEN_MSG_CONTROL)
                        .setScreenMsgControl(new ScreenMsgControl(showType)));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }

    /**
     * 更新计数控制
     *
     * @param roomId   房间Id
     * @param showType 控制值
     * @param callback
     */
    public static void sendUpdateCountControl(String roomId, int showType, SendCustomMsgCallback callback) {
        // Despite the parameter name showType, the value is wrapped in a CountControl and sent
        // under COUNT_CONTROL, separate from the screen-message control.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                roomId,
                new CustomAttachmentImp(CustomAttachment.MsgType.COUNT_CONTROL)
                        .setCountControl(new CountControl(showType)));

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        callback.sendMsgSuccess();
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.sendMsgFinish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.sendMsgFinish();
                    }
                });
    }
}
