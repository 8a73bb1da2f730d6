/*
 * Collects fixed strings for one class extending AppConstants. These are preference keys for user,
 * login, card, cart, search and verification data; payment type values; document links and
 * relative page paths; and a list separator. The class is a lazily created singleton that uses
 * double-checked locking on a volatile field. userCache is the only mutable member. It is a static
 * String that starts empty and is shared by everyone who reads or writes it.
 */
package com.zennovik.utils;

import com.common.android.library_common.util_common.AppConstants;

public class AppConfig extends AppConstants {

    /**
     * Key names are matched exactly, so changing any stored key string would leave values saved
     * under the old string unreadable.
     */
    public static final String USER_TOKEN_KEY = "S_USER_TOKEN";

    public static final String USER_PASSPORTID_KEY = "S_USER_PASSPORTID";


    public static final String MOBILE_KEY = "mobile";

    public static final String IS_LOGIN_KEY = "isLogin";

    public static final String NICKNAME_KEY = "nickname";

    public static final String USER_IMAGE_KEY = "USER_IMG";

    public static final String SHARE_CODE_KEY = "SHARE_CODE";
    public static final String BALANCE_KEY = "BALANCE";
    public static final String HAS_PASSWORD_KEY = "HAVE_PWD";
    public static final String HAS_PAY_PASSWORD_KEY = "HAVE_PAY_PWD";

    public static final String CARD_ID_KEY = "CARD_ID";

    public static final String USER_CERT_KEY = "USER_CERT";
    public static final String USER_IDENTITY_KEY = "USER_IDENTITY";
    public static final String USER_SEX_KEY = "USER_SEX";

    public static final String USER_NO_KEY = "USER_NO";

    public static final String USER_TENANTID_KEY = "USER_TENANTID";
    public static final String LOGIN_TYPE_KEY = "LOGIN_TYPE";

    public static final String USER_REAL_NAME_KEY = "USER_REAL_NAME";

    /**
     * Each document has two link variants that point to separate pages.
     */
    public static final String PRIVACY_POLICY_URL = "https://cos.app-docs.example/ftk/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";
    public static final String PRIVACY_POLICY_VIVO_URL = "https://cos.app-docs.example/yszc-ftk-vivo.html";
    public static final String USER_AGREEMENT_URL = "https://cos.app-docs.example/yhxy-ftk.html";
    public static final String USER_AGREEMENT_VIVO_URL = "https://cos.app-docs.example/yhxy-ftk-vivo.html";

    /**
     * These are relative paths beginning with "/", not complete links.
     */
    public static final String USER_PROTOCOL_PATH = "/h5/userProtocol.html";
    public static final String PURCHASES_PROTOCOL_PATH = "/h5/purchasesProtocol.html";
    public static final String VIP_RULE_PATH = "/h5/vipRule.html";
    public static final String FX_RULE_PATH = "/h5/fxRule.html";

    public static final String QQ_GROUP_NUMBER = "100000000";

    public static final String WX_LOGIN_TYPE = "WX";

    public static final String PASSWORD_KEY = "pwd";

    public static final String LAST_LOGIN_MOBILE_KEY = "login_mobile";

    public static final String SERVER_ADDRESS_KEY = "serverAddress";

    public static final String NO_PASSWORD_LOGIN_KEY = "no_pwd_login";

    public static final String H5_HYBRID_KEY = "H5_HYBIRD";

    /**
     * This is not final, unlike the other constants. It starts as an empty string and is shared
     * across the whole process.
     */
    public static String userCache = "";
    public static final String AMAP_PACKAGE_NAME = "com.autonavi.minimap";
    public static final int LOCATION_REQUEST_CODE = 1200;
    public static final String LOCATION_INFO_KEY = "location_info";


    /**
     * The constructor is private, so getInstance is the only way to create an instance.
     */
    private AppConfig() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static AppConfig getInstance() {
        if (null == instance) {
            synchronized (AppConfig.class) {
                if (null == instance) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * volatile makes sure a thread that sees a non-null value from the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile AppConfig instance;


    /**
     * UserDataManager.isInFreeTrial reads the accepted flag under this exact string from the
     * USER_INFO preferences, so the string must stay as it is.
     */
    public static final String PROTOCOL_ACCEPTED_KEY = "PROTOCL";
    public static final String USER_DEVICE_CODE_KEY = "USER_DEVICE_CODE";
    public static final String USER_LAST_TIME_KEY = "USER_LAST_TIME";

    public static final String USER_CREATE_TIME_KEY = "USER_CREATE_TIME";

    public static final String USER_CARD_NAME_KEY = "USER_CARD_NAME";
    /**
     * These strings are stored as written; code must use the constants rather than retyping the
     * literals.
     */
    public static final String USER_CARD_DEADLINE_KEY = "USER_CARD_DEALLINE";
    public static final String USER_CARD_ALREADY_BUY_KEY = "USER_CARD_AREALY_BUY";

    public static final String USER_CARD_EXPIRED_KEY = "USER_CARD_EXPIRED";


    public static final String PAY_FILE_KEY = "PAY_FILE";

    /**
     * ----记录是从什么页面跳转的
     */
    public static final String FROM_PAGE_KEY = "FROM_PAGE";


    /**
     * ----支付类型
     */
    public static final String ALIPAY_TYPE = "alipay";
    /**
     * These are payment type values, not preference keys.
     */
    public static final String WECHAT_TYPE = "wechat";


    public static final String SHOPPING_CART_DATA_KEY = "SHOPPING_CART_DATA";

    /**
     * 购物车数据key
     */
    public static final String CART_CONTENT_KEY = "CART_CONTENT";
    /**
     * 历史搜索key
     */
    public static final String HISTORY_SEARCH_LIST_KEY = "HISTORY_SEARCH_LIST";
    public static final String HISTORY_NAME_KEY = "HISTORY_NAME";
    /**
     * 保存文件中的列表数据的分隔符(,)
     */
    public static final String LIST_SEPARATOR = ",";


    /**
     * ----app当前版本号
     */
    public static final String VERSION_KEY = "VERSION";
    public static final String VERSION_CODE_KEY = "versionCode";


    public static final String LOGIN_MOBILE_KEY = "LOGIN_MOBILE";


    /**
     * ----用于限制获取验证码的次数和时间
     */
    public static final String VERIFY_MOBILE_DATE_KEY = "VERIFY_MOBILE_DATE";
    public static final String VERIFY_MOBILE_COUNT_KEY = "VERIFY_MOBILE_COUNT";
    public static final String VERIFY_MOBILE_START_KEY = "VERIFY_MOBILE_START";
    public static final String VERIFY_MOBILE_KEY = "VERIFY_MOBILE";
    public static final String RESET_PWD_KEY = "RESET_PWD";
    /**
     * 登录帐号
     */
    public static final String LOGIN_ACCOUNT_KEY = "LOGIN_ACCOUNT";

}
