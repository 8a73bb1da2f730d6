package com.common.android.library_common.http.bean;

/**
 * A failed request: the server's ecode and emessage, or a local code.
 */
public class BN_Exception {
    private int errorCode;
    private String errorDesc;

    public BN_Exception(int errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
