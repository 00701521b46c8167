// Stand-in for the app's backend server, which can't be had: minibus endpoints of the passenger side (issue 7).
package backend;

final class PassengerApi {

    private final BackendServer server;
    private final Store store;

    PassengerApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
