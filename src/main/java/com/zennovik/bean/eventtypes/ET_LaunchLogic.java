/*
 * An event carrying a task id; TASKID_FINISH_PAGE is its only one.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class ET_LaunchLogic extends BaseEvent {
    public static final int TASKID_FINISH_PAGE = 1;

    public ET_LaunchLogic(int taskId) {
        this.taskId = taskId;
    }
}
