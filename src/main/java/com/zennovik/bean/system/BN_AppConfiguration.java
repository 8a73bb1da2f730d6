/*
 * Configuration bean extending BN_BaseObj with three string settings, appid, cosAppid and
 * serviceTel, and one integer, callbackRefreshSec. Each setting has a getter and setter.
 */
package com.zennovik.bean.system;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class BN_AppConfiguration extends BN_BaseObj {

    private String appid;
    /**
     * Stays 0 until setCallbackRefreshSec assigns a value.
     */
    private int callbackRefreshSec;
    private String cosAppid;
    private String serviceTel;

    public String getAppid() {
        return appid;
    }

    public int getCallbackRefreshSec() {
        return callbackRefreshSec;
    }

    public String getCosAppid() {
        return cosAppid;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCallbackRefreshSec(int callbackRefreshSec) {
        this.callbackRefreshSec = callbackRefreshSec;
    }

    public void setCosAppid(String cosAppid) {
        this.cosAppid = cosAppid;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
