/*
 * Provides one static method per server call. Each builds a HomeService client against the static
 * baseUrl with ApiClient.createServiceWithUrl, takes the Observable for the matching endpoint, and
 * passes it with the caller's subscriber, loading flag and lifecycle to BaseApi.execute. Most
 * methods first call resetBaseUrl, so the address is re-read from
 * AppConstants.SERVER_INTERFACE_URL. The eight methods clearRecords, uploadLog, logDeviceUsage,
 * loginByOauth, loginByVerifyCode, logout, getDeviceUsageCount and verifyCode skip that step and
 * use whatever baseUrl holds at that moment. Results reach the caller only through the
 * HttpSubscriber; no method returns a value.
 */
package com.zennovik.api.home;

import android.content.Context;

import com.common.android.library_common.http.ApiClient;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.AppConstants;
import com.zennovik.api.BaseApi;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.bean.mac.FeedbackRequest;
import com.zennovik.bean.mac.IdRequest;
import com.zennovik.bean.my.hm.HM_Log;
import com.zennovik.bean.my.hm.HM_LoginVerifyCode;
import com.zennovik.bean.my.hm.HM_VerCode;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeApi extends BaseApi {
    /**
     * Shared, mutable static state. It is set from AppConstants.SERVER_INTERFACE_URL when the
     * class loads, rewritten by resetBaseUrl, and read by every method when it builds its service.
     */
    static String baseUrl = AppConstants.SERVER_INTERFACE_URL;


    /**
     * @param context
     * @param agreementUrl
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getAgreement(Context context, String agreementUrl, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // agreementUrl is sent as the code query parameter of api/agreement; it is not used as an
        // address.
        resetBaseUrl();
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getAgreement(agreementUrl), httpSubscriber, isShowLoading, lifecycle);
    }


    /**
     * 获取购买回调数据查询充值是否成功
     *
     * @param context
     * @param oid
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getVipCallback(Context context, String oid, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // The order id becomes a path segment, so oid "A1" requests api/vip/callback/A1, and the
        // answer arrives as a plain String.
        resetBaseUrl();
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getVipCallback(oid), httpSubscriber, isShowLoading, lifecycle);
    }


    /**
     * 清除记录
     *
     * @param context
     */
    public static void clearRecords(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {

        // There is no resetBaseUrl call here, so api/clear is posted against whatever address
        // baseUrl currently holds.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).clear(), httpSubscriber, isShowLoading, lifecycle);
    }


    /**
     * @param context
     * @param lifecycle
     * @param httpSubscriber
     * @param isShowLoading
     */
    public static void createCheckLog(Context context, CheckDataRequest param, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // The whole CheckDataRequest is posted as the request body to api/checkLog/createCheckLog.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).createCheckLog(param), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * @param context
     * @param lifecycle
     * @param httpSubscriber
     * @param isShowLoading
     */
    public static void submitFeedback(Context context, String param, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        HomeService homeService = ApiClient.createServiceWithUrl(HomeService.class, baseUrl);
        // The endpoint takes a body object rather than a bare string, so the text is wrapped in a
        // FeedbackRequest with only its feedback field set.
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.feedback = param;
        execute(context, homeService.submitFeedback(feedbackRequest), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * @description 重置基础网址
     */
    protected static void resetBaseUrl() {
        // Re-reads the constant on each call, so if AppConstants.SERVER_INTERFACE_URL changes at
        // run time, the next resetting call picks up the new value.
        baseUrl = AppConstants.SERVER_INTERFACE_URL;
    }

    /**
     * 获得会员列表
     */
    public static void getVipCardList(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getVipCardList(), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 获取最新开通会员的人
     *
     * @param context
     * @param limit
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getVipCardBroadcasts(Context context, int limit, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // limit is sent unchanged as the limit query parameter of api/listVipCardBroadcast.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getVipCardBroadcasts(limit), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * APP上传日志
     *
     * @param context
     * @param log
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void uploadLog(Context context, HM_Log log, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // Posts the HM_Log body to api/log without resetting baseUrl first.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).uploadLog(log), httpSubscriber, isShowLoading, lifecycle);
    }


    /**
     * 设备使用次数
     *
     * @param context
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void logDeviceUsage(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // Posts to api/logDeviceUsage with no body and no reset; getDeviceUsageCount reads from
        // the separate api/queryDeviceUsageCount.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).logDeviceUsage(), httpSubscriber, isShowLoading, lifecycle);
    }


    /**
     * Posts to api/login with no arguments, and the response is typed as PersonInfo.
     */
    public static void login(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).login(), httpSubscriber, isShowLoading, lifecycle);
    }

    public static void loginByOauth(Context context, String avatar, String nickname, String openid, String unionid,
                                    HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // All four values go as query parameters of a GET to /api/login/byOauth2WithoutAuth.
        // Because the path starts with a slash, Retrofit resolves it from the host root and
        // ignores any path part of baseUrl.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).loginByOauth(avatar, nickname, openid, unionid), httpSubscriber, isShowLoading, lifecycle);

    }

    public static void loginByVerifyCode(Context context, HM_LoginVerifyCode hm_loginVerifyCode,
                                         HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // Posts the HM_LoginVerifyCode body to /api/login/byVerifyCode, which is also resolved
        // from the host root, and does not reset baseUrl.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).loginByVerifyCode(hm_loginVerifyCode), httpSubscriber, isShowLoading, lifecycle);
    }

    public static void logout(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // Posts to api/logout with no body and without resetting baseUrl.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).logout(), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 查询本地mac
     *
     * @param context
     * @param macCode        mac地址
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void findMac(Context context, String macCode, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // macCode is sent as a query parameter of api/mac/find, and the server returns a
        // MacDataItem.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).findMac(macCode), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 查询检测记录
     *
     * @param context
     * @param page
     * @param size
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getCheckLogs(Context context, int page, int size, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // page and size pass through unchecked as query parameters, so any paging rules are left
        // to the server.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getCheckLogs(page, size), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 设备获取使用次数
     *
     * @param context
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getDeviceUsageCount(Context context, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // GETs api/queryDeviceUsageCount without a reset, and the result is typed as UsageBean.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getDeviceUsageCount(), httpSubscriber, isShowLoading, lifecycle);
    }

    public static void uploadImage(Context context, String bizType, String filePath, HttpSubscriber httpSubscriber,
                                   boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // bizType travels as its own text/plain multipart part named bizType, alongside the file
        // part.
        resetBaseUrl();

        //用于携带的上传参数
        RequestBody bizTypePart = RequestBody.create(MediaType.parse("text/plain"), bizType);

        //待上传的文件
        File file = new File(filePath);
        // The file is not opened or checked here; OkHttp reads it only when the body is written,
        // so a bad path fails during the request.
        RequestBody requestFile = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and uses the last path segment as its filename, so
        // /sdcard/a/b.jpg is sent as b.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).uploadImage(bizTypePart, part), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param code
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void verifyCode(Context context, HM_VerCode code, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // Posts the HM_VerCode body to the host-rooted /verifyCode/gte without resetting baseUrl.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).verifyCode(code), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 获取提示视频
     *
     * @param context
     * @param page
     * @param size
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void getVideos(Context context, int page, int size, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // Uses the same page and size query scheme as getCheckLogs, against api/video/videos.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).getVideos(page, size), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 购买会员
     *
     * @param context
     * @param request
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void buyVip(Context context, IdRequest request, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // Sends the same IdRequest body as buyVipByAlipay, but posts it to api/vip/buy and gets
        // back a PayOrderResult.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).buyVip(request), httpSubscriber, isShowLoading, lifecycle);
    }

    /**
     * 支付宝支付
     *
     * @param context
     * @param request
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    public static void buyVipByAlipay(Context context, IdRequest request, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        resetBaseUrl();
        // Posts the IdRequest to api/vip/buy4Alipay and gets back a BN_AlipayResult instead of a
        // PayOrderResult.
        execute(context, ApiClient.createServiceWithUrl(HomeService.class, baseUrl).buyVipByAlipay(request), httpSubscriber, isShowLoading, lifecycle);
    }
}
//公用http、接口等的 请求方法 在这个类中
