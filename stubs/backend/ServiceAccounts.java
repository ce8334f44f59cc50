// Part of the stand-in for the app's REST server (see BackendServer): the platform's service accounts.
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.ImServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The IM accounts the platform itself owns (Constant's service ids): the customer service account
 * (extension "1") and the room-owner service account (extension "2", whose chat the app opens as
 * RoomOwnerServiceActivity). The server creates them on the IM stand-in when it starts, in the
 * release and the debug variant the app picks with AppUtils.isAppDebug(). The operators push
 * their notices (ServiceNumMsg cards, custom type ROOMOWN_SERVICE) to a user with
 * {@link #pushRoomOwnerNotice}, as the operators' console of the real server does.
 */
public final class ServiceAccounts {
    public static final String SERVICE = "ny_service";
    public static final String SERVICE_DEBUG = "ny_service_debug";
    public static final String ROOM_OWNER = "ny_roomowner_service";
    public static final String ROOM_OWNER_DEBUG = "ny_roomowner_service_debug";

    /** CustomAttachment.MsgType.ROOMOWN_SERVICE: the key the app's CustomAttachParser reads. */
    static final int TYPE_ROOMOWN_SERVICE = 66696;

    private ServiceAccounts() {
    }

    /** Creates the service accounts on the IM server (their profile names the kind by extension). */
    static void register() {
        create(SERVICE, "NY客服", "1");
        create(SERVICE_DEBUG, "NY客服", "1");
        create(ROOM_OWNER, "房主服务号", "2");
        create(ROOM_OWNER_DEBUG, "房主服务号", "2");
    }

    private static void create(String account, String name, String extension) {
        ImServer.registerUser(account, UUID.randomUUID().toString().replace("-", ""));
        ImServer.updateUserInfo(account, name, null, extension);
    }

    /**
     * An operator's notice from the room-owner service account (from) to the user: a single card
     * (msgType other than 3) with title, text and cover; urlType "1" links inside the app
     * (innerTarget, jumpUrl), "2" to the web page jumpUrl.
     */
    public static void pushRoomOwnerNotice(String from, User to, String title, String text, String coverImg,
                                           String urlType, String innerTarget, String jumpUrl) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("title", title);
        notice.put("pushContext", text);
        notice.put("coverImg", coverImg);
        notice.put("urlType", urlType);
        notice.put("innerTarget", innerTarget);
        notice.put("jumpUrl", jumpUrl);
        notice.put("msgType", 1);
        Gson gson = new Gson();
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("type", TYPE_ROOMOWN_SERVICE);
        attach.put("value", gson.toJson(notice));
        ImServer.sendCustomMessage(from, to.accid, gson.toJson(attach));
    }
}
