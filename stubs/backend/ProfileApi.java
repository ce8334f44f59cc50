// Part of the stand-in for the app's REST server (see BackendServer): profiles, follows and fans, gifts received, dress-up (issue 16).
package backend;

final class ProfileApi {
    private ProfileApi() {
    }

    static void install(BackendServer server) {
    }
}
