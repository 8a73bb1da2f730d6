/*
 * Payment event whose task id is one of five constants, with an error code, order id and payment
 * id as payload; payId is set through the constructor or setter.
 */
package com.zennovik.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_PaySpecailLogic extends BaseEvent {

    /**
     * Each value comes from a fresh random UUID hash, so it differs between launches and must only
     * be compared with these constants.
     */
    public static final int TASKID_PAY_GIVE_UP = UUID.randomUUID().hashCode();
    public static final int TASKID_H5_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();

    public int errorCode;

    public String orderId;

    private String payId;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public ET_PaySpecailLogic(int taskid){
        this.taskId = taskid;
    }

    public ET_PaySpecailLogic(int taskid,String payId){
        this.taskId = taskid;
        this.payId = payId;
    }
}
