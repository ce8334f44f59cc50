// Part of the stand-in for the app's REST server (see BackendServer): who follows whom.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The follow relations of the stand-in server, one registry per Store. The endpoints that make
 * and end a relation (makeFriendApi/buildFriendRelation) belong to ProfileApi; other areas read
 * the relations here (the moments feed shows the moments of the users one follows).
 */
public final class Follows {
    private static final Map<Store, Follows> ALL = new java.util.WeakHashMap<>();

    /** userId -> the ids of the users they follow, in the order followed. */
    private final Map<String, Set<String>> following = new LinkedHashMap<>();

    private Follows() {
    }

    public static synchronized Follows of(Store store) {
        return ALL.computeIfAbsent(store, s -> new Follows());
    }

    /** Makes the follower follow the user; false when they already did. */
    public synchronized boolean follow(String followerId, String userId) {
        return following.computeIfAbsent(followerId, k -> new LinkedHashSet<>()).add(userId);
    }

    /** Ends the relation; false when there was none. */
    public synchronized boolean unfollow(String followerId, String userId) {
        Set<String> set = following.get(followerId);
        return set != null && set.remove(userId);
    }

    public synchronized boolean follows(String followerId, String userId) {
        Set<String> set = following.get(followerId);
        return set != null && set.contains(userId);
    }

    /** The ids of the users this user follows. */
    public synchronized List<String> following(String followerId) {
        Set<String> set = following.get(followerId);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    /** The ids of the users who follow this user (the fans). */
    public synchronized List<String> followers(String userId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : following.entrySet()) {
            if (e.getValue().contains(userId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }
}
