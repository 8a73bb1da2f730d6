/*
 * Tests the HTTP layer. deliver runs an Observable of HttpResult through ApiClient's lifecycle
 * transformer into an HttpSubscriber and captures onSuccess or onFailure; convert turns a JSON
 * body into an HttpResult as the converter factory does for Retrofit. The tests cover success and
 * refusal delivery, error codes, the headers and signature the shared OkHttp client adds,
 * cache-first delivery, connection failures, the debug log switch, Alipay result parsing and
 * preference round trips.
 */
package com.common.android.library_common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.pay.alipay.AlipayResult;
import com.common.android.library_common.fragment.pay.alipay.AlipayResultSafe;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.EncryptUtil;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.zennovik.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import rx.Observable;
import rx.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
public class HttpCoreTest {

    /** Runs the request through ApiClient's transformer into the subscriber, as RequestHelper does. */
    static <T> Object[] deliver(Observable<HttpResult<T>> response) throws InterruptedException {
        // Slot 0 holds the success value, slot 1 the BN_Exception.
        final Object[] outcome = new Object[2];
        // The lifecycle starts at RESUME, so the DESTROY binding never cuts the request off.
        BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create(LifecycleEvent.RESUME);
        response.compose(ApiClient.<T>bindUntilEvent(LifecycleEvent.DESTROY, lifecycle))
                .subscribe(new HttpSubscriber<T>(SApplication.getAppContext()) {
                    @Override
                    protected void onSuccess(T t) {
                        outcome[0] = t;
                    }

                    @Override
                    protected void onFailure(BN_Exception e) {
                        outcome[1] = e;
                    }
                });
        // Polls up to 100 times, 20 ms apart (about 2 s), draining the main looper so posted
        // callbacks run; on timeout both slots may be null.
        for (int i = 0; i < 100 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @SuppressWarnings("unchecked")
    static <T> HttpResult<T> convert(String body, TypeToken<HttpResult<T>> type) throws Exception {
        // Takes the converter for the given generic type, as Retrofit would for a service method.
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create()
                .responseBodyConverter(type.getType(), new Annotation[0], null);
        return (HttpResult<T>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void successBodyReachesOnSuccess_refusalReachesOnFailureWithServerText() throws Exception {
        TypeToken<HttpResult<Map<String, String>>> type = new TypeToken<HttpResult<Map<String, String>>>() {};
        // ecode 0 makes the data object the success value.
        HttpResult<Map<String, String>> ok = convert("{\"ecode\":0,\"emessage\":\"ok\",\"data\":{\"uid\":\"7\"}}", type);
        Object[] outcome = deliver(Observable.just(ok));
        assertEquals("7", ((Map<?, ?>) outcome[0]).get("uid"));
        assertNull(outcome[1]);

        // A nonzero ecode reaches onFailure with the server's code and emessage.
        HttpResult<Map<String, String>> refused = convert("{\"ecode\":4001,\"emessage\":\"bad code\"}", type);
        outcome = deliver(Observable.just(refused));
        BN_Exception e = (BN_Exception) outcome[1];
        assertEquals(4001, e.getErrorCode());
        assertEquals("bad code", e.getErrorDesc());
    }

    @Test
    public void otherErrorsBecomeCode1002() throws Exception {
        // An error that is not a server refusal, such as an IOException, becomes code 1002.
        Object[] outcome = deliver(Observable.<HttpResult<String>>error(new java.io.IOException("reset")));
        assertEquals(1002, ((BN_Exception) outcome[1]).getErrorCode());
    }

    @Test
    public void requestsCarryDeviceHeadersAndTheirSignature() throws Exception {
        AtomicReference<Map<String, List<String>>> seen = new AtomicReference<>();
        // Port 0 picks a free port; the handler records the request headers and answers {}.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // The shared client's interceptors add the device headers and the signature to the
            // request.
            OkHttpManager.getClient().newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api/login").build()).execute().close();
        } finally {
            server.stop(0);
        }
        Map<String, List<String>> headers = seen.get();
        String device = headers.get("Ftk-device").get(0);
        // The device id header is 24 characters long.
        assertEquals(24, device.length());
        assertEquals("android", headers.get("Devicetype").get(0));
        // A TreeMap orders the names as the signature needs: deviceBrand, deviceModel, deviceType,
        // ftk-device, ftk-version, platform, pushId, timestamp, x-auth-token.
        TreeMap<String, String> signed = new TreeMap<>();
        for (String name : new String[]{"x-auth-token", "pushId", "timestamp", "deviceType", "ftk-device",
                "ftk-version", "deviceModel", "deviceBrand", "platform"}) {
            // The JDK server stores header names with only the first letter upper case, so
            // x-auth-token is read as X-auth-token.
            signed.put(name, headers.get(Character.toUpperCase(name.charAt(0)) + name.substring(1).toLowerCase()).get(0));
        }
        // The expected string is the salt followed by name=value pairs with no separators; it is
        // hashed with EncryptUtil and upper-cased to match the Sign header.
        StringBuilder sb = new StringBuilder("SIGN_SALT_PLACEHOLDER");
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        assertEquals(EncryptUtil.encrypt(sb.toString()).toUpperCase(), headers.get("Sign").get(0));
    }

    @Test
    public void aRequestThatAsksForTheCacheGetsTheCachedValueFirst() throws Exception {
        // The value stored under the subscriber's cache key must arrive before the network value.
        Hawk.put("cached-uid", "from cache");
        HttpResult<String> fresh = convert("{\"ecode\":0,\"data\":\"from network\"}", new TypeToken<HttpResult<String>>() {});
        final String[] got = new String[1];
        RequestHelper.getInstance().subscribeUntilDestroy(SApplication.getAppContext(), Observable.just(fresh),
                new HttpSubscriber<String>(SApplication.getAppContext(), "cached-uid", true) {
                    @Override
                    protected void onSuccess(String value) {
                        got[0] = value;
                    }

                    @Override
                    protected void onFailure(BN_Exception e) {
                    }
                }, true, BehaviorSubject.create(LifecycleEvent.RESUME));
        Backend.idleUntil(() -> got[0] != null);
        assertEquals("from cache", got[0]);
    }

    @Test
    public void aFailedConnectionOrLookUpFailsTheCallWithItsOwnCause() throws Exception {
        int port;
        // The port is bound and then closed, so nothing listens there and the connection is
        // refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        Request refused = new Request.Builder().url("http://127.0.0.1:" + port + "/api/login").build();
        // The refusal surfaces as ConnectException, not wrapped in another type.
        assertThrows(ConnectException.class, () -> OkHttpManager.getClient().newCall(refused).execute());

        // A DNS that always fails shows the lookup error reaching the caller as
        // UnknownHostException.
        OkHttpClient noLookUp = OkHttpManager.getClient().newBuilder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
        // The .invalid domain is reserved and never resolves.
        Request unknown = new Request.Builder().url("http://backend.invalid/api/login").build();
        assertThrows(UnknownHostException.class, () -> noLookUp.newCall(unknown).execute());
    }

    @Test
    public void debugLinesStayOutOfTheLogWhileTheLogSwitchIsOff() {
        // The log is cleared so only this call's output is checked.
        ShadowLog.clear();
        LogUtil.logDebug("scan started");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(line -> line.msg.contains("scan started")));
    }

    @Test
    public void alipayResultFieldsAndPreferencesRoundTrip() {
        // The result text holds key={value} pairs separated by semicolons.
        AlipayResult result = new AlipayResult("resultStatus={9000};memo={done};result={\"out_trade_no\"=42}");
        assertEquals(AlipayResult.RESULT_SUCCESS, result.getResultStatus());
        assertEquals("done", result.getMemo());
        assertEquals("42", result.getResultValue(AlipayResult.KEY_OUT_TRADE_NO));
        // With two &-joined items, both parsers still take only out_trade_no's value.
        String twoItems = "resultStatus={9000};memo={};result={\"out_trade_no\"=42&\"total_amount\"=9.90}";
        assertEquals("42", new AlipayResult(twoItems).getResultValue(AlipayResult.KEY_OUT_TRADE_NO));
        assertEquals("42", new AlipayResultSafe(twoItems).getResultValue(AlipayResult.KEY_OUT_TRADE_NO));

        PreferenceHelper prefs = new PreferenceHelper(SApplication.getAppContext(), "USER_INFO");
        prefs.put("LOGIN_RELEASE", true);
        prefs.put("S_USER_TOKEN", "t");
        prefs.put("stamp", 5L);
        // A second helper over the same USER_INFO file reads what the first one wrote.
        PreferenceHelper again = new PreferenceHelper(SApplication.getAppContext(), "USER_INFO");
        assertTrue(again.getBoolean("LOGIN_RELEASE", false));
        assertEquals("t", again.getString("S_USER_TOKEN", ""));
        assertEquals(5L, again.getLong("stamp", 0));
        again.clear();
        // clear through one helper empties the file for the other as well.
        assertEquals("", prefs.getString("S_USER_TOKEN", ""));
    }
}
