package com.common.android.library_common.fragment.pay;

/**
 * provide payment result.
 * 
 *
 */
public interface PayCallback {

	/**
	 * payment callback.
	 * 
	 * @param payResultInfo
	 * @param type
	 *            refers to {@link PayType}, e.g. alipay, weixin
	 */
	void onPayResult(String payResultInfo, PayType type);

}
