/*
 * Issues device and upgrade requests to the server. Each public method first restores baseTag to
 * the configured server URL. It then builds a Retrofit SystemService bound to that URL through
 * ApiClient and passes the resulting Observable to the inherited execute, together with the
 * caller's subscriber, loading flag and lifecycle subject. Because baseTag is a shared, non-final
 * static, every request method calls resetTag before building the service.
 */
package com.zennovik.api.system;

import android.content.Context;

import com.common.android.library_common.http.ApiClient;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.util_common.AppConstants;
import com.zennovik.api.BaseApi;
import com.zennovik.bean.HM_Version;
import com.zennovik.bean.system.BN_AppVersion;

import rx.subjects.BehaviorSubject;

/**
 * 系统 API
 */
public class SystemApi extends BaseApi {
    /**
     * Base URL handed to ApiClient; it is mutable and shared by every call, so it is reset before
     * each use.
     */
    static String baseTag = AppConstants.SERVER_INTERFACE_URL;

    /**
     * 设备注册
     */
    public static void registerDevice(Context context, HttpSubscriber subscriber, boolean isShowLoading, BehaviorSubject<LifecycleEvent> callback) {
        resetTag();
        rx.Observable<HttpResult<BN_BaseObj>> fun = ApiClient.createServiceWithUrl(SystemService.class, baseTag).registerDevice();
        execute(context, fun, subscriber, isShowLoading, callback);
    }

    /**
     * 设备开机上报
     */
    public static void reportBoot(Context context, HttpSubscriber subscriber, boolean isShowLoading, BehaviorSubject<LifecycleEvent> callback) {
        resetTag();
        rx.Observable<HttpResult<BN_BaseObj>> fun = ApiClient.createServiceWithUrl(SystemService.class, baseTag).reportBoot();
        execute(context, fun, subscriber, isShowLoading, callback);
    }


    /**
     * 重置tag
     */
    protected static void resetTag() {
        baseTag = AppConstants.SERVER_INTERFACE_URL;
    }

    /**
     * 检测应用内升级<br/>
     */
    public static void checkUpgrade(Context context, String oldVersion, HttpSubscriber subscriber,
                                    boolean isShowLoading, BehaviorSubject<LifecycleEvent> callback) {
        resetTag();
        // The old version passes through HM_Version and back out to become the appVersion query
        // parameter of getUpgradeInfo.
        HM_Version hm_version = new HM_Version();
        SystemService system_task_api = ApiClient.createServiceWithUrl(SystemService.class, baseTag);
        hm_version.setAppVersion(oldVersion);
        rx.Observable<HttpResult<BN_AppVersion>> upgradeCall = system_task_api.getUpgradeInfo(hm_version.getAppVersion());
        execute(context, upgradeCall, subscriber, isShowLoading, callback);
    }
}
