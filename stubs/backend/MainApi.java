// Stand-in for the app's backend server, which can't be had: main-screen endpoints of a logged-in driver (on/off
// duty, home counters, driver info, car in use, forced dispatch, car-type downgrade, order and notice lists, notice and
// reward details, order details, carpool role, refusal reasons, push binding, GIS config, heat map).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.answer;
import static backend.BackendServer.ok;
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
        server.routeDriver("/app/driverapp/driver-fn!list.do", this::functions);                      // DRIVER_FN_LIST_URL
        server.routeDriver("/app/driverapp/downgrade!getDowngradeInfo.do", this::downgradeInfo);      // DOWNGRADE_INFO_URL
        server.routeDriver("/app/driverapp/new-order!newOrderList.do", this::newOrders);              // NEW_ORDER_NEW_LIST_URL
        server.routeDriver("/app/driverapp/current-order!newOrderlist.do", this::currentOrders);      // CURRENT_ORDER_NEW_LIST_URL
        server.routeDriver("/app/driverapp/notice!newNoticelist.do", this::notices);                  // NEW_NOTICE_LIST_URL
        server.routeDriver("/app/driverapp/notice!newRewardlist.do", this::rewards);                  // NEW_REWARD_LIST_URL
        server.routeDriver("/app/driverapp/notice!noticeAndRewardDetail.do", this::noticeDetail);     // NOTICE_REWARD_DETAIL_URL
        server.routeDriver("/app/driverapp/downgrade!modifyDowngrade.do", this::modifyDowngrade);     // MODIFY_DOWNGRADE_URL
        server.routeDriver("/app/driverapp/dissent-tag!list.do", this::dissentTags);                  // DISSENT_TAG_LIST_URL
        server.routeDriver("/app/driverapp/bind-push!bindInfo.do", this::bindPush);                   // BIND_PUSH_URL
        server.routeDriver("/dapp/minibus/role/verify", this::roleVerify);                            // ApiUrls.ROLE_VERIFY_URL
        server.routeDriver("/sysparam/init", this::gisConfig);                                        // SYSPARAM_INIT_URL
        server.routeDriver("/hotarea/getHotArea", this::hotArea);                                     // HOT_AREA_URL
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
        answer.put("serverTime", server.now() / 1000);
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

    /** {appVersion} -> HuiduBean {status, functions {platformSend}}: the function switches, from the config. */
    Object functions(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> functions = new LinkedHashMap<>();
        functions.put("platformSend", store.config.get("platformSendsOrderFunction").getAsInt());
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("functions", functions);
        return answer;
    }

    /**
     * CarTypeDownBean {status, downgradeInfos[{carTypeId, carName, selected, isShowSel}]}: the driver's car type and
     * the lower ones, selected when the driver also takes their orders (its own type is taken anyway).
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
            info.put("selected", t.id != driver.carTypeId && driver.acceptCarTypes.contains(t.id) ? 1 : 0);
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
            items.add(noticeItem(n, driver));
        }
        return page(req, items);
    }

    /** {isExpired 0 running / 1 ended, pageNo, pageSize} -> envelope list of RewardData, newest first. */
    Object rewards(BackendServer.Request req, Store.Driver driver) {
        boolean expired = req.intParam("isExpired", 0) == 1;
        long now = System.currentTimeMillis();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Notice r : newestFirst(store.rewards)) {
            if ((r.endAt != 0 && r.endAt <= now) == expired) {
                items.add(noticeItem(r, driver));
            }
        }
        return page(req, items);
    }

    /** RewardData {id, title, summary, insertTime, status 1 read / 0 unread} of a notice or reward. */
    private static Map<String, Object> noticeItem(Store.Notice n, Store.Driver driver) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", n.id);
        item.put("title", n.title);
        item.put("summary", n.summary);
        item.put("insertTime", Store.time(n.insertAt));
        item.put("status", driver.readNotices.contains(n.id) ? 1 : 0);
        return item;
    }

    /** {id} of a notice or reward -> envelope data RewardDetailData; the driver has read it from now on. */
    Object noticeDetail(BackendServer.Request req, Store.Driver driver) {
        int id = req.intParam("id", 0);
        boolean reward = false;
        Store.Notice found = null;
        for (Store.Notice n : store.notices) {
            if (n.id == id) {
                found = n;
            }
        }
        for (Store.Notice r : store.rewards) {
            if (r.id == id) {
                found = r;
                reward = true;
            }
        }
        if (found == null) {
            return answer(0, "公告不存在");
        }
        driver.readNotices.add(found.id);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", found.id);
        detail.put("title", found.title);
        detail.put("type", reward ? 2 : 1);
        detail.put("summary", found.summary);
        detail.put("content", found.content);
        detail.put("createTime", Store.time(found.insertAt));
        detail.put("startTime", Store.time(found.insertAt));
        detail.put("endTime", Store.time(found.endAt));
        detail.put("status", 1);
        return ok("获取成功", detail);
    }

    /** {selCarType "id,id"}: the lower car types the driver also takes -> ModifyDownGradeData {status, hasDowngrade[]}. */
    Object modifyDowngrade(BackendServer.Request req, Store.Driver driver) {
        Store.CarType own = store.carType(driver.carTypeId);
        List<Integer> chosen = new ArrayList<>();
        for (int id : carTypes(req.param("selCarType"))) {
            Store.CarType t = store.carType(id);
            if (t == null || own == null || t.level > own.level) {
                return answer(0, "不能选择该车型");
            }
            chosen.add(id);
        }
        driver.acceptCarTypes = chosen;
        List<Map<String, Object>> has = new ArrayList<>();
        for (int id : chosen) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("carTypeId", id);
            item.put("carName", store.carType(id).name);
            item.put("selected", 1);
            has.add(item);
        }
        Map<String, Object> answer = answer(1, "修改成功");
        answer.put("hasDowngrade", has);
        return answer;
    }

    /** OptionBean {status, tags[{code, content, isSelected}]}: the reasons a driver may give for refusing an order. */
    Object dissentTags(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Store.Tag t : store.dissentTags) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("code", t.code);
            tag.put("content", t.content);
            tag.put("isSelected", 0);
            tags.add(tag);
        }
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("tags", tags);
        return answer;
    }

    /** {type, serviceType, registrationId} -> BaseBean: the push registration id is bound to the driver. */
    Object bindPush(BackendServer.Request req, Store.Driver driver) {
        if (req.param("registrationId").isEmpty()) {
            return answer(0, "registrationId为空");
        }
        driver.pushRegistrationId = req.param("registrationId");
        return answer(1, "绑定成功");
    }

    /** Envelope data SFRoleValid {isDriver, driverInfo}: whether the driver also drives carpool trips. */
    Object roleVerify(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("isDriver", driver.sfDriver);
        if (driver.sfDriver == 1) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("driverId", String.valueOf(driver.id));
            info.put("driverNick", driver.nick);
            info.put("driverHeadPicUrl", driver.headPicUrl);
            info.put("dirverMobile", driver.mobile);
            info.put("carNo", driver.carNo);
            info.put("carSubBrand", driver.carBrand);
            info.put("completedCount", String.valueOf(countFinished(driver, -1)));
            info.put("corporationName", driver.corporation);
            role.put("driverInfo", info);
        }
        return ok("获取成功", role);
    }

    /** GisConfigBean {status, collectPointCount, passengerCollectPointCount, orderEndSwitch} (read raw). */
    Object gisConfig(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> answer = answer(1, "获取成功");
        for (String key : store.gisConfig.keySet()) {
            answer.put(key, store.gisConfig.get(key).getAsInt());
        }
        return answer;
    }

    /**
     * {date yyyy-MM-dd, region "from-to" hours, type 1 orders / 0 orders per free driver} -> envelope data HeatMapData
     * {points[{lat, lng, count}], gradient[{color, rate}]}: the samples of that day and hour band.
     */
    Object hotArea(BackendServer.Request req, Store.Driver driver) {
        String[] band = req.param("region").split("-");
        if (band.length != 2) {
            return answer(0, "时间段有误");
        }
        int from = Integer.parseInt(band[0].trim());
        int to = Integer.parseInt(band[1].trim());
        boolean orders = req.intParam("type", 1) == 1;
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> points = new ArrayList<>();
        for (Store.HotArea a : store.hotAreas) {
            if (today.minusDays(a.daysAgo).toString().equals(req.param("date")) && a.hour >= from && a.hour <= to) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("lat", a.lat);
                p.put("lng", a.lng);
                p.put("count", orders ? a.orders : (float) a.orders / Math.max(1, a.drivers));
                points.add(p);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("points", points);
        data.put("gradient", store.heatGradient);
        return ok("获取成功", data);
    }

    private static Set<Integer> carTypes(BackendServer.Request req) {
        return carTypes(req.param("carType"));
    }

    private static Set<Integer> carTypes(String list) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String id : list.split(",")) {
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
        // the app reads an order still open to grab as status 1, as a booked one
        v.put("status", o.status == Store.NEW ? Store.BOOKED : o.status);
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
        // a finished order's amount is the fee its end computed (OrdersApi.settle), which adds no surcharge
        boolean ended = o.status == Store.FINISHED;
        v.put("price", ended ? java.math.BigDecimal.valueOf(o.totalPrice).stripTrailingZeros().toPlainString() : o.price);
        v.put("ratePrice", ended ? "0" : o.ratePrice);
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
