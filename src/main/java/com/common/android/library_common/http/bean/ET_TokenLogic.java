/*
 * Event type for token and network failures: it is built with one of three task ids and carries an
 * error description.
 */
package com.common.android.library_common.http.bean;

import event.BaseEvent;

import java.util.UUID;

public class ET_TokenLogic extends BaseEvent {
    /**
     * Each id comes from the hash of a random UUID drawn at class load, so the values change on
     * every process start and should only be compared against these constants.
     */
    public static final int TASKID_TOKEN_LESS = UUID.randomUUID().hashCode();
    public static final int TASKID_TOKEN_INVALIDE = UUID.randomUUID().hashCode();
    public static final int TASKID_NETWORK_INVALIDE = UUID.randomUUID().hashCode();
    private String errorDesc = "";

    /**
     * Stores the id in the taskId field inherited from BaseEvent.
     */
    public ET_TokenLogic(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
