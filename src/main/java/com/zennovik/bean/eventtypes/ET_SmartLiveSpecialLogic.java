/*
 * Event carrying a task id and a position; TASKID_CHANGE_TAB differs each launch.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_SmartLiveSpecialLogic extends BaseEvent {

    public static final int TASKID_CHANGE_TAB = UUID.randomUUID().hashCode();

    public int pos;

    public ET_SmartLiveSpecialLogic(int taskid){
        this.taskId = taskid;
    }
}
