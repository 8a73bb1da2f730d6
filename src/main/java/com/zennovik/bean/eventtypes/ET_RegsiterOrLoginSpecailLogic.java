/*
 * An event carrying one of two task ids, TASKID_LOGIN_COMPLETE or TASKID_MESSAGE_LOGIN_SUCCESS.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class ET_RegsiterOrLoginSpecailLogic extends BaseEvent {
    public static final int TASKID_LOGIN_COMPLETE = 1;
    public static final int TASKID_MESSAGE_LOGIN_SUCCESS = 2;

    public ET_RegsiterOrLoginSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
