/*
 * Holds one message string, read and written through getMessage and setMessage.
 */
package com.common.android.library_common.http.bean;

public class BN_BaseMsg {
    private String emessage;

    public String getMessage() {
        return emessage;
    }

    public void setMessage(String desc) {
        this.emessage = desc;
    }
}
