// Stand-in for the app's backend server, which can't be had: minibus endpoints of the passenger side: a
// shift's detail, buying and paying a ticket (wallet, coupon, WeChat prepay), tickets and trips, refund and boarding,
// demands and saved routes, followed drivers and routes, the passenger's profile. Seeded from passenger.json; the
// shifts are the trips drivers publish (MinibusApi's), and a ticket bought is one of its trip's tickets; the demands
// and the followed drivers are the ones drivers see (MinibusApi's demands and favorites).
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.ok;

final class PassengerApi {

    static final String MB = "/dapp/minibus";
    /** Ticket statusPay: 0 unpaid, 1 paid, 9 refunded; statusMove: 0 not yet on board, 2 on board. */
    static final int UNPAID = 0, PAID = 1, REFUNDED = 9, ON_BOARD = 2;
    /** Demand status, as MinibusApi's. */
    static final int WAITING = MinibusApi.DEMAND_OPEN, CANCELLED = MinibusApi.DEMAND_CANCELLED;

    static final class Wallet {
        int customId;
        double money;
        double zsMoney;
    }

    static final class Coupon {
        String code;
        double amount;
    }

    static final class Tag {
        int id;
        String content;
    }

    /** A ticket a passenger bought: one seat of its trip, from the boarding to the drop-off stop. */
    static final class Ticket extends MinibusApi.Ticket {
        MinibusApi.Trip trip;
        MinibusApi.Point geton;
        MinibusApi.Point getoff;
        double toPay;
        long insertAt;
    }

    /** A saved route: a demand's route, seats, price and remark at a time of day, with a repeat rule. */
    static final class OftenDemand extends MinibusApi.Demand {
        String hhmm;
        int circleRule;
        String tagNames;
    }

    /** The passenger-side state, read from passenger.json; tickets and follows are made by requests. */
    static final class State {
        List<Wallet> wallets;
        List<Coupon> coupons;
        List<Tag> tags;
        List<OftenDemand> oftenDemands;
        transient List<Ticket> tickets = new ArrayList<>();
        /** "customId:startName:endName" of followed routes. */
        transient List<String> followedRoutes = new ArrayList<>();
        transient int nextId = 1;
    }

    private final BackendServer server;
    private final Store store;
    private final MinibusApi minibus;
    private State state;

    PassengerApi(BackendServer server, MinibusApi minibus) {
        this.server = server;
        this.store = server.store;
        this.minibus = minibus;
        reset();
    }

    /** Back to the seed data of passenger.json: no tickets or followed routes. */
    void reset() {
        try (InputStream in = PassengerApi.class.getResourceAsStream("passenger.json")) {
            state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        server.routeDriver(MB + "/passenger/shiftDetail", this::shiftDetail);          // PASSENGER_SHIFT_DETAIL_URL
        server.routeDriver(MB + "/ticket/buy", this::buy);                             // TICKET_BUY_URL
        server.routeDriver(MB + "/balance", this::balance);                            // BALANCE_URL
        server.routeDriver(MB + "/coupon/discount", this::discount);                   // COUPON_DISCOUNT_URL
        server.routeDriver(MB + "/pay", this::pay);                                    // PAY_URL
        server.routeDriver(MB + "/pay/cancel", this::cancelPay);                       // CANCEL_PAY_URL
        server.routeDriver(MB + "/customerTrip", this::trips);                         // CUSTOMER_TRIP_URL
        server.routeDriver(MB + "/ticket/detail", this::ticketDetail);                 // TICKET_DETAIL_URL
        server.routeDriver(MB + "/ticket/tripDetail", this::tripDetail);               // TICKET_DETAIL_ALT_URL
        server.routeDriver(MB + "/ticket/refund", this::refund);                       // REFUND_TICKET_URL
        server.routeDriver(MB + "/ticket/confirmGeton", this::confirmGeton);           // CONFIRM_GETON_URL
        server.routeDriver(MB + "/ticket/unpayList", (r, d) -> ticketList(d, false));  // QUERY_UNPAY_TICKET_URL
        server.routeDriver(MB + "/ticket/historyList", (r, d) -> ticketList(d, true)); // QUERY_HISTORY_TICKET_URL
        server.routeDriver(MB + "/passenger/demandDetail", this::demandDetail);        // PASSENGER_DEMAND_DETAIL_URL
        server.routeDriver(MB + "/standardTicketPrice", this::standardPrice);          // STANDARD_TICKET_PRICE_URL
        server.routeDriver(MB + "/demand/tagList", this::tagList);                     // DEMAND_TAG_LIST_URL
        server.routeDriver(MB + "/demand/publish", this::publish);                     // DEMAND_PUBLISH_URL
        server.routeDriver(MB + "/demand/editOften", this::editOften);                 // EDIT_OFTEN_DEMAND_URL
        server.routeDriver(MB + "/demand/modifyPrice", this::modifyPrice);             // MODIFY_DEMAND_PRICE_URL
        server.routeDriver(MB + "/demand/delete", this::deleteDemand);                 // DELETE_PASSENGER_DEMAND_URL
        server.routeDriver(MB + "/demand/visitorList", this::visitors);                // DEMAND_VISITOR_LIST_URL
        server.routeDriver(MB + "/demand/waitingList", (r, d) -> demands(r, d, true)); // SELECT_PASSENGER_DEMAND_URL
        server.routeDriver(MB + "/demand/historyList", (r, d) -> demands(r, d, false));// HISTORY_PASSENGER_DEMAND_URL
        server.routeDriver(MB + "/demand/oftenList", this::oftenList);                 // OFTEN_DEMAND_LIST_URL
        server.routeDriver(MB + "/demand/oftenCancel", this::oftenCancel);             // OFTEN_DEMAND_CANCEL_URL
        server.routeDriver(MB + "/demand/oftenSetCircle", this::oftenSetCircle);       // OFTEN_DEMAND_SET_CIRCLE_URL
        server.routeDriver(MB + "/demand/quickPublish", this::quickPublish);           // QUICK_PUBLISH_DEMAND_URL
        server.routeDriver(MB + "/curPointShiftList", this::nearShifts);               // CURPOINT_SHIFT_LIST_URL
        server.routeDriver(MB + "/customInfo", this::customInfo);                      // CUSTOM_INFO_URL
        server.routeDriver(MB + "/favorite/list", this::favorites);                    // SELECT_FAVORITE_LIST_URL
        server.routeDriver(MB + "/favorite/delete", this::unfollow);                   // DELETE_FAVORITE_URL
        server.routeDriver(MB + "/favorite/add", this::follow);                        // ADD_FAVORITE_URL
        server.routeDriver(MB + "/favorite/isCollected", this::isFollowed);            // IS_COLLECTED_URL
        server.routeDriver(MB + "/driverShiftList", this::driverShifts);               // DRIVER_SHIFT_LIST_URL
        server.routeDriver(MB + "/collectShift/add", this::followRoute);               // ADD_COLLECT_SHIFT_URL
        server.routeDriver(MB + "/collectShift/isCollected", this::isRouteFollowed);   // IS_COLLECT_SHIFT_URL
    }

    // ---- shifts, buying and paying ----

    private MinibusApi.Trip shift(String shiftId) {
        for (MinibusApi.Trip t : minibus.state.trips) {
            if (t.shiftId.equals(shiftId)) {
                return t;
            }
        }
        return null;
    }

    /** A stop's pointId is its place on the route. */
    private static MinibusApi.Point point(MinibusApi.Trip s, String pointId) {
        try {
            return s.points.get(Integer.parseInt(pointId));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Fare between two stops: what the trip asks up to the drop-off stop less what it asks up to the boarding stop. */
    private static double fare(MinibusApi.Trip s, MinibusApi.Point on, MinibusApi.Point off) {
        double sum = off.price - on.price;
        return sum > 0 ? sum : MinibusApi.last(s).price;
    }

    private static long departAt(MinibusApi.Trip s) {
        return MinibusApi.millis(s.jieSongTime);
    }

    /** The minibus driver with the id as the passenger screens show a driver, or null. */
    private Map<String, Object> driverInfo(int driverId) {
        Store.Driver a = store.driver(driverId);
        MinibusApi.MbDriver d = a == null ? null : minibus.mbDriver(a);
        if (d == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.id);
        m.put("userNick", d.driverNick);
        m.put("userRealName", a.realName);
        m.put("userMobile", a.mobile);
        m.put("userSex", a.sex);
        m.put("userHeadPicUrl", "");
        m.put("isSiji", 1);
        m.put("carNo", d.carNo);
        m.put("carColor", d.carColor);
        m.put("carSubBrand", d.carSubBrand);
        m.put("carApc", d.carApc);
        m.put("completedCount", d.completedCount);
        return m;
    }

    /** A stop; its price is the fare from the stop before it. */
    private static Map<String, Object> pointMap(MinibusApi.Trip s, int sort) {
        MinibusApi.Point p = s.points.get(sort);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pointId", "" + sort);
        m.put("shiftId", s.shiftId);
        m.put("name", p.name);
        m.put("pointStr", p.address);
        m.put("pointType", p.pointType);
        m.put("sort", sort);
        m.put("lat", p.lat);
        m.put("lng", p.lng);
        m.put("price", sort == 0 ? 0 : p.price - s.points.get(sort - 1).price);
        // stops after the start are reached 20 minutes apart
        m.put("estimateArrivalTime", Store.time(departAt(s) + sort * 20 * 60_000L));
        return m;
    }

    private Map<String, Object> shiftMap(MinibusApi.Trip s) {
        int sold = MinibusApi.seatsTaken(s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shiftId", s.shiftId);
        m.put("orderId", s.id);
        m.put("startName", MinibusApi.first(s).name);
        m.put("endName", MinibusApi.last(s).name);
        m.put("pricePassenger", MinibusApi.last(s).price);
        m.put("volume", s.volume);
        m.put("soldCount", sold);
        m.put("remainingCount", s.volume - sold);
        m.put("remark", s.des);
        m.put("jieSongTime", s.jieSongTime);
        m.put("isMotorway", "0");
        // as the passenger lists read a shift's order: 1 on sale, 5 finished, 6 cancelled
        m.put("orderStatus", s.status == MinibusApi.WAITING ? 1 : s.status);
        return m;
    }

    /**
     * {shiftId} -> {detail: SFShiftDetailData {driverInfo, shift, order, tagNames, transitList}}; a passenger other than
     * its driver is counted among the trip's visitors.
     */
    Object shiftDetail(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Trip s = shift(req.param("shiftId"));
        if (s == null) {
            return answer(0, "班次不存在");
        }
        if (me.id != s.driverId) {
            s.visitors.put(me.id, Store.time(server.now()));
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("driverInfo", driverInfo(s.driverId));
        detail.put("shift", shiftMap(s));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", s.id);
        order.put("jieSongTime", s.jieSongTime);
        order.put("shangChe", MinibusApi.first(s).name);
        order.put("xiaChe", MinibusApi.last(s).name);
        detail.put("order", order);
        detail.put("tagNames", minibus.tagNames(s.tags));
        List<Object> transit = new ArrayList<>();
        for (int i = 0; i < s.points.size(); i++) {
            transit.add(pointMap(s, i));
        }
        detail.put("transitList", transit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", detail);
        return ok("获取成功", data);
    }

    /** {shiftId, getonPointId, getoffPointId, ticketPrice, ccrName, ccrPhone, customerId, ...} -> BuyTicketResultData. */
    Object buy(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Trip s = shift(req.param("shiftId"));
        if (s == null || s.status != MinibusApi.WAITING) {
            return answer(0, s == null ? "班次不存在" : "班次已停售");
        }
        MinibusApi.Point on = point(s, req.param("getonPointId"));
        MinibusApi.Point off = point(s, req.param("getoffPointId"));
        if (on == null || off == null || s.points.indexOf(on) >= s.points.indexOf(off)) {
            return answer(0, "上下车点有误");
        }
        if (MinibusApi.seatsTaken(s) >= s.volume) {
            return answer(0, "余票不足");
        }
        double price = fare(s, on, off);
        if (Math.abs(price - parseDouble(req.param("ticketPrice"))) > 0.001) {
            return answer(0, "票价已变化，请重新选择");
        }
        Ticket t = new Ticket();
        t.ticketId = minibus.newTicketId();
        t.customerId = me.id;
        t.ccrName = req.param("ccrName");
        t.ccrPhone = req.param("ccrPhone");
        t.ccrNum = 1;
        t.trip = s;
        t.geton = on;
        t.getoff = off;
        t.ticketPrice = price;
        t.toPay = price;
        t.statusPay = UNPAID;
        t.insertAt = server.now();
        state.tickets.add(t);
        s.tickets.add(t);
        return ok("下单成功，请支付", Map.of("ticketId", t.ticketId));
    }

    private Wallet wallet(int customId) {
        for (Wallet w : state.wallets) {
            if (w.customId == customId) {
                return w;
            }
        }
        Wallet w = new Wallet();
        w.customId = customId;
        state.wallets.add(w);
        return w;
    }

    /** {customId} -> BalanceData {money, zsMoney, totalMoney} of the logged-in passenger. */
    Object balance(BackendServer.Request req, Store.Driver me) {
        Wallet w = wallet(me.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", w.money);
        data.put("zsMoney", w.zsMoney);
        data.put("totalMoney", w.money + w.zsMoney);
        return ok("获取成功", data);
    }

    private Ticket myTicket(BackendServer.Request req, Store.Driver me) {
        for (Ticket t : state.tickets) {
            if (t.ticketId.equals(req.param("ticketId")) && t.customerId == me.id) {
                return t;
            }
        }
        return null;
    }

    private Coupon coupon(String code) {
        for (Coupon c : state.coupons) {
            if (c.code.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    /** {ticketId, couponCode} -> DiscountPayData {discountAmt}: what is left to pay with the coupon. */
    Object discount(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        Coupon c = coupon(req.param("couponCode"));
        if (t == null || t.statusPay != UNPAID) {
            return answer(0, "车票不可支付");
        }
        if (c == null) {
            return answer(0, "优惠券无效");
        }
        return ok("优惠券可用", Map.of("discountAmt", Math.max(0, t.ticketPrice - c.amount)));
    }

    /**
     * {ticketId, couponCode, payTypes} -> raw {status, values, tip}: status 3 paid (wallet "1001,1002" or nothing left
     * to pay), status 1 a WeChat prepay order in values (payTypes with 2006), else a tip.
     */
    Object pay(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        Map<String, Object> result = new LinkedHashMap<>();
        if (t == null || t.statusPay != UNPAID) {
            result.put("status", 0);
            result.put("tip", "车票不可支付");
            return result;
        }
        String code = req.param("couponCode");
        Coupon c = code.isEmpty() ? null : coupon(code);
        if (!code.isEmpty() && c == null) {
            result.put("status", 0);
            result.put("tip", "优惠券无效");
            return result;
        }
        double due = Math.max(0, t.ticketPrice - (c == null ? 0 : c.amount));
        List<String> types = List.of(req.param("payTypes").split(","));
        Wallet w = wallet(me.id);
        if (due == 0 || types.contains("1001")) {
            if (w.money + w.zsMoney < due) {
                result.put("status", 0);
                result.put("tip", "余额不足");
                return result;
            }
            double fromGift = Math.min(w.zsMoney, due);
            w.zsMoney -= fromGift;
            w.money -= due - fromGift;
            t.toPay = due;
            t.statusPay = PAID;
            result.put("status", 3);
            result.put("tip", "支付成功");
        } else if (types.contains("2006")) {
            t.toPay = due;
            Map<String, Object> prepay = new LinkedHashMap<>();
            // The prepay order is built here with fixed appid, partnerid and sign values and no
            // request to WeChat Pay, unlike a WeChat Pay app prepay order, whose prepayid comes
            // from WeChat and whose sign WeChat verifies against the other fields.
            prepay.put("appid", "wx-stand-in");
            prepay.put("partnerid", "stand-in");
            prepay.put("prepayid", "prepay-" + t.ticketId);
            prepay.put("wx_package", "Sign=WXPay");
            prepay.put("noncestr", server.newToken());
            prepay.put("timestamp", "" + server.now() / 1000);
            prepay.put("sign", "unsigned");
            result.put("status", 1);
            result.put("values", Map.of("prePayResult", prepay));
        } else {
            result.put("status", 0);
            result.put("tip", "请选择支付方式");
        }
        return result;
    }

    /** {ticketId} -> label: the unpaid ticket is dropped. */
    Object cancelPay(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        if (t == null || t.statusPay != UNPAID) {
            return answer(0, "车票不可取消");
        }
        state.tickets.remove(t);
        t.trip.tickets.remove(t);
        return answer(1, "已取消支付");
    }

    // ---- tickets and trips ----

    private Map<String, Object> ticketMap(Ticket t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticketId", t.ticketId);
        m.put("customerId", t.customerId);
        m.put("ccrName", t.ccrName);
        m.put("ccrPhone", t.ccrPhone);
        int on = t.trip.points.indexOf(t.geton);
        int off = t.trip.points.indexOf(t.getoff);
        m.put("shiftId", t.trip.shiftId);
        m.put("orderId", t.trip.id);
        m.put("shiftName", MinibusApi.first(t.trip).name + "-" + MinibusApi.last(t.trip).name);
        m.put("startName", t.geton.name);
        m.put("endName", t.getoff.name);
        m.put("getonPointId", "" + on);
        m.put("getonPointName", t.geton.name);
        m.put("getoffPointId", "" + off);
        m.put("getoffPointName", t.getoff.name);
        m.put("startPointId", "0");
        m.put("endPointId", "" + (t.trip.points.size() - 1));
        m.put("ticketPrice", t.toPay);
        m.put("ticketTime", Store.time(departAt(t.trip) + on * 20 * 60_000L));
        m.put("getonEstimateArrivalTime", Store.time(departAt(t.trip) + on * 20 * 60_000L));
        m.put("getoffEstimateArrivalTime", Store.time(departAt(t.trip) + off * 20 * 60_000L));
        m.put("statusPay", t.refunded == 1 ? REFUNDED : t.statusPay);
        m.put("statusMove", t.statusMove);
        m.put("insertTime", Store.time(t.insertAt));
        return m;
    }

    /** {} -> a list of TripData: the passenger's unpaid (1), paid (2), on-board (3) tickets and waiting demands (4). */
    Object trips(BackendServer.Request req, Store.Driver me) {
        List<Object> list = new ArrayList<>();
        for (Ticket t : state.tickets) {
            if (t.customerId != me.id || t.refunded == 1) {
                continue;
            }
            Map<String, Object> m = ticketMap(t);
            int status = t.statusPay == UNPAID ? 1 : t.statusMove == ON_BOARD ? 3 : 2;
            m.put("status", status);
            m.put("statusName", status == 1 ? "待支付" : status == 2 ? "待出发" : "已上车");
            m.put("jieSongTime", t.trip.jieSongTime);
            list.add(m);
        }
        for (MinibusApi.Demand d : minibus.state.demands) {
            if (d.customId == me.id && d.status == WAITING) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("demandId", d.id);
                m.put("startName", d.shangChe);
                m.put("endName", d.xiaChe);
                m.put("status", 4);
                m.put("statusName", "等待接单");
                m.put("jieSongTime", d.jieSongTime);
                list.add(m);
            }
        }
        return ok("获取成功", list);
    }

    /** {ticketId} -> TicketDetailData {detail, shift, order, transitList, driverCarInfo}. */
    Object ticketDetail(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        if (t == null) {
            return answer(0, "车票不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", ticketMap(t));
        data.put("shift", shiftMap(t.trip));
        data.put("order", Map.of("id", t.trip.id, "jieSongTime", t.trip.jieSongTime));
        List<Object> transit = new ArrayList<>();
        for (int i = 0; i < t.trip.points.size(); i++) {
            transit.add(pointMap(t.trip, i));
        }
        data.put("transitList", transit);
        data.put("driverCarInfo", driverInfo(t.trip.driverId));
        return ok("获取成功", data);
    }

    /** {ticketId} -> TripDetailValues {detail {up, down, ...}, order, shift, transitList, driverCarInfo}, as strings. */
    Object tripDetail(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        if (t == null) {
            return answer(0, "车票不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ticketMap(t).entrySet()) {
            detail.put(e.getKey(), String.valueOf(e.getValue()));
        }
        detail.put("up", Map.of("name", t.geton.name, "lat", "" + t.geton.lat, "lng", "" + t.geton.lng));
        detail.put("down", Map.of("name", t.getoff.name, "lat", "" + t.getoff.lat, "lng", "" + t.getoff.lng));
        List<Object> transit = new ArrayList<>();
        for (MinibusApi.Point p : t.trip.points) {
            transit.add(Map.of("name", p.name, "pointType", "" + p.pointType, "lat", "" + p.lat, "lng", "" + p.lng));
        }
        Map<String, Object> driver = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : driverInfo(t.trip.driverId).entrySet()) {
            driver.put(e.getKey(), String.valueOf(e.getValue()));
        }
        driver.put("driverId", "" + t.trip.driverId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", detail);
        data.put("order", Map.of("id", "" + t.trip.id, "jieSongTime", t.trip.jieSongTime, "des", t.trip.des));
        data.put("shift", Map.of("isMotorway", "0"));
        data.put("transitList", transit);
        data.put("driverCarInfo", driver);
        return ok("获取成功", data);
    }

    /** {ticketId} -> label: a paid ticket not yet boarded is refunded to the wallet. */
    Object refund(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        if (t == null || t.statusPay != PAID || t.refunded == 1 || t.statusMove == ON_BOARD) {
            return answer(0, "该车票不能退款");
        }
        if (departAt(t.trip) < server.now()) {
            return answer(0, "班次已出发，不能退款");
        }
        t.refunded = 1;
        wallet(me.id).money += t.toPay;
        return answer(1, "退款成功，￥" + t.toPay + "已退回余额");
    }

    /** {ticketId} -> label: a paid ticket is marked on board. */
    Object confirmGeton(BackendServer.Request req, Store.Driver me) {
        Ticket t = myTicket(req, me);
        if (t == null || t.statusPay != PAID) {
            return answer(0, "该车票不能确认上车");
        }
        t.statusMove = ON_BOARD;
        return answer(1, "已确认上车");
    }

    /** {} -> {tickets: [...]}: unpaid and paid tickets still to ride, or (history) every ticket of the passenger. */
    Object ticketList(Store.Driver me, boolean history) {
        List<Object> list = new ArrayList<>();
        for (Ticket t : state.tickets) {
            if (t.customerId == me.id && (history || t.refunded == 0 && (t.statusPay == UNPAID || (t.statusPay == PAID && t.statusMove != ON_BOARD)))) {
                list.add(ticketMap(t));
            }
        }
        return ok("获取成功", Map.of("tickets", list));
    }

    // ---- demands ----

    private static <D extends MinibusApi.Demand> D myDemand(List<D> list, String id, Store.Driver me) {
        for (D d : list) {
            if (String.valueOf(d.id).equals(id) && d.customId == me.id) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> demandMap(MinibusApi.Demand d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("customId", d.customId);
        m.put("jieSongTime", d.jieSongTime);
        m.put("shangChe", d.shangChe);
        m.put("startAddress", d.startAddress);
        m.put("startLat", d.startLat);
        m.put("startLng", d.startLng);
        m.put("xiaChe", d.xiaChe);
        m.put("endAddress", d.endAddress);
        m.put("endLat", d.endLat);
        m.put("endLng", d.endLng);
        m.put("ccrNum", d.ccrNum);
        m.put("price", d.price);
        m.put("remark", d.remark);
        m.put("status", d.status);
        return m;
    }

    /** {id} -> raw PassengerDemandDetailData {status, values: {value: demand}}: the screen parses the body as it comes. */
    Object demandDetail(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Demand d = myDemand(minibus.state.demands, req.param("id"), me);
        if (d == null) {
            return answer(0, "需求不存在");
        }
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("values", Map.of("value", demandMap(d)));
        return answer;
    }

    /** {startPointStr, endPointStr "lng,lat"} -> StandTicketPriceData {values: {avgPrice}}: 0.6 元 a km, at least 10. */
    Object standardPrice(BackendServer.Request req, Store.Driver me) {
        double[] a = lngLat(req.param("startPointStr"));
        double[] b = lngLat(req.param("endPointStr"));
        if (a == null || b == null) {
            return answer(0, "起终点有误");
        }
        double km = Store.distance(a[1], a[0], b[1], b[0]) / 1000;
        double avg = Math.max(10, Math.round(km * 0.6));
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("values", Map.of("avgPrice", avg));
        return answer;
    }

    /** {} -> TagsData {sourceTagList} of the demand tags. */
    Object tagList(BackendServer.Request req, Store.Driver me) {
        return ok("获取成功", Map.of("sourceTagList", state.tags));
    }

    /** Reads the route, time, seats, price and remark of a publish or edit; the error text, or null. */
    private String readDemand(BackendServer.Request req, MinibusApi.Demand d) {
        double[] a = lngLat(req.param("startPoint"));
        double[] b = lngLat(req.param("endPoint"));
        if (a == null || b == null || req.param("shangChe").isEmpty() || req.param("xiaChe").isEmpty()) {
            return "请选择起终点";
        }
        String time = dateTime(req.param("jieSongTime"));
        if (time == null) {
            return "请选择出发时间";
        }
        if (parseDouble(req.param("price")) <= 0) {
            return "请填写价格";
        }
        d.startLng = a[0];
        d.startLat = a[1];
        d.endLng = b[0];
        d.endLat = b[1];
        d.shangChe = req.param("shangChe");
        d.startAddress = req.param("startAddress");
        d.xiaChe = req.param("xiaChe");
        d.endAddress = req.param("endAddress");
        d.jieSongTime = time;
        d.ccrNum = Math.max(1, req.intParam("ccrNum", 1));
        d.price = parseDouble(req.param("price"));
        d.remark = req.param("remark");
        return null;
    }

    /** The passenger's new demand, waiting for a driver among the demands drivers see; its cities are the nearest. */
    private MinibusApi.Demand open(MinibusApi.Demand d, Store.Driver me) {
        d.id = 800 + state.nextId++;
        d.customId = me.id;
        d.status = WAITING;
        MinibusApi.City start = minibus.nearestCity(d.startLat, d.startLng), end = minibus.nearestCity(d.endLat, d.endLng);
        d.startCityId = start.cityId;
        d.endCityId = end.cityId;
        d.startDistrictCode = minibus.nearestDistrict(start, d.startLat, d.startLng);
        d.endDistrictCode = minibus.nearestDistrict(end, d.endLat, d.endLng);
        minibus.state.demands.add(d);
        return d;
    }

    /** The demand form -> IdData {demandId}: a new demand waiting for a driver. */
    Object publish(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Demand d = new MinibusApi.Demand();
        String error = readDemand(req, d);
        if (error != null) {
            return answer(0, error);
        }
        return ok("发布成功", Map.of("demandId", open(d, me).id));
    }

    /** The demand form plus circleDemandId -> IdData: the saved route is changed. */
    Object editOften(BackendServer.Request req, Store.Driver me) {
        OftenDemand d = myDemand(state.oftenDemands, req.param("circleDemandId"), me);
        if (d == null) {
            return answer(0, "常用路线不存在");
        }
        OftenDemand edited = new OftenDemand();
        String error = readDemand(req, edited);
        if (error != null) {
            return answer(0, error);
        }
        edited.circleRule = req.intParam("circleRule", -1);
        edited.id = d.id;
        edited.customId = d.customId;
        edited.hhmm = edited.jieSongTime.length() >= 16 ? edited.jieSongTime.substring(11, 16) : d.hhmm;
        edited.tagNames = d.tagNames;
        state.oftenDemands.set(state.oftenDemands.indexOf(d), edited);
        return ok("修改成功", Map.of("demandId", d.id));
    }

    /** {demandId, demandPrice} -> label: a waiting demand's price changes. */
    Object modifyPrice(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Demand d = myDemand(minibus.state.demands, req.param("demandId"), me);
        double price = parseDouble(req.param("demandPrice"));
        if (d == null || d.status != WAITING) {
            return answer(0, "需求不可修改");
        }
        if (price <= 0) {
            return answer(0, "价格有误");
        }
        d.price = price;
        return answer(1, "修改成功");
    }

    /** {id} -> {demandId, tip}: a waiting demand is cancelled. */
    Object deleteDemand(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Demand d = myDemand(minibus.state.demands, req.param("id"), me);
        if (d == null || d.status != WAITING) {
            return answer(0, "需求不可取消");
        }
        d.status = CANCELLED;
        return ok("取消成功", Map.of("demandId", d.id, "tip", "需求已取消"));
    }

    /** {demandId} -> page.list of VisitorData: the drivers who looked at the demand, with when. */
    Object visitors(BackendServer.Request req, Store.Driver me) {
        MinibusApi.Demand d = myDemand(minibus.state.demands, req.param("demandId"), me);
        List<Object> list = new ArrayList<>();
        if (d != null) {
            for (Map.Entry<Integer, String> visit : d.visitors.entrySet()) {
                Map<String, Object> m = driverInfo(visit.getKey());
                m.put("visitedDate", visit.getValue());
                list.add(m);
            }
        }
        return pageList(req, list);
    }

    /** {} -> page.list of DemandData: the passenger's waiting demands, or (history) the others. */
    Object demands(BackendServer.Request req, Store.Driver me, boolean waiting) {
        List<Object> list = new ArrayList<>();
        for (MinibusApi.Demand d : minibus.state.demands) {
            if (d.customId == me.id && (d.status == WAITING) == waiting) {
                list.add(demandMap(d));
            }
        }
        return pageList(req, list);
    }

    /** {} -> page.list of SFPassengerCommonData: the passenger's saved routes, jieSongTime today at their time. */
    Object oftenList(BackendServer.Request req, Store.Driver me) {
        List<Object> list = new ArrayList<>();
        String today = Store.time(server.now()).substring(0, 11);
        for (OftenDemand d : state.oftenDemands) {
            if (d.customId == me.id) {
                Map<String, Object> m = demandMap(d);
                m.put("jieSongTime", today + d.hhmm + ":00");
                m.put("circleRule", d.circleRule);
                m.put("tagNames", d.tagNames);
                list.add(m);
            }
        }
        return pageList(req, list);
    }

    /** {circleDemandId} -> IdData: the saved route is dropped. */
    Object oftenCancel(BackendServer.Request req, Store.Driver me) {
        OftenDemand d = myDemand(state.oftenDemands, req.param("circleDemandId"), me);
        if (d == null) {
            return answer(0, "常用路线不存在");
        }
        state.oftenDemands.remove(d);
        return ok("删除成功", Map.of("demandId", d.id));
    }

    /** {circleDemandId, circleRule -1/1/2/3} -> IdData: the repeat rule changes. */
    Object oftenSetCircle(BackendServer.Request req, Store.Driver me) {
        OftenDemand d = myDemand(state.oftenDemands, req.param("circleDemandId"), me);
        int rule = req.intParam("circleRule", 0);
        if (d == null || (rule != -1 && (rule < 1 || rule > 3))) {
            return answer(0, "设置失败");
        }
        d.circleRule = rule;
        return ok("设置成功", Map.of("demandId", d.id));
    }

    /** {circleDemandId, jieSongTime} -> BaseResultData: a demand is published from the saved route. */
    Object quickPublish(BackendServer.Request req, Store.Driver me) {
        OftenDemand saved = myDemand(state.oftenDemands, req.param("circleDemandId"), me);
        String time = dateTime(req.param("jieSongTime"));
        if (saved == null || time == null) {
            return answer(0, "发布失败");
        }
        MinibusApi.Demand d = new MinibusApi.Demand();
        d.shangChe = saved.shangChe;
        d.startAddress = saved.startAddress;
        d.startLat = saved.startLat;
        d.startLng = saved.startLng;
        d.xiaChe = saved.xiaChe;
        d.endAddress = saved.endAddress;
        d.endLat = saved.endLat;
        d.endLng = saved.endLng;
        d.ccrNum = saved.ccrNum;
        d.price = saved.price;
        d.remark = saved.remark;
        d.jieSongTime = time;
        open(d, me);
        return ok("发布成功", Map.of("status", 1));
    }

    /** {startPoint, endPoint "lng,lat"} -> page.list of SFNearShiftData: open shifts starting and ending within 5 km. */
    Object nearShifts(BackendServer.Request req, Store.Driver me) {
        double[] a = lngLat(req.param("startPoint"));
        double[] b = lngLat(req.param("endPoint"));
        List<Object> list = new ArrayList<>();
        for (MinibusApi.Trip s : minibus.state.trips) {
            MinibusApi.Point first = MinibusApi.first(s);
            MinibusApi.Point last = MinibusApi.last(s);
            if (s.status == MinibusApi.WAITING && s.privateOrder == 0 && a != null && Store.distance(a[1], a[0], first.lat, first.lng) <= 5000
                    && (b == null || Store.distance(b[1], b[0], last.lat, last.lng) <= 5000)) {
                list.add(Map.of("shiftId", s.shiftId, "startLat", first.lat, "startLng", first.lng, "isRecommend", 1));
            }
        }
        return pageList(req, list);
    }

    // ---- profile and follows ----

    /** {} -> {customInfo: CustomInfoData} of the logged-in passenger, with the wallet. */
    Object customInfo(BackendServer.Request req, Store.Driver me) {
        Wallet w = wallet(me.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", me.id);
        info.put("nick", me.nick);
        info.put("realName", me.realName);
        info.put("mobile", me.mobile);
        info.put("sex", me.sex);
        info.put("headPicUrl", me.headPicUrl);
        info.put("money", w.money);
        info.put("zengSongMoney", w.zsMoney);
        return ok("获取成功", Map.of("customInfo", info));
    }

    /** {} -> page.list of ListMbpassengerCollect: the drivers the passenger follows (id is the collectId). */
    Object favorites(BackendServer.Request req, Store.Driver me) {
        List<Object> list = new ArrayList<>();
        for (MinibusApi.Favorite f : minibus.state.favorites) {
            Map<String, Object> d = driverInfo(f.driverId);
            if (f.customerId == me.id && d != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("driverId", "" + f.driverId);
                m.put("realName", d.get("userRealName"));
                m.put("carNo", d.get("carNo"));
                m.put("finalMiniOrderCount", d.get("completedCount"));
                m.put("carColor", d.get("carColor"));
                m.put("subBrand", d.get("carSubBrand"));
                m.put("headimgurl", "");
                m.put("mobile", d.get("userMobile"));
                list.add(m);
            }
        }
        return pageList(req, list);
    }

    /** {driverId} -> raw CollectShiftData {status, tip}: the driver is followed. */
    Object follow(BackendServer.Request req, Store.Driver me) {
        if (driverInfo(req.intParam("driverId", 0)) == null) {
            return collectAnswer(0, "车主不存在");
        }
        if (!followed(me, req.param("driverId"))) {
            MinibusApi.Favorite f = new MinibusApi.Favorite();
            f.driverId = req.intParam("driverId", 0);
            f.customerId = me.id;
            f.id = me.id + ":" + f.driverId;
            f.collectTime = Store.time(server.now());
            minibus.state.favorites.add(f);
        }
        return collectAnswer(200, "收藏成功");
    }

    /** {collectId} -> raw CollectShiftData {status, tip}: the follow is dropped. */
    Object unfollow(BackendServer.Request req, Store.Driver me) {
        if (!minibus.state.favorites.removeIf(f -> f.customerId == me.id && f.id.equals(req.param("collectId")))) {
            return collectAnswer(0, "未关注该车主");
        }
        return collectAnswer(200, "已取消关注");
    }

    /** {driverId} -> IsSijiCollectData {isCollected "0"/"1"}. */
    Object isFollowed(BackendServer.Request req, Store.Driver me) {
        return ok("获取成功", Map.of("isCollected", followed(me, req.param("driverId")) ? "1" : "0"));
    }

    private boolean followed(Store.Driver me, String driverId) {
        return minibus.state.favorites.stream().anyMatch(f -> f.customerId == me.id && driverId.equals("" + f.driverId));
    }

    /** {startName, endName, ...} -> raw CollectShiftData {status, tip}: the route is followed. */
    Object followRoute(BackendServer.Request req, Store.Driver me) {
        if (req.param("startName").isEmpty() || req.param("endName").isEmpty()) {
            return collectAnswer(0, "线路有误");
        }
        String key = me.id + ":" + req.param("startName") + ":" + req.param("endName");
        if (!state.followedRoutes.contains(key)) {
            state.followedRoutes.add(key);
        }
        return collectAnswer(200, "关注线路成功");
    }

    /** {startName, endName} -> IsCollectData {isCollect "0"/"1"}. */
    Object isRouteFollowed(BackendServer.Request req, Store.Driver me) {
        boolean followed = state.followedRoutes.contains(me.id + ":" + req.param("startName") + ":" + req.param("endName"));
        return ok("获取成功", Map.of("isCollect", followed ? "1" : "0"));
    }

    /** Raw CollectShiftData {status 200 done / 0 refused, tip}: the screens ask for these answers unparsed. */
    private static Map<String, Object> collectAnswer(int status, String tip) {
        Map<String, Object> answer = answer(status, tip);
        answer.put("tip", tip);
        return answer;
    }

    /** {driverId} -> page.list of InterestListData: the driver's shifts not yet departed. */
    Object driverShifts(BackendServer.Request req, Store.Driver me) {
        List<Object> list = new ArrayList<>();
        for (MinibusApi.Trip s : minibus.state.trips) {
            if (s.driverId == req.intParam("driverId", 0) && departAt(s) > server.now()) {
                list.add(shiftMap(s));
            }
        }
        return pageList(req, list);
    }

    // ---- helpers ----

    /** The page the request asks for, under data.page.list (the key the lists read). */
    private static Map<String, Object> pageList(BackendServer.Request req, List<?> items) {
        Map<String, Object> answer = BackendServer.page(req, items);
        answer.put("data", Map.of("page", answer.get("data")));
        return answer;
    }

    /** A time the app sends ("yyyy-M-d HH:mm[:ss]", unpadded from the date picker) as yyyy-MM-dd HH:mm:ss; null if none. */
    private static String dateTime(String time) {
        for (String pattern : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return Store.time(format.parse(time).getTime());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static double[] lngLat(String point) {
        String[] parts = point.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
