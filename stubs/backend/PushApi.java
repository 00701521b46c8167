// Stand-in for the app's backend server, which can't be had: push and background endpoints: realtime location, polling, cancel callback, first run (issue 9).
package backend;

final class PushApi {

    private final BackendServer server;
    private final Store store;

    PushApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
