/*
 * Alipay channel that runs the SDK's blocking PayTask on a new background thread. It reports the
 * raw result string, with the order number appended, through the stored callback.
 */
package com.common.android.library_common.fragment.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.common.android.library_common.fragment.pay.PayCallback;
import com.common.android.library_common.fragment.pay.PayChannel;
import com.common.android.library_common.fragment.pay.PayType;

/**
 * alipay channel to make payment.
 * 
 *
 */
public class AlipayPayChannel extends PayChannel {

	PayCallback cb;

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public void pay(String extra, Activity activity, final String payInfo,
			final String orderNo, final String productName) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				// The call blocks until Alipay finishes, which is why it runs off the calling
				// thread.
				String result = alipay.pay(payInfo, true);
				if (cb != null) {
					// The callback runs on the worker thread, not the UI thread. Result and order
					// number are joined by the _#QZSP#_ marker so the receiver can split them
					// apart.
					cb.onPayResult(result + "_#QZSP#_" + orderNo,
							PayType.ALIPAY);
				}
			}
		};
		new Thread(payRunnable).start();
	}

	@Override
	public void setCallback(PayCallback cb) {
		this.cb = cb;
	}
}
