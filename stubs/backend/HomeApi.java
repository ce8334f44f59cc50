// Part of the stand-in for the app's REST server (see BackendServer): home, room lists, search, rankings, collected rooms (issue 10).
package backend;

final class HomeApi {
    private HomeApi() {
    }

    static void install(BackendServer server) {
    }
}
