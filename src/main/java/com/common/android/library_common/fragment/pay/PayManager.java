package com.common.android.library_common.fragment.pay;

import android.app.Activity;

import com.common.android.library_common.fragment.pay.alipay.AlipayPayChannel;
import com.common.android.library_common.fragment.pay.weixin.WeixinPayChannel;

/**
 * payment manager.
 * 
 *
 */
public class PayManager {

	/**
	 * Stays null for any type other than ALIPAY or WEIXIN, which turns pay and setCallback into
	 * no-ops.
	 */
	PayChannel channel;
	PayType type;

	Activity activity;
	/**
	 * Passed unchanged to the channel; WeixinPayChannel uses it as the app id.
	 */
	String extra;

    /**
     * Create a payment manager for the given payment type.
     *
     * @param activity
     *            the activity who initializes the payment process.
     * @param type
     *            refers to {@link PayType}, e.g. alipay, weixin
     */
	public PayManager(Activity activity, PayType type) {
		this(activity, type, null);
	}

	/**
	 * 
	 * @param activity
	 *            the activity who starts the payment process.
	 * @param type
	 *            refers to {@link PayType}, e.g. alipay, weixin
	 * @param extra
	 *            extra fields.
	 */
	public PayManager(Activity activity, PayType type, String extra) {
		// The two-argument constructor passes null here.
		this.extra = extra;

		this.activity = activity;

		this.type = type;
		if (type == PayType.ALIPAY) {
			this.channel = new AlipayPayChannel();
		} else if (type == PayType.WEIXIN) {
			this.channel = new WeixinPayChannel();
		}
	}

	/**
	 * Set the callback before paying; the Alipay channel reads it only when the result arrives.
	 */
	public void pay(String payInfo, String orderNo, String productName) {
		if (channel != null)
			channel.pay(extra, activity, payInfo, orderNo, productName);
	}

	public void setCallback(PayCallback cb) {
		if (channel != null)
			channel.setCallback(cb);
	}

}
