/*
 * Event holding only a task id; TASKID_REFRESH_DEVICE is random each launch, so compare against
 * the constant.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_AC_Main_Base extends BaseEvent {

    public static final int TASKID_REFRESH_DEVICE = UUID.randomUUID().hashCode();

    public ET_AC_Main_Base(int taskid){
        this.taskId = taskid;
    }
}
