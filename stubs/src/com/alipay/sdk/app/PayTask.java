/*
 * Billing stand-in for the Alipay SDK's PayTask: payments are a billing service that cannot run
 * here. No payment can be made on this machine: every payment answers as cancelled by the user, so the
 * buyer stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available here};result={}";
    }
}
