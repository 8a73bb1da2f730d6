/*
 * Shared keys and runtime settings for the app. The two server URLs are loaded from string
 * resources when the class is first used. The other string keys are constants, while the non-final
 * fields hold values other code assigns at runtime.
 */
package com.common.android.library_common.util_common;

import com.common.android.library_common.application.SApplication;

public class AppConstants {
    static {
        // Looks up the resource by name; both server_interface and h5_server_interface must exist
        // in the app package, since getString on a missing id throws and class initialization
        // fails. The application context must also be available before first access.
        int id = SApplication.getAppContext().getResources().getIdentifier("server_interface", "string", SApplication.getAppContext().getPackageName());
        SERVER_INTERFACE_URL = SApplication.getAppContext().getResources().getString(id);

        int h5_id = SApplication.getAppContext().getResources().getIdentifier("h5_server_interface", "string", SApplication.getAppContext().getPackageName());
        H5_SERVER_INTERFACE_URL = SApplication.getAppContext().getResources().getString(h5_id);
    }

    /**
     * These hold different values from CITY_CODE_KEY and CITY_NAME_KEY, so the two pairs address
     * separate entries.
     */
    public static final String CURRENT_CITY_CODE_KEY = "CURENT_CITY_CODE";
    public static final String CURRENT_CITY_NAME_KEY = "CURENT_CITY_NAME";
    public static final String VERIFY_TURN_KEY = "VERIFY_TURN";
    public static final String CACHE_URL_STAMP_KEY = "CACHE_URL_STAMP";

    public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 用户当前账户信息key
     */
    public static final String USER_INFO_KEY = "USER_INFO";

    public static final String SUGAR_BEAN_KEY = "sugarBean";

    /**
     * 所有用户的信息key
     */
    public static final String ALL_USER_INFO_LIST_KEY = "ALL_USER_INFO_LIST";
    /**
     * 所有登录过账号的信息
     */
    public static final String ALL_ACCOUNT_KEY_NAME = "ALL_ACCOUNT_KEY";
    /**
     * Assigned only in the static block, but public and non-final, so any code can replace them.
     */
    public static String SERVER_INTERFACE_URL;
    public static String H5_SERVER_INTERFACE_URL;

    /**
     * Request headers: set on the first request from the device id, the app version and the channel.
     */
    public static String deviceId;
    public static String versionName;
    public static String channel;

    public static final String LOGIN_EXPIRED_KEY = "LOGIN_EXPIRED";

    public static final String LOGIN_RELEASE_KEY = "LOGIN_RELEASE";

    public static final String AD_SHOW_KEY = "AD_SHOW";
    public static final String APP_DEVICE_INFO_KEY = "APP_DEVICE_INFO";
    public static final String DEVICE_ID_KEY_NAME = "SP_DEVICE_ID_KEY";
    /**
     * Never assigned in this class, so they read null until other code sets them.
     */
    public static String RUNTIME_CONFIG_FIRST;
    public static String RUNTIME_CONFIG_SECOND;
    public static String RUNTIME_CONFIG_THIRD;
    public static String RUNTIME_CONFIG_FOURTH;
    public static final String OPEN_NOTIFY_KEY = "OPEN_NOTIFY";
    /**
     * Holds the same value as OPEN_NOTIFY_KEY, so both keys address one stored entry.
     */
    public static final String OPEN_NOTIFY_SWITCH_KEY = "OPEN_NOTIFY";
    //品牌
    public static final String XIAOMI_BRAND = "xiaomi";
    /**
     * Unlike the other brand names this one is upper case, so comparisons must match case exactly
     * or ignore it.
     */
    public static final String HUAWEI_BRAND = "HUAWEI";
    public static final String HONOR_BRAND = "honor";
    public static final String VIVO_BRAND = "vivo";
    public static final String OPPO_BRAND = "oppo";
    public static final String REALME_BRAND = "realme";
    public static final String ONEPLUS_BRAND = "oneplus";

    public static final String INDEX_PAGE = "index.html";

    public static final String COLLECTION_KEY = "collection";
    public static final String BUSINESS_CARD_KEY = "businessCard";
    public static final String ADD_GROUP_NOTICE_KEY = "addGroupNotice";

    public static final String CONVERSATION_TOP_LIST_KEY = "CONVERSATION_TOP_LIST";


    public static final String AGREE_PRIVATE_FLAG_KEY = "AGREE_PRIVATE_FLAG";

    public static final String CITY_CODE_KEY = "CITY_CODE";
    public static final String CITY_NAME_KEY = "CITY_NAME";
}
