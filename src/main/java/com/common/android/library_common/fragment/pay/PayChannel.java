package com.common.android.library_common.fragment.pay;

import android.app.Activity;

/**
 * channels used to make payments.
 * 
 *
 */
public abstract class PayChannel {

	/**
	 * return true if installed payment applications.
	 */
	public abstract boolean isAvailable();

	/**
	 * return true if the payment application supports current payment api version.
	 */
	public abstract boolean isSupported();
	
	/**
	 * start payment process.
	 */
	public abstract void pay(String extra, Activity activity, String payInfo, String orderNo, String productName);

	/**
	 * set payment callback.
	 * 
	 * @param cb
	 */
	public abstract void setCallback(PayCallback cb);

}
