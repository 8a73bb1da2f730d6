package com.zennovik.api.system;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.zennovik.bean.system.BN_AppConfiguration;
import com.zennovik.bean.system.BN_AppVersion;
import com.zennovik.bean.system.BN_Time;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.c_2;

/**
 * 系统API
 */
public interface SystemService {
    /**
     * 设备注册
     */
    @Headers({"Content-type: application/json"})
    @POST("device")
    c_2<HttpResult<BN_BaseObj>> registerDevice();

    /**
     * 同步服务器时间
     */
    @GET("sys/time")
    c_2<HttpResult<BN_Time>> getServerTime();

    /**
     * 设备信息同步
     */
    @Headers({"Content-type: application/json"})
    @POST("device/sync")
    c_2<HttpResult<BN_BaseObj>> syncDevice();


    /**
     * 设备开机上报
     */
    @Headers({"Content-type: application/json"})
    @POST("device/boot")
    c_2<HttpResult<BN_BaseObj>> reportBoot();

    /**
     * 获取应用配置
     */
    @GET("sys/appConfig")
    c_2<HttpResult<BN_AppConfiguration>> getAppConfig();

    /**
     * 检测升级
     */
    @GET("api/config/appUpgradeInfo")
    c_2<HttpResult<BN_AppVersion>> getUpgradeInfo();

}
