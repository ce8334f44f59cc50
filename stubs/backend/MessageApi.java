// Part of the stand-in for the app's REST server (see BackendServer): messages and sharing (issue 14).
package backend;

final class MessageApi {
    private MessageApi() {
    }

    static void install(BackendServer server) {
    }
}
