// Stand-in for the app's backend server, which can't be had: its data, held in memory and seeded from data.json
// beside this class (read as a class-path resource).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final int NEW = 0, BOOKED = 1, TO_PICKUP = 2, ARRIVED = 3, STARTED = 4, FINISHED = 5, CANCELLED = 6;

    static final class Driver {
        int id;
        String mobile;
        String password;
        String realName;
        String nick;
        int sex;
        String headPicUrl;
        int cityId;
        int carTypeId;
        String carBrand;
        String carNo;
        String corporation;
        String star;
        int jiFen;
        int isSiJiType;
        int canApply;
        double lat;
        double lng;
        boolean online;
        int autoLoot;
        List<Integer> acceptCarTypes = new ArrayList<>();
        Set<Integer> readNotices = new HashSet<>();
        String accessToken;
        /** 1 when the driver also drives carpool (minibus) trips. */
        int sfDriver;
        String pushRegistrationId;
        /** Car amenities, comma-separated names. */
        String carConfig = "";
        String bankCard = "";
        String bankType = "";
        String urgentContact = "";
        String urgentContactPhone = "";
        /** Withdrawable amount (yuan) and the subsidy withdrawable next month. */
        double ktxAmount;
        double monthlyBT;
        String alipayUserId = "";
        String alipayNick = "";
        boolean deactivated;
    }

    /** A release of the app: what the version check offers. */
    static final class AppVersion {
        String type;
        int serviceType;
        String version;
        String content;
        int isCompulsory;
    }

    /** A passenger's review of a driver, with its tags (bad reviews have star < 4). */
    static final class Review {
        int driverId;
        long orderId;
        int star;
        List<String> tags = new ArrayList<>();
    }

    /** A withdrawal application: status 0 submitted, 5 processing, 6 paid (signature 1 = signed), 7 failed. */
    static final class Payout {
        int id;
        int driverId;
        double money;
        double fee;
        int status;
        int signatureStatus;
        String signatureImgUrl = "";
        int insertMinutes;
        Integer finishMinutes;
        long insertAt;
        long finishAt;
    }

    static final class CarType {
        int id;
        String name;
        int level;
        int isShowSel = 1;
    }

    static final class Order {
        long id;
        String code;
        int type;
        int status;
        int driverId;
        int carTypeId;
        int customId;
        String shangChe;
        String shangCheAddress;
        double shangCheLat;
        double shangCheLng;
        String xiaChe;
        String xiaCheAddress;
        double xiaCheLat;
        double xiaCheLng;
        String price;
        String ratePrice;
        int fixedPrice;
        int entOrder;
        String hangBanCode;
        int jieSongMinutes;
        Integer startMinutes;
        Integer finishMinutes;
        /** Drivers who joined the grab for this order. */
        Set<Integer> looters = new HashSet<>();
        long jieSongAt;
        long startAt;
        long finishAt;
        /** The trip as it goes: arrival, pauses (billed time leaves them out), the fee when it ended, the rating. */
        long arriveAt;
        boolean paused;
        long pausedAt;
        long pausedMillis;
        double totalDistance;
        long totalSeconds;
        double startingPrice;
        double distancePrice;
        double timePrice;
        double gaoSuPrice;
        double otherPrice;
        double apServicePrice;
        double totalPrice;
        int star;
        /** The driver's objection to the order (hang): its code, "" when none. */
        String dissentCode = "";
    }

    /** A fare by car type: starting price covering startingKm, then per km and per billed minute. */
    static final class Fare {
        int carTypeId;
        double startingPrice;
        double startingKm;
        double perKm;
        double perMinute;
    }

    static final class Customer {
        int id;
        String name;
        String phone;
        /** Prepaid balance of a charter (type 11) order's customer; null when not prepaid. */
        Double balance;
    }

    static final class Flight {
        String flightNo;
        String arrCode;
        String arrTerminal;
        String state;
        int arrMinutes;
        long arrAt;
    }

    /** A carpool (minibus) order: the driver grabs it, is in position, checks each ticket's boarding code, ends it. */
    static final class CarpoolOrder {
        long id;
        String code;
        int status;
        int driverId;
        int cityId;
        int jieSongMinutes;
        long jieSongAt;
        String shangChe;
        double shangCheLat;
        double shangCheLng;
        String xiaChe;
        double xiaCheLat;
        double xiaCheLng;
        double estimateMoney;
        List<Ticket> tickets = new ArrayList<>();
        long startAt;
        long finishAt;
    }

    static final class Ticket {
        String ticketId;
        String ccrName;
        String ccrPhone;
        int customerId;
        String valCode;
        int ticketPrice;
        String upName;
        double upLat;
        double upLng;
        /** 0 not boarded, 1 boarded (code checked). */
        int statusMove;
    }

    static final class Notice {
        int id;
        String title;
        String summary;
        String content;
        int insertMinutes;
        Integer endMinutes;
        long insertAt;
        long endAt;
        /** 1: the app reads the notice aloud. */
        int isPlayVoice;
    }

    static final class HotArea {
        double lat;
        double lng;
        int daysAgo;
        int hour;
        int orders;
        int drivers;
    }

    static final class Tag {
        String code;
        String content;
    }

    JsonObject systemParams;
    JsonObject config;
    List<CarType> carTypes;
    List<Driver> drivers;
    List<Order> orders;
    List<Notice> notices;
    List<Notice> rewards;
    List<Fare> fares;
    List<Customer> customers;
    List<Flight> flights;
    List<CarpoolOrder> carpoolOrders;
    /** Order code -> GPS points {lng, lat, time s} received for it (TRACK_ADD_URL). */
    transient Map<String, List<double[]>> tracks = new HashMap<>();
    JsonObject gisConfig;
    List<Tag> dissentTags;
    List<HotArea> hotAreas;
    List<JsonObject> heatGradient;
    /** Devices counted by FIRST_RUN_URL. */
    Set<String> firstRuns = new HashSet<>();
    List<AppVersion> appVersions;
    List<Review> reviews;
    List<Payout> payouts;
    /** Feedback texts and app logs the drivers sent: {driverId, text}. */
    List<String[]> feedbacks = new ArrayList<>();
    List<String[]> appLogs = new ArrayList<>();

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/data.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            Store store = new Gson().fromJson(reader, Store.class);
            store.resolveTimes(System.currentTimeMillis());
            for (Order o : store.orders) {
                if (o.status == FINISHED) {
                    OrdersApi.settle(store, o, o.totalDistance, (o.finishAt - o.startAt) / 1000, o.gaoSuPrice, o.otherPrice, o.apServicePrice);
                }
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void resolveTimes(long now) {
        for (Order o : orders) {
            o.jieSongAt = now + o.jieSongMinutes * 60_000L;
            o.startAt = o.startMinutes == null ? 0 : now + o.startMinutes * 60_000L;
            o.finishAt = o.finishMinutes == null ? 0 : now + o.finishMinutes * 60_000L;
        }
        for (Flight f : flights) {
            f.arrAt = now + f.arrMinutes * 60_000L;
        }
        for (CarpoolOrder o : carpoolOrders) {
            o.jieSongAt = now + o.jieSongMinutes * 60_000L;
        }
        for (List<Notice> list : List.of(notices, rewards)) {
            for (Notice n : list) {
                n.insertAt = now + n.insertMinutes * 60_000L;
                n.endAt = n.endMinutes == null ? 0 : now + n.endMinutes * 60_000L;
            }
        }
        for (Payout p : payouts) {
            p.insertAt = now + p.insertMinutes * 60_000L;
            p.finishAt = p.finishMinutes == null ? 0 : now + p.finishMinutes * 60_000L;
        }
    }

    Driver driver(int id) {
        for (Driver d : drivers) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Driver driverByMobile(String mobile) {
        for (Driver d : drivers) {
            if (d.mobile.equals(mobile)) {
                return d;
            }
        }
        return null;
    }

    Order order(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    Order orderByCode(String code) {
        for (Order o : orders) {
            if (o.code.equals(code)) {
                return o;
            }
        }
        return null;
    }

    Fare fare(int carTypeId) {
        for (Fare f : fares) {
            if (f.carTypeId == carTypeId) {
                return f;
            }
        }
        return null;
    }

    Customer customer(int id) {
        for (Customer c : customers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    CarpoolOrder carpoolOrder(long id) {
        for (CarpoolOrder o : carpoolOrders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    CarType carType(int id) {
        for (CarType c : carTypes) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** yyyy-MM-dd HH:mm:ss, the form the app parses; "" for 0. */
    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static boolean isToday(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        return millis != 0 && Instant.ofEpochMilli(millis).atZone(zone).toLocalDate().equals(LocalDate.now(zone));
    }

    /** Straight-line distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
