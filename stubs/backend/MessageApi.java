// Part of the stand-in for the app's REST server (see BackendServer): messages and sharing.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab's and the room's message pages' endpoints: the friends (users who follow each
 * other, see Follows) who are in a room now, and a chat partner's relation to the signed-in user
 * and to the rooms (Rooms). The platform's service accounts are made on the IM server at start.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        ServiceAccounts.register();

        // 获取到房间内的好友: the mutual follows of the user who are in a room now.
        server.route("messageApi/getUserFriendsInRoomList", call -> {
            User me = call.user();
            Follows follows = Follows.of(store);
            Rooms rooms = Rooms.of(store);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : follows.following(me.id)) {
                User friend = store.user(id);
                Rooms.Room room = rooms.roomWith(id);
                if (friend == null || room == null || !follows.follows(id, me.id)) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", friend.id);
                m.put("nickName", friend.nickName);
                m.put("headImageDefaultPic", friend.headImage);
                m.put("roomId", room.id);
                m.put("isStayRoom", "1");
                list.add(m);
            }
            return list;
        });

        // 聊天对象的关系: the user of the IM account, the room the user is in now (locked or not)
        // and whether the user follows the signed-in user (isConcern 1: the app offers to follow back).
        server.route("messageApi/getUserRelationStatus", call -> {
            User other = userByAccid(store, call.required("accid"));
            Rooms.Room room = Rooms.of(store).roomWith(other.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", other.id);
            m.put("roomId", room != null ? room.id : null);
            m.put("isStayRoom", room != null ? 1 : 0);
            m.put("isLockRoom", room != null && room.password != null ? 1 : 0);
            m.put("isConcern", Follows.of(store).follows(other.id, call.user().id) ? 1 : 0);
            return m;
        });
    }

    /** The user of the IM account, or the error the app shows. */
    static User userByAccid(Store store, String accid) throws ApiError {
        for (User u : store.users()) {
            if (accid.equals(u.accid)) {
                return u;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
    }
}
