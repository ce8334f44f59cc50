// Part of the stand-in for the app's REST server (see BackendServer): moments: feeds, posts, comments, likes, notifications (issue 15).
package backend;

final class MomentApi {
    private MomentApi() {
    }

    static void install(BackendServer server) {
    }
}
