// Part of the stand-in for the app's REST server (see BackendServer): wallet: recharge, records, points, bank card, withdrawals (issue 17).
package backend;

final class WalletApi {
    private WalletApi() {
    }

    static void install(BackendServer server) {
    }
}
