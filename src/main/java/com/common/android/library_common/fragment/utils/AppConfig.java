/*
 * Holds the app's shared string constants: relative H5 page paths, storage and preference key
 * names, payment platform names, a separator, a map app package name and a hybrid tag, plus one
 * mutable static string. All fields are static and are read through the class, and getInstance
 * adds a lazily created single instance of the class.
 */
package com.common.android.library_common.fragment.utils;

import com.common.android.library_common.util_common.AppConstants;

public class AppConfig extends AppConstants {
	private AppConfig() {

	}

	/**
	 * Double-checked locking: the unsynchronized null test keeps later calls free of the lock, and
	 * the second test inside the lock stops two threads that both saw null from each building an
	 * instance.
	 */
	public static AppConfig getInstance() {
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * volatile is what lets the unlocked read in getInstance see a fully constructed object once
	 * another thread has published it.
	 */
	private static volatile AppConfig instance;

	/**
	 * 站内提供的相对H5地址
	 */
	public static final String USER_PROTOCOL_URL = "/h5/userProtocol.html";
	/**
	 * Like USER_PROTOCOL_URL, these paths start with a slash and carry no host, so they resolve
	 * only against a base address the caller supplies.
	 */
	public static final String PURCHASE_PROTOCOL_URL = "/h5/purchasesProtocol.html";
	public static final String VIP_RULE_URL = "/h5/vipRule.html";
	public static final String FX_RULE_URL = "/h5/fxRule.html"; // 分销规则

	// keys
	public static final String PROTOCOL_KEY = "PROTOCL";
	public static final String PAY_FILE_KEY = "PAY_FILE";
	public static final String LOCATION_INFO = "location_info";

	// 页面标记
	public static final String FROM_PAGE_KEY = "FROM_PAGE";

	// 支付平台
	public static final String ALIPAY = "alipay";
	public static final String WECHAT = "wechat";

	public static final String SHOPPING_CART_DATA_KEY = "SHOPPING_CART_DATA";
	public static final String CART_CONTENT_KEY = "CART_CONTENT";

	public static final String HISTORY_SEARCH_LIST_KEY = "HISTORY_SEARCH_LIST";
	public static final String HISTORY_NAME_KEY = "HISTORY_NAME";

	public static final String SEPARATOR = "#_#";

	public static final String VERSION_KEY = "VERSION";
	public static final String VERSION_CODE_KEY = "versionCode";

	public static final String LOGIN_MOBILE_KEY = "LOGIN_MOBILE";
	public static final String VERIFY_MOBILE_DATE_KEY = "VERIFY_MOBILE_DATE";
	public static final String VERIFY_MOBILE_COUNT_KEY = "VERIFY_MOBILE_COUNT";
	public static final String VERIFY_MOBILE_START_KEY = "VERIFY_MOBILE_START";

	public static final String VERIFY_MOBILE_KEY = "VERIFY_MOBILE";
	public static final String RESET_PWD_KEY = "RESET_PWD";

	public static final String LOGIN_ACCOUNT_KEY = "LOGIN_ACCOUNT";
	public static final String USER_TOKEN_KEY = "S_USER_TOKEN";
	public static final String USER_PASSPORT_ID_KEY = "S_USER_PASSPORTID";

	public static final String MOBILE_KEY = "mobile";
	public static final String IS_LOGIN_KEY = "isLogin";
	public static final String NICKNAME_KEY = "nickname";
	public static final String PASSWORD_KEY = "password";
	public static final String IM_ID_KEY = "im_id";

	public static final String USER_IMG_KEY = "USER_IMG"; // 用户头像
	public static final String USER_IDENTITY_KEY = "USER_IDENTITY"; // 用户身份
	public static final String USER_SEX_KEY = "USER_SEX"; // 用户性别
	public static final String USER_AGE_KEY = "USER_AGE"; // 用户年龄
	public static final String USER_SIGN_KEY = "USER_SIGN"; // 用户签名
	public static final String USER_HOBBY_KEY = "USER_HOBBY"; // 用户爱好
	public static final String USER_LOCATION_KEY = "USER_LOCATION"; // 用户居住地

	public static final String PWD_KEY = "pwd";
	public static final String SERVER_ADDRESS_KEY = "serverAddress";

	public static final String AMAP_PACKAGE = "com.autonavi.minimap";

	// H5混合开发
	public static final String H5_HYBRID_TAG = "H5_HYBIRD";

	/**
	 * Plain mutable static field that starts as an empty string; every reader and writer in the
	 * process shares the one value, with no synchronization.
	 */
	public static String tempValue = "";

}
