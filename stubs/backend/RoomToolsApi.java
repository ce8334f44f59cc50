// Part of the stand-in for the app's REST server (see BackendServer): room details, management and tools (issue 12).
package backend;

final class RoomToolsApi {
    private RoomToolsApi() {
    }

    static void install(BackendServer server) {
    }
}
