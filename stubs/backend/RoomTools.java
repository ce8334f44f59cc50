// Part of the stand-in for the app's REST server (see BackendServer): room management state beyond Rooms.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the room tools keep besides {@link Rooms.Room}: a room's recommendation slot (the
 * entertainment-room operating hours of RoomManageBean: isOperate, showStartTime, showEndTime),
 * the call-in orders sent from a room and the feedback users gave.
 */
public final class RoomTools {
    private static final Map<Store, RoomTools> BY_STORE = new LinkedHashMap<>();

    public static synchronized RoomTools of(Store store) {
        RoomTools tools = BY_STORE.get(store);
        if (tools == null) {
            tools = new RoomTools();
            BY_STORE.put(store, tools);
        }
        return tools;
    }

    /** A room's recommendation slot: on/off and the hours (0..23) it runs. */
    public static final class Operate {
        public int on;
        public int startHour;
        public int endHour;
    }

    /** A call-in order sent from a room, or a piece of feedback: who and what. */
    public static final class Note {
        public final String roomId;
        public final String userId;
        public final String text;
        public final long time = System.currentTimeMillis();

        Note(String roomId, String userId, String text) {
            this.roomId = roomId;
            this.userId = userId;
            this.text = text;
        }
    }

    private final Map<String, Operate> operates = new LinkedHashMap<>();
    private final List<Note> callIns = new ArrayList<>();
    private final List<Note> suggestions = new ArrayList<>();

    private RoomTools() {
    }

    public synchronized Operate operate(String roomId) {
        Operate o = operates.get(roomId);
        if (o == null) {
            o = new Operate();
            operates.put(roomId, o);
        }
        return o;
    }

    synchronized void addCallIn(String roomId, String userId, String text) {
        callIns.add(new Note(roomId, userId, text));
    }

    public synchronized List<Note> callIns() {
        return new ArrayList<>(callIns);
    }

    synchronized void addSuggestion(String userId, String text) {
        suggestions.add(new Note(null, userId, text));
    }

    public synchronized List<Note> suggestions() {
        return new ArrayList<>(suggestions);
    }
}
