/*
 * Wraps one shared OkHttpClient for the app's HTTP traffic: GET with a query string, form POSTs,
 * JSON POSTs, multipart uploads, a blocking form POST and file downloads. Except for downloads,
 * each request gets a Cookie header carrying JSESSIONID and a token header before it is sent. Most
 * asynchronous calls are recorded in a synchronized list so that cancelAll can cancel them
 * together. Responses arrive on OkHttp worker threads in JsonResponseCallback. It turns the body
 * into a SerializableParams, either directly or through ResponseParser when formatted is set. It
 * then posts the outcome to the main thread as onSuccess or onFailure, keyed by the caller's
 * requestCode.
 */
package app.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.fenbetra.driver.ShareCarDriverApplication;

import app.common.JsonUtils;
import app.util.UpdateChecker;
import app.util.AppLogger;
import app.env.EnvManager;
import app.config2.ServerUrls;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Single shared instance, published through getInstance with double-checked locking. It is
     * volatile so that other threads see a fully built client.
     */
    public static volatile ApiClient instance;
    public OkHttpClient client;
    /**
     * Tracks in-flight asynchronous calls for cancelAll. The constructor replaces it with a
     * synchronized list, and addCall and removeCall do nothing while it is still null.
     */
    public List<Call> calls = null;
    /**
     * Handler on the main looper. Every ResponseCallback result is posted through it so that
     * listeners run on the UI thread.
     */
    public Handler mainHandler;
    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public HttpLoggingInterceptor logger = null;
    public CookieJarImpl cookieJar = null;
    public SystemTrustManager trustManager = null;
    /**
     * Sent as the terminal form field by buildPostRequest whenever the caller's map lacks one.
     */
    public final String terminal = "0";

    /** Checks certificates against the platform's default trust store. */
    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Resolved once per instance. It is null when the factory yields no X509TrustManager or
         * throws, and then both check methods throw CertificateException.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        public SystemTrustManager() {
        }

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default certificate store.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override // javax.net.ssl.X509TrustManager
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager");
            }
            delegate.checkClientTrusted(chain, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager");
            }
            delegate.checkServerTrusted(chain, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public X509Certificate[] getAcceptedIssuers() {
            return delegate == null ? new X509Certificate[0] : delegate.getAcceptedIssuers();
        }
    }

    /**
     * cookieStore keys are full request URLs, and each response's cookies replace the list stored
     * for that URL. loadForRequest hands nothing back to OkHttp, so requests carry cookies only
     * through the Cookie header that getCookieHeader builds.
     */
    public class CookieJarImpl implements CookieJar {
        public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        public CookieJarImpl() {
        }

        /**
         * Returns the value of the first cookie stored under the exact URL string, or an empty
         * string when nothing was saved. getCookieHeader uses it for the forgot-password session.
         */
        private String getCookieValue(String key) {
            if (this.cookieStore.containsKey(key)) {
                List<Cookie> list = this.cookieStore.get(key);
                if (!list.isEmpty()) {
                    return list.get(0).value();
                }
            }
            return "";
        }

        @Override // okhttp3.CookieJar
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            this.cookieStore.put(url.url().toString(), list);
        }

        @Override // okhttp3.CookieJar
        public List<Cookie> loadForRequest(HttpUrl url) {
            return Collections.emptyList();
        }
    }

    /**
     * onProgress receives the content length and the byte count of the latest chunk, not a running
     * total.
     */
    public interface DownloadListener {
        void onComplete();

        void onFailure();

        void onProgress(int total, int read);
    }

    /**
     * Key/value pair produced by buildFormParams and consumed by the form and multipart builders.
     */
    public static class FormParam {
        public String key;
        public String value;

        public FormParam() {
        }

        public FormParam(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Shared Callback for the asynchronous requests. formatted and keyPath select the
     * ResponseParser path, and targetClass is the type to build. requestCode is passed back
     * unchanged so that one listener can tell requests apart.
     */
    public class JsonResponseCallback<T> implements Callback {
        public boolean formatted = false;
        public ResponseCallback listener;
        public int requestCode;
        public Class<T> targetClass;
        public String url;
        public String keyPath;

        public JsonResponseCallback(int requestCode, String url, Class<T> cls, ResponseCallback responseCallback) {
            this.requestCode = requestCode;
            this.url = url;
            this.targetClass = cls;
            this.listener = responseCallback;
        }

        public JsonResponseCallback(int requestCode, String url, Class<T> cls, boolean formatted, String keyPath, ResponseCallback responseCallback) {
            this.requestCode = requestCode;
            this.url = url;
            this.targetClass = cls;
            this.formatted = formatted;
            this.keyPath = keyPath;
            this.listener = responseCallback;
        }

        @Override // okhttp3.Callback
        public void onFailure(Call call, IOException iOException) {
            // Runs on an OkHttp thread for connection failures, timeouts and cancelled calls.
            // onResponse also calls it when the body cannot be read.
            AppLogger.logError("OKC_onFailure(" + this.url + ")", iOException.getMessage());
            // Removing finished calls here keeps the tracked list from growing.
            ApiClient.this.removeCall(call);
            final SerializableParams serializableParams = new SerializableParams();
            serializableParams.setChecked(false);
            serializableParams.setLabel("网络异常");
            serializableParams.setUrl("请求失败回调onFailure方法:" + iOException.getMessage());
            ApiClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsonResponseCallback.this.listener.onFailure(JsonResponseCallback.this.requestCode, serializableParams);
                }
            });
        }

        @Override // okhttp3.Callback
        public void onResponse(Call call, Response response) throws IOException {
            String string;
            try {
                // string() reads the whole body. trim lets a body with a leading space or newline
                // still match the startsWith checks below.
                string = response.body().string().trim();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            AppLogger.logError("OkC_onResponse:" + this.url, string);
            ApiClient.this.removeCall(call);
            // Anything but 200 from response.code() fails. The label depends on the debug flag, and
            // the code and body go into url.
            if (response.code() != 200) {
                final SerializableParams serializableParams = new SerializableParams();
                serializableParams.setChecked(false);
                serializableParams.setLabel(EnvManager.getInstance().getEnvConfig().isDebug() ? "服务器异常" : "网络异常");
                serializableParams.setUrl("接口返回code为:" + response.code() + "," + string);
                ApiClient.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JsonResponseCallback.this.listener.onFailure(JsonResponseCallback.this.requestCode, serializableParams);
                    }
                });
                return;
            }
            // In formatted mode ResponseParser handles the envelope, so success there means the
            // status field matched, not merely that HTTP returned 200.
            if (this.formatted) {
                // a bare array is wrapped into the usual status/data envelope
                if (string.startsWith("[")) {
                    // Example: the body [1,2] becomes {"message":...,"status": 1,"data": [1,2]}.
                    // ResponseParser then marks it successful, with the parsed list as its tag.
                    string = String.format("{\"message\":\"获取数据成功\",\"status\": 1,\"data\": %1$s}", string);
                    AppLogger.logError("OKC_手动格式化后的responseResult", string);
                }
                // keyPath may be null, in which case ResponseParser builds targetClass from the
                // whole data object.
                final SerializableParams serializableParamsParseResponse = ResponseParser.getInstance().parseResponse(string, this.targetClass, this.keyPath);
                ApiClient.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serializableParamsParseResponse.isChecked()) {
                            JsonResponseCallback.this.listener.onSuccess(JsonResponseCallback.this.requestCode, serializableParamsParseResponse);
                        } else {
                            JsonResponseCallback.this.listener.onFailure(JsonResponseCallback.this.requestCode, serializableParamsParseResponse);
                        }
                    }
                });
                return;
            }
            final SerializableParams serializableParams2 = new SerializableParams();
            // The HTTP code, which can only be 200 at this point, is kept as the index for the
            // listener.
            serializableParams2.setIndex(response.code());
            if (string.startsWith("{")) {
                try {
                    if (this.targetClass != null) {
                        // If the JSON does not match targetClass, Gson throws here and the error
                        // is reported as a parse failure instead of escaping the callback thread.
                        serializableParams2.setTag(new Gson().fromJson(string, this.targetClass));
                    } else {
                        // With no target class, the raw JSON text is handed on as the tag.
                        serializableParams2.setTag(string);
                    }
                    serializableParams2.setText(string);
                    serializableParams2.setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    serializableParams2.setChecked(false);
                    serializableParams2.setLabel(EnvManager.getInstance().getEnvConfig().isDebug() ? "数据解析异常" : "网络异常");
                    serializableParams2.setUrl(string);
                }
            } else if (string.startsWith("[")) {
                try {
                    // Arrays become a list of targetClass through JsonUtils.parseList.
                    serializableParams2.setTag(JsonUtils.parseList(string, this.targetClass));
                    serializableParams2.setText(string);
                    serializableParams2.setChecked(true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    serializableParams2.setChecked(false);
                    serializableParams2.setLabel(EnvManager.getInstance().getEnvConfig().isDebug() ? "数据解析异常" : "网络异常");
                    serializableParams2.setUrl(string);
                }
            } else {
                // A body that is neither an object nor an array, including an empty one, fails
                // with its text attached to url.
                serializableParams2.setChecked(false);
                serializableParams2.setLabel(EnvManager.getInstance().getEnvConfig().isDebug() ? "数据异常" : "网络异常");
                serializableParams2.setUrl("返回非正常数据：" + string);
            }
            // Success or failure is decided here on the worker thread; only the listener call runs
            // on the main thread.
            ApiClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (serializableParams2.isChecked()) {
                        JsonResponseCallback.this.listener.onSuccess(JsonResponseCallback.this.requestCode, serializableParams2);
                    } else {
                        JsonResponseCallback.this.listener.onFailure(JsonResponseCallback.this.requestCode, serializableParams2);
                    }
                }
            });
        }
    }

    /**
     * Both methods are called on the main thread. Failures built in this class put a short message
     * in label and detail such as the HTTP code or raw body in url.
     */
    public interface ResponseCallback {
        void onFailure(int requestCode, SerializableParams serializableParams);

        void onSuccess(int requestCode, SerializableParams serializableParams);
    }

    /**
     * Cookie and token headers are added as on every other request.
     */
    private Request buildJsonRequest(String url, String json) {
        // The JSON string is encoded with the UTF-8 charset named in jsonMediaType.
        RequestBody body = RequestBody.create(this.jsonMediaType, json);
        AppLogger.logError("OKC", "\u8bf7\u6c42\u63a5\u53e3\uff1a" + url);
        AppLogger.logError("OKC", "\u8bf7\u6c42body\uff1a" + json);
        return new Request.Builder().addHeader("Cookie", getCookieHeader(url)).addHeader("token", getToken()).url(url).post(body).build();
    }

    /**
     * A null map gives an empty array. Each value is turned into text with "" + value, so 5
     * becomes "5" and a null value is sent as the text null.
     */
    private FormParam[] buildFormParams(Map<String, Object> map) {
        if (map == null) {
            return new FormParam[0];
        }
        FormParam[] formParamArr = new FormParam[map.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            formParamArr[i] = new FormParam();
            formParamArr[i].key = entry.getKey();
            formParamArr[i].value = "" + entry.getValue();
            i++;
        }
        return formParamArr;
    }

    /**
     * Example: url .../list with {page=2, q="a b"} becomes .../list?page=2&q=a%20b. Only values
     * are encoded, keys are appended as given, and pair order follows the map's iteration order.
     */
    private Request buildGetRequest(String url, Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            url = url + "?";
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                url = url + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
        }
        // Drops the separator left after the last pair; it also trims a trailing & that was
        // already part of url.
        if (url.endsWith("&")) {
            url = url.substring(0, url.length() - 1);
        }
        return new Request.Builder().addHeader("Cookie", getCookieHeader(url)).addHeader("token", getToken()).url(url).build();
    }

    private Request buildPostRequest(String url, Map<String, Object> map) {
        AppLogger.logError("OKC buildPostRequest url:", url);
        AppLogger.logError("OKC buildPostRequest params:", String.valueOf(map));
        FormParam[] formParams = buildFormParams(map);
        FormBody.Builder builder = new FormBody.Builder();
        for (FormParam formParam : formParams) {
            builder.add(formParam.key, formParam.value);
        }
        // version and terminal are added only when the application instance exists and the map is
        // non-null and lacks that key. A null map therefore sends neither, and the caller's own
        // values win.
        if (ShareCarDriverApplication.getInstance() != null) {
            if (map != null && !map.containsKey("version")) {
                builder.add("version", UpdateChecker.getVersionName(ShareCarDriverApplication.getInstance()));
            }
            if (map != null && !map.containsKey("terminal")) {
                builder.add("terminal", terminal);
            }
            AppLogger.logError("OKC buildPostRequest version:", UpdateChecker.getVersionName(ShareCarDriverApplication.getInstance()) + " terminal:0");
        }
        // Form body plus the same Cookie and token headers used by the other builders.
        return new Request.Builder().addHeader("Cookie", getCookieHeader(url)).addHeader("token", getToken()).url(url).post(builder.build()).build();
    }

    /**
     * The SSL context trusts exactly what trustManager trusts. If setup throws, the exception is
     * printed and null is returned.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered.
            sSLContext.init(null, new TrustManager[]{this.trustManager}, new SecureRandom());
            return sSLContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check, inside
     * the lock, stops two threads that both saw null from building two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Called from callbacks on worker threads; calls is a synchronized list, so a single remove
     * needs no extra lock.
     */
    private void removeCall(Call call) {
        List<Call> list = this.calls;
        if (list == null) {
            return;
        }
        list.remove(call);
    }

    /**
     * Asynchronous GET. The returned Call can be cancelled on its own and is also tracked for
     * cancelAll.
     */
    public <T> Call getWithCallback(int requestCode, String url, Map<String, Object> map, Class<T> cls, ResponseCallback responseCallback) {
        Request request = buildGetRequest(url, map);
        Call call = this.client.newCall(request);
        addCall(call);
        call.enqueue(new JsonResponseCallback<>(requestCode, url, cls, responseCallback));
        return call;
    }

    /**
     * Blocks the calling thread on execute, and Android forbids network access on the main thread.
     * The result is returned rather than sent to a listener. Any exception, including one from
     * Gson, ends in the catch below with checked false.
     */
    public <T> SerializableParams postSync(String url, Map<String, Object> map, Class<T> cls) {
        SerializableParams serializableParams = new SerializableParams();
        try {
            Request request = buildPostRequest(url, map);
            Call call = this.client.newCall(request);
            addCall(call);
            Response response = call.execute();
            String string = response.body().string();
            AppLogger.logError("OKC onResponse(" + url + ")", string);
            removeCall(call);
            if (response.code() == 200) {
                // Any 200 response is reported as checked. A body that starts with neither a brace
                // nor a bracket only sets the text.
                if (string.startsWith("{")) {
                    serializableParams.setTag(new Gson().fromJson(string, cls));
                } else if (string.startsWith("[")) {
                    try {
                        serializableParams.setTag(JsonUtils.parseList(string, cls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                serializableParams.setText(string);
                serializableParams.setChecked(true);
            } else {
                serializableParams.setChecked(false);
                serializableParams.setLabel("网络异常");
                serializableParams.setUrl(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
            serializableParams.setChecked(false);
            serializableParams.setLabel("网络异常");
            serializableParams.setUrl(e.getMessage());
        }
        return serializableParams;
    }

    /**
     * Convenience overload with requestCode 1 and no key path.
     */
    public <T> Call postFormatted(String url, Map<String, Object> map, Class<T> cls, boolean formatted, ResponseCallback responseCallback) {
        return postFormattedWithCallback(1, url, map, cls, formatted, null, responseCallback);
    }

    private void addCall(Call call) {
        List<Call> list = this.calls;
        if (list == null) {
            return;
        }
        list.add(call);
    }

    /**
     * Cancelling an enqueued OkHttp call makes its callback receive onFailure, so listeners still
     * hear about each cancelled request on the main thread.
     */
    public void cancelAll() {
        List<Call> list = this.calls;
        if (list == null || list.isEmpty()) {
            return;
        }
        // A synchronized list must be locked by hand while iterating. The lock also holds off
        // removeCall from callbacks until the loop and clear finish.
        synchronized (list) {
            for (Call next : this.calls) {
                if (next != null && !next.isCanceled()) {
                    next.cancel();
                }
            }
            this.calls.clear();
        }
    }

    public ApiClient() {
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        this.logger = new HttpLoggingInterceptor();
        this.logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        this.cookieJar = new CookieJarImpl();
        // Must be assigned before createSslSocketFactory runs in the next statement, because the
        // SSL context is initialised with this field.
        this.trustManager = new SystemTrustManager();
        // Retries after connection failures are disabled, and connect, read and write each time
        // out after 30 seconds.
        this.client = new OkHttpClient.Builder().sslSocketFactory(createSslSocketFactory(), this.trustManager).retryOnConnectionFailure(false).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(this.logger).cookieJar(this.cookieJar).build();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Synchronized because calls are added on the caller's thread and removed on OkHttp worker
        // threads.
        this.calls = Collections.synchronizedList(new ArrayList<Call>());
    }

    /**
     * Looks up the content type from the file name through the platform's file-name map, falling
     * back to application/octet-stream when none is known.
     */
    private String guessMimeType(String fileName) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
    }

    /**
     * Upload calls are not added to calls, so cancelAll does not stop them, and no Call is
     * returned to cancel them individually.
     */
    public <T> void upload(int requestCode, String url, String partName, File file, Map<String, Object> map, Class<T> cls, ResponseCallback responseCallback) {
        this.client.newCall(buildUploadRequest(url, partName, file, map)).enqueue(new JsonResponseCallback<>(requestCode, url, cls, responseCallback));
    }

    /**
     * Read from the application instance on every request, so a changed token applies to the next
     * request built.
     */
    public String getToken() {
        return ShareCarDriverApplication.getInstance().getSafeToken();
    }

    @NonNull
    private String lastPathSegment(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Form POST with requestCode fixed at 1.
     */
    public <T> Call post(String url, Map<String, Object> map, Class<T> cls, ResponseCallback responseCallback) {
        return postWithCallback(1, url, map, cls, responseCallback);
    }


    /**
     * The JSON body is sent as given; callers serialize it themselves.
     */
    public <T> Call postJsonWithCallback(int requestCode, String url, String json, Class<T> cls, ResponseCallback responseCallback) {
        Request request = buildJsonRequest(url, json);
        Call call = this.client.newCall(request);
        addCall(call);
        call.enqueue(new JsonResponseCallback<>(requestCode, url, cls, responseCallback));
        return call;
    }

    public <T> Call postFormatted(String url, Map<String, Object> map, Class<T> cls, boolean formatted, String keyPath, ResponseCallback responseCallback) {
        return postFormattedWithCallback(1, url, map, cls, formatted, keyPath, responseCallback);
    }

    /**
     * formatted true routes parsing through ResponseParser. False uses the plain parsing in
     * onResponse, where keyPath is ignored.
     */
    public <T> Call postFormattedWithCallback(int requestCode, String url, Map<String, Object> map, Class<T> cls, boolean formatted, String keyPath, ResponseCallback responseCallback) {
        Request request = buildPostRequest(url, map);
        Call call = this.client.newCall(request);
        addCall(call);
        call.enqueue(new JsonResponseCallback<>(requestCode, url, cls, formatted, keyPath, responseCallback));
        return call;
    }

    /**
     * Saves the body into directory dir under the last URL segment. Listener methods run on the
     * callback thread, not the main thread, and the call is not tracked for cancelAll.
     */
    public void download(final String url, final String dir, final DownloadListener downloadListener) {
        // No Cookie or token header is added here, unlike the other requests.
        Request request = new Request.Builder().url(url).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                downloadListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status outside 200 to 299 fails. Closing the response releases the
                // connection, since the body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadListener.onFailure();
                    return;
                }
                // Copies the body 2 KB at a time.
                byte[] buffer = new byte[2048];
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // total comes from response.body().contentLength() and is parsed as an int.
                    int total = Integer.parseInt("" + response.body().contentLength());
                    inputStream = response.body().byteStream();
                    // An existing file with the same name is overwritten. A missing directory
                    // makes FileOutputStream throw, and the listener gets onFailure.
                    File file = new File(dir, ApiClient.this.lastPathSegment(url));
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        // The second argument is only this chunk's byte count, so a listener that
                        // shows progress must add the counts up itself.
                        downloadListener.onProgress(total, read);
                    }
                    // onComplete runs only after the last chunk is written and flushed.
                    fileOutputStream.flush();
                    downloadListener.onComplete();
                } catch (IOException e) {
                    downloadListener.onFailure();
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Each form field becomes its own part, followed by the file part named partName. Its content type
     * is guessed from the file name.
     */
    private Request buildUploadRequest(String url, String partName, File file, Map<String, Object> map) {
        FormParam[] formParams = buildFormParams(map);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FormParam formParam : formParams) {
            // Form fields go out as parts with no content type of their own.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + formParam.key + "\""), RequestBody.create(null, formParam.value));
        }
        String name = file.getName();
        // The file body is read from disk when the request is written, not here.
        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(name)), file);
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + partName + "\"; filename=\"" + name + "\""), fileBody);
        AppLogger.logError("OKC", "\u8bf7\u6c42\u63a5\u53e3\uff1a" + url);
        AppLogger.logError("OKC", "\u4e0a\u4f20\u6587\u4ef6\uff1a" + file.getPath());
        MultipartBody multipartBody = builder.build();
        return new Request.Builder().addHeader("Cookie", getCookieHeader(url)).addHeader("token", getToken()).url(url).post(multipartBody).build();
    }

    /**
     * Standard asynchronous form POST using the plain, non-formatted parsing.
     */
    public <T> Call postWithCallback(int requestCode, String url, Map<String, Object> map, Class<T> cls, ResponseCallback responseCallback) {
        Request request = buildPostRequest(url, map);
        Call call = this.client.newCall(request);
        addCall(call);
        call.enqueue(new JsonResponseCallback<>(requestCode, url, cls, responseCallback));
        return call;
    }

    /**
     * The submit step of password recovery reuses the JSESSIONID that cookieJar captured from the
     * forgot-password request. Every other request sends the application's auth token as the
     * session id.
     */
    private String getCookieHeader(String url) {
        if (ServerUrls.FORGOT_PASSWORD_SUBMIT_URL.equals(url)) {
            return "JSESSIONID=" + this.cookieJar.getCookieValue(ServerUrls.FORGOT_PASSWORD_URL);
        }
        return "JSESSIONID=" + ShareCarDriverApplication.getInstance().getAuthToken();
    }
}
