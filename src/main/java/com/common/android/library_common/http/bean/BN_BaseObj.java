package com.common.android.library_common.http.bean;

/**
 * Carries a numeric code, a message and a long stamp, each stored and returned unchanged by plain
 * getters and setters with no checks.
 */
public class BN_BaseObj {
    private int ecode;
    private String emessage;
    private long stamp;//时间戳

    public int getCode() {
        return this.ecode;
    }

    public String getMessage() {
        return this.emessage;
    }

    public long getStamp() {
        return stamp;
    }

    public void setCode(int code) {
        this.ecode = code;
    }

    public void setMessage(String desc) {
        this.emessage = desc;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
}
