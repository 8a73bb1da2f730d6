package com.zennovik.bean;

/**
 * The installed version, sent when asking for an upgrade.
 */
public class HM_Version {
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
