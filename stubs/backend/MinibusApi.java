// Stand-in for the app's backend server, which can't be had: minibus endpoints of the driver side: the
// role check, nearby passenger demands, cities and stations, publishing and managing a trip, inviting a demand onto
// it, recurring trips. Its state is seeded from minibus.json; trips are made by the requests, and the demands and
// follows passengers make (PassengerApi) join its lists.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;

final class MinibusApi {

    static final String MB = "/dapp/minibus";
    static final int WAITING = 0, STARTED = 4, FINISHED = 5, CANCELLED = 6;
    /** Demand status, as the passenger's lists read it: 0 cancelled, 1 waiting for a driver, 2 taken onto a trip. */
    static final int DEMAND_CANCELLED = 0, DEMAND_OPEN = 1, DEMAND_TAKEN = 2;

    static final class MbDriver {
        int driverId;
        String driverNick;
        String carNo;
        String carColor;
        String carSubBrand;
        int carApc;
        String corporationName;
        int completedCount;
        int favoriteCount;
        int isSupplement;
        int commitType;
        int businessApplyStatus;
        int step;
    }

    static final class City {
        int cityId;
        String cityName;
        double lat;
        double lng;
    }

    static final class District {
        int districtCode;
        String districtName;
        int cityId;
        double lat;
        double lng;
    }

    static final class Station {
        String stationId;
        String transmitName;
        String transmitAddress;
        double lat;
        double lng;
        int attentionRate;
    }

    static final class Tag {
        int id;
        String content;
    }

    static final class Passenger {
        int userId;
        String userNick;
        String userMobile;
        int userSex;
    }

    static class Demand {
        int id;
        int customId;
        int jieSongMinutes;
        String jieSongTime;
        String shangChe;
        String startAddress;
        double startLat;
        double startLng;
        String xiaChe;
        String endAddress;
        double endLat;
        double endLng;
        int ccrNum;
        double price;
        String remark;
        int startDistrictCode;
        int endDistrictCode;
        int startCityId;
        int endCityId;
        int status;
        /** Minibus drivers who opened the demand -> when they last did. */
        Map<Integer, String> visitors = new LinkedHashMap<>();
    }

    /** One stop of a trip: pointType 1 start, 3 waypoint, 2 end; price is the fare from the start to it. */
    static final class Point {
        int pointType;
        String name;
        String address;
        double lat;
        double lng;
        double price;
        String stationId;
    }

    static class Ticket {
        String ticketId;
        int demandId;
        int customerId;
        String ccrName;
        String ccrPhone;
        double ticketPrice;
        int ccrNum;
        int statusMove;
        int refunded;
        /** 1 once the passenger has paid. */
        int statusPay;
    }

    static final class Trip {
        long id;
        int driverId;
        String shiftId;
        int status;
        String jieSongTime;
        /** Seeded trips give their departure in minutes from the server's start. */
        int jieSongMinutes;
        String insertTime;
        List<Point> points = new ArrayList<>();
        int volume;
        String des = "";
        String tags = "";
        String circleRule = "";
        String circleShiftId;
        int privateOrder;
        List<Ticket> tickets = new ArrayList<>();
        /** Passengers who opened the trip -> when they last did. */
        Map<Integer, String> visitors = new LinkedHashMap<>();
    }

    static final class State {
        List<MbDriver> drivers;
        List<City> cities;
        List<District> districts;
        List<Station> stations;
        List<Tag> tags;
        List<Passenger> passengers;
        List<Demand> demands;
        Map<String, String> params;
        List<Trip> trips = new ArrayList<>();
        List<Map<String, Object>> customAddresses = new ArrayList<>();
        List<Favorite> favorites = new ArrayList<>();
        List<DrawCash> drawCash = new ArrayList<>();
    }

    /** A passenger following a driver. */
    static final class Favorite {
        String id;
        int driverId;
        int customerId;
        String collectTime;
    }

    /** A withdrawal: tx_status 5 being processed, 6 paid; tx_sjk_money is what arrives after the fee tx_sxf. */
    static final class DrawCash {
        int driverId;
        int tx_status;
        double tx_money;
        double tx_sxf;
        double tx_sjk_money;
        String insert_time;
        String finish_time;
    }

    private final BackendServer server;
    private final Store store;
    State state;
    private long nextTripId;
    private int nextTicket;

    MinibusApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        reset();
    }

    /** Back to the seed data. */
    void reset() {
        state = load();
        nextTripId = 9001;
        nextTicket = 1;
    }

    private static State load() {
        try (InputStream in = MinibusApi.class.getResourceAsStream("minibus.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/minibus.json is not on the class path");
            }
            State state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            long now = System.currentTimeMillis();
            for (Demand d : state.demands) {
                d.jieSongTime = Store.time(now + d.jieSongMinutes * 60_000L);
            }
            for (Trip t : state.trips) {
                if (t.jieSongTime == null) {
                    t.jieSongTime = Store.time(now + t.jieSongMinutes * 60_000L);
                }
            }
            return state;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        server.routeDriver(MB + "/role/verify", this::roleVerify);                 // ROLE_VERIFY_URL
        server.routeDriver(MB + "/driver/isSupplement", this::isSupplement);       // IS_SUPPLEMENT_URL (raw)
        server.routeDriver(MB + "/curPointDemandList", this::nearbyDemands);       // CURPOINT_DEMAND_LIST_URL
        server.routeDriver(MB + "/demand/detail", this::demandDetail);             // DEMAND_DETAIL_URL
        server.routeDriver(MB + "/cityByPoint", this::cityByPoint);                // CITY_BY_POINT_URL
        server.routeDriver(MB + "/cityList", this::cityList);                      // CITY_LIST_URL
        server.routeDriver(MB + "/hotTransmitList", this::stations);               // HOT_TRANSMIT_LIST_URL
        server.routeDriver(MB + "/customAddress/add", this::addAddress);           // CUSTOM_ADDRESS_ADD_URL
        server.routeDriver(MB + "/anonymity/bind", this::bindMobile);              // ANONYMITY_BIND_URL
        server.routeDriver(MB + "/order/tagList", this::tagList);                  // ORDER_TAG_LIST_URL
        server.routeDriver(MB + "/order/publish", this::publish);                  // ORDER_PUBLISH_URL
        server.routeDriver(MB + "/order/editOftenShift", this::editOftenShift);    // EDIT_OFTEN_SHIFT_URL
        server.routeDriver(MB + "/order/oftenList", this::oftenList);              // OFTEN_SHIFT_LIST_URL
        server.routeDriver(MB + "/order/oftenDetail", this::oftenDetail);          // OFTEN_SHIFT_DETAIL_URL
        server.routeDriver(MB + "/order/todoList", this::todoList);                // TODO_ORDER_LIST_URL
        server.routeDriver(MB + "/order/savePrivate", (r, d) -> setPrivate(r, d, 1));   // SAVE_PRIVATE_ORDER_URL
        server.routeDriver(MB + "/order/cancelPrivate", (r, d) -> setPrivate(r, d, 0)); // CANCEL_PRIVATE_ORDER_URL
        server.routeDriver(MB + "/order/detail", this::orderDetail);               // ORDER_DETAIL_URL
        server.routeDriver(MB + "/order/start", this::start);                      // ORDER_START_URL
        server.routeDriver(MB + "/order/finish", this::finish);                    // ORDER_FINISH_URL
        server.routeDriver(MB + "/order/cancel", this::cancel);                    // ORDER_CANCEL_URL
        server.routeDriver(MB + "/order/modifySeat", this::modifySeat);            // ORDER_MODIFY_SEAT_URL
        server.routeDriver(MB + "/order/modifyRemark", this::modifyRemark);        // ORDER_MODIFY_REMARK_URL
        server.routeDriver(MB + "/order/demandList", this::sameWayDemands);        // ORDER_DEMAND_LIST_URL
        server.routeDriver(MB + "/order/visitorList", this::visitors);             // ORDER_VISITOR_LIST_URL
        server.routeDriver(MB + "/ticket/forcingRefund", this::refund);            // FORCING_REFUND_URL
        server.routeDriver(MB + "/pickup/publish", this::invite);                  // PICKUP_PUBLISH_URL
        server.routeDriver(MB + "/pickup/orderPublish", this::publishFromDemand);  // PICKUP_ORDER_PUBLISH_URL
        server.routeDriver(MB + "/demand/orderList", this::tripsAtDemandTime);     // DEMAND_ORDER_LIST_URL
        server.routeDriver(MB + "/demand/areaList", this::demandsByArea);          // DEMAND_AREA_LIST_URL
        server.routeDriver(MB + "/demand/districtList", this::demandDistricts);    // DISTRICT_LIST_BY_DEMAND_URL
        server.routeDriver(MB + "/demand/crossCityList", this::demandCities);      // CROSS_CITY_LIST_BY_DEMAND_URL
        server.routeDriver(MB + "/shiftList", this::shiftList);                    // SHIFT_LIST_URL (drivers' trips)
        server.routeDriver(MB + "/districtList", this::demandDistricts);           // DISTRICT_LIST_URL
        server.routeDriver(MB + "/crossCityList", this::demandCities);             // CROSS_CITY_LIST_URL
        server.routeDriver(MB + "/driver/settleInfo", this::settleInfo);           // DRIVER_SETTLE_INFO_URL
        server.routeDriver(MB + "/paramValue", this::paramValue);                  // PARAM_VALUE_URL (raw)
        server.routeDriver(MB + "/driver/billList", this::bills);                  // DRIVER_BILL_LIST_URL
        server.routeDriver(MB + "/order/historyList", this::history);              // HISTORY_ORDER_LIST_URL
        server.routeDriver(MB + "/driver/orderDetail", this::historyDetail);       // DRIVER_ORDER_DETAIL_URL
        server.routeDriver(MB + "/driver/favoriteList", this::favorites);          // FAVORITE_LIST_URL
        server.routeDriver(MB + "/driver/favoriteCancel", this::cancelFavorite);   // FAVORITE_CANCEL_URL
        server.routeDriver(MB + "/drawCash/applyList", this::drawCashList);        // DRAW_CASH_APPLY_LIST_URL
        server.routeDriver(MB + "/drawCash/wechatApply", this::drawCash);          // APP_DRAW_CASH_URL
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String msg, Object data) {
        return BackendServer.ok(msg, data == null ? new LinkedHashMap<>() : data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** "lng,lat" -> {lat, lng}, or null when malformed. */
    private static double[] point(String lngLat) {
        String[] parts = lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    MbDriver mbDriver(Store.Driver driver) {
        for (MbDriver d : state.drivers) {
            if (d.driverId == driver.id) {
                return d;
            }
        }
        return null;
    }

    private Demand demand(String id) {
        for (Demand d : state.demands) {
            if (String.valueOf(d.id).equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** A passenger of minibus.json, else the account with the id (accounts ride as passengers too), or null. */
    private Passenger passenger(int userId) {
        for (Passenger p : state.passengers) {
            if (p.userId == userId) {
                return p;
            }
        }
        Store.Driver account = store.driver(userId);
        if (account == null) {
            return null;
        }
        Passenger p = new Passenger();
        p.userId = account.id;
        p.userNick = account.nick;
        p.userMobile = account.mobile;
        p.userSex = account.sex;
        return p;
    }

    /** The driver's own trip with the id, or null. */
    private Trip trip(String id, Store.Driver driver) {
        for (Trip t : state.trips) {
            if (String.valueOf(t.id).equals(id) && t.driverId == driver.id) {
                return t;
            }
        }
        return null;
    }

    String newTicketId() {
        return "T" + (nextTicket++);
    }

    /** "yyyy-MM-dd HH:mm:ss" -> epoch millis, or -1. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    static int seatsTaken(Trip t) {
        int n = 0;
        for (Ticket k : t.tickets) {
            if (k.refunded == 0) {
                n += k.ccrNum;
            }
        }
        return n;
    }

    static Point first(Trip t) {
        return t.points.get(0);
    }

    static Point last(Trip t) {
        return t.points.get(t.points.size() - 1);
    }

    private static String transitNames(Trip t) {
        StringBuilder sb = new StringBuilder();
        for (Point p : t.points) {
            if (p.pointType == 3) {
                sb.append(sb.length() > 0 ? "," : "").append(p.name);
            }
        }
        return sb.toString();
    }

    String tagNames(String tagIds) {
        StringBuilder sb = new StringBuilder();
        for (String id : tagIds.split(",")) {
            for (Tag tag : state.tags) {
                if (String.valueOf(tag.id).equals(id.trim())) {
                    sb.append(sb.length() > 0 ? "," : "").append(tag.content);
                }
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- role, home, places

    /** SFRoleValid {isDriver, driverInfo}: a driver listed in minibus.json is a minibus driver. */
    Object roleVerify(BackendServer.Request req, Store.Driver driver) {
        MbDriver d = mbDriver(driver);
        if (d == null) {
            return ok("获取成功", map("isDriver", 0));
        }
        return ok("获取成功", map("isDriver", 1, "driverInfo", driverInfo(driver, d)));
    }

    private Map<String, Object> driverInfo(Store.Driver driver, MbDriver d) {
        return map("driverId", String.valueOf(d.driverId), "driverNick", d.driverNick, "driverHeadPicUrl", driver.headPicUrl,
                "dirverMobile", driver.mobile, "carNo", d.carNo, "carColor", d.carColor, "carSubBrand", d.carSubBrand,
                "carApc", d.carApc, "completedCount", String.valueOf(d.completedCount),
                "favoriteCount", String.valueOf(d.favoriteCount), "corporationName", d.corporationName);
    }

    /** Raw (no envelope): {status, msg, datas{isSupplement, commitType, businessApplyStatus, step}} for customId. */
    Object isSupplement(BackendServer.Request req, Store.Driver driver) {
        for (MbDriver d : state.drivers) {
            if (String.valueOf(d.driverId).equals(req.param("customId"))) {
                Map<String, Object> answer = answer(1, "获取成功");
                answer.put("datas", map("isSupplement", d.isSupplement, "commitType", d.commitType,
                        "businessApplyStatus", d.businessApplyStatus, "step", d.step));
                return answer;
            }
        }
        return answer(0, "车主不存在");
    }

    /**
     * {startPoint "lng,lat", radius (m), searchTime?, endPoint?, pageSize} -> data.page.list of {demandId, startLat,
     * startLng}: open demands starting within the radius (and ending within it of endPoint when given), on the day of
     * searchTime when given, nearest first.
     */
    Object nearbyDemands(BackendServer.Request req, Store.Driver driver) {
        double[] start = point(req.param("startPoint"));
        if (start == null) {
            return answer(0, "起点坐标有误");
        }
        double[] end = req.param("endPoint").isEmpty() ? null : point(req.param("endPoint"));
        double radius = Math.max(1, req.intParam("radius", 5000));
        String searchDay = day(req.param("searchTime"));
        List<Demand> found = new ArrayList<>();
        for (Demand d : state.demands) {
            if (d.status != DEMAND_OPEN || distance(start[0], start[1], d.startLat, d.startLng) > radius) {
                continue;
            }
            if (end != null && distance(end[0], end[1], d.endLat, d.endLng) > radius) {
                continue;
            }
            if (!searchDay.isEmpty() && !searchDay.equals(day(d.jieSongTime))) {
                continue;
            }
            found.add(d);
        }
        found.sort(Comparator.comparingDouble(d -> distance(start[0], start[1], d.startLat, d.startLng)));
        List<Object> list = new ArrayList<>();
        for (Demand d : found.subList(0, Math.min(found.size(), Math.max(1, req.intParam("pageSize", 10))))) {
            list.add(map("demandId", d.id, "startLat", d.startLat, "startLng", d.startLng));
        }
        return ok("获取数据成功", map("page", map("list", list, "total", found.size())));
    }

    /** SFDemandDetailData {demand, tagNames, userInfo} of demandId; a minibus driver is counted among its visitors. */
    Object demandDetail(BackendServer.Request req, Store.Driver driver) {
        Demand d = demand(req.param("demandId"));
        if (d == null) {
            return answer(0, "需求不存在");
        }
        if (mbDriver(driver) != null && driver.id != d.customId) {
            d.visitors.put(driver.id, Store.time(server.now()));
        }
        return ok("获取成功", demandDetail(d));
    }

    private Map<String, Object> demandDetail(Demand d) {
        Passenger p = passenger(d.customId);
        Map<String, Object> user = p == null ? map() : map("userId", p.userId, "userNick", p.userNick,
                "userMobile", p.userMobile, "userSex", p.userSex, "userHeadPicUrl", "");
        return map("demand", demandBean(d), "tagNames", "", "userInfo", user);
    }

    private static Map<String, Object> demandBean(Demand d) {
        return map("id", d.id, "customId", d.customId, "jieSongTime", d.jieSongTime, "shangChe", d.shangChe,
                "startAddress", d.startAddress, "startLat", d.startLat, "startLng", d.startLng, "xiaChe", d.xiaChe,
                "endAddress", d.endAddress, "endLat", d.endLat, "endLng", d.endLng, "ccrNum", d.ccrNum, "price", d.price,
                "remark", d.remark, "status", d.status, "startDistrictCode", d.startDistrictCode,
                "endDistrictCode", d.endDistrictCode);
    }

    /** {point "lng,lat"} -> CityData of the nearest city. */
    Object cityByPoint(BackendServer.Request req, Store.Driver driver) {
        double[] p = point(req.param("point"));
        if (p == null) {
            return answer(0, "坐标有误");
        }
        City best = null;
        for (City c : state.cities) {
            if (best == null || distance(p[0], p[1], c.lat, c.lng) < distance(p[0], p[1], best.lat, best.lng)) {
                best = c;
            }
        }
        return ok("获取成功", map("cityId", best.cityId, "cityName", best.cityName));
    }

    /** data.cityList of CityData. */
    Object cityList(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (City c : state.cities) {
            list.add(map("cityId", c.cityId, "cityName", c.cityName));
        }
        return ok("获取成功", map("cityList", list));
    }

    /** {startPoint, pageSize} -> data.list of PointData: stations nearest the point first. */
    Object stations(BackendServer.Request req, Store.Driver driver) {
        double[] p = point(req.param("startPoint"));
        if (p == null) {
            return answer(0, "坐标有误");
        }
        List<Station> sorted = new ArrayList<>(state.stations);
        sorted.sort(Comparator.comparingDouble(s -> distance(p[0], p[1], s.lat, s.lng)));
        return ok("获取成功", map("list", sorted.subList(0, Math.min(sorted.size(), Math.max(1, req.intParam("pageSize", 10))))));
    }

    /** {type 1 home | 2 company, longAddress, shortAddress, lng, lat, isDelete, cityId, cityName} -> {id}. */
    Object addAddress(BackendServer.Request req, Store.Driver driver) {
        String type = req.param("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return answer(0, "地址类型有误");
        }
        state.customAddresses.removeIf(a -> a.get("driverId").equals(driver.id) && a.get("type").equals(type));
        if (!"1".equals(req.param("isDelete"))) {
            state.customAddresses.add(map("driverId", driver.id, "type", type, "longAddress", req.param("longAddress"),
                    "shortAddress", req.param("shortAddress"), "lng", req.param("lng"), "lat", req.param("lat")));
        }
        return ok("保存成功", map("id", type));
    }

    /**
     * {paramUserId} -> AnonymityData {bindMobile}: for one of the driver's ride orders (its id, or its customer's) a
     * number bound for this driver and order; else the minibus passenger's or account's own number to dial.
     */
    Object bindMobile(BackendServer.Request req, Store.Driver driver) {
        String id = req.param("paramUserId");
        for (Store.Order o : store.orders) {
            if (o.driverId == driver.id && (String.valueOf(o.id).equals(id) || String.valueOf(o.customId).equals(id))) {
                return ok("绑定成功", map("bindMobile", String.format("170%04d%04d", driver.id % 10000, o.customId % 10000)));
            }
        }
        Passenger p = passenger(req.intParam("paramUserId", -1));
        return p == null ? answer(0, "用户不存在") : ok("获取成功", map("bindMobile", p.userMobile));
    }

    // ---------------------------------------------------------------- publishing

    /** TagsData {sourceTagList[{id, content}]}. */
    Object tagList(BackendServer.Request req, Store.Driver driver) {
        return ok("获取成功", map("sourceTagList", state.tags));
    }

    /**
     * {startName/startAddress/startPoint, endName/endAddress/endPoint, transitName1..3/transitPoint1..3,
     * ticketTime "['yyyy-MM-dd HH:mm:ss']", prices "p1,p2,…" (one a leg; each stop keeps the sum up to it), volume, des, tags,
     * circleRule, stations} -> {orderId}.
     */
    Object publish(BackendServer.Request req, Store.Driver driver) {
        MbDriver d = mbDriver(driver);
        if (d == null) {
            return answer(0, "您还不是车主");
        }
        String time = req.param("ticketTime").replace("['", "").replace("']", "");
        Trip t = new Trip();
        String error = fill(t, req, time, d);
        if (error != null) {
            return answer(0, error);
        }
        t.id = nextTripId++;
        t.driverId = driver.id;
        t.shiftId = "SH" + t.id;
        t.status = WAITING;
        t.insertTime = Store.time(System.currentTimeMillis());
        if (!t.circleRule.isEmpty()) {
            t.circleShiftId = "C" + t.id;
        }
        state.trips.add(t);
        return ok("发布成功", map("orderId", String.valueOf(t.id)));
    }

    /** Reads the route, time, prices and seats of a publish or edit into the trip; the error text, or null. */
    private String fill(Trip t, BackendServer.Request req, String time, MbDriver d) {
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return "出发时间有误";
        }
        List<Point> points = new ArrayList<>();
        Point start = point(1, req.param("startName"), req.param("startAddress"), req.param("startPoint"));
        Point end = point(2, req.param("endName"), req.param("endAddress"), req.param("endPoint"));
        if (start == null || end == null) {
            return "请选择起点和终点";
        }
        points.add(start);
        for (int i = 1; i <= 3; i++) {
            if (!req.param("transitName" + i).isEmpty()) {
                Point p = point(3, req.param("transitName" + i), req.param("transitName" + i), req.param("transitPoint" + i));
                if (p == null) {
                    return "途经点坐标有误";
                }
                points.add(p);
            }
        }
        points.add(end);
        String[] prices = req.param("prices").split(",");
        if (prices.length != points.size() - 1) {
            return "请设置每一段的价格";
        }
        double fare = 0;
        for (int i = 0; i < prices.length; i++) {
            double leg;
            try {
                leg = Double.parseDouble(prices[i].trim());
            } catch (NumberFormatException e) {
                return "价格有误";
            }
            if (leg <= 0) {
                return "价格须大于0";
            }
            fare += leg;
            points.get(i + 1).price = fare;
        }
        // stations: slot 0 the start, 1 to 3 the waypoints, 4 the end
        String[] stations = req.param("stations").split(",", -1);
        if (stations.length == 5) {
            start.stationId = stations[0];
            end.stationId = stations[4];
            for (int i = 1; i < points.size() - 1; i++) {
                points.get(i).stationId = stations[i];
            }
        }
        if (!req.param("circleRule").matches("[123]?")) {
            return "循环规则有误";
        }
        int volume = req.intParam("volume", 0);
        if (volume <= 0 || volume > d.carApc) {
            return "座位数须在1到" + d.carApc + "之间";
        }
        if (volume < seatsTaken(t)) {
            return "座位数不能少于已售座位";
        }
        t.points = points;
        t.jieSongTime = time;
        t.volume = volume;
        t.des = req.param("des");
        t.tags = req.param("tags");
        t.circleRule = req.param("circleRule");
        return null;
    }

    private static Point point(int type, String name, String address, String lngLat) {
        double[] p = point(lngLat);
        if (name.isEmpty() || p == null) {
            return null;
        }
        Point point = new Point();
        point.pointType = type;
        point.name = name;
        point.address = address;
        point.lat = p[0];
        point.lng = p[1];
        return point;
    }

    /** A recurring trip's own fields and circleShiftId, with a plain ticketTime -> BaseResultData. */
    Object editOftenShift(BackendServer.Request req, Store.Driver driver) {
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && req.param("circleShiftId").equals(t.circleShiftId)) {
                String error = fill(t, req, req.param("ticketTime"), mbDriver(driver));
                return error != null ? answer(0, error) : ok("修改成功", null);
            }
        }
        return answer(0, "常用路线不存在");
    }

    /** data.page.list of SFCommonUseData: the driver's trips published with a repeat rule (1 workdays, 2 weekends, 3 both). */
    Object oftenList(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && t.circleShiftId != null && !t.circleRule.isEmpty()) {
                list.add(map("ticketTime", t.jieSongTime, "circleShiftId", t.circleShiftId,
                        "circleRule", Integer.parseInt(t.circleRule), "shangChe", first(t).name,
                        "xiaChe", last(t).name, "transitNames", transitNames(t), "isEdit", 1, "shiftId", t.shiftId));
            }
        }
        return ok("获取成功", map("page", map("list", list, "total", list.size())));
    }

    /** {circleShiftId} -> SFCYDetailData {detail, transitList, tagList}. */
    Object oftenDetail(BackendServer.Request req, Store.Driver driver) {
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && req.param("circleShiftId").equals(t.circleShiftId)) {
                // each stop's price here is the fare of the leg ending at it, as the publish form sends them
                List<Object> transits = new ArrayList<>();
                double before = 0;
                for (Point p : t.points) {
                    transits.add(map("pointType", p.pointType, "name", p.name, "lat", p.lat, "lng", p.lng,
                            "price", p.price - before, "stationId", p.stationId));
                    before = p.price;
                }
                List<Object> tags = new ArrayList<>();
                for (Tag tag : state.tags) {
                    if (("," + t.tags + ",").contains("," + tag.id + ",")) {
                        tags.add(map("tagId", tag.id, "tagName", tag.content));
                    }
                }
                return ok("获取成功", map("detail", map("id", t.circleShiftId, "circleRule", Integer.parseInt(t.circleRule),
                        "ticketTime", t.jieSongTime, "startName", first(t).name, "endName", last(t).name,
                        "price", last(t).price, "volume", t.volume, "remark", t.des), "transitList", transits, "tagList", tags));
            }
        }
        return answer(0, "常用路线不存在");
    }

    // ---------------------------------------------------------------- the driver's trips

    private Map<String, Object> todoBean(Trip t) {
        return map("id", t.id, "code", "MB" + t.id, "shiftId", t.shiftId, "status", t.status, "jieSongTime", t.jieSongTime,
                "insertTime", t.insertTime, "shangChe", first(t).name, "xiaChe", last(t).name,
                "transitNames", transitNames(t), "pricePassenger", last(t).price, "ccrNum", t.volume,
                "siJiId", t.driverId, "privateOrder", t.privateOrder, "ticketCount", seatsTaken(t), "type", 3);
    }

    /** data.list of SFTodoOrderData: the driver's trips not yet finished or cancelled, earliest first. */
    Object todoList(BackendServer.Request req, Store.Driver driver) {
        List<Trip> trips = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && (t.status == WAITING || t.status == STARTED)) {
                trips.add(t);
            }
        }
        trips.sort(Comparator.comparing(t -> t.jieSongTime));
        List<Object> list = new ArrayList<>();
        for (Trip t : trips) {
            list.add(todoBean(t));
        }
        return ok("获取数据成功", map("list", list));
    }

    Object setPrivate(BackendServer.Request req, Store.Driver driver, int value) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        t.privateOrder = value;
        return ok(value == 1 ? "已锁定" : "已解锁", null);
    }

    /** {orderId} -> SFTodoOrderDetailData. */
    Object orderDetail(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        MbDriver d = mbDriver(driver);
        List<Object> transits = new ArrayList<>();
        int sort = 0;
        for (Point p : t.points) {
            transits.add(map("pointType", p.pointType, "name", p.name, "lat", p.lat, "lng", p.lng, "price", p.price,
                    "stationId", p.stationId, "sort", sort++, "orderId", t.id, "shiftId", t.shiftId));
        }
        List<Object> tickets = new ArrayList<>();
        for (Ticket k : t.tickets) {
            if (k.refunded == 0) {
                tickets.add(map("order", map("orderId", t.id, "ticketId", k.ticketId),
                        "ticket", map("ticketId", k.ticketId, "ccrName", k.ccrName, "ccrPhone", k.ccrPhone,
                                "customerId", k.customerId, "ticketPrice", k.ticketPrice, "statusMove", k.statusMove,
                                "getonName", first(t).name, "getoffName", last(t).name, "ticketTime", t.jieSongTime,
                                "userRecord", map("nickname", k.ccrName, "headimgurl", ""))));
            }
        }
        Map<String, Object> zc = map("id", t.id, "code", "MB" + t.id, "status", t.status, "jieSongTime", t.jieSongTime,
                "shangChe", first(t).name, "xiaChe", last(t).name, "ccrNum", t.volume, "des", t.des,
                "siJiId", t.driverId, "ticketCount", tickets.size(), "insertTime", t.insertTime);
        Map<String, Object> shift = map("shiftId", t.shiftId, "orderId", t.id, "startName", first(t).name,
                "endName", last(t).name, "volume", t.volume, "remark", t.des, "pricePassenger", last(t).price,
                "isOftenShift", t.circleShiftId == null ? 0 : 1);
        Map<String, Object> detail = map("driverCarInfo", map("driverId", t.driverId, "driverNick", d.driverNick,
                "carNo", d.carNo, "carColor", d.carColor, "carSubBrand", d.carSubBrand, "carApc", d.carApc,
                "dirverMobile", driver.mobile), "zcOrder", zc, "oShift", map("orderId", t.id, "shiftId", t.shiftId),
                "miniTicketOrderList", tickets);
        return ok("获取成功", map("nowTime", Store.time(System.currentTimeMillis()), "shiftDetail", shift,
                "orderDetail", detail, "demandCount", sameWay(t).size(), "visitedCount", t.visitors.size(),
                "tagNames", tagNames(t.tags), "transitList", transits));
    }

    /** Starts a waiting trip. */
    Object start(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null || t.status != WAITING) {
            return answer(0, t == null ? "行程不存在" : "行程不是待出发状态");
        }
        t.status = STARTED;
        return ok("服务已开始", null);
    }

    /** Finishes a started trip where the driver is {lat, lng}; every passenger on it is set down. */
    Object finish(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null || t.status != STARTED) {
            return answer(0, t == null ? "行程不存在" : "行程还未开始");
        }
        t.status = FINISHED;
        OrdersApi.moveDriver(driver, req);
        for (Ticket k : t.tickets) {
            k.statusMove = 2;
        }
        MbDriver d = mbDriver(driver);
        d.completedCount++;
        return ok("行程已结束", null);
    }

    /** Cancels a waiting trip with no passengers. */
    Object cancel(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null || t.status != WAITING) {
            return answer(0, t == null ? "行程不存在" : "行程已开始，不能取消");
        }
        if (seatsTaken(t) > 0) {
            return answer(0, "已有乘客购票，不能取消");
        }
        t.status = CANCELLED;
        return ok("行程已取消", null);
    }

    /** {orderId, ccrNum}: the seats on offer, between the seats sold and the car's capacity. */
    Object modifySeat(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        int seats = req.intParam("ccrNum", -1);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        if (seats < Math.max(1, seatsTaken(t)) || seats > mbDriver(driver).carApc) {
            return answer(0, "座位数超出范围");
        }
        t.volume = seats;
        return ok("修改成功", null);
    }

    /** {orderId, des, tags}. */
    Object modifyRemark(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        if (req.param("des").length() > 200) {
            return answer(0, "备注不能超过200字");
        }
        t.des = req.param("des");
        t.tags = req.param("tags");
        return ok("修改成功", null);
    }

    /** Open demands starting within 1.5 km of the trip's start, ending within 1.5 km of its end, on its day. */
    private List<Demand> sameWay(Trip t) {
        List<Demand> list = new ArrayList<>();
        for (Demand d : state.demands) {
            if (d.status == DEMAND_OPEN && day(d.jieSongTime).equals(day(t.jieSongTime))
                    && distance(first(t).lat, first(t).lng, d.startLat, d.startLng) <= 1500
                    && distance(last(t).lat, last(t).lng, d.endLat, d.endLng) <= 1500) {
                list.add(d);
            }
        }
        return list;
    }

    /** {orderId, pageNo, pageSize} -> SFSamePersonData {list[{demand, userInfo, nearMe}], order, totalCount}. */
    Object sameWayDemands(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Demand d : sameWay(t)) {
            Map<String, Object> detail = demandDetail(d);
            detail.put("nearMe", (int) distance(first(t).lat, first(t).lng, d.startLat, d.startLng));
            list.add(detail);
        }
        return ok("获取成功", map("list", list, "order", todoBean(t), "totalCount", list.size()));
    }

    /** VisitData {userList}: passengers who looked at the trip, with when. */
    Object visitors(BackendServer.Request req, Store.Driver driver) {
        List<Object> users = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && t.shiftId.equals(req.param("shiftId"))) {
                for (Map.Entry<Integer, String> visit : t.visitors.entrySet()) {
                    Passenger p = passenger(visit.getKey());
                    users.add(map("userId", p.userId, "userNick", p.userNick, "userMobile", p.userMobile, "userSex", p.userSex,
                            "userHeadPicUrl", "", "visitedDate", visit.getValue()));
                }
            }
        }
        return ok("获取成功", map("userList", users));
    }

    /** {ticketId, refundReason}: refunds a ticket of a trip not yet finished; its demand opens again. */
    Object refund(BackendServer.Request req, Store.Driver driver) {
        if (req.param("refundReason").isEmpty()) {
            return answer(0, "请填写退票原因");
        }
        for (Trip t : state.trips) {
            for (Ticket k : t.tickets) {
                if (t.driverId == driver.id && k.ticketId.equals(req.param("ticketId")) && k.refunded == 0) {
                    if (t.status != WAITING && t.status != STARTED) {
                        return answer(0, "行程已结束，不能退票");
                    }
                    k.refunded = 1;
                    Demand d = demand(String.valueOf(k.demandId));
                    if (d != null) {
                        d.status = DEMAND_OPEN;
                    }
                    return ok("退票成功", null);
                }
            }
        }
        return answer(0, "车票不存在");
    }

    /** Puts the open demand on the trip as a ticket, when seats remain. */
    private String addPassenger(Trip t, Demand d) {
        if (d == null || d.status != DEMAND_OPEN) {
            return "该需求已被邀请";
        }
        if (t.status != WAITING) {
            return "行程不是待出发状态";
        }
        if (seatsTaken(t) + d.ccrNum > t.volume) {
            return "座位不足";
        }
        Passenger p = passenger(d.customId);
        Ticket k = new Ticket();
        k.ticketId = newTicketId();
        k.demandId = d.id;
        k.customerId = d.customId;
        k.ccrName = p == null ? "" : p.userNick;
        k.ccrPhone = p == null ? "" : p.userMobile;
        k.ticketPrice = d.price;
        k.ccrNum = d.ccrNum;
        t.tickets.add(k);
        d.status = DEMAND_TAKEN;
        return null;
    }

    /** {orderId, demandId} -> {orderId}: invites the demand onto the driver's trip. */
    Object invite(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        String error = addPassenger(t, demand(req.param("demandId")));
        return error != null ? answer(0, error) : ok("邀请成功", map("orderId", String.valueOf(t.id)));
    }

    /** {demandId} -> {orderId}: publishes a trip on the demand's route and time, with the demand on it. */
    Object publishFromDemand(BackendServer.Request req, Store.Driver driver) {
        MbDriver md = mbDriver(driver);
        Demand d = demand(req.param("demandId"));
        if (md == null || d == null) {
            return answer(0, md == null ? "您还不是车主" : "需求不存在");
        }
        if (d.status != DEMAND_OPEN) {
            return answer(0, "该需求已被邀请");
        }
        Trip t = new Trip();
        t.id = nextTripId++;
        t.driverId = driver.id;
        t.shiftId = "SH" + t.id;
        t.status = WAITING;
        t.insertTime = Store.time(System.currentTimeMillis());
        t.jieSongTime = d.jieSongTime;
        t.volume = md.carApc;
        Point start = point(1, d.shangChe, d.startAddress, d.startLng + "," + d.startLat);
        Point end = point(2, d.xiaChe, d.endAddress, d.endLng + "," + d.endLat);
        end.price = d.price;
        t.points.add(start);
        t.points.add(end);
        addPassenger(t, d);
        state.trips.add(t);
        return ok("发布成功", map("orderId", String.valueOf(t.id)));
    }

    /** {demandTime} -> data.list of SFTodoOrderData: the driver's waiting trips leaving within an hour of it. */
    Object tripsAtDemandTime(BackendServer.Request req, Store.Driver driver) {
        long wanted = millis(req.param("demandTime"));
        if (wanted < 0) {
            return answer(0, "时间有误");
        }
        List<Object> list = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && t.status == WAITING && Math.abs(millis(t.jieSongTime) - wanted) <= 3600_000L) {
                list.add(todoBean(t));
            }
        }
        return ok("获取数据成功", map("list", list));
    }

    // ---------------------------------------------------------------- demand lists by area

    /**
     * {isCrossCity 0 same city | 1 other cities, cityId?, districtCode?, jieSongTime?, pageNo, pageSize} ->
     * data.page.list of SFDemandDetailData: open demands, earliest first.
     */
    Object demandsByArea(BackendServer.Request req, Store.Driver driver) {
        int cross = req.intParam("isCrossCity", 0);
        int cityId = req.intParam("cityId", -1);
        int district = req.intParam("districtCode", -1);
        String wanted = day(req.param("jieSongTime"));
        List<Demand> found = new ArrayList<>();
        for (Demand d : state.demands) {
            boolean crossCity = d.startCityId != d.endCityId;
            if (d.status != DEMAND_OPEN || crossCity != (cross == 1)) {
                continue;
            }
            if (cityId > 0 && d.startCityId != cityId && d.endCityId != cityId) {
                continue;
            }
            if (district > 0 && d.startDistrictCode != district) {
                continue;
            }
            if (!wanted.isEmpty() && !wanted.equals(day(d.jieSongTime))) {
                continue;
            }
            found.add(d);
        }
        found.sort(Comparator.comparing(d -> d.jieSongTime));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<Object> list = new ArrayList<>();
        for (Demand d : found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize))) {
            list.add(demandDetail(d));
        }
        return ok("获取数据成功", map("page", map("list", list, "total", found.size())));
    }

    /** {cityId} -> data.districtList: the city's districts. */
    Object demandDistricts(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (District d : state.districts) {
            if (d.cityId == req.intParam("cityId", -1)) {
                list.add(map("districtCode", d.districtCode, "districtName", d.districtName));
            }
        }
        return ok("获取成功", map("districtList", list));
    }

    /** {cityId} -> data.cityList: the other cities. */
    Object demandCities(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (City c : state.cities) {
            if (c.cityId != req.intParam("cityId", -1)) {
                list.add(map("cityId", c.cityId, "cityName", c.cityName));
            }
        }
        return ok("获取成功", map("cityList", list));
    }

    // ---------------------------------------------------------------- the driver's account

    /** SFAccountData {totalAmount: what the finished trips earned, ktxAmount: that less what was withdrawn}. */
    Object settleInfo(BackendServer.Request req, Store.Driver driver) {
        MbDriver d = mbDriver(driver);
        return d == null ? answer(0, "您还不是车主") : ok("获取成功", map("totalAmount", earned(driver), "ktxAmount", withdrawable(driver)));
    }

    /** The fares of a trip's paid tickets that were not refunded. */
    private static double income(Trip t) {
        double sum = 0;
        for (Ticket k : t.tickets) {
            if (k.refunded == 0 && k.statusPay == 1) {
                sum += k.ticketPrice;
            }
        }
        return sum;
    }

    private double earned(Store.Driver driver) {
        double sum = 0;
        for (Trip t : finished(driver)) {
            sum += income(t);
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** What was earned less every withdrawal not failed (tx_status 7). */
    private double withdrawable(Store.Driver driver) {
        double sum = earned(driver);
        for (DrawCash c : state.drawCash) {
            if (c.driverId == driver.id && c.tx_status != 7) {
                sum -= c.tx_money;
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** Raw (no envelope): {code, value} of paramCode. */
    Object paramValue(BackendServer.Request req, Store.Driver driver) {
        String value = state.params.get(req.param("paramCode"));
        return value == null ? map("code", 0, "value", "") : map("code", 1, "value", value);
    }

    private List<Trip> finished(Store.Driver driver) {
        List<Trip> list = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && t.status == FINISHED) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparing((Trip t) -> t.jieSongTime).reversed());
        return list;
    }

    /**
     * {billType, position 0 by day | 1 by month} -> SFBillListData {billData[{srDate, orderNum, sijiSrMoney,
     * yuanSijiChezi, sijiSrTzMoney, sijiTaxFee}], position}: the finished trips' fares summed per day or month.
     */
    Object bills(BackendServer.Request req, Store.Driver driver) {
        int position = req.intParam("position", 0);
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Trip t : finished(driver)) {
            String key = t.jieSongTime.substring(0, position == 1 ? 7 : 10);
            double[] sum = sums.computeIfAbsent(key, k -> new double[2]);
            sum[0]++;
            sum[1] += income(t);
        }
        List<Object> bills = new ArrayList<>();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            bills.add(map("srDate", e.getKey(), "orderNum", (int) e.getValue()[0], "sijiSrMoney", e.getValue()[1],
                    "yuanSijiChezi", e.getValue()[1], "sijiSrTzMoney", 0, "sijiTaxFee", 0));
        }
        return ok("获取成功", map("billType", req.intParam("billType", 1), "position", position,
                "hasBill", bills.isEmpty() ? 0 : 1, "billData", bills));
    }

    /** data.list of SFHistoryData, paged: the finished and cancelled trips, latest first. */
    Object history(BackendServer.Request req, Store.Driver driver) {
        List<Trip> trips = new ArrayList<>();
        for (Trip t : state.trips) {
            if (t.driverId == driver.id && (t.status == FINISHED || t.status == CANCELLED)) {
                trips.add(t);
            }
        }
        trips.sort(Comparator.comparing((Trip t) -> t.jieSongTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Trip t : trips) {
            list.add(todoBean(t));
        }
        return BackendServer.page(req, list);
    }

    /** {orderId} -> SFOrderDetailData {shiftDetail{starTranMit, distTranMit}, transitList, orderDetail}. */
    Object historyDetail(BackendServer.Request req, Store.Driver driver) {
        Trip t = trip(req.param("orderId"), driver);
        if (t == null) {
            return answer(0, "行程不存在");
        }
        List<Object> transits = new ArrayList<>();
        for (Point p : t.points) {
            transits.add(map("pointType", p.pointType, "name", p.name, "lat", p.lat, "lng", p.lng));
        }
        List<Object> tickets = new ArrayList<>();
        for (Ticket k : t.tickets) {
            if (k.refunded == 0) {
                tickets.add(map("ticket", map("ticketPrice", k.ticketPrice, "ccrName", k.ccrName,
                        "statusMove", k.statusMove, "userRecord", map("headimgurl", ""))));
            }
        }
        return ok("获取成功", map("shiftDetail", map("starTranMit", map("lat", first(t).lat, "lng", first(t).lng),
                "distTranMit", map("lat", last(t).lat, "lng", last(t).lng)), "transitList", transits,
                "orderDetail", map("zcOrder", map("shangChe", first(t).name, "xiaChe", last(t).name),
                        "miniTicketOrderList", tickets)));
    }

    /** data.collectPager.list of SFTogetherData {collect, customerInfo}: the passengers following the driver. */
    Object favorites(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (Favorite f : state.favorites) {
            Passenger p = passenger(f.customerId);
            if (f.driverId == driver.id && p != null) {
                list.add(map("collect", map("id", f.id, "driverId", f.driverId, "customerId", f.customerId,
                        "collectTime", f.collectTime, "status", 1), "customerInfo", map("userId", p.userId,
                        "userNick", p.userNick, "userMobile", p.userMobile, "userSex", p.userSex, "userHeadPicUrl", "")));
            }
        }
        return ok("获取成功", map("collectPager", map("list", list, "total", list.size())));
    }

    /** {collectId}: the passenger stops following the driver. */
    Object cancelFavorite(BackendServer.Request req, Store.Driver driver) {
        boolean removed = state.favorites.removeIf(f -> f.driverId == driver.id && f.id.equals(req.param("collectId")));
        return removed ? ok("已取消关注", null) : answer(0, "关注不存在");
    }

    /** data.list of SFApplyData: the driver's withdrawals, latest first. */
    Object drawCashList(BackendServer.Request req, Store.Driver driver) {
        List<Object> list = new ArrayList<>();
        for (DrawCash c : state.drawCash) {
            if (c.driverId == driver.id) {
                list.add(0, c);
            }
        }
        return BackendServer.page(req, list);
    }

    /** {amount, openid}: a withdrawal to the WeChat account, at most what can be withdrawn; a 1% fee. */
    Object drawCash(BackendServer.Request req, Store.Driver driver) {
        MbDriver d = mbDriver(driver);
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount"));
        } catch (NumberFormatException e) {
            return answer(0, "金额有误");
        }
        if (d == null || req.param("openid").isEmpty()) {
            return answer(0, "请先授权微信");
        }
        if (amount <= 0 || amount > withdrawable(driver)) {
            return answer(0, "提现金额超出可提现余额");
        }
        DrawCash c = new DrawCash();
        c.driverId = driver.id;
        c.tx_status = 5;
        c.tx_money = amount;
        c.tx_sxf = Math.round(amount) / 100.0;
        c.tx_sjk_money = amount - c.tx_sxf;
        c.insert_time = Store.time(System.currentTimeMillis());
        state.drawCash.add(c);
        return ok("提现申请已提交", null);
    }

    // ---------------------------------------------------------------- drivers' trips

    City nearestCity(double lat, double lng) {
        City best = null;
        for (City c : state.cities) {
            if (best == null || distance(lat, lng, c.lat, c.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = c;
            }
        }
        return best;
    }

    /**
     * {isCrossCity 0 | 1, cityId?, districtCode?, timeType "0" any time | "2" today | "3" tomorrow | "4" the day
     * after, pageNo, pageSize} -> data.page.list of InterestListData: every driver's trips still waiting that are not
     * locked, earliest first; a district is the one nearest the start.
     */
    Object shiftList(BackendServer.Request req, Store.Driver driver) {
        int cross = req.intParam("isCrossCity", 0);
        int cityId = req.intParam("cityId", -1);
        int district = req.intParam("districtCode", -1);
        int days = req.intParam("timeType", 0) - 2;
        String wanted = day(Store.time(System.currentTimeMillis() + days * 86_400_000L));
        List<Trip> found = new ArrayList<>();
        for (Trip t : state.trips) {
            City from = nearestCity(first(t).lat, first(t).lng), to = nearestCity(last(t).lat, last(t).lng);
            if (t.status != WAITING || t.privateOrder == 1 || (from != to) != (cross == 1)) {
                continue;
            }
            if (cityId > 0 && from.cityId != cityId && to.cityId != cityId) {
                continue;
            }
            if (district > 0 && nearestDistrict(from, first(t).lat, first(t).lng) != district) {
                continue;
            }
            if (days >= 0 && !wanted.equals(day(t.jieSongTime))) {
                continue;
            }
            found.add(t);
        }
        found.sort(Comparator.comparing(t -> t.jieSongTime));
        List<Object> list = new ArrayList<>();
        for (Trip t : found) {
            City from = nearestCity(first(t).lat, first(t).lng), to = nearestCity(last(t).lat, last(t).lng);
            list.add(map("shiftId", t.shiftId, "orderId", t.id, "jieSongTime", t.jieSongTime, "startName", first(t).name,
                    "endName", last(t).name, "startCityName", from.cityName, "endCityName", to.cityName,
                    "startLat", first(t).lat, "startLng", first(t).lng, "transitNames", transitNames(t),
                    "crossTransitNames", transitNames(t), "pricePassenger", String.valueOf(last(t).price),
                    "volume", t.volume, "soldCount", seatsTaken(t), "remainingCount", t.volume - seatsTaken(t),
                    "totalCount", t.volume, "cityId", from.cityId, "remark", t.des));
        }
        return pageOf(req, list);
    }

    /** The code of the city's district whose centre is nearest the point, or -1. */
    int nearestDistrict(City city, double lat, double lng) {
        District best = null;
        for (District d : state.districts) {
            if (d.cityId == city.cityId && (best == null || distance(lat, lng, d.lat, d.lng) < distance(lat, lng, best.lat, best.lng))) {
                best = d;
            }
        }
        return best == null ? -1 : best.districtCode;
    }

    /** data.page.list: the page pageNo/pageSize asks for. */
    private static Map<String, Object> pageOf(BackendServer.Request req, List<Object> items) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<Object> shown = items.subList(Math.min(items.size(), (pageNo - 1) * pageSize), Math.min(items.size(), pageNo * pageSize));
        return ok("获取数据成功", map("page", map("list", shown, "total", items.size())));
    }
}
