package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class ET_HomeBannerSpecialLogic extends BaseEvent {
    /** Task ids: compile-time constants, since they are switch labels. */
    public static final int TASKID_LOAD_FINISH = 1;

    public ET_HomeBannerSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
