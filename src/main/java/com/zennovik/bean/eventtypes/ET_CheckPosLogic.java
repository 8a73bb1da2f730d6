/*
 * An event that carries a task id, plus an id the poster sets to the checked position.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

public class ET_CheckPosLogic extends BaseEvent {
    public static final int TASKID_REFRESH_POS = 1;
    /** The position that was checked. */
    public int id;

    public ET_CheckPosLogic(int taskId) {
        this.taskId = taskId;
    }
}
