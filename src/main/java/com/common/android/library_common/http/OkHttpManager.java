/*
 * Builds the single OkHttpClient that ApiClient uses, together with its interceptors. Each request
 * first passes SignatureInterceptor, which adds device, user and time headers read from
 * PreferenceHelper stores and signs them. That interceptor also posts a network event on EventBus
 * for non-200 replies and for connect or timeout failures. Next come the body-level
 * HttpLoggingInterceptor and LoggingInterceptor, which logs the URL, body and elapsed time.
 * Responses go through a disk cache.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.AppConstants;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.EncryptUtil;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

//okhttp拦截管理器

public class OkHttpManager {
    private static final String LOG_TAG = "okhttp";
    private static OkHttpClient client;
    private static Gson gson;

    /**
     * The cache directory MyCache sits under the app cache dir, and 1024 * 1024 * 10 caps it at
     * 10,485,760 bytes. Both are created when the class loads, so the application context must
     * already exist.
     */
    private static File cacheFile = new File(SApplication.getAppContext().getCacheDir().getAbsolutePath(), "MyCache");
    private static Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);

    /**
     * Builds the client on the first call and returns the same instance afterwards; the connect,
     * read and write timeouts are each 30 seconds.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //SignatureInterceptor 添加公共请求头与签名，并对失败结果发出通知
            builder.addInterceptor(new SignatureInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cache(cache);
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added after SignatureInterceptor, so the logged request already carries the signed
            // headers.
            builder.addInterceptor(httpLoggingInterceptor);

            OkHttpManager.LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            // Runs last among the application interceptors, so its timing covers the cache lookup
            // and the network call.
            builder.addInterceptor(loggingInterceptor);

            client = builder.build();
            gson = new Gson();
        }
        return client;
    }

    /**
     * Returns a copy of the request with the common headers added, plus a sign header computed
     * over all header names and values.
     */
    private static Request addSignature(Request request) {
        long timestamp = System.currentTimeMillis() / 1000;
        long cacheStamp = 0;

        PreferenceHelper userHelper = new PreferenceHelper(
                SApplication.getAppContext(), "USER_INFO");
        cacheStamp = userHelper.getLong(request.url().url().toString() + "CACHE_URL_STAMP", 0);

        PreferenceHelper baseHelper = new PreferenceHelper(
                SApplication.getAppContext(), "sugarBean");
        PreferenceHelper userinfoHelper = new PreferenceHelper(
                SApplication.getAppContext(), "USER_INFO");
        // Missing values default to an empty string or 0, so a logged-out user still sends an
        // empty x-auth-token header.
        String token = userinfoHelper.getString("S_USER_TOKEN", "");
        String pushId = new PreferenceHelper(SApplication.getAppContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        String pushIdMi = new PreferenceHelper(SApplication.getAppContext(), "mipushInfo").getString("S_REGISTRATION_ID_Mi", "");
        // This value is added to the local clock in milliseconds: with a local time of 1,700,000
        // and a stored 3,000, the timestamp header is 1703000.
        long stamp = baseHelper.getLong("server_time_stamp", 0);
        // Device id, version name and channel are filled into the static AppConstants only while
        // the device id is empty, and later requests reuse them.
        if (TextUtils.isEmpty(AppConstants.deviceId)) {
            AppConstants.deviceId = CommonUtils.getDeviceId(SApplication.getAppContext());
            AppConstants.versionName = CommonUtils.getVersionName(SApplication.getAppContext());
            AppConstants.channel = CommonUtils.getMetaDataString(SApplication.getAppContext(), "UMENG_CHANNEL");
        }

        // A device id that is still empty, or equals CommonUtils.DEFAULT_DEVICE_ID, is fetched
        // again on every request until a different value comes back.
        if (TextUtils.isEmpty(AppConstants.deviceId) || CommonUtils.DEFAULT_DEVICE_ID.equals(AppConstants.deviceId)) {
            AppConstants.deviceId = CommonUtils.getDeviceId(SApplication.getAppContext());
        }
        Request withHeaders = request.newBuilder().addHeader("x-auth-token", token)  //token
                .addHeader("pushId", pushId)           //pushId
                .addHeader("timestamp", String.valueOf((System.currentTimeMillis() + stamp)))
                .addHeader("deviceType", "android")    //deviceType
                .addHeader("ftk-device", AppConstants.deviceId)
                .addHeader("ftk-version", AppConstants.versionName)
                .addHeader("deviceModel", Build.MODEL)
                .addHeader("deviceBrand", Build.BRAND)
                .addHeader("platform", AppConstants.channel)
                .build();
        // 按请求头名排序后拼接，生成签名
        TreeMap<String, String> paramTree = new TreeMap<>();
        // The TreeMap sorts names in case-sensitive String order. For the headers added above this
        // gives deviceBrand, deviceModel, deviceType, ftk-device, ftk-version, platform, pushId,
        // timestamp, x-auth-token, with any headers the request already had sorted in among them.
        StringBuilder sb = new StringBuilder();
        // The fixed prefix goes first, and the name=value pairs are joined with no separator, as
        // in prefix + "deviceBrand=B" + "deviceModel=M"; a change to the prefix, the order or the
        // format changes every signature.
        sb.append("SIGN_SALT_PLACEHOLDER");
        Headers headers = withHeaders.headers();
        for (String name : headers.names()) {
            // headers.get returns the last value of a name, so a repeated header adds only that
            // value to the signature.
            paramTree.put(name, headers.get(name));
        }
        for (String key : paramTree.keySet()) {
            sb.append(key.trim());
            sb.append("=");
            sb.append(paramTree.get(key.trim()));
        }
        String signText = sb.toString();
        // The joined text is passed to EncryptUtil.encrypt, and the result is upper-cased before
        // it becomes the sign header.
        String sig = EncryptUtil.encrypt(signText).toUpperCase();

        return withHeaders.newBuilder().addHeader("sign", sig).build();
    }

    private static class SignatureInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String requestUrl = request.url().toString();

            // Only the host labels the event text, so a 500 reply gives "(host:500)".
            String tag = request.url().host();
            request = addSignature(request);
            Response response = null;
            try {
                try {
                    response = chain.proceed(request);
                    // Any status other than 200, including other 2xx codes such as 204, posts
                    // TASKID_NETWORK_INVALIDE; the response is still returned unchanged.
                    if (response.code() != 200) {
                        ET_TokenLogic logic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                        logic.setErrorDesc("(" + tag + ":" + response.code() + ")");
                        EventBus.getDefault().post(logic);
                    }
                } catch (ConnectException | SocketTimeoutException e) {
                    // Connection and timeout failures post the same event with only the host; the
                    // exception is then rethrown, and printed by the catch below.
                    ET_TokenLogic logic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    logic.setErrorDesc("(" + tag + ")");
                    EventBus.getDefault().post(logic);
                    throw e;
                }
            } catch (Exception e) {
                // Any exception is printed and rethrown, so the call fails with its real cause.
                e.printStackTrace();
                throw e;
            }
            return response;
        }
    }

    /**
     * Reads the whole body into a String to log it. A body can be read only once, so it returns a
     * rebuilt response with a new body of the same media type and content.
     */
    public static class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            LogUtil.printVerbose(LOG_TAG, "------------------start--------------------");

            // (t2 - t1) / 1e6 converts nanoseconds to milliseconds, so 12,345,678 ns prints as
            // 12.3ms.
            long t1 = System.nanoTime();//请求发起的时间

            Response response = null;
            try {
                // Only UnknownHostException is caught here, printed and rethrown; other IO
                // failures propagate unchanged.
                response = chain.proceed(chain.request());
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw e;
            }

            long t2 = System.nanoTime();//请求完成的时间
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();

            LogUtil.printInfo(LOG_TAG,"response body:"+request.url().url().toString()+"\n"+"content:"+content);
            LogUtil.printVerbose(LOG_TAG, "------------------end in " + String.format(Locale.getDefault(), "%.1fms", (t2 - t1) / 1e6d)
                    + "--------------------");
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }

    /**
     * 检查网络连接
     */
    public static Boolean isNetworkAvailable(Context context) {
        // No active network counts as offline; otherwise the answer is whatever
        // NetworkInfo.isAvailable reports.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            return info.isAvailable();
        }

    }
}
