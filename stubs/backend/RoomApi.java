// Part of the stand-in for the app's REST server (see BackendServer): the voice room: enter, leave, seats, chat, gifts (issue 11).
package backend;

final class RoomApi {
    private RoomApi() {
    }

    static void install(BackendServer server) {
    }
}
