// Stand-in for the app's backend server, which can't be had: main-screen endpoints of a logged-in driver (on/off
// duty, home counters, driver info, car in use, forced dispatch, car-type downgrade, order and notice lists).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.answer;
import static backend.BackendServer.page;

final class MainApi {

    private final BackendServer server;
    private final Store store;

    MainApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routeDriver("/app/zc/si-ji!online.do", this::online);                                  // ONLINE_URL
        server.routeDriver("/app/driverapp/home!initData.do", this::homeInit);                        // HOME_INIT_URL
        server.routeDriver("/app/comm/custom!getSiJiInfo.do", this::driverInfo);                      // DRIVER_INFO_URL
        server.routeDriver("/app/zc/si-ji!checkCarUsed.do", this::carInUse);                          // CHECK_CAR_USED_URL
        server.routeDriver("/app/driverapp/auto-loot-setting!findSetting.do", this::autoLootFind);    // AUTO_LOOT_FIND_URL
        server.routeDriver("/app/driverapp/auto-loot-setting!saveSetting.do", this::autoLootSave);    // AUTO_LOOT_SAVE_URL
        server.routeDriver("/app/driverapp/downgrade!getDowngradeInfo.do", this::downgradeInfo);      // DOWNGRADE_INFO_URL
        server.routeDriver("/app/driverapp/new-order!newOrderList.do", this::newOrders);              // NEW_ORDER_NEW_LIST_URL
        server.routeDriver("/app/driverapp/current-order!newOrderlist.do", this::currentOrders);      // CURRENT_ORDER_NEW_LIST_URL
        server.routeDriver("/app/driverapp/notice!newNoticelist.do", this::notices);                  // NEW_NOTICE_LIST_URL
    }

    /**
     * {isOnline "1"/"0" ("" switches), isExit "1" also ends the session} -> BaseBean {status, msg, type "1" on duty /
     * "2" off duty, newMsg}.
     */
    Object online(BackendServer.Request req, Store.Driver driver) {
        String wanted = req.param("isOnline");
        driver.online = wanted.isEmpty() ? !driver.online : "1".equals(wanted);
        if ("1".equals(req.param("isExit"))) {
            server.closeSession(req.cookie("JSESSIONID"));
        }
        Map<String, Object> answer = answer(1, driver.online ? "出车成功" : "收车成功");
        answer.put("type", driver.online ? "1" : "2");
        answer.put("newMsg", driver.online ? "已出车，开始接单" : "已收车，停止接单");
        return answer;
    }

    /** IndexData {status, newBulletin[], newBulletinCount, todayOrderCount, toBeOrderCount, newRewardCount}. */
    Object homeInit(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> bulletins = new ArrayList<>();
        int unread = 0;
        for (Store.Notice n : newestFirst(store.notices)) {
            boolean read = driver.readNotices.contains(n.id);
            if (!read) {
                unread++;
            }
            if (bulletins.size() < 5) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("noticeId", n.id);
                b.put("title", n.title);
                b.put("summary", n.summary);
                b.put("insertTime", Store.time(n.insertAt));
                b.put("status", read ? 1 : 0);
                bulletins.add(b);
            }
        }
        int newRewards = 0;
        for (Store.Notice r : store.rewards) {
            if (r.endAt > System.currentTimeMillis() && !driver.readNotices.contains(r.id)) {
                newRewards++;
            }
        }
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("newBulletin", bulletins);
        answer.put("newBulletinCount", unread);
        answer.put("todayOrderCount", countFinished(driver, 0));
        answer.put("toBeOrderCount", ordersOf(driver, Store.BOOKED, Store.STARTED).size());
        answer.put("newRewardCount", newRewards);
        return answer;
    }

    /** SiJiData: the driver's profile and car, order counts from the orders. */
    Object driverInfo(BackendServer.Request req, Store.Driver driver) {
        Store.CarType carType = store.carType(driver.carTypeId);
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("customId", driver.id);
        answer.put("mobile", driver.mobile);
        answer.put("nick", driver.nick);
        answer.put("realName", driver.realName);
        answer.put("sex", driver.sex);
        answer.put("headPicUrl", driver.headPicUrl);
        answer.put("cityId", driver.cityId);
        answer.put("carTypeId", String.valueOf(driver.carTypeId));
        answer.put("carType", carType == null ? "" : carType.name);
        answer.put("carBrand", driver.carBrand);
        answer.put("carNo", driver.carNo);
        answer.put("corporation", driver.corporation);
        answer.put("star", driver.star);
        answer.put("jiFen", driver.jiFen);
        answer.put("isSiJiType", driver.isSiJiType);
        answer.put("canApply", driver.canApply);
        answer.put("isOnline", driver.online ? 1 : 0);
        answer.put("isService", ordersOf(driver, Store.TO_PICKUP, Store.STARTED).isEmpty() ? 0 : 1);
        answer.put("todayOrderNum", countFinished(driver, 0));
        answer.put("weekOrderNum", countFinished(driver, 7));
        answer.put("monthOrderNum", countFinished(driver, 30));
        answer.put("countOrderNum", countFinished(driver, -1));
        return answer;
    }

    /** CarInUseData {status, isUsed, driverName, mobile, serverTime (unix s)}: used when another on-duty driver has the car. */
    Object carInUse(BackendServer.Request req, Store.Driver driver) {
        Store.Driver other = null;
        for (Store.Driver d : store.drivers) {
            if (d != driver && d.online && d.carNo.equals(driver.carNo)) {
                other = d;
            }
        }
        Map<String, Object> answer = answer(1, other == null ? "车辆空闲" : "车辆正在使用中");
        answer.put("isUsed", other != null);
        if (other != null) {
            answer.put("driverName", other.realName);
            answer.put("mobile", other.mobile);
        }
        answer.put("serverTime", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** ForcedOrderSwitchBean {status, msg, autoLoot 0/1}. */
    Object autoLootFind(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("autoLoot", driver.autoLoot);
        return answer;
    }

    /** {isOpen: 0 off, any other number on} -> ForcedOrderSwitchBean. */
    Object autoLootSave(BackendServer.Request req, Store.Driver driver) {
        int open = req.intParam("isOpen", -1);
        if (open < 0) {
            return answer(0, "参数错误");
        }
        driver.autoLoot = open == 0 ? 0 : 1;
        Map<String, Object> answer = answer(1, open == 0 ? "已关闭平台派单" : "已开启平台派单");
        answer.put("autoLoot", driver.autoLoot);
        return answer;
    }

    /**
     * CarTypeDownBean {status, downgradeInfos[{carTypeId, carName, selected, isShowSel}]}: the driver's car type and
     * the lower ones, selected when the driver takes their orders (its own type always).
     */
    Object downgradeInfo(BackendServer.Request req, Store.Driver driver) {
        Store.CarType own = store.carType(driver.carTypeId);
        List<Store.CarType> types = new ArrayList<>();
        for (Store.CarType t : store.carTypes) {
            if (own != null && t.level <= own.level) {
                types.add(t);
            }
        }
        types.sort(Comparator.comparingInt((Store.CarType t) -> t.level).reversed());
        List<Map<String, Object>> infos = new ArrayList<>();
        for (Store.CarType t : types) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("carTypeId", t.id);
            info.put("carName", t.name);
            info.put("selected", t.id == driver.carTypeId || driver.acceptCarTypes.contains(t.id) ? 1 : 0);
            info.put("isShowSel", t.isShowSel);
            infos.add(info);
        }
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("downgradeInfos", infos);
        return answer;
    }

    /**
     * {type 0 all / else that order type, carType "id,id" (empty: the car types the driver takes), pageNo, pageSize}
     * -> envelope list of OrderData: the orders no driver has yet, soonest first.
     */
    Object newOrders(BackendServer.Request req, Store.Driver driver) {
        int type = req.intParam("type", 0);
        Set<Integer> carTypes = carTypes(req);
        if (carTypes.isEmpty()) {
            carTypes.add(driver.carTypeId);
            carTypes.addAll(driver.acceptCarTypes);
        }
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.status == Store.NEW && (type == 0 || o.type == type) && carTypes.contains(o.carTypeId)) {
                found.add(o);
            }
        }
        return page(req, views(found, driver));
    }

    /** {carType "id,id" (empty: any), pageNo, pageSize} -> envelope list of OrderData: the driver's orders not yet ended. */
    Object currentOrders(BackendServer.Request req, Store.Driver driver) {
        Set<Integer> carTypes = carTypes(req);
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : ordersOf(driver, Store.BOOKED, Store.STARTED)) {
            if (carTypes.isEmpty() || carTypes.contains(o.carTypeId)) {
                found.add(o);
            }
        }
        return page(req, views(found, driver));
    }

    /** {pageNo, pageSize} -> envelope list of RewardData {id, title, summary, insertTime, status 1 read / 0 not}. */
    Object notices(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Notice n : newestFirst(store.notices)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", n.id);
            item.put("title", n.title);
            item.put("summary", n.summary);
            item.put("insertTime", Store.time(n.insertAt));
            item.put("status", driver.readNotices.contains(n.id) ? 1 : 0);
            items.add(item);
        }
        return page(req, items);
    }

    private static Set<Integer> carTypes(BackendServer.Request req) {
        Set<Integer> ids = new HashSet<>();
        for (String id : req.param("carType").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    private static List<Store.Notice> newestFirst(List<Store.Notice> notices) {
        List<Store.Notice> sorted = new ArrayList<>(notices);
        sorted.sort(Comparator.comparingLong((Store.Notice n) -> n.insertAt).reversed());
        return sorted;
    }

    /** The driver's orders whose status is within [from, to], soonest pickup first. */
    private List<Store.Order> ordersOf(Store.Driver driver, int from, int to) {
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.driverId == driver.id && o.status >= from && o.status <= to) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong(o -> o.jieSongAt));
        return found;
    }

    /** Finished orders of the driver: today (days 0), within the last days, or all (days -1). */
    private int countFinished(Store.Driver driver, int days) {
        int count = 0;
        long since = System.currentTimeMillis() - days * 86_400_000L;
        for (Store.Order o : ordersOf(driver, Store.FINISHED, Store.FINISHED)) {
            if (days < 0 || (days == 0 ? Store.isToday(o.finishAt) : o.finishAt >= since)) {
                count++;
            }
        }
        return count;
    }

    private List<Map<String, Object>> views(List<Store.Order> orders, Store.Driver viewer) {
        orders.sort(Comparator.comparingLong(o -> o.jieSongAt));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Store.Order o : orders) {
            views.add(orderView(o, viewer));
        }
        return views;
    }

    /** OrderData as the lists show it; distanceMe from the viewer's last position (0 when unknown). */
    Map<String, Object> orderView(Store.Order o, Store.Driver viewer) {
        Store.CarType carType = store.carType(o.carTypeId);
        String carName = carType == null ? "" : carType.name;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", o.id);
        v.put("code", o.code);
        v.put("type", o.type);
        v.put("status", o.status);
        v.put("carTypeId", o.carTypeId);
        v.put("carType", o.carTypeId);
        v.put("carName", carName);
        v.put("carTypeName", carName);
        v.put("likeCarType", carName);
        v.put("customId", o.customId);
        v.put("shangChe", o.shangChe);
        v.put("shangCheAddress", o.shangCheAddress);
        v.put("shangCheLat", o.shangCheLat);
        v.put("shangCheLng", o.shangCheLng);
        v.put("xiaChe", o.xiaChe);
        v.put("xiaCheAddress", o.xiaCheAddress);
        v.put("xiaCheLat", o.xiaCheLat);
        v.put("xiaCheLng", o.xiaCheLng);
        v.put("jieSongTime", Store.time(o.jieSongAt));
        v.put("kaiShiTime", Store.time(o.startAt));
        v.put("price", o.price);
        v.put("ratePrice", o.ratePrice);
        v.put("fixedPrice", o.fixedPrice);
        v.put("entOrder", o.entOrder);
        v.put("hangBanCode", o.hangBanCode);
        v.put("distanceMileage", (int) Store.distance(o.shangCheLat, o.shangCheLng, o.xiaCheLat, o.xiaCheLng));
        v.put("distanceMe", viewer.lat == 0 && viewer.lng == 0 ? 0
                : (int) Store.distance(viewer.lat, viewer.lng, o.shangCheLat, o.shangCheLng));
        v.put("isJoinLoot", o.looters.contains(viewer.id) ? 1 : 0);
        return v;
    }
}
