/*
 * Payment types PayManager can pick from. Each carries a fixed integer code that value() returns.
 */
package com.common.android.library_common.fragment.pay;

/**
 * payment type.
 * 
 *
 */
public enum PayType {

	ALIPAY(1), WEIXIN(2);

	private int value = 0;

	private PayType(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}

}
