package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class HomeEvent extends BaseEvent {
    /** Task ids: compile-time constants, since they are switch labels. */
    public static final int TASKID_CHECK_REFRESH = 1;
    public static final int TASKID_CHECK_RESULT = 2;

    public HomeEvent(int taskId) {
        this.taskId = taskId;
    }
}
