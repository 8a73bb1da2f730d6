/*
 * Holds one app version bean in a static field, readable and replaceable anywhere.
 */
package com.zennovik.upgrade;

import com.zennovik.bean.system.BN_AppVersion;

public class AppVersionHolder {

    public static BN_AppVersion appVersion;

    public static void setAppVersion(BN_AppVersion appVersion) {
        AppVersionHolder.appVersion = appVersion;
    }

}
