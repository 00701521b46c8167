// Stand-in for the app's backend server, which can't be had: ride-order and trip endpoints: grab, arrive, start, pause, end, mileage, track.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class OrdersApi {

    /** A booked order is due (status "go to pick up") this long before its pickup time; arrival is allowed from half of it. */
    private static final long DUE_MILLIS = 60 * 60_000L;
    private static final long ARRIVE_WINDOW_MILLIS = 30 * 60_000L;

    private final BackendServer server;
    private final Store store;
    private final MainApi lists;

    OrdersApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.lists = new MainApi(server);
    }

    void register() {
        server.routeDriver("/app/zc/si-ji!lootOrder.do", this::loot);                          // LOOT_ORDER_URL
        server.routeDriver("/app/zc/si-ji!getOrderDetail.do", this::detail);                   // ORDER_DETAIL_URL
        server.routeDriver("/app/zc/si-ji!jiuWei.do", this::arrive);                           // ARRIVE_URL
        server.routeDriver("/app/zc/si-ji!startOrder.do", this::start);                        // START_ORDER_URL
        server.routeDriver("/app/driverapp/order-pause!change.do", this::pause);               // ORDER_PAUSE_URL
        server.routeDriver("/app/zc/si-ji!end.do", this::end);                                 // END_TRIP_URL
        server.routeDriver("/app/zc/si-ji!pingJia.do", this::comment);                         // COMMENT_URL
        server.routeDriver("/app/driverapp/driver-order!getYuJingMsg.do", this::balanceCheck); // YUJING_MSG_URL
        server.routeDriver("/app/zc/si-ji!getAirport.do", this::flight);                       // AIRPORT_URL
        server.routeDriver("/track/start", this::trackStart);                                  // TRACK_START_URL
        server.routeDriver("/track/add", this::trackAdd);                                      // TRACK_ADD_URL
        server.routeDriver("/track/end", this::trackEnd);                                      // TRACK_END_URL
        server.routeDriver("/track/queryMileage", this::trackMileage);                         // TRACK_MILEAGE_URL
        server.routeDriver("/track/exception/report", this::trackProblem);                     // TRACK_EXCEPTION_URL
        server.routeDriver("/dapp/minibus/grabable", this::carpoolGrabable);                   // MINIBUS_GRABABLE_URL
        server.routeDriver("/dapp/minibus/grab", this::carpoolGrab);                           // MINIBUS_GRAB_URL
        server.routeDriver("/dapp/minibus/ordDetail", this::carpoolDetail);                    // MINIBUS_ORDER_DETAIL_URL
        server.routeDriver("/dapp/minibus/driverOnPosition", this::carpoolInPosition);         // MINIBUS_DRIVER_POSITION_URL
        server.routeDriver("/dapp/minibus/vaidateTicket", this::carpoolValidate);              // MINIBUS_VALIDATE_TICKET_URL
        server.routeDriver("/dapp/minibus/order/end", this::carpoolEnd);                       // MINIBUS_ORDER_END_URL
        server.routeDriver("/dapp/minibus/ticketDetail", this::carpoolLines);                  // MINIBUS_TICKET_DETAIL_URL
        server.routeDriver("/dapp/minibus/getDriverBill", this::carpoolBill);                  // MINIBUS_DRIVER_BILL_URL
    }

    /** {orderId} -> BaseBean: an order nobody has becomes the driver's, due at once when it is immediate or near. */
    Object loot(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.order(longParam(req, "orderId"));
        if (o == null) {
            return answer(0, "订单不存在");
        }
        o.looters.add(driver.id);
        if (o.status != Store.NEW) {
            return answer(0, o.driverId == driver.id ? "您已抢到该订单" : "很遗憾，订单已被抢走");
        }
        o.driverId = driver.id;
        o.status = Store.BOOKED;
        due(o);
        return answer(1, "抢单成功");
    }

    /** {orderId} -> OrderDetails of one of the driver's orders (or one still open to grab). */
    Object detail(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.order(longParam(req, "orderId"));
        if (o == null || (o.driverId != driver.id && o.status != Store.NEW)) {
            return answer(0, "订单不存在");
        }
        due(o);
        Map<String, Object> v = lists.orderView(o, driver);
        v.put("msg", "获取成功");
        Store.Customer c = store.customer(o.customId);
        v.put("ccrName", c == null ? "" : c.name);
        v.put("ccrNameOrigin", c == null ? "" : c.name);
        v.put("ccrPhone", c == null ? "" : c.phone);
        v.put("ccrPhoneOrigin", c == null ? "" : c.phone);
        v.put("pauseType", o.paused ? 1 : 0);
        v.put("jiuWeiTime", Store.time(o.arriveAt));
        v.put("jieSuTime", Store.time(o.finishAt));
        v.put("airCode", flightOf(o) == null ? "" : flightOf(o).arrCode);
        if (o.status == Store.FINISHED) {
            v.put("totalDistance", o.totalDistance);
            v.put("totalTime", String.format("%02d:%02d:%02d", o.totalSeconds / 3600, o.totalSeconds / 60 % 60, o.totalSeconds % 60));
            v.put("startingPrice", o.startingPrice);
            v.put("distancePrice", o.distancePrice);
            v.put("timePrice", o.timePrice);
            v.put("gaoSuPrice", o.gaoSuPrice);
            v.put("otherPrice", o.otherPrice + o.apServicePrice);
            v.put("orderTotalFarePrice", o.gaoSuPrice + o.otherPrice + o.apServicePrice);
            v.put("fixedPrice", o.fixedPrice == 1 ? o.startingPrice : 0);
            v.put("totalPrice", o.totalPrice);
            v.put("orderTotalPrice", o.totalPrice);
            v.put("showDissentBtn", o.dissentCode.isEmpty() ? 1 : 0);
            v.put("isSiJiPingJia", o.star > 0 ? 1 : 0);
        }
        return v;
    }

    /** {lat, lng, orderId} -> BaseBean: the driver is at the pickup point, within 30 minutes of the pickup time. */
    Object arrive(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = ownOrder(req, driver);
        if (o == null || (o.status != Store.BOOKED && o.status != Store.TO_PICKUP)) {
            return answer(0, "订单状态已变更，请刷新");
        }
        if (o.jieSongAt - System.currentTimeMillis() > ARRIVE_WINDOW_MILLIS) {
            return answer(0, "订单服务时间30分钟前才可以开始就位！");
        }
        moveDriver(driver, req);
        o.status = Store.ARRIVED;
        o.arriveAt = System.currentTimeMillis();
        return answer(1, "已到达约定地点，请等候乘客");
    }

    /** {orderId, lat, lng, ...} -> StartOrderBean {status, msg, dateTime, fee (the car type's fare), balance}. */
    Object start(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = ownOrder(req, driver);
        if (o == null || o.status != Store.ARRIVED) {
            return answer(0, "请先到达约定地点");
        }
        moveDriver(driver, req);
        o.status = Store.STARTED;
        o.startAt = System.currentTimeMillis();
        Store.Fare fare = store.fare(o.carTypeId);
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("id", o.id);
        fee.put("carTypeId", o.carTypeId);
        fee.put("serviceType", o.type);
        fee.put("isPackage", o.type == 11 ? 1 : 0);
        if (fare != null) {
            fee.put("dayStartingPrice", fare.startingPrice);
            fee.put("nightStartingPrice", fare.startingPrice);
            fee.put("dayJourneyPrice", fare.startingKm);
            fee.put("nightJourneyPrice", fare.startingKm);
            fee.put("dayPerPrice", fare.perKm);
            fee.put("nightPerPrice", fare.perKm);
            fee.put("dayTimePrice", fare.perMinute);
            fee.put("nightTimePrice", fare.perMinute);
        }
        Store.Customer c = store.customer(o.customId);
        Map<String, Object> answer = answer(1, "开始计费");
        answer.put("dateTime", Store.time(o.startAt));
        answer.put("fee", fee);
        answer.put("balance", c == null || c.balance == null ? 0 : c.balance);
        answer.put("isBind", false);
        answer.put("requestQuency", "30");
        answer.put("alarmQuency", "60");
        answer.put("alarmProportion", "0.8");
        return answer;
    }

    /** {orderId, type 1 pause / 2 resume} -> BaseBean; paused time is not billed. */
    Object pause(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = ownOrder(req, driver);
        if (o == null || o.status != Store.STARTED) {
            return answer(0, "订单不在服务中");
        }
        boolean pause = req.intParam("type", 0) == 1;
        if (pause == o.paused) {
            return answer(0, pause ? "订单已暂停计费" : "订单未暂停计费");
        }
        long now = System.currentTimeMillis();
        if (pause) {
            o.pausedAt = now;
        } else {
            o.pausedMillis += now - o.pausedAt;
        }
        o.paused = pause;
        return answer(1, pause ? "已暂停计费" : "已恢复计费");
    }

    /**
     * {orderId, totalDistance km, totalTime s, gaoSuPrice, otherPrice, apServicePrice, isDissent, optionCode, optionName} ->
     * BaseBean: the order ends; its fee is the fare for the distance and time sent plus the extra costs.
     */
    Object end(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = ownOrder(req, driver);
        if (o == null || o.status != Store.STARTED) {
            return answer(0, "订单不在服务中");
        }
        double km = doubleParam(req, "totalDistance");
        long seconds = (long) doubleParam(req, "totalTime");
        if (km < 0 || seconds < 0) {
            return answer(0, "里程或时间有误");
        }
        settle(store, o, km, seconds, doubleParam(req, "gaoSuPrice"), doubleParam(req, "otherPrice"), doubleParam(req, "apServicePrice"));
        if ("1".equals(req.param("isDissent"))) {
            o.dissentCode = req.param("optionCode");
        }
        o.status = Store.FINISHED;
        o.finishAt = System.currentTimeMillis();
        if (o.paused) {
            o.pausedMillis += o.finishAt - o.pausedAt;
            o.paused = false;
        }
        moveDriver(driver, req);
        return answer(1, "订单已结束，费用" + o.totalPrice + "元");
    }

    /**
     * The fee of an ended trip, kept on the order: the fare for km and the billed seconds plus the extra costs. The end
     * of a trip and the seeded finished orders (Store.load) are settled by it.
     */
    static void settle(Store store, Store.Order o, double km, long seconds, double gaoSu, double other, double apService) {
        o.totalDistance = km;
        o.totalSeconds = seconds;
        price(store, o, km, seconds / 60.0);
        o.gaoSuPrice = gaoSu;
        o.otherPrice = other;
        o.apServicePrice = apService;
        o.totalPrice = round(o.startingPrice + o.distancePrice + o.timePrice + gaoSu + other + apService);
    }

    /** {orderId, star 1-5, content} -> BaseBean: the driver rates the passenger of a finished order, once. */
    Object comment(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = ownOrder(req, driver);
        int star = req.intParam("star", 0);
        if (o == null || o.status != Store.FINISHED) {
            return answer(0, "订单未完成，不能评价");
        }
        if (star < 1 || star > 5) {
            return answer(0, "请选择评分");
        }
        if (o.star > 0) {
            return answer(0, "您已评价过该订单");
        }
        o.star = star;
        return answer(1, "评价成功");
    }

    /**
     * {orderId, distance m, time s} -> MoneyReminderBean: status 1 the customer's prepaid balance covers the fare so
     * far, 2 the fare has reached 80% of it, 3 it is used up (no prepaid balance: always 1).
     */
    Object balanceCheck(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.order(longParam(req, "orderId"));
        if (o == null) {
            return answer(0, "订单不存在");
        }
        Store.Customer c = store.customer(o.customId);
        double fare = fare(o, doubleParam(req, "distance") / 1000, doubleParam(req, "time") / 60);
        int status = c == null || c.balance == null || fare < c.balance * 0.8 ? 1 : fare < c.balance ? 2 : 3;
        Map<String, Object> answer = answer(status, status == 1 ? "余额充足" : status == 2 ? "乘客余额不足" : "乘客余额已用完");
        answer.put("money", round(fare));
        return answer;
    }

    /** {airportNo} -> raw flight answer {resultcode "200", result [FlightData {FlightNo, ArrCode, ArrEstimated, ...}]}. */
    Object flight(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> result = new ArrayList<>();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        for (Store.Flight f : store.flights) {
            if (f.flightNo.equalsIgnoreCase(req.param("airportNo"))) {
                boolean landed = f.arrAt <= System.currentTimeMillis();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("FlightNo", f.flightNo);
                r.put("ArrCode", f.arrCode);
                r.put("ArrTerminal", f.arrTerminal);
                r.put("FlightState", landed ? "到达" : f.state);
                r.put("ArrScheduled", iso.format(new Date(f.arrAt)));
                r.put("ArrEstimated", iso.format(new Date(f.arrAt)));
                r.put("ArrActual", landed ? iso.format(new Date(f.arrAt)) : "0001-01-01T00:00:00");
                result.add(r);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultcode", result.isEmpty() ? "202" : "200");
        answer.put("reason", result.isEmpty() ? "暂无该航班信息" : "查询成功");
        answer.put("result", result);
        return answer;
    }

    /** {orderCode, locTime} -> {status}: the started trip's track opens (a ride or a carpool order). */
    Object trackStart(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.orderByCode(req.param("orderCode"));
        Store.CarpoolOrder c = carpoolByCode(req.param("orderCode"));
        boolean started = o != null ? o.driverId == driver.id && o.status == Store.STARTED
                : c != null && c.driverId == driver.id && c.status == 4;
        if (!started) {
            return answer(0, "订单未开始");
        }
        store.tracks.computeIfAbsent(req.param("orderCode"), k -> new ArrayList<>());
        return answer(1, "轨迹开始");
    }

    /**
     * Multipart {cfile: CSV lines "lng,lat,dateline,speed,direction,updateTime,altitude,locationType,orderCode",
     * locUploadTime, isEnd} -> UploadGpsVO {status 1 kept, 0 nothing readable (the app retries)}.
     */
    Object trackAdd(BackendServer.Request req, Store.Driver driver) {
        String csv = req.files.containsKey("cfile") ? new String(req.files.get("cfile"), java.nio.charset.StandardCharsets.UTF_8) : null;
        int kept = 0;
        for (String line : csv == null ? new String[0] : csv.split("\r?\n")) {
            String[] f = line.trim().split(",");
            if (f.length < 9) {
                continue;
            }
            try {
                double[] point = {Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2])};
                List<double[]> track = store.tracks.computeIfAbsent(f[8].trim(), k -> new ArrayList<>());
                if (track.stream().noneMatch(p -> p[2] == point[2])) {
                    track.add(point);
                }
                kept++;
            } catch (NumberFormatException e) {
                // not a point: skipped
            }
        }
        Map<String, Object> answer = answer(kept > 0 ? 1 : 0, kept > 0 ? "上传成功" : "文件无有效坐标");
        answer.put("count", kept);
        return answer;
    }

    /** {orderCode, locTime} -> {status}: no more points are expected for the trip. */
    Object trackEnd(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.orderByCode(req.param("orderCode"));
        Store.CarpoolOrder c = carpoolByCode(req.param("orderCode"));
        return o != null && o.driverId == driver.id || c != null && c.driverId == driver.id
                ? answer(1, "轨迹结束") : answer(0, "订单不存在");
    }

    /**
     * {orderCode, isEnd} -> DistanceResultData {status, distance (m, text), money}: the length of the points received,
     * in time order; the money is the fare for it and the billed time so far (a carpool order: its boarded tickets).
     */
    Object trackMileage(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.orderByCode(req.param("orderCode"));
        Store.CarpoolOrder c = carpoolByCode(req.param("orderCode"));
        boolean started = o != null ? o.driverId == driver.id && o.startAt > 0 : c != null && c.driverId == driver.id && c.startAt > 0;
        if (!started) {
            return answer(0, "订单未开始");
        }
        List<double[]> track = new ArrayList<>(store.tracks.getOrDefault(req.param("orderCode"), List.of()));
        track.sort((a, b) -> Double.compare(a[2], b[2]));
        double metres = 0;
        for (int i = 1; i < track.size(); i++) {
            metres += Store.distance(track.get(i - 1)[1], track.get(i - 1)[0], track.get(i)[1], track.get(i)[0]);
        }
        double money;
        if (o != null) {
            long end = o.finishAt > 0 ? o.finishAt : System.currentTimeMillis();
            long billed = end - o.startAt - o.pausedMillis - (o.paused ? end - o.pausedAt : 0);
            money = fare(o, metres / 1000, billed / 60_000.0);
        } else {
            money = c.tickets.stream().filter(t -> t.statusMove == 1).mapToInt(t -> t.ticketPrice).sum();
        }
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("distance", String.valueOf(Math.round(metres)));
        answer.put("money", round(money));
        return answer;
    }

    /** {reportTime, description, expType 1 file / 2 collecting / 3 track calls, orderCode} -> {status}: kept in the log. */
    Object trackProblem(BackendServer.Request req, Store.Driver driver) {
        if (req.param("description").isEmpty()) {
            return answer(0, "缺少异常描述");
        }
        System.out.println("[backend] track problem " + req.param("expType") + " " + req.param("orderCode") + ": " + req.param("description"));
        return answer(1, "已记录");
    }

    /** {cityId} -> envelope list of SFOrderData: carpool orders of the city still open to grab, soonest first. */
    Object carpoolGrabable(BackendServer.Request req, Store.Driver driver) {
        int city = req.intParam("cityId", driver.cityId);
        List<Map<String, Object>> items = new ArrayList<>();
        List<Store.CarpoolOrder> open = new ArrayList<>();
        for (Store.CarpoolOrder o : store.carpoolOrders) {
            if (o.status == 1 && o.cityId == city) {
                open.add(o);
            }
        }
        open.sort((a, b) -> Long.compare(a.jieSongAt, b.jieSongAt));
        for (Store.CarpoolOrder o : open) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", o.id);
            v.put("code", o.code);
            v.put("status", o.status);
            v.put("cityId", o.cityId);
            v.put("productName", "顺风车");
            v.put("shangChe", o.shangChe);
            v.put("xiaChe", o.xiaChe);
            v.put("ccrNum", o.tickets.size());
            v.put("jieSongTimeStr", Store.time(o.jieSongAt));
            v.put("estimateMoney", String.valueOf(o.estimateMoney));
            v.put("isOnLooting", 0);
            items.add(v);
        }
        return page(req, items);
    }

    /** {id} -> SFLootOrderResultData {grabState 1 got it / 0 someone else has it}. */
    Object carpoolGrab(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = store.carpoolOrder(longParam(req, "id"));
        if (o == null) {
            return answer(0, "订单不存在");
        }
        boolean got = o.status == 1;
        if (got) {
            o.status = 2;
            o.driverId = driver.id;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grabState", got ? 1 : 0);
        return ok(got ? "抢单成功" : "很遗憾，订单已被抢走", data);
    }

    /** {orderId} -> SFOrderDetailData {orderDetail {zcOrder, miniTicketOrderList}, nowTime, shiftDetail}. */
    Object carpoolDetail(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = store.carpoolOrder(longParam(req, "orderId"));
        if (o == null || (o.driverId != driver.id && o.status != 1)) {
            return answer(0, "订单不存在");
        }
        Map<String, Object> zc = new LinkedHashMap<>();
        zc.put("id", o.id);
        zc.put("code", o.code);
        zc.put("status", o.status);
        zc.put("type", 20);
        zc.put("productName", "顺风车");
        zc.put("cityId", o.cityId);
        zc.put("siJiId", o.driverId);
        zc.put("shangChe", o.shangChe);
        zc.put("xiaChe", o.xiaChe);
        zc.put("ccrNum", o.tickets.size());
        zc.put("estimateMoney", o.estimateMoney);
        zc.put("jieSongTime", Store.time(o.jieSongAt));
        zc.put("kaiShiTime", Store.time(o.startAt));
        zc.put("jieSuTime", Store.time(o.finishAt));
        zc.put("jieSuLat", o.xiaCheLat);
        zc.put("jieSuLng", o.xiaCheLng);
        List<Map<String, Object>> tickets = new ArrayList<>();
        for (Store.Ticket t : o.tickets) {
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("ticketId", t.ticketId);
            ticket.put("ccrName", t.ccrName);
            ticket.put("ccrPhone", t.ccrPhone);
            ticket.put("customerId", t.customerId);
            ticket.put("ticketPrice", t.ticketPrice);
            ticket.put("statusMove", t.statusMove);
            ticket.put("statusPay", 1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ticket", ticket);
            tickets.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("zcOrder", zc);
        detail.put("miniTicketOrderList", tickets);
        Map<String, Object> shift = new LinkedHashMap<>();
        shift.put("startName", o.shangChe);
        shift.put("endName", o.xiaChe);
        shift.put("starTranMit", point(o.shangChe, o.shangCheLat, o.shangCheLng));
        shift.put("distTranMit", point(o.xiaChe, o.xiaCheLat, o.xiaCheLng));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderDetail", detail);
        data.put("nowTime", Store.time(System.currentTimeMillis()));
        data.put("shiftDetail", shift);
        return ok("获取成功", data);
    }

    /** {lat, lng, orderId} -> envelope: the grabbed order's driver is in position, within 30 minutes of departure. */
    Object carpoolInPosition(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = ownCarpool(req, driver);
        if (o == null || o.status != 2) {
            return answer(0, "订单状态已变更，请刷新");
        }
        if (o.jieSongAt - System.currentTimeMillis() > ARRIVE_WINDOW_MILLIS) {
            return answer(0, "发车前30分钟才可以就位");
        }
        moveDriver(driver, req);
        o.status = 3;
        return answer(1, "已就位");
    }

    /** {orderId, valCode} -> SFValidCodeData {ccrPhone [the phones of the tickets it boards]}; a wrong code fails. */
    Object carpoolValidate(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = ownCarpool(req, driver);
        if (o == null || o.status < 3 || o.status > 4) {
            return answer(0, "订单状态已变更，请刷新");
        }
        List<String> phones = new ArrayList<>();
        for (Store.Ticket t : o.tickets) {
            if (t.valCode.equals(req.param("valCode")) && t.statusMove == 0) {
                t.statusMove = 1;
                phones.add(t.ccrPhone);
            }
        }
        if (phones.isEmpty()) {
            return answer(0, "乘车码错误或已验证");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ccrPhone", phones);
        return ok("验证成功", data);
    }

    /**
     * MINIBUS_ORDER_START_URL and the minibus trip start (ApiUrls.ORDER_START_URL) are one path: a carpool order's id
     * starts that order here, any other id goes on to the trip start registered before.
     */
    void shareCarpoolStart() {
        String path = "/dapp/minibus/order/start";
        BackendServer.Handler trips = server.route(path);
        server.routeDriver(path, (req, driver) -> store.carpoolOrder(longParam(req, "orderId")) != null || trips == null
                ? carpoolStart(req, driver) : trips.answer(req));
    }

    /** {orderId} -> SFOrderStartAndStopData {dateTime}: starts once at least one passenger has boarded. */
    Object carpoolStart(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = ownCarpool(req, driver);
        if (o == null || o.status != 3) {
            return answer(0, "订单状态已变更，请刷新");
        }
        if (o.tickets.stream().noneMatch(t -> t.statusMove == 1)) {
            return answer(0, "请先验证乘客乘车码");
        }
        o.status = 4;
        o.startAt = System.currentTimeMillis();
        return carpoolTime(o.startAt, "行程已开始");
    }

    /** {lat, lng, orderId} -> SFOrderStartAndStopData {dateTime}: the started order ends. */
    Object carpoolEnd(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = ownCarpool(req, driver);
        if (o == null || o.status != 4) {
            return answer(0, "订单不在行程中");
        }
        moveDriver(driver, req);
        o.status = 5;
        o.finishAt = System.currentTimeMillis();
        return carpoolTime(o.finishAt, "行程已结束");
    }

    /** {ticketIdStr "id,id"} -> envelope {data {list [SFNavigationLineData]}}: each ticket's pickup point, as given. */
    Object carpoolLines(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : req.param("ticketIdStr").split(",")) {
            for (Store.CarpoolOrder o : store.carpoolOrders) {
                for (Store.Ticket t : o.tickets) {
                    if (o.driverId == driver.id && t.ticketId.equals(id.trim())) {
                        Map<String, Object> line = new LinkedHashMap<>();
                        line.put("ticketId", t.ticketId);
                        line.put("ccrName", t.ccrName);
                        line.put("ccrPhone", t.ccrPhone);
                        line.put("customerId", t.customerId);
                        line.put("shiftName", o.shangChe + "-" + o.xiaChe);
                        line.put("up", point(t.upName, t.upLat, t.upLng));
                        line.put("down", point(o.xiaChe, o.xiaCheLat, o.xiaCheLng));
                        lines.add(line);
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", lines);
        return ok("获取成功", data);
    }

    /**
     * {billType 0 day / 1 week / 2 month, position: periods back from the current one} -> SFOrderBillData: the
     * driver's carpool orders ended in that period, their count and ticket income.
     */
    Object carpoolBill(BackendServer.Request req, Store.Driver driver) {
        int type = Math.max(0, Math.min(2, req.intParam("billType", 0)));
        int position = Math.max(0, req.intParam("position", 0));
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = type == 0 ? today.minusDays(position)
                : type == 1 ? today.minusDays(today.getDayOfWeek().getValue() - 1).minusWeeks(position)
                : today.withDayOfMonth(1).minusMonths(position);
        java.time.LocalDate to = type == 0 ? from.plusDays(1) : type == 1 ? from.plusWeeks(1) : from.plusMonths(1);
        int count = 0;
        int money = 0;
        boolean older = false;
        for (Store.CarpoolOrder o : store.carpoolOrders) {
            if (o.driverId != driver.id || o.status != 5) {
                continue;
            }
            java.time.LocalDate day = java.time.Instant.ofEpochMilli(o.finishAt).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (!day.isBefore(from) && day.isBefore(to)) {
                count++;
                money += o.tickets.stream().filter(t -> t.statusMove == 1).mapToInt(t -> t.ticketPrice).sum();
            } else if (day.isBefore(from)) {
                older = true;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dateStr", type == 0 ? from.toString() : from + "至" + to.minusDays(1));
        data.put("billType", type);
        data.put("position", position);
        data.put("sijiId", driver.id);
        data.put("hasBill", count > 0 ? 1 : 0);
        data.put("orderNum", count);
        data.put("sijiSrMoney", money);
        data.put("hasPrev", older ? 1 : 0);
        data.put("hasNext", position > 0 ? 1 : 0);
        return ok("获取成功", data);
    }

    private static Map<String, Object> carpoolTime(long at, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dateTime", Store.time(at));
        return ok(msg, data);
    }

    private static Map<String, Object> point(String name, double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("note", name);
        p.put("lat", lat);
        p.put("lng", lng);
        return p;
    }

    /** A booked order becomes due (go to pick up) when it is immediate or its pickup is within the hour. */
    private static void due(Store.Order o) {
        if (o.status == Store.BOOKED && (o.type == 2 || o.jieSongAt - System.currentTimeMillis() <= DUE_MILLIS)) {
            o.status = Store.TO_PICKUP;
        }
    }

    private Store.CarpoolOrder carpoolByCode(String code) {
        for (Store.CarpoolOrder c : store.carpoolOrders) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    private Store.Order ownOrder(BackendServer.Request req, Store.Driver driver) {
        Store.Order o = store.order(longParam(req, "orderId"));
        return o == null || o.driverId != driver.id ? null : o;
    }

    private Store.CarpoolOrder ownCarpool(BackendServer.Request req, Store.Driver driver) {
        Store.CarpoolOrder o = store.carpoolOrder(longParam(req, "orderId"));
        return o == null || o.driverId != driver.id ? null : o;
    }

    /** The fare parts for km and billed minutes: a fixed-price order costs its price. */
    private static void price(Store store, Store.Order o, double km, double minutes) {
        Store.Fare f = store.fare(o.carTypeId);
        if (o.fixedPrice == 1 || f == null) {
            o.startingPrice = doubleOf(o.price);
            o.distancePrice = 0;
            o.timePrice = 0;
            return;
        }
        o.startingPrice = f.startingPrice;
        o.distancePrice = round(Math.max(0, km - f.startingKm) * f.perKm);
        o.timePrice = round(minutes * f.perMinute);
    }

    private double fare(Store.Order o, double km, double minutes) {
        Store.Order probe = new Store.Order();
        probe.carTypeId = o.carTypeId;
        probe.fixedPrice = o.fixedPrice;
        probe.price = o.price;
        price(store, probe, km, minutes);
        return probe.startingPrice + probe.distancePrice + probe.timePrice;
    }

    static void moveDriver(Store.Driver driver, BackendServer.Request req) {
        double lat = doubleParam(req, "lat");
        double lng = doubleParam(req, "lng");
        if (lat != 0 && lng != 0) {
            driver.lat = lat;
            driver.lng = lng;
        }
    }

    private Store.Flight flightOf(Store.Order o) {
        for (Store.Flight f : store.flights) {
            if (f.flightNo.equalsIgnoreCase(o.hangBanCode)) {
                return f;
            }
        }
        return null;
    }

    private static long longParam(BackendServer.Request req, String name) {
        try {
            return Long.parseLong(req.param(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double doubleParam(BackendServer.Request req, String name) {
        return doubleOf(req.param(name));
    }

    private static double doubleOf(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
