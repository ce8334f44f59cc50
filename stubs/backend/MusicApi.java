// Part of the stand-in for the app's REST server (see BackendServer): room music (issue 13).
package backend;

final class MusicApi {
    private MusicApi() {
    }

    static void install(BackendServer server) {
    }
}
