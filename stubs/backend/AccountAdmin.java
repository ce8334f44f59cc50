// Part of the stand-in for the app's REST server (see BackendServer): what the server's operators do
// to an account from their console (no endpoint of the app): lock it, or sign it out.
package backend;

import com.netease.nimlib.sdk.ImServer;

/**
 * Locking an account makes the server refuse its sign-in and requests (ApiError.LOCKED); signing it
 * out ends its sessions. Either way the server tells the
 * user's IM account at once with a system message (SYSTEM_LOCK 66697 / SYSTEM_LOGOUT 66698 in the
 * app's custom attachment format {"type":..,"value":"{\"sysMsg\":..}"}), which makes the app sign
 * out and show the message.
 */
public final class AccountAdmin {
    /** The IM account the server's system messages come from. */
    public static final String SYSTEM_ACCOUNT = "ny_system";
    static final int SYSTEM_LOCK = 66697;
    static final int SYSTEM_LOGOUT = 66698;

    private AccountAdmin() {
    }

    /** Locks the account (封禁) and tells the user why. */
    public static void lock(BackendServer server, String userId, String message) {
        User user = server.store().user(userId);
        if (user == null) {
            return;
        }
        server.store().setLocked(userId, true);
        ImServer.sendCustomMessage(SYSTEM_ACCOUNT, user.accid, systemMessage(SYSTEM_LOCK, message));
    }

    /** Signs the account out on every device (注销通知) and tells the user why. */
    public static void signOut(BackendServer server, String userId, String message) {
        User user = server.store().user(userId);
        if (user == null) {
            return;
        }
        server.store().endSessions(userId);
        ImServer.sendCustomMessage(SYSTEM_ACCOUNT, user.accid, systemMessage(SYSTEM_LOGOUT, message));
    }

    private static String systemMessage(int type, String message) {
        com.google.gson.JsonObject value = new com.google.gson.JsonObject();
        value.addProperty("sysMsg", message);
        com.google.gson.JsonObject attach = new com.google.gson.JsonObject();
        attach.addProperty("type", type);
        attach.addProperty("value", value.toString());
        return attach.toString();
    }
}
