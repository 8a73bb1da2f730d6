/*
 * Personal-info event whose task id is one of nine constants drawn from random UUID hashes, so
 * they change each launch and are only compared against the constants. Payload fields are public
 * and set by the sender.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_PersonSpecailLogic extends BaseEvent {

    public static final int TASKID_BIND_MOBILE_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_PWD = UUID.randomUUID().hashCode();


    public static final int TASKID_MODIFY_NICKNAME = UUID.randomUUID().hashCode();
    public static final int TASKID_MODIFY_SEX = UUID.randomUUID().hashCode();
    public static final int TASKID_MODIFY_ICON = UUID.randomUUID().hashCode();

    public static final int TASKID_UPDATE_IDCARD_INPUT = UUID.randomUUID().hashCode();

    public static final int TASKID_DELETE_IDCARD = UUID.randomUUID().hashCode();
    public static final int TASKID_BIND_IDCARD = UUID.randomUUID().hashCode();

    public static final int TASKID_ID_CARD_CLOSE = UUID.randomUUID().hashCode();


    /**
     * Holds either a new nickname or a sex value, set by the two-argument constructor.
     */
    public String newNicknameOrSex;

    /**
     * These default to empty strings, unlike the other string fields, which start null.
     */
    public String params1= "";
    public String params2="";

    public String userIcon;
    public String userNickname;
    public String mobile;

    public ET_PersonSpecailLogic(int taskid){
        this.taskId = taskid;
    }

    public ET_PersonSpecailLogic(int taskid,String newNicknameOrSex) {
        this.taskId = taskid;
        this.newNicknameOrSex = newNicknameOrSex;
    }

}
