/*
 * Event carrying a task id plus tab positions, a red-point flag and a platform value for
 * main-screen logic; both constructors set the inherited taskId.
 */
package com.zennovik.bean;

import event.BaseEvent;

import java.util.UUID;

public class ET_AC_Main_SpecialLogic extends BaseEvent {

    /**
     * Random per launch, so compare only against this constant and never store it.
     */
    public static final int TASKID_CHANGE_TAB = UUID.randomUUID().hashCode();

    public int pagePos = 0;
    public int childPos = 0;

    public boolean showRedPoint;

    public int platform = 0;

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public ET_AC_Main_SpecialLogic(int taskid){
        this.taskId = taskid;
    }

    public ET_AC_Main_SpecialLogic(int taskid,int platform){
        this.taskId = taskid;
        this.platform = platform;
    }

}
