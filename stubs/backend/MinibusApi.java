// Stand-in for the app's backend server, which can't be had: minibus endpoints of the driver side (issue 6).
package backend;

final class MinibusApi {

    private final BackendServer server;
    private final Store store;

    MinibusApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
