/*
 * Reports analytics events to MobclickAgent against the application context from SApplication,
 * with or without string attributes, and logs each event id through LogUtil. The constants are the
 * event ids callers pass in. Each reporting method wraps its work in a try/catch that prints and
 * swallows any exception, so tracking never throws into the caller. The overloads that take a
 * Context forward to the context-free ones.
 */
package com.zennovik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    /**
     * Event ids to pass as eventId below; the string values, not the constant names, are what
     * reach MobclickAgent.
     */
    public static final String LOGIN_MSG_BUTTON = "msg_login_btn";
    public static final String WEIXIN_LOGIN = "weixin_login";
    public static final String USER_AGREEMENT_BUTTON = "button_user_agreement";
    public static final String PRIVACY_POLICY_BUTTON = "button_privacy_policy";
    public static final String PRIVACY_POLICY_VIEW = "privacy_policy_view";
    public static final String STARTPAGE_DISAGREE_BUTTON = "startpage_button_disagree";
    public static final String STARTPAGE_AGREE_BUTTON = "startpage_button_agree";
    public static final String QUIT_APP = "quit_app";
    public static final String MAC_CHECK = "mac_check";
    public static final String CHECK_DETAIL = "check_detail";
    public static final String CHECK_PAY = "check_pay";
    public static final String CHECK_LIST = "check_list";
    public static final String CHECK_POS = "check_pos";
    public static final String CHECK_SCAN = "check_scan";
    public static final String BUY_LIST = "buy_list";
    public static final String APP_PRIVATE = "app_private";
    public static final String PAY_STATUS = "pay_status";



    public static void onEventWithSource(String eventId, final String source) {
        try {
            // The attribute map is an anonymous HashMap subclass filled in its initializer; with a
            // null or empty source it stays empty but is still sent, so the event is recorded with
            // no attributes.
            MobclickAgent.onEvent(SApplication.getAppContext(), eventId, new HashMap<String, String>() {
                {
                    if (!TextUtils.isEmpty(source))
                        put("source", source);
                }
            });
            LogUtil.printError("eventId", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEventWithSourceChannel(String eventId, final String source, final String channel) {
        try {
            MobclickAgent.onEvent(SApplication.getAppContext(), eventId, new HashMap<String, String>() {
                {
                    // channel is added only together with a non-empty source, and then even if
                    // channel itself is null or empty; an empty source drops both keys.
                    if (!TextUtils.isEmpty(source)) {
                        put("source", source);
                        put("channel", channel);
                    }
                }
            });
            LogUtil.printError("eventId", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both Context overloads forward to the context-free versions, which report against
     * SApplication's application context rather than the one passed in.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        onEvent(eventId, map);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void onEvent(String eventId, Map<String, String> map) {
        try{
            LogUtil.printError("ddy",eventId);
            MobclickAgent.onEvent(SApplication.getAppContext(), eventId, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventId) {
        try{
            LogUtil.printError("ddy",eventId);
            MobclickAgent.onEvent(SApplication.getAppContext(), eventId);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
