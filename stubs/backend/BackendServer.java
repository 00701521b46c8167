// Stand-in for the app's backend server, which can't be had: one HTTP server (JDK com.sun.net.httpserver) on one
// port for all four hosts the app names, its state in memory (seeded from data.json), sessions by JSESSIONID cookie.
// The SMS gateway can't be had either: the codes it would send are printed here.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers one request; the object returned is sent as JSON. */
    interface Handler {
        Object answer(Request req);
    }

    /** Answers one request of a logged-in driver. */
    interface DriverHandler {
        Object answer(Request req, Store.Driver driver);
    }

    /** One request: its path, its parameters (query and form body), its cookies, and the cookies to set. */
    static final class Request {
        final String path;
        final String host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        /** Files of a multipart body: part name -> bytes. */
        final Map<String, byte[]> files = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();

        Request(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Each part: a file part (with a filename) into files, any other into params. */
        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                    continue;
                }
                byte[] content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headEnd).contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        /** The parameter's value, "" when absent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int intParam(String name, int absent) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return absent;
            }
        }

        String cookie(String name) {
            return cookies.get(name);
        }

        void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Store store;
    private final MinibusApi minibusApi;
    private final PassengerApi passengerApi;
    /** Session token (JSESSIONID) -> id of the logged-in driver. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Mobile -> the last login code issued for it. */
    final Map<String, String> loginCodes = new HashMap<>();
    /** Password-reset session (its JSESSIONID cookie) -> {mobile, code}. */
    final Map<String, String[]> resetSessions = new HashMap<>();
    /** Mobile -> the last code sent to it (login or reset): what the SMS would carry. */
    private final Map<String, String> sentCodes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        new LoginApi(this).register();
        new MainApi(this).register();

        new CentreApi(this).register();

        OrdersApi ordersApi = new OrdersApi(this);
        ordersApi.register();

        minibusApi = new MinibusApi(this);
        minibusApi.register();

        passengerApi = new PassengerApi(this, minibusApi);
        passengerApi.register();

        new PushApi(this).register();
        new WeChatApi(this).register();
        ordersApi.shareCarpoolStart();
    }

    /** Back to the seed data with no sessions or codes: each test starts from the same state. */
    public synchronized void reset() {
        Store fresh = Store.load();
        try {
            for (java.lang.reflect.Field field : Store.class.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(store, field.get(fresh));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        loginCodes.clear();
        resetSessions.clear();
        sentCodes.clear();
        clockOffset = 0;
        minibusApi.reset();
        passengerApi.reset();
    }

    /** Starts the server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** How far the server's clock runs ahead of this machine's (behind when negative), in ms: a run can set it off. */
    public volatile long clockOffset;

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The last code sent to the mobile (what the SMS would carry), or null. */
    public synchronized String issuedCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** The position the driver's app last reported (REALTIME_LOCATION_URL), {lat, lng}. */
    public synchronized double[] reportedPosition(String mobile) {
        Store.Driver driver = store.driverByMobile(mobile);
        return new double[]{driver.lat, driver.lng};
    }

    /** The push registration id bound to the driver (BIND_PUSH_URL), or null. */
    public synchronized String pushRegistration(String mobile) {
        return store.driverByMobile(mobile).pushRegistrationId;
    }

    /** The order's status (Store.NEW .. CANCELLED). */
    public synchronized int orderStatus(long id) {
        for (Store.Order o : store.orders) {
            if (o.id == id) {
                return o.status;
            }
        }
        return -1;
    }

    /** How many devices FIRST_RUN_URL has counted. */
    public synchronized int firstRuns() {
        return store.firstRuns.size();
    }

    /** Sends a code by "SMS": the gateway can't be had, so it goes to the log. */
    void sendCode(String kind, String mobile, String code) {
        sentCodes.put(mobile, code);
        System.out.println("[backend] " + kind + " code for " + mobile + ": " + code);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on http://127.0.0.1:" + server.port());
    }

    Handler route(String path) {
        return routes.get(path);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route for a logged-in driver: without a valid JSESSIONID cookie it answers status -1. */
    void routeDriver(String path, DriverHandler handler) {
        routes.put(path, req -> {
            Store.Driver driver = loggedIn(req);
            return driver == null ? answer(-1, "登录已失效，请重新登录") : handler.answer(req, driver);
        });
    }

    Store.Driver loggedIn(Request req) {
        Integer id = sessions.get(req.cookie("JSESSIONID"));
        return id == null ? null : store.driver(id);
    }

    String openSession(Store.Driver driver) {
        String token = newToken();
        sessions.put(token, driver.id);
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02X", random.nextInt(256)));
        }
        return sb.toString();
    }

    String newCode() {
        return String.format("%04d", random.nextInt(10_000));
    }

    /** {status, msg}: the fields both parse modes read; the caller adds the bean's own fields. */
    static Map<String, Object> answer(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    /** {status:1, msg, data}: a success with the bean's data. */
    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> answer = answer(1, msg);
        answer.put("data", data);
        return answer;
    }

    /**
     * An envelope list: {status:1, msg, data:{list, pageNo, pageSize, total}}, the page the request's pageNo (from 1)
     * and pageSize (default 10) ask for, or every item when pageNo is absent.
     */
    static Map<String, Object> page(Request req, List<?> items) {
        int pageNo = req.intParam("pageNo", 0);
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<?> shown = items;
        if (pageNo > 0) {
            int from = Math.min(items.size(), (pageNo - 1) * pageSize);
            shown = items.subList(from, Math.min(items.size(), from + pageSize));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", shown);
        data.put("pageNo", Math.max(pageNo, 1));
        data.put("pageSize", pageSize);
        data.put("total", items.size());
        return ok("获取数据成功", data);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path);
            int code = 200;
            byte[] body;
            if (handler == null) {
                code = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
            } else {
                Request req = new Request(ex);
                Object answer;
                boolean raw = false;
                try {
                    synchronized (this) {
                        answer = handler.answer(req);
                    }
                    raw = answer instanceof byte[];
                    body = raw ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                for (String cookie : req.setCookies) {
                    ex.getResponseHeaders().add("Set-Cookie", cookie);
                }
                ex.getResponseHeaders().set("Content-Type", code != 200 ? "text/plain;charset=UTF-8"
                        : raw ? "application/octet-stream" : "application/json;charset=UTF-8");
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + code);
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
