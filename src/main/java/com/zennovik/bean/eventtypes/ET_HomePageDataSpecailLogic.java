/*
 * An event for home page data work; its task id tells which job is meant: person info, message
 * list, token check or launch picture.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class ET_HomePageDataSpecailLogic extends BaseEvent {
    /** Task ids: compile-time constants, since they are switch labels. */
    public static final int TASKID_FETCH_PERSON_INFO = 1;
    public static final int TASKID_FETCH_MESSAGE_LIST = 2;
    public static final int TASKID_CHECK_TOKEN = 3;
    public static final int TASKID_LAUNCH_PIC = 4;

    public ET_HomePageDataSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
