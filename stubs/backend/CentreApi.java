// Stand-in for the app's backend server, which can't be had: driver-centre and account endpoints (issue 4).
package backend;

final class CentreApi {

    private final BackendServer server;
    private final Store store;

    CentreApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
