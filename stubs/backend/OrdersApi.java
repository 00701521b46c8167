// Stand-in for the app's backend server, which can't be had: ride-order and trip endpoints: grab, arrive, start, pause, end, mileage, track (issue 5).
package backend;

final class OrdersApi {

    private final BackendServer server;
    private final Store store;

    OrdersApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
