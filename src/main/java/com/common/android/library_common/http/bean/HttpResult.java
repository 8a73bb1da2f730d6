/*
 * Generic response wrapper holding a code, a typed data payload, a message and a success flag, all
 * with plain accessors.
 */
package com.common.android.library_common.http.bean;

public class HttpResult<T> {
    private int code;
    private T data;
    private String emessage;
    private boolean success;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return emessage;
    }

    /**
     * The success flag is set on its own; nothing here derives it from code or data.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String emessage) {
        this.emessage = emessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
