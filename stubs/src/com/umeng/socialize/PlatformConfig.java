/*
 * Sign-in stand-in for the Umeng share SDK's PlatformConfig (the SDK is not served by the
 * registries here): it keeps the WeChat keys the app sets.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
