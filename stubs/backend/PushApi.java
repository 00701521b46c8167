// Stand-in for the app's backend server, which can't be had: push and background endpoints: realtime location, polling, cancel callback, first run.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.ok;

final class PushApi {

    private final BackendServer server;
    private final Store store;

    PushApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routeDriver("/app/driverapp/location!realtimeLocation.do", this::realtimeLocation);           // REALTIME_LOCATION_URL
        server.routeDriver("/app/driverapp/current-order!list.do", this::currentOrders);                     // CURRENT_ORDER_LIST_V2_URL
        server.routeDriver("/app/driverapp/notice!listUnread.do", this::unreadNotices);                      // UNREAD_NOTICE_LIST_URL
        server.routeDriver("/app/customapp/order-cancel!cancelOrderApplyCallback.do", this::cancelCallback); // CANCEL_ORDER_CALLBACK_URL
        server.route("/app/base-info!firstRun.do", this::firstRun);                                         // FIRST_RUN_URL
    }

    /**
     * {lng, lat, onlineTime, updateLbs} -> UploadLocationVO {status, heartBreak, jpushC}: the position is kept; the
     * heartbeat holds while the driver is on duty, the push link while a push id is bound.
     */
    Object realtimeLocation(BackendServer.Request req, Store.Driver driver) {
        try {
            driver.lat = Double.parseDouble(req.param("lat"));
            driver.lng = Double.parseDouble(req.param("lng"));
        } catch (NumberFormatException e) {
            return answer(0, "位置无效");
        }
        Map<String, Object> answer = answer(1, "上传成功");
        answer.put("heartBreak", driver.online);
        answer.put("jpushC", driver.pushRegistrationId != null);
        answer.put("serveStatus", ordersOf(driver, Store.TO_PICKUP, Store.STARTED).isEmpty() ? 0 : 1);
        return answer;
    }

    /** -> {status, data: [OrderData]}: the driver's orders from booked to started. */
    Object currentOrders(BackendServer.Request req, Store.Driver driver) {
        MainApi views = new MainApi(server);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order o : ordersOf(driver, Store.BOOKED, Store.STARTED)) {
            list.add(views.orderView(o, driver));
        }
        return ok("获取成功", list);
    }

    /** -> {status, data: [NotifyBean {id, title, summary, isPlayVoice}]}: the notices the driver has not read. */
    Object unreadNotices(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Notice n : store.notices) {
            if (!driver.readNotices.contains(n.id) && n.insertAt <= System.currentTimeMillis()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", n.id);
                item.put("title", n.title);
                item.put("summary", n.summary);
                item.put("isPlayVoice", n.isPlayVoice);
                list.add(item);
            }
        }
        return ok("获取成功", list);
    }

    /** {orderId, isAgree 1/0, interactionId}: the passenger's cancel request, agreed (order cancelled) or refused. */
    Object cancelCallback(BackendServer.Request req, Store.Driver driver) {
        Store.Order order = order(req.param("orderId"));
        if (order == null || order.driverId != driver.id || order.status < Store.BOOKED || order.status > Store.ARRIVED) {
            return answer(0, "订单不可取消");
        }
        if ("1".equals(req.param("isAgree"))) {
            order.status = Store.CANCELLED;
            return answer(1, "已同意取消");
        }
        return answer(1, "已拒绝取消");
    }

    /** {storeId, imei, lanIp, wanIp, serviceType} -> BaseBean: a device is counted on its first run only. */
    Object firstRun(BackendServer.Request req) {
        String imei = req.param("imei");
        if (imei.isEmpty()) {
            return answer(0, "imei不能为空");
        }
        if (!store.firstRuns.add(imei)) {
            return answer(0, "已统计");
        }
        return answer(1, "统计成功");
    }

    private Store.Order order(String id) {
        for (Store.Order o : store.orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private List<Store.Order> ordersOf(Store.Driver driver, int from, int to) {
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.driverId == driver.id && o.status >= from && o.status <= to) {
                found.add(o);
            }
        }
        return found;
    }
}
