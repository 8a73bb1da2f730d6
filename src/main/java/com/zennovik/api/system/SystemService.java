package com.zennovik.api.system;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.zennovik.bean.system.BN_AppConfiguration;
import com.zennovik.bean.system.BN_AppVersion;
import com.zennovik.bean.system.BN_Time;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 系统API
 */
public interface SystemService {
    /**
     * 设备注册
     */
    @Headers({"Content-type: application/json"})
    @POST("device")
    Observable<HttpResult<BN_BaseObj>> registerDevice();

    /**
     * 同步服务器时间
     */
    @GET("sys/time")
    Observable<HttpResult<BN_Time>> getServerTime();

    /**
     * 设备信息同步
     */
    @Headers({"Content-type: application/json"})
    @POST("device/sync")
    Observable<HttpResult<BN_BaseObj>> syncDevice();


    /**
     * 设备开机上报
     */
    @Headers({"Content-type: application/json"})
    @POST("device/boot")
    Observable<HttpResult<BN_BaseObj>> reportBoot();

    /**
     * 获取应用配置
     */
    @GET("sys/appConfig")
    Observable<HttpResult<BN_AppConfiguration>> getAppConfig();

    /**
     * 检测升级
     */
    @GET("api/config/appUpgradeInfo")
    Observable<HttpResult<BN_AppVersion>> getUpgradeInfo(@Query("appVersion") String appVersion);

}
