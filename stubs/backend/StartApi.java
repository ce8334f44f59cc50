// Part of the stand-in for the app's REST server (see BackendServer): the start: ads, daily sign-in, version, app config, SVGA preload (issue 8); tasks, levels, invitations, master, settings (issue 18).
package backend;

final class StartApi {
    private StartApi() {
    }

    static void install(BackendServer server) {
    }
}
