/*
 * Declares the Retrofit endpoints that HomeApi calls. Each method maps to one HTTP verb and path
 * and returns an RxJava Observable of HttpResult wrapping the expected payload type. Paths without
 * a leading slash resolve under the base URL's path, while the three that start with a slash
 * resolve from the host root. Arguments travel as body objects, query values, a path segment or
 * multipart parts, depending on the method. No request is sent until its Observable is subscribed,
 * which BaseApi.execute arranges.
 */
package com.zennovik.api.home;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.zennovik.bean.mac.Agrement;
import com.zennovik.bean.mac.BN_AlipayResult;
import com.zennovik.bean.mac.CardBoradCastList;
import com.zennovik.bean.mac.CheckDataList;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.bean.mac.FeedbackRequest;
import com.zennovik.bean.mac.IdRequest;
import com.zennovik.bean.mac.MacDataItem;
import com.zennovik.bean.mac.PayOrderResult;
import com.zennovik.bean.mac.PersonInfo;
import com.zennovik.bean.mac.VideoHintList;
import com.zennovik.bean.mac.VipCardList;
import com.zennovik.bean.my.BN_VerifyCode;
import com.zennovik.bean.my.UsageBean;
import com.zennovik.bean.my.hm.HM_Log;
import com.zennovik.bean.my.hm.HM_LoginVerifyCode;
import com.zennovik.bean.my.hm.HM_VerCode;
import com.zennovik.bean.url.BN_Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeService {

    /**
     * The HM_Log object is serialized as the POST body by whatever converter ApiClient installs.
     */
    @POST("api/log")
    Observable<HttpResult<BN_BaseObj>> uploadLog(@Body HM_Log log);

    /**
     * {oid} is replaced by the oid argument, which Retrofit URL-encodes by default.
     */
    @GET("api/vip/callback/{oid}")
    Observable<HttpResult<String>> getVipCallback(@Path("oid") String oid);

    @POST("api/logout")
    Observable<HttpResult<BN_BaseObj>> logout();

    /**
     * Like logout, this POST has no body or parameters, so the server must identify the caller by
     * other means than arguments.
     */
    @POST("api/clear")
    Observable<HttpResult<BN_BaseObj>> clear();


    /**
     * The leading slash makes this path host-rooted, unlike api/login, which resolves under the
     * base URL's path.
     */
    @POST("/api/login/byVerifyCode")
    Observable<HttpResult<BN_BaseObj>> loginByVerifyCode(@Body HM_LoginVerifyCode hm_loginVerifyCode);

    @Multipart
    @POST("upload/image")
    Observable<HttpResult<BN_Url>> uploadImage(@Part("bizType") RequestBody bizType, @Part MultipartBody.Part file);


    /**
     * A host-rooted GET that puts all four values in the query string; Retrofit leaves out any
     * query parameter whose value is null.
     */
    @GET("/api/login/byOauth2WithoutAuth")
    Observable<HttpResult<BN_BaseObj>> loginByOauth(@Query("avatar") String avatar,
                                             @Query("nickname") String nickname,
                                             @Query("openid") String openid,
                                             @Query("unionid") String unionid);

    /**
     * 登录
     *
     * @return
     */
    @POST("api/login")
    Observable<HttpResult<PersonInfo>> login();



    /**
     * 获得会员列表
     *
     * @return
     */
    @GET("api/listVipCard")
    Observable<HttpResult<VipCardList>> getVipCardList();

    /**
     * 获得引导视频
     * @param page
     * @param size
     * @return
     */
    @GET("api/video/videos")
    Observable<HttpResult<VideoHintList>> getVideos(@Query("page") int page,@Query("size") int size);


    /**
     * HomeApi.getAgreement passes its agreementUrl argument here as code.
     */
    @GET("api/agreement")
    Observable<HttpResult<Agrement>> getAgreement(@Query("code") String code);

    /**
     * 获取最新开通vip的人
     *
     * @param limit
     * @return
     */
    @GET("api/listVipCardBroadcast")
    Observable<HttpResult<CardBoradCastList>> getVipCardBroadcasts(@Query("limit") int limit);

    /**
     * 查询mac地址是否是可疑的
     * @param macCode
     * @return
     */

    @GET("api/mac/find")
    Observable<HttpResult<MacDataItem>> findMac(@Query("macCode") String macCode);


    /**
     * 设备获取使用次数
     *
     * @return
     */
    @GET("api/queryDeviceUsageCount")
    Observable<HttpResult<UsageBean>> getDeviceUsageCount();


    /**
     * 保存上次扫描记录
     *
     * @param param
     * @return
     */
    @POST("api/checkLog/createCheckLog")
    Observable<HttpResult<BN_BaseObj>> createCheckLog(@Body CheckDataRequest param);


    /**
     * 获取扫描记录
     *
     * @param page
     * @param size
     * @return
     */
    @GET("api/checkLog/pageCheckLogs")
    Observable<HttpResult<CheckDataList>> getCheckLogs(@Query("page") int page, @Query("size") int size);

    /**
     * 购买会员
     *
     * @param request
     * @return
     */
    @POST("api/vip/buy")
    Observable<HttpResult<PayOrderResult>> buyVip(@Body IdRequest request);

    /**
     * Host-rooted like the two login-by paths, so any path segment in the base URL is ignored for
     * this call.
     */
    @POST("/verifyCode/gte")
    Observable<HttpResult<BN_VerifyCode>> verifyCode(@Body HM_VerCode hm_verCode);

    /**
     * 支付宝购买会员
     *
     * @param request
     * @return
     */
    @POST("api/vip/buy4Alipay")
    Observable<HttpResult<BN_AlipayResult>> buyVipByAlipay(@Body IdRequest request);

    /**
     * 反馈
     *
     * @param param
     * @return
     */
    @POST("api/feedback")
    Observable<HttpResult<BN_BaseObj>> submitFeedback(@Body FeedbackRequest param);


    /**
     * 设备使用次数
     *
     * @return
     */
    @POST("api/logDeviceUsage")
    Observable<HttpResult<BN_BaseObj>> logDeviceUsage();

}
