// Stand-in for the app's backend server, which can't be had: driver-centre and account endpoints: the
// version check and the package download, uploads and the profile, review tags, car amenities, feedback, order
// history and objections, the listening check, withdrawals and Alipay binding, bank card and urgent contact.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class CentreApi {

    private final BackendServer server;
    private final Store store;

    CentreApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routeDriver("/sijitx/apply/checkCanApply.shtml", this::checkCanApply);                // CHECK_CAN_APPLY_URL
        server.route("/app/base-info!getHeadRevision.do", this::headRevision);                      // HEAD_REVISION_URL
        server.routeDriver("/app/siji-login!deactivation.do", this::deactivate);                     // DEACTIVATE_URL
        server.routeDriver("/app/upload!upload.do", this::upload);                                   // UPLOAD_URL
        server.routeDriver("/app/comm/custom!modifyUserInfo.do", this::modifyUserInfo);              // MODIFY_USER_INFO_URL
        server.routeDriver("/app/driverapp/ping-jia!getTopThreeBad.do", this::topBadReviews);        // TOP_BAD_REVIEWS_URL
        server.routeDriver("/app/comm/si-ji!getCarConfig.do", this::carConfig);                      // GET_CAR_CONFIG_URL
        server.routeDriver("/app/comm/si-ji!setCarConfig.do", this::setCarConfig);                   // SET_CAR_CONFIG_URL
        server.routeDriver("/app/comm/feed-back!addFeedback.do", this::feedback);                    // FEEDBACK_URL
        server.routeDriver("/app/driverapp/history-order!list.do", this::historyOrders);             // HISTORY_ORDER_URL
        server.routeDriver("/app/driverapp/dissent!hang.do", this::dissentHang);                     // DISSENT_HANG_URL
        server.routeDriver("/app/driverapp/driver-detection!driverStatus.do", this::detectionStatus); // DETECTION_DRIVER_STATUS_URL
        server.routeDriver("/app/zc/si-ji!saveAppLogInfo.do", this::saveAppLog);                     // SAVE_APP_LOG_URL
        server.routeDriver("/app/driverapp/driver-info!saveInfo.do", this::saveDriverInfo);          // DRIVER_INFO_SAVE_URL
        server.routeDriver("/app/driverapp/driver-activity!getFlagStatus.do", this::activityFlag);   // ACTIVITY_FLAG_URL
        server.routeDriver("/dapp/minibus/drawCash/list", this::payouts);                            // DRIVER_DRAW_CASH_LIST_URL
        server.routeDriver("/dapp/minibus/drawCash/ktxInfo", this::payoutInfo);                      // KTX_INFO_URL
        server.routeDriver("/dapp/minibus/drawCash/apply", this::applyPayout);                       // DRIVER_DRAW_CASH_APPLY_URL
        server.routeDriver("/dapp/minibus/alipay/authParams", this::alipayAuthParams);               // ALIPAY_AUTH_PARAMS_URL
        server.routeDriver("/dapp/minibus/alipay/bindUser", this::alipayBind);                       // ALIPAY_BIND_USER_URL
        server.routeDriver("/dapp/minibus/updateTxTxsqSignStatus", this::signPayout);                // MINIBUS_TX_SIGN_URL
    }

    /** BaseResultData {status 1 when the driver may apply for withdrawals, else 0}. */
    Object checkCanApply(BackendServer.Request req, Store.Driver driver) {
        return answer(driver.canApply == 1 ? 1 : 0, driver.canApply == 1 ? "可以申请提现" : "暂不能申请提现");
    }

    /**
     * {type, serviceType, version} -> UpdateBean {version, content, appUrl, isCompulsory, ...}: the newest release of
     * that type; appUrl is where this server serves its package.
     */
    Object headRevision(BackendServer.Request req) {
        Store.AppVersion newest = null;
        for (Store.AppVersion v : store.appVersions) {
            if (v.type.equals(req.param("type")) && v.serviceType == req.intParam("serviceType", -1)
                    && (newest == null || compareVersions(v.version, newest.version) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            return answer(0, "没有版本信息");
        }
        String path = "/download/driver-" + newest.version + ".apk";
        String version = newest.version;
        server.route(path, r -> apk(version));
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("version", newest.version);
        answer.put("content", newest.content);
        answer.put("type", newest.type);
        answer.put("serviceType", newest.serviceType);
        answer.put("isCompulsory", newest.isCompulsory);
        answer.put("appUrl", "http://" + req.host + path);
        return answer;
    }

    /** The package of a release: its bytes are made from the version (64 KB, so a download shows progress). */
    private static byte[] apk(String version) {
        byte[] line = ("driver app package " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = line[i % line.length];
        }
        return apk;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** {isOnline 0, logogg 1} -> BaseBean: the account is closed, the driver off duty and the session ended. */
    Object deactivate(BackendServer.Request req, Store.Driver driver) {
        if (!"1".equals(req.param("logogg"))) {
            return answer(0, "参数错误");
        }
        driver.deactivated = true;
        driver.online = false;
        server.closeSession(req.cookie("JSESSIONID"));
        Map<String, Object> answer = answer(1, "账户已注销");
        answer.put("type", "2");
        return answer;
    }

    /**
     * Multipart {saveBasePath, softVersion, terminal, file part "upload"} -> UploadFileBean {status, saveFilePath: the
     * Base64 of the URL this server now serves the file at}.
     */
    Object upload(BackendServer.Request req, Store.Driver driver) {
        byte[] file = req.files.get("upload");
        if (file == null || file.length == 0 || req.param("saveBasePath").isEmpty()) {
            return answer(0, "上传失败：没有文件");
        }
        String path = "/" + req.param("saveBasePath") + "/" + driver.id + "_" + server.newToken() + ".jpg";
        server.route(path, r -> file);
        Map<String, Object> answer = answer(1, "上传成功");
        answer.put("saveFilePath", Base64.getEncoder().encodeToString(("http://" + req.host + path).getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** {headPicUrl} -> BaseBean: the driver's head picture becomes that URL. */
    Object modifyUserInfo(BackendServer.Request req, Store.Driver driver) {
        String url = req.param("headPicUrl");
        if (!url.startsWith("http")) {
            return answer(0, "头像地址有误");
        }
        driver.headPicUrl = url;
        return answer(1, "修改成功");
    }

    /**
     * EvaluateTagBean {status "0" with content [{flag, times}]: the three tags most given in the driver's bad reviews;
     * "1" when there are none}.
     */
    Object topBadReviews(BackendServer.Request req, Store.Driver driver) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Review r : store.reviews) {
            if (r.driverId == driver.id && r.star < 4) {
                for (String tag : r.tags) {
                    counts.merge(tag, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(3, sorted.size()))) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("flag", e.getKey());
            tag.put("times", e.getValue());
            content.add(tag);
        }
        Map<String, Object> answer = answer(1, content.isEmpty() ? "暂无差评" : "近期差评");
        answer.put("status", content.isEmpty() ? "1" : "0");
        answer.put("content", content);
        return answer;
    }

    /** {status, carConfig: the amenities, comma-separated}. */
    Object carConfig(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> answer = answer(1, "获取成功");
        answer.put("carConfig", driver.carConfig);
        return answer;
    }

    /** {carConfig} -> the driver's amenities become that list (blank names dropped). */
    Object setCarConfig(BackendServer.Request req, Store.Driver driver) {
        List<String> names = new ArrayList<>();
        for (String name : req.param("carConfig").split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        driver.carConfig = String.join(",", names);
        Map<String, Object> answer = answer(1, "设置成功");
        answer.put("carConfig", driver.carConfig);
        return answer;
    }

    /** {content, mobile, version, appType} -> BaseBean: an empty text is refused, any other kept. */
    Object feedback(BackendServer.Request req, Store.Driver driver) {
        if (req.param("content").isEmpty()) {
            return answer(0, "反馈内容不能为空");
        }
        store.feedbacks.add(new String[]{String.valueOf(driver.id), req.param("content")});
        return answer(1, "感谢您的反馈");
    }

    /**
     * {historyDate yyyy-MM, orderType 1 finished / 2 cancelled, pageNo, pageSize} -> envelope list of OrderData: the
     * driver's orders of that month in that state, newest first; exStatus 1 while an objection is pending.
     */
    Object historyOrders(BackendServer.Request req, Store.Driver driver) {
        int status = req.intParam("orderType", 1) == 2 ? Store.CANCELLED : Store.FINISHED;
        String month = req.param("historyDate");
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.driverId == driver.id && o.status == status && Store.time(o.jieSongAt).startsWith(month)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((Store.Order o) -> o.jieSongAt).reversed());
        MainApi main = new MainApi(server);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Order o : found) {
            Map<String, Object> item = main.orderView(o, driver);
            item.put("exStatus", o.dissentCode.isEmpty() ? 0 : 1);
            items.add(item);
        }
        return page(req, items);
    }

    /**
     * {orderId, optionCode, optionName} -> BaseBean: the driver's finished order is held for review; refused when the
     * code is none of the reasons (DISSENT_TAG_LIST_URL), as when none was picked.
     */
    Object dissentHang(BackendServer.Request req, Store.Driver driver) {
        for (Store.Order o : store.orders) {
            if (String.valueOf(o.id).equals(req.param("orderId")) && o.driverId == driver.id) {
                if (o.status != Store.FINISHED) {
                    return answer(0, "只有已完成的订单可以挂起");
                }
                if (store.dissentTags.stream().noneMatch(t -> t.code.equals(req.param("optionCode")))) {
                    return answer(0, "请选择挂起原因");
                }
                o.dissentCode = req.param("optionCode");
                return answer(1, "已提交，等待审核");
            }
        }
        return answer(0, "订单不存在");
    }

    /**
     * DetectionDriverStatusVO {code 1: the driver is on duty and a test message is pushed to the device bound
     * (BIND_PUSH_URL), 0: not}.
     */
    Object detectionStatus(BackendServer.Request req, Store.Driver driver) {
        boolean pushed = driver.online && JPushInterface.pushMessage(driver.pushRegistrationId, "com.fenbetra.driver.detectionTestMessage");
        Map<String, Object> answer = answer(1, pushed ? "正常" : driver.online ? "推送未送达" : "司机未出车");
        answer.put("code", pushed ? 1 : 0);
        return answer;
    }

    /** {loginfos: JSON array of log records} -> {status "1"} when it holds at least one record. */
    Object saveAppLog(BackendServer.Request req, Store.Driver driver) {
        JsonArray logs;
        try {
            logs = JsonParser.parseString(req.param("loginfos")).getAsJsonArray();
        } catch (RuntimeException e) {
            logs = new JsonArray();
        }
        for (int i = 0; i < logs.size(); i++) {
            store.appLogs.add(new String[]{String.valueOf(driver.id), logs.get(i).toString()});
        }
        Map<String, Object> answer = answer(1, logs.size() > 0 ? "保存成功" : "没有日志");
        answer.put("status", logs.size() > 0 ? "1" : "0");
        return answer;
    }

    /**
     * {bankCard (16 or 19 digits), urgentContact, urgentContactPhone, bankType} -> BaseResultData: the card and the
     * urgent contact are saved; a card already on file stays.
     */
    Object saveDriverInfo(BackendServer.Request req, Store.Driver driver) {
        String card = req.param("bankCard");
        if (driver.bankCard.isEmpty() && !card.matches("\\d{16}|\\d{19}")) {
            return answer(0, "银行卡号有误");
        }
        if (!req.param("urgentContactPhone").matches("1\\d{10}")) {
            return answer(0, "紧急联系人电话有误");
        }
        if (driver.bankCard.isEmpty()) {
            driver.bankCard = card;
            driver.bankType = req.param("bankType");
        }
        driver.urgentContact = req.param("urgentContact");
        driver.urgentContactPhone = req.param("urgentContactPhone");
        return answer(1, "保存成功");
    }

    /** BaseBean {status 1 when activities are open and one is running, else 0}. */
    Object activityFlag(BackendServer.Request req, Store.Driver driver) {
        boolean running = false;
        for (Store.Notice r : store.rewards) {
            running |= r.endAt > System.currentTimeMillis();
        }
        boolean open = store.config.has("activityJoin") && store.config.get("activityJoin").getAsInt() == 1;
        return answer(open && running ? 1 : 0, open && running ? "有新活动" : "暂时没有新活动");
    }

    /** {productType, pageNo, pageSize} -> envelope list of PayoutData: the driver's applications, newest first. */
    Object payouts(BackendServer.Request req, Store.Driver driver) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Payout p : payoutsOf(driver)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tx_id", String.valueOf(p.id));
            item.put("tx_money", p.money);
            item.put("tx_sxf", p.fee);
            item.put("tx_sjk_money", p.money - p.fee);
            item.put("tx_status", p.status);
            item.put("signature_status", p.signatureStatus);
            item.put("signature_img_url", p.signatureImgUrl);
            item.put("insert_time", Store.time(p.insertAt));
            item.put("finish_time", Store.time(p.finishAt));
            items.add(item);
        }
        return page(req, items);
    }

    /** {payType, productType} -> {status 1, data {ktxInfo: PayoutMoneyData}}: balance, Alipay binding, the latest application. */
    Object payoutInfo(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ktxAmount", driver.ktxAmount);
        info.put("monthlyBT", driver.monthlyBT);
        info.put("isBind", driver.alipayUserId.isEmpty() ? 0 : 1);
        info.put("nick", driver.alipayNick);
        info.put("userId", driver.alipayUserId);
        info.put("headPicUrl", driver.alipayUserId.isEmpty() ? "" : driver.headPicUrl);
        List<Store.Payout> mine = payoutsOf(driver);
        if (!mine.isEmpty()) {
            Store.Payout p = mine.get(0);
            Map<String, Object> txsq = new LinkedHashMap<>();
            txsq.put("id", String.valueOf(p.id));
            txsq.put("sijiId", String.valueOf(driver.id));
            txsq.put("txType", 1);
            txsq.put("txMoney", p.money);
            txsq.put("txSjkMoney", p.money - p.fee);
            txsq.put("txSxf", (int) p.fee);
            txsq.put("status", p.status);
            txsq.put("insertTime", Store.time(p.insertAt));
            txsq.put("finishTime", Store.time(p.finishAt));
            txsq.put("productType", 1);
            txsq.put("signatureStatus", p.signatureStatus);
            txsq.put("signatureImgUrl", p.signatureImgUrl);
            info.put("txsq", txsq);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ktxInfo", info);
        return ok("获取成功", data);
    }

    /**
     * {amount, payType, productType} -> {status, msg}: refused above the balance, at 0, or while an earlier
     * application is open (not failed, or paid but unsigned); else a new application (fee 1%) takes the amount.
     */
    Object applyPayout(BackendServer.Request req, Store.Driver driver) {
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount"));
        } catch (NumberFormatException e) {
            return answer(0, "提现金额有误");
        }
        if (amount <= 0 || amount > driver.ktxAmount) {
            return answer(0, "提现金额超出可提现金额");
        }
        for (Store.Payout p : payoutsOf(driver)) {
            if (p.status != 7 && !(p.status == 6 && p.signatureStatus == 1)) {
                return answer(0, "您有未完成的提现申请");
            }
        }
        Store.Payout p = new Store.Payout();
        p.id = store.payouts.stream().mapToInt(x -> x.id).max().orElse(500) + 1;
        p.driverId = driver.id;
        p.money = amount;
        p.fee = Math.round(amount) / 100.0;
        p.insertAt = System.currentTimeMillis();
        store.payouts.add(p);
        driver.ktxAmount = Math.round((driver.ktxAmount - amount) * 100) / 100.0;
        return answer(1, "提现申请成功");
    }

    /** {productType} -> {status 1, data {infoStr}}: the authorisation request for the Alipay client, naming this driver. */
    Object alipayAuthParams(BackendServer.Request req, Store.Driver driver) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infoStr", "apiname=com.alipay.account.auth&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + driver.id + "_" + req.param("productType")
                + "_" + System.currentTimeMillis());
        return ok("获取成功", data);
    }

    /** {auth_code, user_id} -> the driver's Alipay account is bound; both are required. */
    Object alipayBind(BackendServer.Request req, Store.Driver driver) {
        if (req.param("auth_code").isEmpty() || req.param("user_id").isEmpty()) {
            return answer(0, "支付宝授权无效");
        }
        driver.alipayUserId = req.param("user_id");
        return answer(1, "绑定成功");
    }

    /** {signatureImgUrl, txId} -> BaseBean: the driver's paid application is signed. */
    Object signPayout(BackendServer.Request req, Store.Driver driver) {
        for (Store.Payout p : payoutsOf(driver)) {
            if (String.valueOf(p.id).equals(req.param("txId"))) {
                if (p.status != 6 || !req.param("signatureImgUrl").startsWith("http")) {
                    return answer(0, "签名失败");
                }
                p.signatureStatus = 1;
                p.signatureImgUrl = req.param("signatureImgUrl");
                return answer(1, "签名成功");
            }
        }
        return answer(0, "提现记录不存在");
    }

    /** The driver's withdrawal applications, newest first. */
    private List<Store.Payout> payoutsOf(Store.Driver driver) {
        List<Store.Payout> mine = new ArrayList<>();
        for (Store.Payout p : store.payouts) {
            if (p.driverId == driver.id) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Payout p) -> p.insertAt).reversed());
        return mine;
    }
}
